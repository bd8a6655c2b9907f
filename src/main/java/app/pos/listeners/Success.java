/*
 * InvoiceState that carries a finished Receipt; equality and hash delegate to the receipt, so two
 * Success values with equal receipts are equal.
 */
package app.pos.listeners;

public final class Success extends InvoiceState {
    public final Receipt receipt;

    public Success(Receipt receipt) {
        this.receipt = receipt;
    }

    public final boolean equals(Object success) {
        if (this == success) {
            return true;
        }
        if (!(success instanceof Success)) {
            return false;
        }
        if (!J4.k_2.a(this.receipt, ((Success) success).receipt)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // This dereferences receipt, so hashCode needs a non-null receipt.
        return this.receipt.hashCode();
    }

    public final String toString() {
        return "Success(receipt=" + this.receipt + ")";
    }
}
