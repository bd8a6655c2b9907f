/*
 * Value holding a product name, a quantity, a total and a unit, with equality and hashing over all
 * four fields.
 */
package app.catalog;

import app.hash.HashCombiner;
import app.strings.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

public final class TopProduct {
    public final String name;
    public final double quantity;
    public final double total;
    public final String unit;

    public TopProduct(String name, double quantity, double total, String unit) {
        this.name = name;
        this.quantity = quantity;
        this.total = total;
        this.unit = unit;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopProduct)) {
            return false;
        }
        TopProduct topProduct = (TopProduct) obj;
        // Doubles go through Double.compare, so NaN matches NaN and 0.0 differs from -0.0. Strings
        // go through areEqual, which accepts nulls.
        if (!Intrinsics.areEqual(this.name, topProduct.name) || Double.compare(this.quantity, topProduct.quantity) != 0 || Double.compare(this.total, topProduct.total) != 0) {
            return false;
        }
        return Intrinsics.areEqual(this.unit, topProduct.unit);
    }

    public final int hashCode() {
        // Threads name's hash times 31 through mixDouble, first for quantity and then for total,
        // and adds unit's hash. name and unit are dereferenced here, so both must be non-null.
        return this.unit.hashCode() + HashCombiner.mixDouble(this.total, HashCombiner.mixDouble(this.quantity, this.name.hashCode() * 31, 31), 31);
    }

    public final String toString() {
        String name = this.name;
        double quantity = this.quantity;
        double total = this.total;
        String unit = this.unit;
        StringBuilder sb = new StringBuilder("TopProduct(name=");
        sb.append(name);
        sb.append(", quantity=");
        sb.append(quantity);
        sb.append(", total=");
        sb.append(total);
        sb.append(", unit=");
        // The unit and the closing parenthesis are handed to appendTail, and its result is the
        // returned text.
        return StringBuilders.appendTail(sb, unit, ")");
    }
}
