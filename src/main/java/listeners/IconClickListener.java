package listeners;

import android.view.View;

import com.teldalin.pos.ui.pos.PosActivity;

/**
 * The camera icon of the selling screen's search field: opens the camera scanner, whose code adds
 * its product. The kind is the number the code passes (2).
 */
public final class IconClickListener implements View.OnClickListener {
    public final PosActivity activity;

    public IconClickListener(int kind, PosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.scanResultLauncher.launch(null);
    }
}
