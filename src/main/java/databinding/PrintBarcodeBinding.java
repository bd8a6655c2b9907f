/*
 * View binding of the label screen (layout 0x7f0c0023, PrintBarcodeActivity). The activity and its
 * Kotlin handlers name several views differently; both names are kept, each pair for one view:
 * cancelButton/printSelectedButton (preview and print), printerButton/printAllButton (print now),
 * clearButton/optStore, minusButton/optName, plusButton/optPrice (the three label parts),
 * printButton (the options header that folds the panel), cameraButton (the scan button).
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PrintBarcodeBinding {
    public final LinearLayout root;
    public final LinearLayout contentLayout;
    public final LinearLayout emptyView;
    public final TextView messageText;
    public final TextView countText;
    public final RecyclerView recyclerView;
    public final TextView minusButton;
    public final TextView optName;
    public final TextView plusButton;
    public final TextView optPrice;
    public final TextView clearButton;
    public final TextView optStore;
    public final ImageView expandIcon;
    public final LinearLayout printButton;
    public final LinearLayout optionsPanel;
    public final TextView titleText;
    public final MaterialButton cancelButton;
    public final MaterialButton printSelectedButton;
    public final MaterialButton printerButton;
    public final MaterialButton printAllButton;
    public final ProgressBar progressBar;
    public final MaterialButton cameraButton;
    public final TextInputEditText searchInput;
    public final TextInputLayout searchLayout;
    public final TextView sizeOneText;
    public final TextView sizeTwoText;
    public final TextView sizeThreeText;
    public final MaterialToolbar toolbar;

    /**
     * The constructor takes one argument per view, and where two field names share a view both
     * fields get the same argument, so the class has 28 fields but only 23 parameters.
     */
    public PrintBarcodeBinding(LinearLayout root, LinearLayout contentLayout, LinearLayout emptyView,
            TextView messageText, TextView countText, RecyclerView recyclerView, TextView optName,
            TextView optPrice, TextView optStore, ImageView expandIcon, LinearLayout optionsHeader,
            LinearLayout optionsPanel, TextView titleText, MaterialButton previewButton,
            MaterialButton printNowButton, ProgressBar progressBar, MaterialButton scanButton,
            TextInputEditText searchInput, TextInputLayout searchLayout, TextView sizeOneText,
            TextView sizeTwoText, TextView sizeThreeText, MaterialToolbar toolbar) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.emptyView = emptyView;
        this.messageText = messageText;
        this.countText = countText;
        this.recyclerView = recyclerView;
        // minusButton and optName are assigned the same view, so a click listener set through
        // either name replaces one set through the other, because a View keeps a single click
        // listener.
        this.minusButton = optName;
        this.optName = optName;
        this.plusButton = optPrice;
        this.optPrice = optPrice;
        this.clearButton = optStore;
        this.optStore = optStore;
        this.expandIcon = expandIcon;
        // printButton holds the options header, a LinearLayout and not a MaterialButton, so
        // casting it to a button type would throw ClassCastException.
        this.printButton = optionsHeader;
        this.optionsPanel = optionsPanel;
        this.titleText = titleText;
        // cancelButton and printSelectedButton refer to one MaterialButton, so a change to its
        // text, enabled state or visibility made through one name shows up under the other, and
        // the same holds for printerButton and printAllButton just below.
        this.cancelButton = previewButton;
        this.printSelectedButton = previewButton;
        this.printerButton = printNowButton;
        this.printAllButton = printNowButton;
        this.progressBar = progressBar;
        // The scan button has one field only, cameraButton, stored from the scanButton argument.
        this.cameraButton = scanButton;
        this.searchInput = searchInput;
        this.searchLayout = searchLayout;
        this.sizeOneText = sizeOneText;
        this.sizeTwoText = sizeTwoText;
        this.sizeThreeText = sizeThreeText;
        this.toolbar = toolbar;
    }
}
