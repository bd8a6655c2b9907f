package app.home;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The home tab's live clock: shows the time in the fragment's format and runs again a second later
 * on the fragment's clock handler, until the fragment removes it. The kind is the number the code
 * passes (7).
 */
public final class ClockTick implements Runnable {
    public final HomeFragment fragment;
    public final SimpleDateFormat format;

    public ClockTick(HomeFragment fragment, int kind, SimpleDateFormat format) {
        this.fragment = fragment;
        this.format = format;
    }

    @Override
    public void run() {
        if (fragment.binding == null) {
            return;
        }
        ((TextView) fragment.binding.version).setText(format.format(new Date()));
        fragment.clockHandler.postDelayed(this, 1000L);
    }
}
