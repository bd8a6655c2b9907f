/*
 * A ListItem holding one ReturnSummary; equality, hashing and text all come from that summary.
 */
package app.reprint;

import com.teldalin.pos.data.model.ReturnSummary;

import kotlin.jvm.internal.Intrinsics;

public final class ReturnItem extends ListItem {
    public final ReturnSummary returnSummary;

    /**
     * Rejects a null summary with the Kotlin null-check exception, so returnSummary is never null
     * and hashCode cannot fail.
     */
    public ReturnItem(ReturnSummary returnSummary) {
        Intrinsics.checkNotNullParameter(returnSummary, "r");
        this.returnSummary = returnSummary;
    }

    /**
     * Equal only to another ReturnItem with an equal summary, so a SaleItem never matches.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReturnItem)) {
            return false;
        }
        ReturnItem returnItem = (ReturnItem) obj;
        if (!Intrinsics.areEqual(returnSummary, returnItem.returnSummary)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return returnSummary.hashCode();
    }

    @Override
    public final String toString() {
        return "Return(r=" + returnSummary + ")";
    }
}
