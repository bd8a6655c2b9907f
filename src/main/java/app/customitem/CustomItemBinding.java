/*
 * View binding of the label screen's custom-item dialog (layout 0x7f0c0038): the required barcode
 * field and its layout (the code calls them nameInput and nameLayout), the name field (noteInput)
 * and the price field.
 */
package app.customitem;

import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CustomItemBinding {
    public final LinearLayout root;
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final TextInputEditText noteInput;
    public final TextInputEditText priceInput;

    public CustomItemBinding(LinearLayout root, TextInputEditText nameInput, TextInputLayout nameLayout,
            TextInputEditText noteInput, TextInputEditText priceInput) {
        this.root = root;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.noteInput = noteInput;
        this.priceInput = priceInput;
    }
}
