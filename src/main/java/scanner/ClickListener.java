/*
 * The camera icon of the label screen's search field (kind 1, the number the code passes): opens
 * the camera scanner through the screen's scan launcher; the code it reads comes back to
 * BarcodeMenuHandler, which adds that product.
 */
package scanner;

import android.view.View;

import com.teldalin.pos.ui.barcode.PrintBarcodeActivity;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final PrintBarcodeActivity activity;

    public ClickListener(int kind, PrintBarcodeActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.resultLauncher.launch(null);
    }
}
