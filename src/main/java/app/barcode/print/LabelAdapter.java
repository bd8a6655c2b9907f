/*
 * Shows label rows as product cards in a RecyclerView and sends card clicks to the two handlers
 * given at construction. Submitted lists are diffed with the kind-0 RowDiffCallback, so changing
 * one row's copies rebinds only that card. onCreateViewHolder inflates a card and binds its child
 * views once. onBindViewHolder fills text, colours and enabled states from the row, then installs
 * debounced click actions that capture the product and the flags computed for that bind.
 */
package app.barcode.print;

import report.encoders.BitmapUtils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.text.StringUtils;

import app.format.CurrencyFormat;

import app.lambdas.ClickLambda;

import app.productcard.ProductCardBinding;

import com.teldalin.pos.R;
import com.teldalin.pos.data.model.Product;
import com.google.android.material.card.MaterialCardView;

import dialogs.UpdateDialogs;

public final class LabelAdapter extends ListAdapter {
    /**
     * Static and shared by every instance of the adapter.
     */
    public static final RowDiffCallback DIFF_CALLBACK = new RowDiffCallback(0);
    public final BarcodeActionHandler onIncrease;
    public final BarcodeActionHandler onDecrease;

    public LabelAdapter(BarcodeActionHandler onIncrease, BarcodeActionHandler onDecrease) {
        super(DIFF_CALLBACK);
        this.onIncrease = onIncrease;
        this.onDecrease = onDecrease;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LabelViewHolder viewHolder2 = (LabelViewHolder) viewHolder;
        LabelRow label = (LabelRow) getItem(i);
        Product product = label.product;
        ProductCardBinding binding = viewHolder2.binding;
        Context context = ((MaterialCardView) binding.root).getContext();
        int i2 = label.copies;
        // Copies above zero mark the row as selected. This drives the quantity colour, the
        // decrease button's dimming and click, and the card stroke width and colour.
        boolean z = i2 > 0;
        String name = product.getName();
        // Products without a name are shown by their code
        if (StringUtils.isBlank(name)) {
            name = product.getCode();
            // If the name is blank and there is no code, the title is set to an empty string
            // rather than null.
            if (name == null) {
                name = "";
            }
        }
        ((TextView) binding.itemName).setText(name);
        String code = product.getCode();
        // Example: code "A1" with price 2.5 shows "A1  ·  " followed by CurrencyFormat's rendering
        // of 2.5. A null or blank code shows the no_code string instead, and the price is not
        // shown.
        CharSequence append = (code == null || StringUtils.isBlank(code)) ? context.getString(R.string.no_code) : new SpannableStringBuilder(product.getCode()).append((CharSequence) "  ·  ").append((CharSequence) CurrencyFormat.format(product.getPrice()));
        ((TextView) binding.itemCode).setText(append);
        String valueOf = String.valueOf(i2);
        TextView textView = (TextView) binding.qtyText;
        textView.setText(valueOf);
        textView.setTextColor(ContextCompat.getColor(context, z ? R.color.brand_primary : R.color.text_muted));
        ImageView imageView = (ImageView) binding.btnDecrease;
        imageView.setAlpha(z ? 1.0f : 0.3f);
        int dimensionPixelSize = z ? context.getResources().getDimensionPixelSize(R.dimen.stroke_selected) : context.getResources().getDimensionPixelSize(R.dimen.stroke_default);
        MaterialCardView materialCardView = (MaterialCardView) binding.card;
        materialCardView.setStrokeWidth(dimensionPixelSize);
        materialCardView.setStrokeColor(ContextCompat.getColor(context, z ? R.color.brand_primary : R.color.divider));
        String code2 = product.getCode();
        // Only products with a non-blank code get an enabled increase button and an active card
        // click.
        boolean z2 = !(code2 == null || StringUtils.isBlank(code2));
        ImageView imageView2 = (ImageView) binding.btnIncrease;
        imageView2.setEnabled(z2);
        imageView2.setAlpha(z2 ? 1.0f : 0.3f);
        MaterialCardView materialCardView2 = (MaterialCardView) binding.root;
        // Listeners are set again on every bind because holders are recycled, so a reused card
        // acts on the product it now shows. The card click calls onIncrease when the product has a
        // code.
        UpdateDialogs.setDebouncedClick(materialCardView2, 150L, new RowClickAction(z2, this, product, 0));
        UpdateDialogs.setDebouncedClick(imageView2, 150L, new ClickLambda(this, 1, product));
        // The decrease button uses kind 1, which calls the onDecrease handler, and only when
        // copies exceed zero; all three clicks use a 150 ms debounce interval.
        UpdateDialogs.setDebouncedClick(imageView, 150L, new RowClickAction(z, this, product, 1));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated without attaching it, because RecyclerView attaches item views
        // itself.
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_card, viewGroup, false);
        // iId tracks the id being looked up, so the exception below names the first missing child
        // view.
        int iId = R.id.btnDecrease;
        ImageView imageView = (ImageView) BitmapUtils.findChildViewById(viewInflate, R.id.btnDecrease);
        if (imageView != null) {
            iId = R.id.btnIncrease;
            ImageView imageView2 = (ImageView) BitmapUtils.findChildViewById(viewInflate, R.id.btnIncrease);
            if (imageView2 != null) {
                MaterialCardView materialCardView = (MaterialCardView) viewInflate;
                iId = R.id.itemCode;
                TextView textView = (TextView) BitmapUtils.findChildViewById(viewInflate, R.id.itemCode);
                if (textView != null) {
                    iId = R.id.itemName;
                    TextView textView2 = (TextView) BitmapUtils.findChildViewById(viewInflate, R.id.itemName);
                    if (textView2 != null) {
                        iId = R.id.qtyText;
                        TextView textView3 = (TextView) BitmapUtils.findChildViewById(viewInflate, R.id.qtyText);
                        if (textView3 != null) {
                            // The card root is passed twice, as both root and card, because the
                            // layout's root view is the card.
                            return new LabelViewHolder(new ProductCardBinding(materialCardView, imageView, imageView2, materialCardView, textView, textView2, textView3));
                        }
                    }
                }
            }
        }
        // Reached only when one of the five child views is missing from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(iId)));
    }
}
