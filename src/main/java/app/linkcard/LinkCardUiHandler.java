/*
 * Implements Function1.invoke as one callback whose constructor kind chooses the reaction, and every
 * branch returns Unit.INSTANCE. Kinds 0 and 1 take a View: kind 0 calls scanLauncher.a, and kind 1
 * shows the keyboard on the search field. Kind 2 hands a CustomerRow list to cardItem.d.b together
 * with a LinkCardTask of kind 0, then updates visibility. Kind 3 calls linkItem.e(), kind 4 drives
 * the progress bar and swipe refresh from a Boolean, and kind 5 only updates visibility. Any other
 * kind renders a UiState into the card dialog.
 */
package app.linkcard;

import android.media.ToneGenerator;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldalin.pos.R;
import com.teldalin.pos.ui.customers.LinkCardActivity;
import com.google.android.material.textfield.TextInputEditText;

import databinding.LinkCardBinding;

import app.catalog.CustomerRow;

import app.barcode.print.RowDiffCallback;

import app.cardlink.CardBinding;

import util.ActivityTracker;

import report.encoders.BitmapUtils;

import core.ViewUtils;

import java.util.List;

import androidx.appcompat.app.AlertDialog;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LinkCardUiHandler implements Function1 {

    // Selects which observed value this handler reacts to
    public final int kind;
    public final LinkCardActivity activity;

    public LinkCardUiHandler(LinkCardActivity linkCardActivity, int kind) {
        this.kind = kind;
        this.activity = linkCardActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        LinkCardActivity linkCardActivity = this.activity;
        String customerName = null;
        View positiveButton = null;
        switch (this.kind) {
            case 0:
                View it = (View) obj;
                RowDiffCallback rowDiffCallback = LinkCardActivity.FACTORY;
                J4.k_2.e(it, "it");
                // The View is passed to J4.k_2.e under the name "it" and is otherwise unused;
                // scanLauncher.a receives Unit.INSTANCE instead.
                linkCardActivity.scanLauncher.launch(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                View it2 = (View) obj;
                RowDiffCallback rowDiffCallback2 = LinkCardActivity.FACTORY;
                J4.k_2.e(it2, "it");
                LinkCardBinding activityLinkCardBinding = linkCardActivity.binding;
                if (activityLinkCardBinding == null) {
                    J4.k_2.h("b");
                    throw null;
                }
                TextInputEditText searchInput = (TextInputEditText) activityLinkCardBinding.searchInput;
                J4.k_2.d(searchInput, "searchInput");
                // The keyboard is shown on the search field, not on the clicked view.
                ViewUtils.showKeyboard(searchInput);
                return Unit.INSTANCE;
            case 2:
                List<CustomerRow> rows = (List) obj;
                // LinkCardTask kind 0 calls linkItem.e(). It goes to cardItem.d.b along with the
                // new rows, and updateVisibility() follows.
                LinkCardTask updateTask = new LinkCardTask(linkCardActivity, 0);
                linkCardActivity.cardItem.submitList(rows, updateTask);
                linkCardActivity.updateVisibility();
                return Unit.INSTANCE;
            case 3:
                Boolean it3 = (Boolean) obj;
                // The Boolean value is ignored; every emission simply calls linkItem.e().
                linkCardActivity.linkItem.notifyDataSetChanged();
                return Unit.INSTANCE;
            case 4:
                Boolean show = (Boolean) obj;
                RowDiffCallback rowDiffCallback3 = LinkCardActivity.FACTORY;
                // A false value stops the swipe refresh indicator, while a true value leaves it as
                // it is.
                if (!show.booleanValue()) {
                    LinkCardBinding activityLinkCardBinding2 = linkCardActivity.binding;
                    if (activityLinkCardBinding2 == null) {
                        J4.k_2.h("b");
                        throw null;
                    }
                    ((SwipeRefreshLayout) activityLinkCardBinding2.swipeRefresh).setRefreshing(false);
                }
                LinkCardBinding activityLinkCardBinding3 = linkCardActivity.binding;
                if (activityLinkCardBinding3 == null) {
                    J4.k_2.h("b");
                    throw null;
                }
                // 8 is View.GONE and 0 is View.VISIBLE. The progress bar shows only when show is
                // true and swipeRefresh.m is false. So show false gives 8, show true with m true
                // gives 8, and show true with m false gives 0.
                int visibility = 8;
                if (show.booleanValue()) {
                    LinkCardBinding activityLinkCardBinding4 = linkCardActivity.binding;
                    if (activityLinkCardBinding4 == null) {
                        J4.k_2.h("b");
                        throw null;
                    }
                    if (!activityLinkCardBinding4.swipeRefresh.isRefreshing()) {
                        visibility = 0;
                    }
                }
                ((ProgressBar) activityLinkCardBinding3.progressBar).setVisibility(visibility);
                linkCardActivity.updateVisibility();
                return Unit.INSTANCE;
            case 5:
                String it4 = (String) obj;
                RowDiffCallback rowDiffCallback4 = LinkCardActivity.FACTORY;
                linkCardActivity.updateVisibility();
                return Unit.INSTANCE;
            default:
                LinkState uiState = (LinkState) obj;
                RowDiffCallback rowDiffCallback5 = LinkCardActivity.FACTORY;
                J4.k_2.b(uiState);
                CardBinding cardBinding = linkCardActivity.cardBinding;
                // Dialog state is applied only while cardBinding is set. With cardBinding null,
                // the UiState in this default branch is ignored.
                if (cardBinding != null) {
                    AlertDialog dialog = linkCardActivity.linkDialog;
                    if (dialog != null) {
                        // positiveButton stays null when launcher is null, and the enable step
                        // below is then skipped.
                        positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    }
                    boolean loading = uiState instanceof Submitting;
                    ProgressBar progressBar = (ProgressBar) cardBinding.progressBar;
                    TextView textView = (TextView) cardBinding.statusText;
                    if (loading) {
                        progressBar.setVisibility(0);
                        textView.setVisibility(8);
                        if (positiveButton != null) {
                            positiveButton.setEnabled(false);
                        }
                    } else if (uiState instanceof Error) {
                        // The ToneGenerator is built once, with stream type 5 and volume 80, and
                        // cached in BitmapUtils.toneGenerator. Tone type 26 plays for 220 ms. A
                        // RuntimeException here is swallowed so that the error text is still
                        // shown.
                        try {
                            ToneGenerator toneGenerator = BitmapUtils.toneGenerator;
                            if (toneGenerator == null) {
                                toneGenerator = new ToneGenerator(5, 80);
                                BitmapUtils.toneGenerator = toneGenerator;
                            }
                            toneGenerator.startTone(26, 220);
                        } catch (RuntimeException unused) {
                        }
                        progressBar.setVisibility(8);
                        textView.setVisibility(0);
                        textView.setTextColor(ContextCompat.getColor(linkCardActivity, R.color.colorErrorLight));
                        textView.setText(((Error) uiState).message);
                        // The input root is cleared and focused so another value can be entered
                        // straight after a failure.
                        TextInputEditText textInputEditText = (TextInputEditText) cardBinding.root;
                        Editable text2 = textInputEditText.getText();
                        if (text2 != null) {
                            text2.clear();
                        }
                        textInputEditText.requestFocus();
                    } else if (uiState instanceof Done) {
                        Handler handler = ActivityTracker.handler;
                        Object[] objArr = new Object[1];
                        CustomerRow customerRow = linkCardActivity.customer;
                        if (customerRow != null) {
                            customerName = customerRow.name;
                        }
                        // With no customer, or a null name, "" fills the format argument of
                        // txt_invoice_paid.
                        objArr[0] = customerName == null ? "" : customerName;
                        String string = linkCardActivity.getString(R.string.txt_invoice_paid, objArr);
                        J4.k_2.d(string, "getString(...)");
                        ActivityTracker.showMessage(linkCardActivity, string, false);
                        AlertDialog alertDialog = linkCardActivity.linkDialog;
                        if (alertDialog != null) {
                            // After the message is shown, the dialog is dismissed when launcher is
                            // non-null.
                            alertDialog.dismiss();
                        }
                    } else if (uiState.equals(Idle.INSTANCE)) {
                        // Idle only hides the progress bar; the status text and button state stay
                        // as the previous state left them.
                        progressBar.setVisibility(8);
                    } else {
                        // Any UiState that is not Loading, Failed or Linked, and not equal to
                        // Idle.INSTANCE, reaches this throw.
                        throw new NoWhenBranchMatchedException();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
