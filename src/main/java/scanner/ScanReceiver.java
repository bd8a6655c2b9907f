package scanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.linkcard.LinkCardInputCallback;

import com.teldalin.pos.ui.customers.LinkCardActivity;
import com.teldalin.pos.ui.pos.PosActivity;

/**
 * Codes from the device's built-in scanner, which broadcasts each read as
 * com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED with the text in extra "data". One receiver class
 * for the screens that scan (the code also names it S1.ScanReceiver); kind picks the screen.
 * Kind 2, link card: with the link dialog open the code is its card number and is linked at once;
 * otherwise it goes into the customer search field. Kind 3, selling screen: with the card checkout
 * dialog open the code is the customer's card number; otherwise it adds the product with that code.
 */
public final class ScanReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object owner;

    public ScanReceiver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String code = intent.getStringExtra("data");
        if (code == null || code.trim().isEmpty()) return;
        switch (kind) {
            case 2: {
                LinkCardActivity activity = (LinkCardActivity) owner;
                if (activity.cardBinding != null) {
                    new LinkCardInputCallback(activity).onActivityResult(code.trim());
                } else if (activity.binding != null) {
                    activity.binding.searchInput.setText(code.trim());
                }
                return;
            }
            case 3: {
                PosActivity activity = (PosActivity) owner;
                if (activity.searchPanel != null) {
                    activity.onCodeScanned(code.trim());
                } else {
                    activity.addProductByCode(code.trim(), true, true);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("ScanReceiver kind " + kind);
        }
    }
}
