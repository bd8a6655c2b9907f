/*
 * Immutable, serializable receipt data: store name, customer name, line items, total, reference
 * and date-time string. equals and hashCode cover all six fields, so two receipts with the same
 * contents compare equal, which Success relies on for its own equality.
 */
package app.pos.listeners;

import app.hash.HashCombiner;
import app.strings.StringBuilders;

import java.io.Serializable;
import java.util.List;

public final class Receipt implements Serializable {
    public final String customerName;
    public final String dateTime;
    public final String reference;
    public final double total;
    public final List items;
    public final String storeName;

    /**
     * customerName and dateTime go through J4.k_2.e; reference may be null, which hashCode
     * handles.
     */
    public Receipt(String storeName, String customerName, List items, double total, String reference, String dateTime) {
        J4.k_2.e(customerName, "customerName");
        J4.k_2.e(dateTime, "dateTime");
        this.storeName = storeName;
        this.customerName = customerName;
        this.items = items;
        this.total = total;
        this.reference = reference;
        this.dateTime = dateTime;
    }

    public final boolean equals(Object receipt) {
        if (this == receipt) {
            return true;
        }
        if (!(receipt instanceof Receipt)) {
            return false;
        }
        Receipt receipt2 = (Receipt) receipt;
        if (!J4.k_2.a(this.storeName, receipt2.storeName)) {
            return false;
        }
        if (!J4.k_2.a(this.customerName, receipt2.customerName)) {
            return false;
        }
        if (!J4.k_2.a(this.items, receipt2.items)) {
            return false;
        }
        // Double.compare is used instead of ==, so two NaN totals count as equal while 0.0 and
        // -0.0 do not.
        if (Double.compare(this.total, receipt2.total) != 0) {
            return false;
        }
        if (!J4.k_2.a(this.reference, receipt2.reference)) {
            return false;
        }
        if (!J4.k_2.a(this.dateTime, receipt2.dateTime)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int referenceHash;
        // The hash chains the fields in declaration order through HashUtils with a factor of 31;
        // dateTime is dereferenced directly, so it must be non-null, while a null storeName or
        // reference adds 0.
        int hash = HashCombiner.mixString((this.storeName != null ? this.storeName.hashCode() : 0) * 31, 31, this.customerName);
        int total = HashCombiner.mixDouble(this.total, (this.items.hashCode() + hash) * 31, 31);
        String str = this.reference;
        if (str != null) {
            referenceHash = str.hashCode();
        } else {
            referenceHash = 0;
        }
        return this.dateTime.hashCode() + ((total + referenceHash) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Receipt(storeName=");
        sb.append(this.storeName);
        sb.append(", customerName=");
        sb.append(this.customerName);
        sb.append(", items=");
        sb.append(this.items);
        sb.append(", total=");
        sb.append(this.total);
        sb.append(", reference=");
        sb.append(this.reference);
        sb.append(", dateTime=");
        return StringBuilders.appendTail(sb, this.dateTime, ")");
    }
}
