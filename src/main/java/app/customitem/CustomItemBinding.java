/*
 * View binding of the label screen's custom-item dialog (layout 0x7f0c0038): the required barcode
 * field and its layout, the name field and the price field.
 */
package app.customitem;

import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CustomItemBinding {
    public final LinearLayout root;
    public final TextInputEditText codeInput;
    public final TextInputLayout codeLayout;
    public final TextInputEditText nameInput;
    public final TextInputEditText priceInput;

    public CustomItemBinding(LinearLayout root, TextInputEditText codeInput, TextInputLayout codeLayout,
            TextInputEditText nameInput, TextInputEditText priceInput) {
        this.root = root;
        this.codeInput = codeInput;
        this.codeLayout = codeLayout;
        this.nameInput = nameInput;
        this.priceInput = priceInput;
    }
}
