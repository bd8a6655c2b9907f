/*
 * Adapter for the product grid: l inflates a card and wraps its image, name and price views in a
 * ProductViewHolder, and k fills a holder from the Product at a position. Each bind sets the
 * texts, either sets a static image or builds an image request, and installs a debounced click
 * that hands this row's product to the listener through a ClickLambda.
 */
package app.pos.listeners;

import app.barcode.print.RowDiffCallback;
import app.common.ProductItemBinding;
import dialogs.UpdateDialogs;
import app.format.CurrencyFormat;
import app.lambdas.ClickLambda;
import kotlin.text.StringsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.pos.data.model.Product;
import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.target.ImageViewTarget;
import coil.transition.CrossfadeTransition;
import coil.util.CoilUtils;


public final class ProductAdapter extends ListAdapter {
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        Product product = (Product) getItem(position);
        ProductItemBinding productItemBinding = productViewHolder.binding;
        ((TextView) productItemBinding.nameText).setText(product.getName());
        ((TextView) productItemBinding.priceText).setText(CurrencyFormat.format(product.getPrice()));
        ImageView imageView = (ImageView) productItemBinding.imageView;
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        String imageUrl = product.getImageUrl();
        // With a null url, or one that StringsKt.isBlank accepts, Q0.f_2.c(imageView).a() runs and the
        // view gets the resource id directly; no request is built.
        if (imageUrl == null || StringsKt.isBlank(imageUrl)) {
            CoilUtils.dispose(imageView);
            imageView.setImageResource(2131165395);
        } else {
            String imageUrl2 = product.getImageUrl();
            ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
            requestBuilder.data(imageUrl2);
            requestBuilder.target(new ImageViewTarget(imageView));
            // Placeholder and error get the same resource id that the no-url branch sets directly.
            requestBuilder.placeholder(2131165395);
            requestBuilder.error(2131165395);
            CrossfadeTransition.Factory crossfade = new CrossfadeTransition.Factory(100);
            requestBuilder.transitionFactory(crossfade);
            requestBuilder.listener(new ImageCallback(27, imageView));
            imageLoader.enqueue(requestBuilder.build());
        }
        MaterialCardView root = (MaterialCardView) productItemBinding.root;
        J4.k_2.d(root, "getRoot(...)");
        // Clicks go through UpdateDialogs.setOnDebouncedClick with 250, and the lambda captures
        // this row's Product object rather than the position.
        UpdateDialogs.setOnDebouncedClick(root, 250L, new ClickLambda(this, 11, product));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        J4.k_2.e(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(2131492936, parent, false);
        // childViewIndex records which lookup failed: each failing branch overwrites it with that
        // view's id so the exception names it. Example: image found but name missing gives a
        // message with the name view's resource name.
        int childViewIndex = 2131296751;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131296751);
        if (imageView != null) {
            TextView nameTextView = (TextView) ViewBindings.findChildViewById(view, 2131296752);
            if (nameTextView != null) {
                TextView priceTextView = (TextView) ViewBindings.findChildViewById(view, 2131296753);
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
