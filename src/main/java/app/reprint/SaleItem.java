/*
 * A ListItem holding one SaleSummary; equality, hashing and text all come from the wrapped sale.
 */
package app.reprint;

import com.teldalin.pos.data.model.SaleSummary;

import kotlin.jvm.internal.Intrinsics;

public final class SaleItem extends ListItem {
    public final SaleSummary sale;

    /**
     * A null sale is rejected here, so sale is never null afterwards.
     */
    public SaleItem(SaleSummary saleSummary) {
        Intrinsics.checkNotNullParameter(saleSummary, "s");
        this.sale = saleSummary;
    }

    /**
     * Matches only another SaleItem whose sale is equal, never a ReturnItem.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaleItem)) {
            return false;
        }
        SaleItem saleItem = (SaleItem) obj;
        if (!Intrinsics.areEqual(sale, saleItem.sale)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return sale.hashCode();
    }

    @Override
    public final String toString() {
        return "Sale(s=" + sale + ")";
    }
}
