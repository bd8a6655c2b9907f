/*
 * onClick never reads kind, so every kind closes the held activity the same way.
 */
package authflow;

import android.app.Activity;
import android.view.View;

/** The toolbar's back arrow: closes the screen (kind 0). */
public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public BackClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
