package app.sheets;

import android.widget.TextView;

/**
 * View binding of the category chip row (0x7f0c0043, item_category_chip), whose root is the chip's
 * TextView itself. The int is the kind number the code passes (0 here) and selects nothing.
 */
public final class ItemCategoryChipBinding {
    public final TextView root;
    public final TextView textView;

    public ItemCategoryChipBinding(TextView root, int kind, TextView textView) {
        this.root = root;
        this.textView = textView;
    }
}
