/*
 * Zero-argument function bound to a PrintBarcodeActivity. Its invoke() returns the activity's
 * default view-model factory, view-model store or default creation extras when kind is 0, 1 or
 * anything else.
 */
package app.barcode.print;

import com.teldalin.pos.ui.barcode.PrintBarcodeActivity;

public final class BarcodeLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final PrintBarcodeActivity activity;

    public BarcodeLambda(PrintBarcodeActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
