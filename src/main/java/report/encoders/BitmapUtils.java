package report.encoders;

import android.media.SoundPool;
import android.media.ToneGenerator;
import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The scan sounds, shared by the screens that scan: the SoundPool with the beep (loaded by PosApp
 * from raw 0x7f110002; soundLoaded once SoundLoadListener reports it ready) and the error-tone
 * generator, made on first use. Also the view-binding lookup the screens' bindings use.
 */
public final class BitmapUtils {
    public static SoundPool soundPool;
    public static int soundId;
    public static volatile boolean soundLoaded;
    public static ToneGenerator toneGenerator;

    private BitmapUtils() {
    }

    /** The view with this id among rootView's direct children or their descendants, in child order. */
    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    // The same lookup under the names the bindings call it by.
    public static View findChild(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static View findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static View findView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static View findViewById(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    /** The preference under key, or defaultValue when it has none (ActionListener kind 3's store). */
    public static Object getOrDefault(androidx.datastore.preferences.core.Preferences prefs,
            androidx.datastore.preferences.core.Preferences.Key key, Object defaultValue) {
        Object value = prefs.get(key);
        return value != null ? value : defaultValue;
    }
}
