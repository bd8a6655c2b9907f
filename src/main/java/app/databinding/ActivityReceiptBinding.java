package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of the receipt screen's layout (activity_receipt, InvoiceActivity): the receipt
 * image, the print button and the new-sale and home buttons.
 */
public final class ActivityReceiptBinding {
    public final LinearLayout root;
    public final ImageView receiptImage;
    public final MaterialButton printButton;
    public final MaterialButton newSaleButton;
    public final MaterialButton homeButton;

    public ActivityReceiptBinding(LinearLayout root, ImageView receiptImage, MaterialButton printButton,
            MaterialButton newSaleButton, MaterialButton homeButton) {
        this.root = root;
        this.receiptImage = receiptImage;
        this.printButton = printButton;
        this.newSaleButton = newSaleButton;
        this.homeButton = homeButton;
    }
}
