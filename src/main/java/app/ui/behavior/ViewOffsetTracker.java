/*
 * Wraps a view together with two stored values. When h receives window insets, it adds an inset
 * amount to the view's height and to its top padding.
 */
package app.ui.behavior;

import O.p_2;
import O.v0_2;

import android.view.View;
import android.view.ViewGroup;

public final class ViewOffsetTracker implements p_2 {
  public final View view;
  public int layoutTop;
  public int layoutLeft;

  public ViewOffsetTracker(View view) {
    this.view = view;
  }

  @Override public v0_2 h(View view, v0_2 windowInsets) {
    int insetTop = windowInsets.a.f(7).b;
    View statusBar = this.view;
    int tagetPadding = this.layoutTop;
    // A negative layoutTop leaves the height alone. Otherwise, with layoutTop 56 and an inset of
    // 24, the height becomes 80.
    if (tagetPadding >= 0) {
      ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
      layoutParams.height = tagetPadding + insetTop;
      statusBar.setLayoutParams(statusBar.getLayoutParams());
    }
    // Top padding is set to layoutLeft plus the inset rather than added to the current padding, so
    // repeated calls do not accumulate.
    statusBar.setPadding(statusBar.getPaddingLeft(), layoutLeft + insetTop, statusBar.getPaddingRight(),
        statusBar.getPaddingBottom());
    // The same insets object is returned unchanged.
    return windowInsets;
  }

  public ViewOffsetTracker(View view, int layoutTop, int layoutLeft) {
    this.layoutTop = layoutTop;
    this.view = view;
    this.layoutLeft = layoutLeft;
  }
}
