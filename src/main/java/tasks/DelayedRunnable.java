/*
 * The sales list's search (kind 9), run 500 ms after the last edit of the search field: the typed
 * text becomes the list's query and the list loads again from its first page.
 */
package tasks;

import android.text.Editable;

import app.reprint.SalesListFragment;
import app.reprint.SalesListViewModel;

public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final SalesListFragment fragment;

    public DelayedRunnable(int kind, SalesListFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.binding == null) return;
        Editable text = fragment.binding.searchInput.getText();
        SalesListViewModel vm = fragment.getViewModel$app_release();
        vm.query = text != null ? text.toString().trim() : "";
        vm.reload();
    }
}
