/*
 * Passes two callbacks from the sales list to SalesListViewModel.reload(): the result callback a
 * and the no-argument callback c.
 */
package app.reprint;

/** Reloads the list on pull-to-refresh and when the detail screen finishes with result code 100. */
public final class SalesRetryHandler implements w0.j_2, d.b_2 {
    public final SalesListFragment fragment;

    public SalesRetryHandler(SalesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object result) {
        // Any other result code leaves the list as it is.
        if (((d.a_2) result).k == 100) {
            this.fragment.getViewModel$app_release().reload();
        }
    }

    @Override
    public void c() {
        this.fragment.getViewModel$app_release().reload();
    }
}
