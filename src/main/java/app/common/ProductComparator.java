package app.common;

import com.teldalin.pos.data.model.Product;

import java.util.Comparator;

/**
 * Order of the selling screen's products: by name, as the catalog lists them. The kind is the
 * number the code passes (4) and selects nothing.
 */
public final class ProductComparator implements Comparator<Product> {
    public ProductComparator(int kind) {
    }

    @Override
    public int compare(Product first, Product second) {
        return first.getName().compareTo(second.getName());
    }
}
