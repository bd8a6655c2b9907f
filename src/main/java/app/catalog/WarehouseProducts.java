/*
 * Pairs a warehouse id with a list of products, compared by the id and the list contents.
 */
package app.catalog;

import com.teldalin.pos.data.model.Product;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WarehouseProducts {
    public final List<Product> products;
    public final int warehouseId;

    public WarehouseProducts(int warehouseId, List<Product> products) {
        // products must be non-null. A null throws here, which lets hashCode call
        // products.hashCode without a check.
        Intrinsics.checkNotNullParameter(products, "products");
        this.warehouseId = warehouseId;
        this.products = products;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WarehouseProducts)) {
            return false;
        }
        WarehouseProducts warehouseProducts = (WarehouseProducts) obj;
        // List equality checks element by element and depends on order, so the same products in a
        // different order are not equal.
        return this.warehouseId == warehouseProducts.warehouseId && Intrinsics.areEqual(this.products, warehouseProducts.products);
    }

    public final int hashCode() {
        return this.products.hashCode() + (Integer.hashCode(this.warehouseId) * 31);
    }

    public final String toString() {
        return "WarehouseProducts(warehouseId=" + this.warehouseId + ", products=" + this.products + ")";
    }
}
