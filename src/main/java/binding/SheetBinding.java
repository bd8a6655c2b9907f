/*
 * View binding of the label preview sheet (R.layout.sheet_label_preview): the title, the list of
 * label bitmaps and the print button.
 */
package binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.teldalin.pos.R;

public final class SheetBinding {
    public final LinearLayout root;
    public final TextView title;
    public final RecyclerView recycler;
    public final MaterialButton button;

    public SheetBinding(LinearLayout root, TextView title, RecyclerView recycler, MaterialButton button) {
        this.root = root;
        this.title = title;
        this.recycler = recycler;
        this.button = button;
    }

    /**
     * The layout is inflated with no parent and is not attached, so the caller must place root
     * itself. The cast requires the layout's root to be a LinearLayout.
     */
    public static SheetBinding inflate(LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.sheet_label_preview, null, false);
        // An id missing from the layout leaves its field null, and a view of a different type
        // throws ClassCastException.
        return new SheetBinding(root, root.findViewById(R.id.sheet_title), root.findViewById(R.id.sheet_list),
                root.findViewById(R.id.sheet_print));
    }
}
