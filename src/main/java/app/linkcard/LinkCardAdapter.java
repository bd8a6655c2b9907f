/*
 * Implements a RecyclerView adapter whose mode is fixed when it is built (only mode 0 is left). In mode
 * 0 it shows a single status row for LinkCardActivity, with a progress bar and a message built
 * from the view model's linked and unlinked counts. (Joining it after the customer rows is left
 * to RecyclerView's own ConcatAdapter.)
 */
package app.linkcard;

import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cardlink.CardBinding;
import com.teldalin.pos.ui.customers.LinkCardActivity;
import J4.Intrinsics;
import report.encoders.BitmapUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;

public final class LinkCardAdapter extends RecyclerView.Adapter {
    // 0: single status row of the link-card screen
    public final int mode;
    // the LinkCardActivity in mode 0
    public final Object source;

    @Override
    public final int getItemCount() {
        // Mode 0 shows its one status row only while the activity's results adapter has items.
        // With no results it reports 0 and nothing is drawn.
        switch (mode) {
            default:
                return ((LinkCardActivity) source).cardItem.getItemCount() == 0 ? 0 : 1;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int visible = 0;
        Object source = this.source;
        switch (mode) {
            default:
                {
                    // Mode 0 reads its status from the activity's view model on every bind, so a
                    // rebind shows the current counts.
                    LinkCardStatusHolder h = (LinkCardStatusHolder) holder;
                    LinkCardActivity activity = (LinkCardActivity) source;
                    boolean isRunning = Intrinsics.a(activity.getViewModel().loadingMore.getValue(), Boolean.TRUE);
                    Integer linked = (Integer) activity.getViewModel().linkedCount.getValue();
                    int linkedValue;
                    // Counts that are still null are shown as 0.
                    if (linked != null) {
                        linkedValue = linked;
                    } else {
                        linkedValue = 0;
                    }
                    Integer unlinked = (Integer) activity.getViewModel().unlinkedCount.getValue();
                    int unlinkedValue;
                    if (unlinked != null) {
                        unlinkedValue = unlinked;
                    } else {
                        unlinkedValue = 0;
                    }
                    // The progress bar is visible only while loadingMore holds TRUE; otherwise it
                    // is set to 8, View.GONE.
                    CardBinding binding = h.binding;
                    ((ProgressBar) binding.progress).setVisibility(!isRunning ? 8 : visible);
                    // When the view model is finished, the message is formatted with both counts.
                    // Otherwise it gets only the larger one: linked 3 and unlinked 7 shows 7, and
                    // a tie shows the shared value.
                    String message = activity.getViewModel().finished
                            ? activity.getString(2131886245, Integer.valueOf(linkedValue), Integer.valueOf(unlinkedValue))
                            : activity.getString(2131886233,
                            Integer.valueOf(unlinkedValue >= linkedValue ? unlinkedValue : linkedValue));
                    ((TextView) binding.message).setText(message);
                    return;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            default:
                {
                    // Mode 0 inflates the status row without attaching it to parent, leaving that
                    // to the RecyclerView.
                    View view = LayoutInflater.from(parent.getContext()).inflate(2131492935, parent, false);
                    // missingId always names the view looked up last, so a null lookup reports the
                    // one that was missing: the progress bar first, then the message text.
                    int missingId = 2131296524;
                    ProgressBar progressBar = (ProgressBar) BitmapUtils.findChild(view, 2131296524);
                    if (progressBar != null) {
                        missingId = 2131296525;
                        TextView messageView = (TextView) BitmapUtils.findChild(view, 2131296525);
                        if (messageView != null) {
                            LinearLayout layout = (LinearLayout) view;
                            CardBinding binding = new CardBinding(17, layout, progressBar, messageView);
                            return new LinkCardStatusHolder(binding);
                        }
                    }
                    String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                    throw new NullPointerException(message);
                }
        }
    }

    /**
     * Builds the mode 0 status-row adapter around the given activity; no AdapterList or sub
     * adapters exist in this mode.
     */
    public LinkCardAdapter(LinkCardActivity activity) {
        super();
        mode = 0;
        source = activity;
    }
}
