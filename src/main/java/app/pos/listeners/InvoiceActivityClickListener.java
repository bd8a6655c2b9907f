/*
 * Click handler for two InvoiceActivity buttons, chosen by action: 0 just finishes the activity,
 * any other value starts MainActivity with a fixed flag set and then finishes. The clicked View
 * only goes to J4.k_2.e, and the result is always Unit.INSTANCE.
 */
package app.pos.listeners;

import android.content.Intent;
import android.view.View;

import com.teldalin.pos.ui.main.MainActivity;
import com.teldalin.pos.ui.pos.InvoiceActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InvoiceActivityClickListener implements Function1 {
    public final int action;
    public final InvoiceActivity activity;

    public InvoiceActivityClickListener(InvoiceActivity invoiceActivity, int i) {
        this.action = i;
        this.activity = invoiceActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Object unit = Unit.INSTANCE;
        InvoiceActivity invoiceActivity = this.activity;
        int action = this.action;
        View it = (View) obj;
        switch (action) {
            case 0:
                {
                    int requestCode = InvoiceActivity.REQUEST_CODE;
                    J4.k_2.e(it, "it");
                    invoiceActivity.finish();
                    return unit;
                }
            default:
                {
                    int requestCode = InvoiceActivity.REQUEST_CODE;
                    J4.k_2.e(it, "it");
                    // MainActivity is started first and this activity finished afterwards, so the
                    // invoice screen does not stay behind it.
                    invoiceActivity.startActivity(new Intent(invoiceActivity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    invoiceActivity.finish();
                    return unit;
                }
        }
    }
}
