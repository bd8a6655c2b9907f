/*
 * Immutable set of three boolean flags, storeName, productName and price, with equality over all
 * three and a copy helper that takes new values only for the flags the mask leaves unset.
 */
package printer;

import app.hash.HashCombiner;

public final class LabelOptions {
    public final boolean storeName;
    public final boolean productName;
    public final boolean price;

    public LabelOptions(boolean storeName, boolean productName, boolean price) {
        this.storeName = storeName;
        this.productName = productName;
        this.price = price;
    }

    // Each set bit in mask keeps the original's value for that field instead of the given one.
    public static LabelOptions copy(LabelOptions labelOptions, boolean storeName, boolean productName, boolean price, int mask) {
        // Example: copy(orig, true, true, false, 6) keeps orig's productName and price (bits 2 and
        // 4) and takes storeName=true from the argument. Mask 0 uses all three arguments, and mask
        // 7 returns a copy equal to orig.
        if ((mask & 1) != 0) {
            storeName = labelOptions.storeName;
        }
        if ((mask & 2) != 0) {
            productName = labelOptions.productName;
        }
        if ((mask & 4) != 0) {
            price = labelOptions.price;
        }
        return new LabelOptions(storeName, productName, price);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LabelOptions)) {
            return false;
        }
        LabelOptions labelOptions = (LabelOptions) obj;
        // All three flags must match, and no other state takes part.
        return this.storeName == labelOptions.storeName && this.productName == labelOptions.productName && this.price == labelOptions.price;
    }

    public final int hashCode() {
        // storeName and productName are combined through HashCombiner, then price's hash is added,
        // so the hash covers the same three flags equals compares.
        return Boolean.hashCode(this.price) + HashCombiner.hashBoolean(Boolean.hashCode(this.storeName) * 31, 31, this.productName);
    }

    public final String toString() {
        return "LabelOptions(storeName=" + this.storeName + ", productName=" + this.productName + ", price=" + this.price + ")";
    }
}
