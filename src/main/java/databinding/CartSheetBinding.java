/*
 * Holds the cart bottom sheet's views in final fields: the list of cart lines, the checkout and
 * clear buttons and the total text. Each is set once from an argument the caller has already
 * found.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/** View binding of the cart bottom sheet's layout (R.layout.cart_sheet). */
public final class CartSheetBinding {
    public final LinearLayout root;
    public final RecyclerView cartList;
    public final MaterialButton checkoutButton;
    public final MaterialButton clearButton;
    public final TextView totalText;

    /**
     * Stores each argument unchanged; nothing here inflates or checks the views.
     */
    public CartSheetBinding(LinearLayout root, RecyclerView cartList, MaterialButton checkoutButton,
            MaterialButton clearButton, TextView totalText) {
        this.root = root;
        this.cartList = cartList;
        this.checkoutButton = checkoutButton;
        this.clearButton = clearButton;
        this.totalText = totalText;
    }
}
