/*
 * Value pair of a start string and an end string, with equality over both.
 */
package app.catalog;

import kotlin.jvm.internal.Intrinsics;

public final class DateRange {
    public final String end;
    public final String start;

    public DateRange(String start, String end) {
        this.start = start;
        this.end = end;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DateRange)) {
            return false;
        }
        DateRange dateRange = (DateRange) obj;
        return Intrinsics.areEqual(this.start, dateRange.start) && Intrinsics.areEqual(this.end, dateRange.end);
    }

    /**
     * The hash is start's hash times 31 plus end's hash. Both fields are dereferenced, so this
     * needs non-null values, unlike equals.
     */
    public final int hashCode() {
        return this.end.hashCode() + (this.start.hashCode() * 31);
    }

    public final String toString() {
        return "DateRange(start=" + this.start + ", end=" + this.end + ")";
    }
}
