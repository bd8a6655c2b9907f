/*
 * Spreads system bar insets over MainActivity's views: left and right become root padding, top
 * becomes content padding, and bottom is added to the card's margin.
 */
package app.home

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.teldalin.pos.ui.main.MainActivity

// target is the MainActivity whose views take the insets
class InsetsListener(
    private val baseMargin: Int,
    private val target: Any
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 7 = status bars, navigation bars and caption bar
        val bars = insets.getInsets(7)
        // Throws ClassCastException if target is not a MainActivity.
        val activity = target as MainActivity
        val rootView = activity.b.root
        rootView.setPadding(bars.left, rootView.paddingTop, bars.right, rootView.paddingBottom)
        val content = activity.b.content
        content.setPadding(content.paddingLeft, bars.top, content.paddingRight, content.paddingBottom)
        val layoutParams = activity.b.card.layoutParams as ViewGroup.MarginLayoutParams
        // A base of 16 plus an inset of 48 gives 64; starting from baseMargin on each call keeps
        // repeated insets from stacking.
        layoutParams.bottomMargin = baseMargin + bars.bottom
        activity.b.card.layoutParams = layoutParams
        return insets
    }
}
