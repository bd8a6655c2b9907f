/*
 * One DiffUtil item callback shared by several lists, with kind choosing the row type: 0 label
 * rows, 1 customer rows, 2 products, 3 sale or return list items, and anything else sale
 * summaries. Identity is decided by ids and content by equals, so a row with the same id but
 * changed fields is rebound rather than removed and reinserted. The casts are unchecked, so each
 * callback must only be given lists of the type its kind expects.
 */
package app.barcode.print;

import app.catalog.CustomerRow;

import androidx.recyclerview.widget.DiffUtil;

import app.reprint.ListItem;
import app.reprint.ReturnItem;
import app.reprint.SaleItem;

import com.teldalin.pos.data.model.Product;
import com.teldalin.pos.data.model.SaleSummary;

public final class RowDiffCallback extends DiffUtil.ItemCallback {
    public final int kind;

    public RowDiffCallback(int i) {
        super();
        this.kind = i;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((LabelRow) obj).equals((LabelRow) obj2);
            case 1:
                return ((CustomerRow) obj).equals((CustomerRow) obj2);
            case 2:
                return ((Product) obj).equals((Product) obj2);
            case 3:
                return ((ListItem) obj).equals((ListItem) obj2);
            default:
                return ((SaleSummary) obj).equals((SaleSummary) obj2);
        }
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                LabelRow labelRow = (LabelRow) obj;
                LabelRow labelRow2 = (LabelRow) obj2;
                // Two label rows are the same item when their products share an id, even if the
                // copy count differs; areContentsTheSame then reports the count change.
                return labelRow.product.getId() == labelRow2.product.getId();
            case 1:
                CustomerRow customerRow = (CustomerRow) obj;
                CustomerRow customerRow2 = (CustomerRow) obj2;
                return customerRow.id == customerRow2.id;
            case 2:
                return ((Product) obj).getId() == ((Product) obj2).getId();
            case 3:
                ListItem listItem = (ListItem) obj;
                ListItem listItem2 = (ListItem) obj2;
                // A sale and a return never match each other even with equal ids, and any other
                // pairing of ListItem subtypes returns false.
                return ((listItem instanceof SaleItem) && (listItem2 instanceof SaleItem)) ? ((SaleItem) listItem).sale.getId() == ((SaleItem) listItem2).sale.getId() : ((listItem instanceof ReturnItem) && (listItem2 instanceof ReturnItem)) && ((ReturnItem) listItem).returnSummary.getId() == ((ReturnItem) listItem2).returnSummary.getId();
            default:
                return ((SaleSummary) obj).getId() == ((SaleSummary) obj2).getId();
        }
    }
}
