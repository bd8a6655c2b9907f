/*
 * Builds a twelve-key number pad into a GridLayout the caller passes in, sizing keys from dp
 * through the display density and wiring each key to one of three callbacks the caller supplies.
 */
package layout;

import android.content.Context;
import android.widget.GridLayout;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Builds on-screen keypads. */
public final class ViewFactory {
    private ViewFactory() {
    }

    /**
     * Fills the grid with a 3-column number pad: 1 to 9, then clear, 0 and backspace. Each key is
     * keySizeDp square with marginDp around it; a digit key hands its digit to onDigit.
     */
    public static void buildKeypad(GridLayout grid, int keySizeDp, int marginDp, Function1 onDigit,
            Function0 onBackspace, Function0 onClear) {
        Context context = grid.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // Dp become pixels by density and rounding: 64 dp at density 2.75 gives 176 px.
        int size = Math.round(keySizeDp * density);
        int margin = Math.round(marginDp * density);
        // Clearing first lets the pad be rebuilt in the same grid without doubling its keys.
        grid.removeAllViews();
        // Three columns lay the twelve keys out in four rows, with C, 0 and backspace on the last.
        grid.setColumnCount(3);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "C", "0", "\u232b"};
        for (String key : keys) {
            MaterialButton button = new MaterialButton(context);
            button.setText(key);
            button.setInsetTop(0);
            button.setInsetBottom(0);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            button.setLayoutParams(params);
            if (key.equals("C")) {
                button.setOnClickListener(v -> onClear.invoke());
            } else if (key.equals("\u232b")) {
                button.setOnClickListener(v -> onBackspace.invoke());
            } else {
                // The lambda captures the key's own string, so onDigit receives the characters 0
                // to 9 as text.
                button.setOnClickListener(v -> onDigit.invoke(key));
            }
            grid.addView(button);
        }
    }
}
