/*
 * Pairs a product with the number of label copies to print for it. Equality covers both fields, so
 * list diffing treats a changed count as changed content. The hash is the product hash times 31
 * plus the copies hash, so the product must be non-null when hashing.
 */
package app.barcode.print;

import com.teldalin.pos.data.model.Product;

import kotlin.jvm.internal.Intrinsics;

public final class LabelRow {
    public final Product product;
    public final int copies;

    public LabelRow(Product product, int copies) {
        this.product = product;
        this.copies = copies;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LabelRow)) {
            return false;
        }
        LabelRow other = (LabelRow) o;
        if (!Intrinsics.areEqual(product, other.product)) {
            return false;
        }
        return copies == other.copies;
    }

    @Override
    public final int hashCode() {
        int i = product.hashCode() * 31;
        return Integer.hashCode(copies) + i;
    }

    @Override
    public final String toString() {
        return "LabelRow(product=" + product + ", copies=" + copies + ")";
    }
}
