/*
 * The reprint screen's toolbar navigation (kind 4): closes the screen.
 */
package app.click;

import android.view.View;

import com.teldalin.pos.ui.sales.ReprintActivity;

/**
 * Every click closes the screen, whatever the kind or the clicked view.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Stored only; onClick never reads it.
     */
    public final int kind;
    public final ReprintActivity activity;

    public ClickHandler(int kind, ReprintActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
