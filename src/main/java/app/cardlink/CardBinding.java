package app.cardlink;

import android.view.View;

/**
 * The view binding shared by the small layouts of three views (the code names it
 * bindings.CardBinding, dialogbinding.CardBinding, cardviews.CardBinding and B2.CardBinding too):
 * kind picks the layout, root is the first view, then the two others in constructor order.
 * kind 16: label preview row (root, TextView, ImageView); kind 17: link-card list footer (root,
 * ProgressBar, TextView); kind 18: home shortcut tile (root, ImageView, TextView); kind 19: the
 * link-card dialog, whose first view is its card-number field (TextInputEditText, ProgressBar,
 * TextView). Each layout's code reads the views under its own names, kept here side by side.
 */
public final class CardBinding {
    public final int kind;
    /** The first view; mainView and inputField are the same view. */
    public final View root;
    public final View mainView;
    public final View inputField;
    /** The third view; message and statusText are the same view. */
    public final View view1;
    public final View message;
    public final View statusText;
    /** The second view; progress and progressBar are the same view. */
    public final View view2;
    public final View progress;
    public final View progressBar;

    public CardBinding(int kind, View root, View second, View third) {
        this.kind = kind;
        this.root = root;
        this.mainView = root;
        this.inputField = root;
        this.view2 = second;
        this.progress = second;
        this.progressBar = second;
        this.view1 = third;
        this.message = third;
        this.statusText = third;
    }
}
