/*
 * Handles a string value for the activity in k(...), with the constructor kind choosing the
 * action. In both kinds, a nonempty value for which inputHelper.wasScanned() is true plays the
 * shared SoundPool sound. Kind 0 then calls linkCard(). Any other kind hides the search keyboard
 * and turns the value into the view model query.
 */
package app.linkcard;

import android.media.SoundPool;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import com.teldalin.pos.ui.customers.LinkCardActivity;
import com.google.android.material.textfield.TextInputEditText;

import databinding.LinkCardBinding;

import app.barcode.print.RowDiffCallback;

import helpers.DebounceState;

import report.encoders.BitmapUtils;

import core.ViewUtils;

public final class LinkCardValueHandler implements Function1 {

    // 0 links the card, any other value applies the value as search query
    public final int kind;
    public final DebounceState inputHelper;
    public final LinkCardActivity activity;

    public LinkCardValueHandler(DebounceState debounceState, LinkCardActivity linkCardActivity, int kind) {
        this.kind = kind;
        this.inputHelper = debounceState;
        this.activity = linkCardActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        DebounceState debounceState = this.inputHelper;
        LinkCardActivity linkCardActivity = this.activity;
        int kind = this.kind;
        String value = (String) obj;
        switch (kind) {
            case 0:
                RowDiffCallback rowDiffCallback = LinkCardActivity.FACTORY;
                J4.k_2.e(value, "value");
                // An empty value, or one not flagged by wasScanned(), skips the sound, but
                // linkCard() still runs.
                if (value.length() > 0 && debounceState.wasScanned()) {
                    SoundPool soundPool = BitmapUtils.soundPool;
                    // The sound plays only if the pool exists and soundLoaded is true. The
                    // arguments are left and right volume 0.9, priority 1, loop 0 for a single
                    // play, and rate 1.0.
                    if (soundPool != null && BitmapUtils.soundLoaded) {
                        soundPool.play(BitmapUtils.soundId, 0.9f, 0.9f, 1, 0, 1.0f);
                    }
                }
                linkCardActivity.linkCard();
                return Unit.INSTANCE;
            default:
                RowDiffCallback rowDiffCallback2 = LinkCardActivity.FACTORY;
                J4.k_2.e(value, "value");
                if (value.length() > 0 && debounceState.wasScanned()) {
                    SoundPool soundPool2 = BitmapUtils.soundPool;
                    if (soundPool2 != null && BitmapUtils.soundLoaded) {
                        soundPool2.play(BitmapUtils.soundId, 0.9f, 0.9f, 1, 0, 1.0f);
                    }
                }
                LinkCardBinding activityLinkCardBinding = linkCardActivity.binding;
                if (activityLinkCardBinding == null) {
                    J4.k_2.h("b");
                    throw null;
                }
                // A null binding throws before the keyboard is hidden or the query is touched.
                ViewUtils.hideKeyboard((TextInputEditText) activityLinkCardBinding.searchInput);
                LinkCardViewModel viewModel = linkCardActivity.getViewModel();
                String query = StringsKt.trim(value).toString();
                // As in LinkCardTask, an equal query leaves viewModel untouched and reset() is
                // skipped.
                if (!J4.k_2.a(query, viewModel.query)) {
                    viewModel.query = query;
                    viewModel.reset();
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
