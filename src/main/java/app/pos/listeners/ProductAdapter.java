/*
 * Adapter for the product grid: l inflates a card and wraps its image, name and price views in a
 * ProductViewHolder, and k fills a holder from the Product at a position. Each bind sets the
 * texts, either sets a static image or builds an image request, and installs a debounced click
 * that hands this row's product to the listener through a ClickLambda.
 */
package app.pos.listeners;

import app.barcode.print.RowDiffCallback;
import app.common.ProductItemBinding;
import app.dialogs.UpdateDialogs;
import app.format.CurrencyFormat;
import app.lambdas.ClickLambda;
import app.measurement.ImageCallback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.pos.data.model.Product;
import com.google.android.material.card.MaterialCardView;

import s0.h0_2;

public final class ProductAdapter extends s0.C_2 {
    public static final RowDiffCallback DIFF_CALLBACK = new RowDiffCallback(2);
    public final PosActivityCallback listener;

    public ProductAdapter(PosActivityCallback callback) {
        super(DIFF_CALLBACK);
        this.listener = callback;
    }

    /**
     * Every view state is set on each bind, because a holder is reused for other products and
     * would otherwise keep the previous row's image or click target.
     */
    @Override
    public void k(h0_2 holder, int position) {
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        Product product = (Product) d.f.get(position);
        ProductItemBinding productItemBinding = productViewHolder.binding;
        ((TextView) productItemBinding.nameText).setText(product.getName());
        ((TextView) productItemBinding.priceText).setText(CurrencyFormat.format(product.getPrice()));
        ImageView imageView = (ImageView) productItemBinding.imageView;
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        String imageUrl = product.getImageUrl();
        // With a null url, or one that Q4.f_2.w0 accepts, Q0.f_2.c(imageView).a() runs and the
        // view gets the resource id directly; no request is built.
        if (imageUrl == null || Q4.f_2.w0(imageUrl)) {
            Q0.f_2.c(imageView).a();
            imageView.setImageResource(2131165395);
        } else {
            String imageUrl2 = product.getImageUrl();
            C0.j_2 imageLoader = C0.a_2.a(imageView.getContext());
            M0.h requestBuilder = new M0.h(imageView.getContext());
            requestBuilder.c = imageUrl2;
            requestBuilder.d = new O0.a_2(imageView);
            requestBuilder.q = null;
            requestBuilder.r = null;
            requestBuilder.s = null;
            // Fields o and p get the same resource id that the no-url branch sets directly.
            requestBuilder.o = 2131165395;
            requestBuilder.p = 2131165395;
            P0.a_2 crossfade = new P0.a_2(100);
            requestBuilder.g = crossfade;
            requestBuilder.e = new ImageCallback(27, imageView);
            imageLoader.b(requestBuilder.a());
        }
        MaterialCardView root = (MaterialCardView) productItemBinding.root;
        J4.k_2.d(root, "getRoot(...)");
        // Clicks go through UpdateDialogs.setOnDebouncedClick with 250, and the lambda captures
        // this row's Product object rather than the position.
        UpdateDialogs.setOnDebouncedClick(root, 250L, new ClickLambda(this, 11, product));
    }

    @Override
    public h0_2 l(ViewGroup parent, int viewType) {
        J4.k_2.e(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(2131492936, parent, false);
        // childViewIndex records which lookup failed: each failing branch overwrites it with that
        // view's id so the exception names it. Example: image found but name missing gives a
        // message with the name view's resource name.
        int childViewIndex = 2131296751;
        ImageView imageView = (ImageView) W2.C0_2.n(view, 2131296751);
        if (imageView != null) {
            TextView nameTextView = (TextView) W2.C0_2.n(view, 2131296752);
            if (nameTextView != null) {
                TextView priceTextView = (TextView) W2.C0_2.n(view, 2131296753);
                if (priceTextView != null) {
                    return new ProductViewHolder(new ProductItemBinding((MaterialCardView) view, imageView, nameTextView, priceTextView, 3));
                }
                childViewIndex = 2131296753;
            }
            else {
                childViewIndex = 2131296752;
            }
        }
        String missingIdMessage = view.getResources().getResourceName(childViewIndex);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdMessage));
    }
}
