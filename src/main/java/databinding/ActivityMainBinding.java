/*
 * Inflates the main layout and looks up each child view once, so callers reach the views as fields
 * instead of repeating findViewById. The constructor is private, so inflate is the only way to get
 * an instance. Each tab (home, analytics, returns) has a container, an icon and a dot, next to the
 * settings button and the fragment container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teldalin.pos.R;

/** View binding of the main screen (layout activity_main); card is the bottom bar, also bottomNav. */
public final class ActivityMainBinding {
    public final LinearLayout root;
    public final FrameLayout content;
    public final FragmentContainerView fragmentContainer;
    public final MaterialCardView card;
    /**
     * The same object as card, kept under a second name.
     */
    public final MaterialCardView bottomNav;
    public final View tabHome;
    public final View tabAnalytics;
    public final View tabReturns;
    public final ImageView iconHome;
    public final ImageView iconAnalytics;
    public final ImageView iconReturns;
    /**
     * One dot view per tab, next to that tab's icon.
     */
    public final View dotHome;
    public final View dotAnalytics;
    public final View dotReturns;
    public final FloatingActionButton fabSettings;

    private ActivityMainBinding(LinearLayout root) {
        this.root = root;
        // Each lookup searches under root; an id missing from the layout leaves that field null
        // rather than throwing.
        content = root.findViewById(R.id.content);
        fragmentContainer = root.findViewById(R.id.fragment_container);
        card = root.findViewById(R.id.bottom_nav);
        bottomNav = card;
        tabHome = root.findViewById(R.id.tab_home);
        tabAnalytics = root.findViewById(R.id.tab_analytics);
        tabReturns = root.findViewById(R.id.tab_returns);
        iconHome = root.findViewById(R.id.icon_home);
        iconAnalytics = root.findViewById(R.id.icon_analytics);
        iconReturns = root.findViewById(R.id.icon_returns);
        dotHome = root.findViewById(R.id.dot_home);
        dotAnalytics = root.findViewById(R.id.dot_analytics);
        dotReturns = root.findViewById(R.id.dot_returns);
        fabSettings = root.findViewById(R.id.fab_settings);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the layout's own top view comes back
        // unattached. The cast holds only if that top view is a LinearLayout.
        return new ActivityMainBinding((LinearLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
