package lineviews;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * View binding under the name the code gives several small layouts; the constructor's views tell
 * which. Camera scanner (R.layout.activity_scanner, kind 3): the barcode view, close button, hint
 * text, root, top bar and torch button. The int is the kind number the code passes.
 */
public final class SaleLineBinding {
    public final FrameLayout root;
    public final DecoratedBarcodeView barcodeScanner;
    public final ImageButton closeButton;
    public final TextView buffer;
    public final LinearLayout topBar;
    public final ImageButton torch;

    public SaleLineBinding(DecoratedBarcodeView barcodeScanner, ImageButton closeButton, TextView buffer,
            FrameLayout root, LinearLayout topBar, ImageButton torch, int kind) {
        this.barcodeScanner = barcodeScanner;
        this.closeButton = closeButton;
        this.buffer = buffer;
        this.root = root;
        this.topBar = topBar;
        this.torch = torch;
    }
}
