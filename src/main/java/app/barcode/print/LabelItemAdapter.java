/*
 * Turns a list into cards for one of three screens, chosen by the constructor: label preview
 * bitmaps with copy counts, home shortcuts, or sale lines with quantity steppers. The kind field
 * never changes after construction. It picks the branch in onCreateViewHolder, getItemCount and
 * onBindViewHolder, and context is cast back to the matching activity or handler there, so kind,
 * element type and context must always agree. Each create branch inflates a layout, looks up its
 * children by id and wraps them in a binding. If a child is missing, it throws and names the id it
 * could not find.
 */
package app.barcode.print;

import app.home.CardViewHolder;
import app.home.HomeShortcutClickHandler;
import app.home.Shortcut;
import app.reprint.LineQuantityHandler;
import app.reprint.LineViewHolder;
import app.cardlink.CardBinding;
import app.lines.SaleLineBinding;
import androidx.viewbinding.ViewBindings;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.pos.data.model.SaleLine;
import com.teldalin.pos.ui.barcode.PrintBarcodeActivity;
import com.teldalin.pos.ui.sales.SaleDetailActivity;
import com.google.android.material.card.MaterialCardView;

import java.util.Collections;
import androidx.core.content.ContextCompat;
import kotlin.Pair;
import dialogs.UpdateDialogs;
import app.lambdas.ClickLambda;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

/** Adapter shared by label previews (kind 0), home shortcuts (kind 1) and sale lines (kind 2). */
public final class LabelItemAdapter extends Adapter {

    /**
     * Element type depends on kind: LabelEntry holding a Bitmap for 0, Shortcut for 1, SaleLine
     * for 2. Bind casts without checking, so a list of the wrong type fails with
     * ClassCastException at bind time.
     */
    public final List items;
    /**
     * Set only by the constructor used; any value other than 0 or 1 goes to the sale-line default
     * branch.
     */
    public final int kind;
    /**
     * Holds the second constructor argument as a plain Object; bind casts it to
     * PrintBarcodeActivity for kind 0 and SaleDetailActivity for kind 2.
     */
    public final Object context;

    /**
     * The shortcut kind keeps the handler in context, but bind hands this adapter, not the
     * handler, to each card's click callback.
     */
    public LabelItemAdapter(List items, HomeShortcutClickHandler handler) {
        this.kind = 1;
        this.items = items;
        this.context = handler;
    }

    public LabelItemAdapter(PrintBarcodeActivity activity, List labels) {
        this.kind = 0;
        this.context = activity;
        this.items = labels;
    }

    /**
     * Only this constructor null-checks its list; with the other two, a null list first fails in
     * getItemCount.
     */
    public LabelItemAdapter(SaleDetailActivity activity, List lines) {
        this.kind = 2;
        Intrinsics.checkNotNullParameter(lines, "lines");
        this.context = activity;
        this.items = lines;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (kind) {
            case 0: {
            Intrinsics.checkNotNullParameter(parent, "parent");
            View itemView =
                    LayoutInflater.from(parent.getContext())
                            .inflate(2131492933, parent, false);
            // i always holds the id being looked up, so the exception below names the first child
            // that was missing.
            int i = 2131296572;
            TextView textView = (TextView) ViewBindings.findChildViewById(itemView, 2131296572);
            if (textView != null) {
                i = 2131296574;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(itemView, 2131296574);
                if (imageView != null) {
                    LinearLayout linearLayout = (LinearLayout) itemView;
                    // Bind casts view1 to ImageView and view2 to TextView for this kind, so the
                    // argument order here and those casts must be changed together.
                    CardBinding cardBinding =
                            new CardBinding(16, linearLayout, textView, imageView);
                    return new LabelPreviewViewHolder(cardBinding);
                }
            }
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
        }
        case 1: {
            Intrinsics.checkNotNullParameter(parent, "parent");
            View itemView =
                    LayoutInflater.from(parent.getContext())
                            .inflate(2131492940, parent, false);
            int i = 2131296551;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(itemView, 2131296551);
            if (imageView != null) {
                i = 2131296571;
                TextView textView = (TextView) ViewBindings.findChildViewById(itemView, 2131296571);
                if (textView != null) {
                    MaterialCardView materialCardView = (MaterialCardView) itemView;
                    // Here the argument order is reversed from kind 0, and bind matches it by
                    // casting view2 to ImageView and view1 to TextView.
                    CardBinding cardBinding =
                            new CardBinding(18, materialCardView, imageView, textView);
                    return new CardViewHolder(cardBinding);
                }
            }
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
        }
        default: {
            Intrinsics.checkNotNullParameter(parent, "parent");
            View itemView =
                    LayoutInflater.from(parent.getContext())
                            .inflate(2131492938, parent, false);
            // The five children are checked in a fixed order: minus, plus, name, count, detail.
            // The first null one ends the chain, and i still names it.
            int i = 2131296374;
            ImageView minusButton = (ImageView) ViewBindings.findChildViewById(itemView, 2131296374);
            if (minusButton != null) {
                i = 2131296375;
                ImageView plusButton = (ImageView) ViewBindings.findChildViewById(itemView, 2131296375);
                if (plusButton != null) {
                    i = 2131296662;
                    TextView nameView = (TextView) ViewBindings.findChildViewById(itemView, 2131296662);
                    if (nameView != null) {
                        i = 2131296759;
                        TextView countView = (TextView) ViewBindings.findChildViewById(itemView, 2131296759);
                        if (countView != null) {
                            i = 2131296839;
                            TextView detailView = (TextView) ViewBindings.findChildViewById(itemView, 2131296839);
                            if (detailView != null) {
                                LinearLayout linearLayout = (LinearLayout) itemView;
                                SaleLineBinding saleLineBinding =
                                        new SaleLineBinding(
                                                linearLayout, minusButton, plusButton, nameView, countView, detailView, 6);
                                return new LineViewHolder(saleLineBinding);
                            }
                        }
                    }
                }
            }
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
        }

        }
    }

    @Override
    public int getItemCount() {
        // Every branch returns the size of the same list, so the count never depends on kind.
        switch (kind) {
            case 0: {
            return items.size();
        }
        case 1: {
            return items.size();
        }
        default: {
            return items.size();
        }

        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        switch (kind) {
            case 0: {
            Object[] formatArgs;
        LabelPreviewViewHolder viewHolder = (LabelPreviewViewHolder) holder;
        Pair labelEntry = (Pair) items.get(position);
        Bitmap bitmap = (Bitmap) labelEntry.getFirst();
        // The count is stored as a Number and truncated with intValue before it is used.
        int intValue = ((Number) labelEntry.getSecond()).intValue();
        CardBinding cardBinding = viewHolder.binding;
        ((ImageView) cardBinding.view1).setImageBitmap(bitmap);
        PrintBarcodeActivity context = (PrintBarcodeActivity) this.context;
        Resources resources = context.getResources();
        int pluralsRes = 2131755008;
        int quantity = intValue;
        Integer boxedInt = Integer.valueOf(quantity);
        formatArgs = new Object[]{boxedInt};
        // The count both selects the plural form and fills the format argument. In English, 1
        // picks the "one" form and 3 picks the "other" form with 3 inserted.
        String quantityString = resources.getQuantityString(pluralsRes, quantity, formatArgs);
        ((TextView) cardBinding.view2).setText(quantityString);
        return;
    }
        case 1: {
            CardViewHolder viewHolder = (CardViewHolder) holder;
            Shortcut shortcut = (Shortcut) items.get(position);
            CardBinding cardBinding = viewHolder.binding;
            ((ImageView) cardBinding.view2).setImageResource(shortcut.iconRes);
            ((TextView) cardBinding.view1).setText(shortcut.labelRes);
            // The root must be a MaterialCardView, which matches the cast made in
            // onCreateViewHolder for this kind.
            MaterialCardView materialCardView = (MaterialCardView) cardBinding.root;
            Intrinsics.checkNotNullExpressionValue(materialCardView, "getRoot(...)");
            // The click callback holds this adapter and the shortcut, and it is rebound on every
            // bind so a recycled card always acts on its current shortcut.
            UpdateDialogs.setThrottledClick(
                    materialCardView, 700L, new ClickLambda(this, 6, shortcut));
            return;
        }
        default: {
            LineViewHolder viewHolder = (LineViewHolder) holder;
            SaleLine saleLine = (SaleLine) items.get(position);
        int flags = SaleDetailActivity.DEFAULT_FLAGS;
        SaleDetailActivity activity = (SaleDetailActivity) this.context;
        // Selected quantities are keyed by product id in the activity's view model. Before the
        // value is first set it can be null, and every line then shows 0.
        Map map = (Map) activity.getViewModel().selectedQuantities.getValue();
        if (map == null) {
            map = Collections.emptyMap();
        }
        Integer num = (Integer) map.get(saleLine.getProductId());
        // A product with no entry in the map counts as 0 selected.
        final int intValue = num != null ? num : 0;
        SaleLineBinding saleLineBinding = viewHolder.binding;
        ((TextView) saleLineBinding.nameView).setText(saleLine.getName());
        String string = activity.getString(2131886446, Integer.valueOf(saleLine.getQuantity()));
        ((TextView) saleLineBinding.detailView).setText(string);
        String countText = String.valueOf(intValue);
        TextView textView = (TextView) saleLineBinding.countView;
        textView.setText(countText);
        textView.setTextColor(
                ContextCompat.getColor(activity, intValue > 0 ? 2131034150 : 2131034913));
        // The minus button dims to 0.3 when nothing is selected. The plus button dims once the
        // selection reaches the sold quantity; for example, a line with quantity 2 and 2 selected
        // gets plus at 0.3. Alpha is only visual, because both handlers are attached either way.
        float alpha = intValue > 0 ? 1.0f : 0.3f;
        final int plusKind = 1;
        final ImageView minusView = (ImageView) saleLineBinding.minusButton;
        minusView.setAlpha(alpha);
        float plusAlpha = intValue < saleLine.getQuantity() ? 1.0f : 0.3f;
        final ImageView plusView = (ImageView) saleLineBinding.plusButton;
        plusView.setAlpha(plusAlpha);
        final int minusKind = 0;
        // New handlers are built on each bind so they capture this line; the third argument is 0
        // for minus and 1 for plus.
        final LineQuantityHandler minusHandler = new LineQuantityHandler(activity, saleLine, minusKind);
        UpdateDialogs.setThrottledClick(minusView, 150L, minusHandler);
        final LineQuantityHandler plusHandler = new LineQuantityHandler(activity, saleLine, plusKind);
        UpdateDialogs.setThrottledClick(plusView, 150L, plusHandler);
        return;
    }

        }
    }
}
