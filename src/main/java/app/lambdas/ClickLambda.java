package app.lambdas;

import android.view.View;

import app.barcode.print.LabelItemAdapter;
import app.catalog.CustomerRow;
import app.home.HomeShortcutClickHandler;
import app.pos.listeners.CartAdapter;
import app.pos.listeners.Chip;
import app.pos.listeners.ProductAdapter;

import com.google.android.material.textfield.TextInputEditText;

import com.teldalin.pos.ui.customers.LinkCardActivity;

import core.ViewUtils;
import databinding.ActivityInvoiceBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The click actions of list rows and tiles, one class for all (the code also names it
 * lambdas.ClickLambda, app.common.ClickLambda, app.clicks.ClickLambda, action.ClickLambda and
 * callbacks.ClickLambda): kind picks the action, owner is the screen or adapter and arg the row it
 * acts on (kind 2 gets a scanned text instead of a view). Kind 1: a label row's + gives the product
 * one more copy (the adapter's onIncrease field holds that handler). Kind 2: a code typed or scanned
 * into the label screen's search field (arg its DebounceState) is looked up as a barcode, with the
 * beep and the error message when it came from a scanner. Kind 4: a customer row's link button opens the link-card dialog for that customer.
 * Kind 6: a home tile hands its shortcut to the home screen's handler. Kind 7: a category chip
 * becomes the selected one and its id (null for "all") goes to the adapter's callback. Kind 9: the
 * card dialog's "type" button puts the focus and the keyboard on the card number. Kind 11: a
 * product tile hands its product to the adapter's listener (add to cart). Kind 12: a sales-list row
 * opens that sale's detail (the adapter's owner is the list's row action). Kind 13: a reprint
 * row's button prints that sale's receipt again.
 */
public final class ClickLambda implements Function1<Object, Unit> {
    public final Object owner;
    public final int kind;
    public final Object arg;

    public ClickLambda(Object owner, int kind, Object arg) {
        this.owner = owner;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public Unit invoke(Object view) {
        switch (kind) {
            case 1:
                ((app.barcode.print.LabelAdapter) owner).onIncrease.invoke(arg);
                break;
            case 2: {
                boolean scanned = ((helpers.DebounceState) arg).wasScanned();
                ((com.teldalin.pos.ui.barcode.PrintBarcodeActivity) owner).onBarcodeScanned((String) view, scanned, scanned);
                break;
            }
            case 4:
                ((LinkCardActivity) owner).showLinkDialog((CustomerRow) arg);
                break;
            case 6:
                ((HomeShortcutClickHandler) ((LabelItemAdapter) owner).context).invoke(arg);
                break;
            case 7: {
                CartAdapter adapter = (CartAdapter) owner;
                adapter.selectedChipId = ((Chip) arg).id;
                adapter.notifyDataSetChanged();
                adapter.onItemClick.invoke(((Chip) arg).id);
                break;
            }
            case 9:
                ViewUtils.focus((TextInputEditText) ((ActivityInvoiceBinding) arg).inputBarcode);
                break;
            case 11:
                ((ProductAdapter) owner).listener.invoke(arg);
                break;
            case 12:
                ((app.reprint.SalesListAction) ((app.reprint.SummaryAdapter) owner).owner).invoke(arg);
                break;
            case 13:
                ((com.teldalin.pos.ui.sales.ReprintActivity) owner).reprint((com.teldalin.pos.data.model.SaleSummary) arg);
                break;
            default:
                throw new IllegalArgumentException("ClickLambda kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
