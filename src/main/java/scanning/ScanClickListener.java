/*
 * Handles the scanner screen's two buttons, chosen by the kind given at construction: kind 0
 * closes the screen, and any other value toggles the torch.
 */
package scanning;

import android.view.View;

import com.teldalin.pos.ui.scan.ScannerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The scanner screen's buttons: 0 closes it, 1 turns the torch on or off. */
public final class ScanClickListener implements Function1<View, Unit> {
    public final ScannerActivity activity;
    public final int kind;

    public ScanClickListener(ScannerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(View view) {
        if (kind == 0) {
            activity.finish();
        } else {
            // The flag is flipped first, so it holds the state just requested and picks setTorchOn
            // or setTorchOff.
            activity.flashEnabled = !activity.flashEnabled;
            if (activity.flashEnabled) {
                activity.binding.barcodeScanner.setTorchOn();
            } else {
                activity.binding.barcodeScanner.setTorchOff();
            }
            // The torch button is fully opaque while the torch is on and dims to 0.6 alpha while
            // it is off.
            activity.binding.torch.setAlpha(activity.flashEnabled ? 1.0f : 0.6f);
        }
        return Unit.INSTANCE;
    }
}
