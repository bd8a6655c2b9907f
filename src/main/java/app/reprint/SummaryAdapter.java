/*
 * A RecyclerView ListAdapter that draws either history rows or reprint rows, chosen once by the
 * constructor that runs and stored in mode. onCreateViewHolder inflates that mode's layout, looks
 * up its child views and wraps them in a SaleLineBinding. onBindViewHolder casts the holder, the
 * item and, in mode 1, the owner by the same mode. Submitted items must therefore match the mode,
 * ListItem subclasses in mode 0 and SaleSummary in mode 1, or a ClassCastException follows. Each
 * bind fits a throttled click listener that carries the bound item.
 */
package app.reprint;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.barcode.print.RowDiffCallback;
import app.lambdas.ClickLambda;
import app.format.CurrencyFormat;
import dialogs.UpdateDialogs;
import app.reprint.binding.SaleLineBinding;

import com.teldalin.pos.R;
import com.teldalin.pos.data.model.ReturnSummary;
import com.teldalin.pos.data.model.SaleSummary;
import com.teldalin.pos.ui.sales.ReprintActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import report.encoders.BitmapUtils;

/** Adapter for the sales/returns history list (mode 0) and the reprint list (mode 1). */
public final class SummaryAdapter extends androidx.recyclerview.widget.ListAdapter {
    /**
     * Shared by every mode-0 adapter; the mode-1 constructor gives ReprintActivity.factory to the
     * superclass instead.
     */
    public static final RowDiffCallback DIFF_CALLBACK = new RowDiffCallback(3);
    /**
     * Set at construction; both adapter methods switch on it and ignore viewType, so one adapter
     * never mixes row layouts.
     */
    public final int mode;
    /**
     * A SalesListAction in mode 0 and a ReprintActivity in mode 1; only the mode-1 bind path reads
     * it, casting it back to ReprintActivity.
     */
    public final Object owner;

    public SummaryAdapter(SalesListAction salesListAction) {
        super(DIFF_CALLBACK);
        this.mode = 0;
        this.owner = salesListAction;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                SaleRowHolder saleRowHolder = (SaleRowHolder) holder;
                ListItem item = (ListItem) getItem(position);
                SaleLineBinding saleLineBinding = saleRowHolder.binding;
                Context context = ((MaterialCardView) saleLineBinding.root).getContext();
                boolean z = item instanceof SaleItem;
                // The binding fields are read by position: first is the amount, second the badge,
                // third the customer, fourth the date and fifth the reference, in the order
                // onCreateViewHolder passes the views.
                TextView textView = (TextView) saleLineBinding.fourth;
                TextView textView2 = (TextView) saleLineBinding.fifth;
                TextView textView3 = (TextView) saleLineBinding.third;
                TextView textView4 = (TextView) saleLineBinding.second;
                TextView textView5 = (TextView) saleLineBinding.first;
                // Both branches set text, colour and badge visibility on every bind, because a
                // recycled row keeps whatever the previous item left; an item that is neither
                // SaleItem nor ReturnItem throws NoWhenBranchMatchedException.
                if (z) {
                    SaleSummary saleSummary = ((SaleItem) item).sale;
                    textView3.setText(saleSummary.getCustomerName());
                    textView2.setText(saleSummary.getReference());
                    textView.setText(saleSummary.getDateTime());
                    textView5.setText(CurrencyFormat.format(saleSummary.getTotal()));
                    textView5.setTextColor(ContextCompat.getColor(context, R.color.green));
                    // 0 is View.VISIBLE and 8 is View.GONE, so a sale shows the refunded badge
                    // only when isReturned() is true and takes no space for it otherwise.
                    textView4.setVisibility(saleSummary.isReturned() ? 0 : 8);
                    textView4.setText(R.string.badge_refunded);
                } else {
                    if (!(item instanceof ReturnItem)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    ReturnItem returnItem = (ReturnItem) item;
                    textView3.setText(returnItem.returnSummary.getCustomerName());
                    ReturnSummary returnSummary = returnItem.returnSummary;
                    textView2.setText(returnSummary.getReference());
                    textView.setText(returnSummary.getDateTime());
                    // A return shows as a negative amount: a minus sign and a space go in front of
                    // CurrencyFormat's text for the total, and the amount is coloured red instead
                    // of green.
                    textView5.setText(new SpannableStringBuilder("− ").append(CurrencyFormat.format(returnSummary.getTotal())));
                    textView5.setTextColor(ContextCompat.getColor(context, R.color.red));
                    textView4.setVisibility(0);
                    textView4.setText(R.string.badge_return);
                }
                MaterialCardView materialCardView = (MaterialCardView) saleLineBinding.root;
                Intrinsics.checkNotNullExpressionValue(materialCardView, "getRoot(...)");
                // A new listener is fitted on every bind with the adapter and this row's item, so
                // a recycled card reports the item it now shows; 700 is the interval handed to the
                // throttled listener.
                UpdateDialogs.setThrottledClickListener(materialCardView, 700L, new ClickLambda(this, 12, item));
                break;
            default:
                ReprintViewHolder reprintViewHolder = (ReprintViewHolder) holder;
                // Mode-1 rows are plain SaleSummary objects, not ListItem wrappers.
                SaleSummary saleSummary2 = (SaleSummary) getItem(position);
                SaleLineBinding saleLineBinding2 = reprintViewHolder.binding;
                TextView textView6 = (TextView) saleLineBinding2.second;
                textView6.setText(saleSummary2.getCustomerName());
                TextView textView7 = (TextView) saleLineBinding2.first;
                textView7.setText(CurrencyFormat.format(saleSummary2.getTotal()));
                TextView textView8 = (TextView) saleLineBinding2.fourth;
                ReprintActivity reprintActivity = (ReprintActivity) this.owner;
                textView8.setText(reprintActivity.getString(R.string.receipt_line_meta, new Object[]{saleSummary2.getReference()}));
                ((TextView) saleLineBinding2.third).setText(saleSummary2.getDateTime());
                // printingSaleId is read only at bind time, so rows show a change to it only after
                // a rebind such as notifyDataSetChanged.
                Integer num = (Integer) reprintActivity.getViewModel().printingSaleId.getValue();
                MaterialButton materialButton = (MaterialButton) saleLineBinding2.fifth;
                materialButton.setEnabled(num == null);
                // While any print runs, every button is disabled and only the matching row reads
                // receipt_printing. For example, with printingSaleId 42 the row for sale 42 reads
                // printing and the others read reprint. With null, every row reads reprint and is
                // enabled.
                materialButton.setText((num == null || num.intValue() != saleSummary2.getId()) ? R.string.reprint : R.string.receipt_printing);
                UpdateDialogs.setThrottledClickListener(materialButton, 700L, new ClickLambda(reprintActivity, 13, saleSummary2));
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                // attachToRoot is false because RecyclerView adds the row itself; passing the
                // parent still lets the row's layout parameters be resolved against it.
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sale, parent, false);
                // i always holds the id being looked up, so when a lookup returns null the
                // exception below names the first missing view.
                int i = R.id.amount;
                TextView textView = (TextView) BitmapUtils.findChildViewById(inflate, R.id.amount);
                if (textView != null) {
                    i = R.id.badge;
                    TextView textView2 = (TextView) BitmapUtils.findChildViewById(inflate, R.id.badge);
                    if (textView2 != null) {
                        i = R.id.customer;
                        TextView textView3 = (TextView) BitmapUtils.findChildViewById(inflate, R.id.customer);
                        if (textView3 != null) {
                            i = R.id.date;
                            TextView textView4 = (TextView) BitmapUtils.findChildViewById(inflate, R.id.date);
                            if (textView4 != null) {
                                i = R.id.reference;
                                TextView textView5 = (TextView) BitmapUtils.findChildViewById(inflate, R.id.reference);
                                if (textView5 != null) {
                                    return new SaleRowHolder(new SaleLineBinding((MaterialCardView) inflate, textView, textView2, textView3, textView4, textView5, 7));
                                }
                            }
                        }
                    }
                }
                // Reached only when a required child is absent from the inflated layout; the
                // message carries that id's resource name.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View inflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sale_reprint, parent, false);
                int i2 = R.id.amount;
                TextView textView6 = (TextView) BitmapUtils.findChildViewById(inflate2, R.id.amount);
                if (textView6 != null) {
                    i2 = R.id.customer;
                    TextView textView7 = (TextView) BitmapUtils.findChildViewById(inflate2, R.id.customer);
                    if (textView7 != null) {
                        i2 = R.id.date;
                        TextView textView8 = (TextView) BitmapUtils.findChildViewById(inflate2, R.id.date);
                        if (textView8 != null) {
                            i2 = R.id.meta;
                            TextView textView9 = (TextView) BitmapUtils.findChildViewById(inflate2, R.id.meta);
                            if (textView9 != null) {
                                // The reprint layout has a button where the badge would be; it
                                // becomes the binding's fifth field and is cast back to
                                // MaterialButton on bind.
                                i2 = R.id.tvReprintBtn;
                                MaterialButton materialButton = (MaterialButton) BitmapUtils.findChildViewById(inflate2, R.id.tvReprintBtn);
                                if (materialButton != null) {
                                    return new ReprintViewHolder(new SaleLineBinding((MaterialCardView) inflate2, textView6, textView7, textView8, textView9, materialButton, 5));
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i2)));
        }
    }

    /**
     * Mode 1 takes ReprintActivity.factory as its diff callback and keeps the activity as owner
     * for print state and button clicks.
     */
    public SummaryAdapter(ReprintActivity reprintActivity) {
        super(ReprintActivity.factory);
        this.mode = 1;
        this.owner = reprintActivity;
    }
}
