package actions;

import com.teldalin.pos.ui.pos.PosActivity;

import helpers.DebounceState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The selling screen's search field once input pauses: a code that came in from a keyboard-wedge
 * scanner adds its product (with the beep, or the error tone and message for an unknown code);
 * typed text stays as the search filter. The kind is the number the code passes (10).
 */
public final class ScanAction implements Function1<String, Unit> {
    public final PosActivity activity;
    public final DebounceState input;

    public ScanAction(PosActivity activity, int kind, DebounceState input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public Unit invoke(String code) {
        if (input.wasScanned()) {
            activity.addProductByCode(code, true, true);
        }
        return Unit.INSTANCE;
    }
}
