/*
 * A refund outcome that carries the refunded amount as a double.
 */
package app.reprint;

public final class RefundDone extends RefundResult {
    public final double refund;

    public RefundDone(double d) {
        this.refund = d;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefundDone)) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Double.hashCode below.
        return Double.compare(this.refund, ((RefundDone) obj).refund) == 0;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.refund);
    }

    @Override
    public final String toString() {
        return "Done(refund=" + this.refund + ")";
    }
}
