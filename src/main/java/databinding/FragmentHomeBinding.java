package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of the home tab's layout (0x7f0c003b, fragment_home): greeting, logo, catalog resync
 * button, shortcut grid, user name, sync progress and text, and the clock.
 */
public final class FragmentHomeBinding {
    public final LinearLayout root;
    public final TextView greeting;
    public final ImageView logo;
    public final MaterialButton actionButton;
    public final RecyclerView shortcutList;
    public final TextView userName;
    public final ProgressBar syncProgress;
    public final TextView syncText;
    /** The live clock. */
    public final TextView version;

    public FragmentHomeBinding(LinearLayout root, TextView greeting, ImageView logo, MaterialButton actionButton,
            RecyclerView shortcutList, TextView userName, ProgressBar syncProgress, TextView syncText,
            TextView version) {
        this.root = root;
        this.greeting = greeting;
        this.logo = logo;
        this.actionButton = actionButton;
        this.shortcutList = shortcutList;
        this.userName = userName;
        this.syncProgress = syncProgress;
        this.syncText = syncText;
        this.version = version;
    }
}
