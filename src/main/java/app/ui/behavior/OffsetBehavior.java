/*
 * CoordinatorLayout behavior that places a child through layoutView. It then uses a
 * ViewOffsetTracker, created on the first layout pass and reused after that, to record the child's
 * laid-out top and left.
 */
package app.ui.behavior;

import B.c_2;

import O.P_2;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.WeakHashMap;

public abstract class OffsetBehavior extends c_2 {
  public ViewOffsetTracker viewHelper;

  /**
   * Always returns true once the child has been laid out and its position recorded.
   */
  @Override public boolean k(CoordinatorLayout parent, View child, int layoutDirection) {
    layoutView(parent, child, layoutDirection);

    // Record the laid-out position, then undo any offset relative to it
    if (viewHelper == null) {
      viewHelper = new ViewOffsetTracker(child);
    }
    ViewOffsetTracker tracker = viewHelper;
    View trackedView = tracker.view;
    tracker.layoutTop = trackedView.getTop();
    tracker.layoutLeft = trackedView.getLeft();
    // layoutTop was just set from getTop(), so this offset and the left one below both come to 0,
    // and the view stays where layout put it.
    final int newOffsetTop = 0 - (trackedView.getTop() - tracker.layoutTop);
    WeakHashMap viewCompatMap = P_2.a;
    trackedView.offsetTopAndBottom(newOffsetTop);
    trackedView.offsetLeftAndRight(0 - (trackedView.getLeft() - tracker.layoutLeft));

    return true;
  }

  /**
   * Subclasses can override this to place the child differently before its position is recorded.
   */
  public void layoutView(CoordinatorLayout parent, View child, int layoutDirection) {
    parent.q(child, layoutDirection);
  }
}
