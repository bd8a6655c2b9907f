/*
 * Immutable value holding a label's code, name, price and symbol number, with field-by-field
 * equality, a hash built from the same four fields and a readable string form.
 */
package printer;

import J4.k_2;

import app.hash.HashCombiner;

public final class LabelData {
    public final String code;
    public final String name;
    public final double price;
    public final int symbol;

    public LabelData(String code, String name, double price, int symbol) {
        this.code = code;
        this.name = name;
        this.price = price;
        this.symbol = symbol;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LabelData)) {
            return false;
        }
        LabelData labelData = (LabelData) obj;
        // code and name are compared through k_2.a. price goes through Double.compare, so two NaN
        // prices count as equal while 0.0 and -0.0 do not.
        if (!k_2.a(this.code, labelData.code)) {
            return false;
        }
        if (!k_2.a(this.name, labelData.name)) {
            return false;
        }
        if (Double.compare(this.price, labelData.price) != 0) {
            return false;
        }
        return this.symbol == labelData.symbol;
    }

    public final int hashCode() {
        // Chains code's hash, then name, then price through HashCombiner with multiplier 31, and
        // adds symbol's hash last.
        int h = HashCombiner.hashString(this.code.hashCode() * 31, 31, this.name);
        return Integer.hashCode(this.symbol) + HashCombiner.hashDouble(this.price, h, 31);
    }

    public final String toString() {
        return "LabelData(code=" + this.code + ", name=" + this.name + ", price=" + this.price + ", symbol=" + this.symbol + ")";
    }
}
