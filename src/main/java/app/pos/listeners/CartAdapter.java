/*
 * One adapter class serving two lists, chosen by the constructor: mode 0 shows cart lines with
 * price, quantity, line total and two action buttons, mode 1 shows selectable text chips. b, l and
 * k all switch on mode, so items must hold CartItem objects in mode 0 and Chip objects in mode 1,
 * matching the holder type l creates. CartItemClickListener and ClickLambda route clicks back into
 * the callbacks held here.
 */
package app.pos.listeners;

import app.binding.CartItemBinding;
import dialogs.UpdateDialogs;
import app.format.CurrencyFormat;
import app.lambdas.ClickLambda;
import app.sheets.ItemCategoryChipBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.pos.data.model.CartItem;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function1;

public final class CartAdapter extends RecyclerView.Adapter {
    public final int mode;
    public final Function1 onItemClick;
    /**
     * Its role depends on mode: in mode 0 it holds the second cart callback, used by the second
     * action button; in mode 1 it is read as the Integer id of the selected chip and starts as
     * null.
     */
    public Object selectedChipId;
    public final ArrayList items;

    /**
     * Mode 0 constructor; both callbacks are kept.
     */
    public CartAdapter(PosActivityCallback onItemClick, PosActivityCallback selectedChipId) {
        super();
        this.mode = 0;
        this.onItemClick = onItemClick;
        this.selectedChipId = selectedChipId;
        this.items = new ArrayList<>();
    }

    /**
     * Mode 1 constructor; selectedChipId is left null.
     */
    public CartAdapter(PosActivityCallback onItemClick) {
        super();
        this.mode = 1;
        this.onItemClick = onItemClick;
        this.items = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        // Both modes report the size of items.
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                CartItemViewHolder cartItemViewHolder = (CartItemViewHolder) holder;
                CartItem cartItem = (CartItem) this.items.get(position);
                CartItemBinding cartItemBinding = cartItemViewHolder.binding;
                ((TextView) cartItemBinding.nameText).setText(cartItem.getProduct().getName());
                ((TextView) cartItemBinding.priceText).setText(CurrencyFormat.format(cartItem.getProduct().getPrice()));
                ((TextView) cartItemBinding.quantityText).setText(String.valueOf(cartItem.getQuantity()));
                ((TextView) cartItemBinding.lineTotalText).setText(CurrencyFormat.format(cartItem.getLineTotal()));
                // Each bind installs new listeners bound to this row's CartItem with a 150
                // debounce; action 0 goes to onItemClick and action 1 to the callback in
                // selectedChipId.
                UpdateDialogs.setOnDebouncedClick(cartItemBinding.plusButton, 150L, new CartItemClickListener(this, cartItem, 0));
                UpdateDialogs.setOnDebouncedClick(cartItemBinding.minusButton, 150L, new CartItemClickListener(this, cartItem, 1));
                break;
            default:
                ChipViewHolder chipViewHolder = (ChipViewHolder) holder;
                Chip chip = (Chip) this.items.get(position);
                // A chip counts as selected when its id matches selectedChipId under J4.k_2.a; the
                // chip id may be null.
                boolean isSelected = J4.k_2.a(chip.id, (Integer) this.selectedChipId);
                ItemCategoryChipBinding chipBinding = chipViewHolder.binding;
                chipBinding.textView.setText(chip.label);
                TextView textView = chipBinding.textView;
                textView.setSelected(isSelected);
                // The selected flag drives both setSelected and the text color, picked from two
                // color resources.
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), isSelected ? 2131034920 : 2131034913));
                UpdateDialogs.setOnDebouncedClick(textView, 150L, new ClickLambda(this, 7, chip));
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                J4.k_2.e(parent, "parent");
                View view = LayoutInflater.from(parent.getContext()).inflate(2131492930, parent, false);
                // childViewIndex starts at the first id checked and each failing branch overwrites
                // it, so the exception names the first missing child; all six views must exist in
                // the layout.
                int childViewIndex = 2131296374;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131296374);
                if (imageView != null) {
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131296375);
                    if (imageView2 != null) {
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131296389);
                        if (textView != null) {
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131296391);
                            if (textView2 != null) {
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131296392);
                                if (textView3 != null) {
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131296394);
                                    if (textView4 != null) {
                                        return new CartItemViewHolder(new CartItemBinding((LinearLayout) view, imageView, imageView2, textView, textView2, textView3, textView4));
                                    }
                                    childViewIndex = 2131296394;
                                }
                                else {
                                    childViewIndex = 2131296392;
                                }
                            }
                            else {
                                childViewIndex = 2131296391;
                            }
                        }
                        else {
                            childViewIndex = 2131296389;
                        }
                    }
                    else {
                        childViewIndex = 2131296375;
                    }
                }
                String missingIdMessage = view.getResources().getResourceName(childViewIndex);
                throw new NullPointerException("Missing required view with ID: ".concat(missingIdMessage));
            default:
                J4.k_2.e(parent, "parent");
                View view2 = LayoutInflater.from(parent.getContext()).inflate(2131492931, parent, false);
                // In chip mode the inflated root is itself the TextView, passed as both root and
                // text view of the ItemCategoryChipBinding.
                if (view2 != null) {
                    TextView textView5 = (TextView) view2;
                    return new ChipViewHolder(new ItemCategoryChipBinding(textView5, 0, textView5));
                }
                throw new NullPointerException("rootView");
        }
    }
}
