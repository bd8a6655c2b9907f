/*
 * View binding of the return sheet of the sale detail screen (layout sheet_return).
 */
package app.sheet;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the sheet's views as the caller passes them in and does no lookup of its own.
 */
public final class SaleDetailBinding {
    public final LinearLayout root;
    /** The confirm button; SaleDetailActivity reads it as submitButton. */
    public final MaterialButton confirmButton;
    /**
     * Always the same object as confirmButton, because both are set from one argument. A listener
     * or state set through either name affects that single button.
     */
    public final MaterialButton submitButton;
    public final TextInputEditText noteInput;
    public final TextView errorText;
    public final MaterialButton selectAllButton;
    public final RecyclerView list;
    public final TextView totalText;

    /**
     * Seven views fill eight fields because submitButton reuses confirmButton. Arguments must
     * follow this order, since the two buttons and the two TextViews share types and a swap would
     * still compile.
     */
    public SaleDetailBinding(LinearLayout root, MaterialButton confirmButton, TextInputEditText noteInput,
            TextView errorText, MaterialButton selectAllButton, RecyclerView list, TextView totalText) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.submitButton = confirmButton;
        this.noteInput = noteInput;
        this.errorText = errorText;
        this.selectAllButton = selectAllButton;
        this.list = list;
        this.totalText = totalText;
    }
}
