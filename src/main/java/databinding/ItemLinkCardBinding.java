/*
 * Holds the views of one customer row on the link-card screen as final fields, so the row's code
 * reaches each view without a lookup; the constructor only stores what it is given, and no field
 * can be reassigned afterwards.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.teldalin.pos.ui.customers.TreeLineView;

/**
 * View binding of a customer row on the link-card screen (R.layout.item_link_card).
 */
public final class ItemLinkCardBinding {
    public final LinearLayout root;
    public final MaterialCardView cardView;
    /** The card badge. */
    public final TextView statusView;
    public final TextView detailsView;
    public final TextView initialsView;
    /** Link or change the card. */
    public final MaterialButton actionButton;
    public final TextView nameView;
    /**
     * A TreeLineView, a custom view from the customers package, unlike the other fields, which are
     * platform or Material widgets.
     */
    public final TreeLineView treeLine;

    public ItemLinkCardBinding(LinearLayout root, MaterialCardView cardView, TextView statusView, TextView detailsView,
            TextView initialsView, MaterialButton actionButton, TextView nameView, TreeLineView treeLine) {
        this.root = root;
        this.cardView = cardView;
        this.statusView = statusView;
        this.detailsView = detailsView;
        this.initialsView = initialsView;
        this.actionButton = actionButton;
        this.nameView = nameView;
        this.treeLine = treeLine;
    }
}
