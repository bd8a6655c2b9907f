/*
 * Thin helper under the R8 name the code calls androidx.core.content.ContextCompat by: a is
 * ContextCompat.getColor, handed on to the real class.
 */
package E;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class b_2 {
    private b_2() {
    }

    /** ContextCompat.getColor */
    public static int a(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
