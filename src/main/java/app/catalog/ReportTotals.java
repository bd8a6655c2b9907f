/*
 * Value holding a sales amount, a returns amount and a count, compared and hashed field by field.
 */
package app.catalog;

import app.hash.HashCombiner;

public final class ReportTotals {
    public final int count;
    public final double returns;
    public final double sales;

    public ReportTotals(double sales, double returns, int count) {
        this.sales = sales;
        this.returns = returns;
        this.count = count;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReportTotals)) {
            return false;
        }
        ReportTotals reportTotals = (ReportTotals) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        // This keeps equals consistent with the double hashes.
        if (Double.compare(this.sales, reportTotals.sales) != 0 || Double.compare(this.returns, reportTotals.returns) != 0) {
            return false;
        }
        return this.count == reportTotals.count;
    }

    public final int hashCode() {
        // Feeds sales' hash times 31 and the returns value through mixDouble, then adds count's
        // hash. The fields are taken in the same order that equals uses.
        return Integer.hashCode(this.count) + HashCombiner.mixDouble(this.returns, Double.hashCode(this.sales) * 31, 31);
    }

    public final String toString() {
        double sales = this.sales;
        double returns = this.returns;
        int count = this.count;
        StringBuilder sb = new StringBuilder("ReportTotals(sales=");
        sb.append(sales);
        sb.append(", returns=");
        sb.append(returns);
        sb.append(", count=");
        sb.append(count);
        sb.append(")");
        return sb.toString();
    }
}
