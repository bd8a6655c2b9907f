/*
 * Reacts to text edits in one of three modes. Modes 0 and 2 debounce a search by reposting the
 * given runnable on the search input, so it runs 500 ms after the last edit. Mode 1 enables the
 * button only while the text is non-blank and the link-card view model's status is not Submitting.
 * Only afterTextChanged acts; the other TextWatcher callbacks do nothing.
 */
package app.linkcard;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.teldalin.pos.ui.customers.LinkCardActivity;
import com.google.android.material.textfield.TextInputEditText;

import databinding.FragmentSalesBinding;
import databinding.LinkCardBinding;
import J4.Intrinsics;
import app.reprint.SalesListFragment;
import app.text.StringUtils;
import tasks.DelayedRunnable;

public final class InputTextWatcher implements TextWatcher {
    // 0: debounced search on the link-card screen, 1: enables a button, 2: debounced search on the sales list
    public final int mode;
    public final Object target;
    public final Object owner;

    /**
     * General constructor: owner is the screen whose binding holds the search input, runnable is
     * the task to debounce, and mode picks the branch.
     */
    public InputTextWatcher(Object owner, Runnable runnable, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.target = runnable;
    }

    private final void beforeSearchTextChanged(int start, int count, int after, CharSequence text) {}

    private final void onSearchTextChanged(int start, int before, int count, CharSequence text) {}

    private final void beforeButtonTextChanged(int start, int count, int after, CharSequence text) {}

    private final void onButtonTextChanged(int start, int before, int count, CharSequence text) {}

    private final void beforeSalesTextChanged(int start, int count, int after, CharSequence text) {}

    private final void onSalesTextChanged(int start, int before, int count, CharSequence text) {}

    @Override
    public final void afterTextChanged(Editable s) {
        Object target = this.target;
        Object owner = this.owner;
        switch (mode) {
            case 0:
                {
                    LinkCardActivity linkCardActivity = (LinkCardActivity) owner;
                    LinkCardBinding linkCardBinding = linkCardActivity.binding;
                    // The activity's binding must be set before any edit arrives; a null binding
                    // ends in an exception.
                    if (linkCardBinding == null) {
                        Intrinsics.h("b");
                        throw null;
                    }
                    View input = (TextInputEditText) linkCardBinding.searchInput;
                    LinkCardTask task = (LinkCardTask) target;
                    // Removing the pending post before reposting is what debounces. Typing three
                    // characters 100 ms apart leaves only one run, 500 ms after the last
                    // character.
                    input.removeCallbacks(task);
                    LinkCardBinding linkCardBinding1 = linkCardActivity.binding;
                    if (linkCardBinding1 == null) {
                        Intrinsics.h("b");
                        throw null;
                    }
                    ((TextInputEditText) linkCardBinding1.searchInput).postDelayed(task, 500L);
                    return;
                }
            case 1:
                {
                    boolean bl;
                    // Null or blank text always disables the button. Non-blank text enables it
                    // unless a link submission is in progress.
                    if (s != null && !StringUtils.isBlank(s)) {
                        if (!(((LinkCardActivity) owner).getViewModel().status.getValue() instanceof Submitting)) {
                            bl = true;
                        } else {
                            bl = false;
                        }
                    } else {
                        bl = false;
                    }
                    ((Button) target).setEnabled(bl);
                    return;
                }
            default:
                {
                    // Uses the same debounce as mode 0, on the sales list fragment's search input.
                    SalesListFragment fragment = (SalesListFragment) owner;
                    FragmentSalesBinding binding = fragment.binding;
                    Intrinsics.b(binding);
                    View input = (TextInputEditText) binding.searchInput;
                    DelayedRunnable task = (DelayedRunnable) target;
                    input.removeCallbacks(task);
                    FragmentSalesBinding binding1 = fragment.binding;
                    Intrinsics.b(binding1);
                    ((TextInputEditText) binding1.searchInput).postDelayed(task, 500L);
                    return;
                }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int n, int n2, int n3) {
        int n4 = this.mode;
    }

    @Override
    public final void onTextChanged(CharSequence s, int n, int n2, int n3) {
        int n4 = this.mode;
    }

    /**
     * Mode 1 constructor: the button is the target to enable, and the activity supplies the view
     * model status.
     */
    public InputTextWatcher(Button button, LinkCardActivity activity) {
        mode = 1;
        this.target = button;
        this.owner = activity;
    }
}
