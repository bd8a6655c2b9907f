/*
 * Holds label-printing selection state: a product list, per-product quantities keyed by product
 * id, and a search query. After each change it republishes derived rows and a total through
 * LiveData. setQuantity and increment update the quantities map and then call refresh, which
 * rebuilds both the visible rows and the sum.
 */
package app.barcode.print;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.C_2;

import com.teldalin.pos.data.model.Product;

import printer.LabelOptions;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import java.util.LinkedHashMap;
import java.util.List;

public final class SaleViewModel extends AndroidViewModel {
    public final C_2 productsLive;
    public final C_2<Integer> totalCountLive;
    public final C_2 summaryLive;
    public final C_2 loadingLive;
    public final C_2<String> messageLive;
    public List products;
    public final ArrayList cartItems;
    /**
     * Starts at -1, which is not a valid list position.
     */
    public int pendingIndex;
    /**
     * Maps a product id to its quantity. A zero result is never stored, because setQuantity
     * removes the entry instead.
     */
    public final LinkedHashMap quantities;
    public String searchQuery;

    public SaleViewModel(Application app) {
        super(app);
        J4.k_2.e(app, "app");
        List list = Collections.emptyList();
        this.productsLive = new C_2(list);
        this.totalCountLive = new C_2(0);
        this.summaryLive = new C_2(new LabelOptions(true, true, true));
        this.loadingLive = new C_2(Boolean.FALSE);
        this.messageLive = new C_2(null);
        this.products = list;
        this.cartItems = new ArrayList();
        this.pendingIndex = -1;
        this.quantities = new LinkedHashMap();
        this.searchQuery = "";
    }

    public final void refresh() {
        List<Product> mergeAdded = CollectionsKt.plus((java.util.Collection) this.products, (Iterable) this.cartItems);
        ArrayList<Product> filtered = new ArrayList<>();
        for (Product product : mergeAdded) {
            // An empty query keeps every product. Otherwise a product is kept if its name matches,
            // or failing that, if its code is non-null and matches.
            if (this.searchQuery.length() == 0) {
                filtered.add(product);
            } else if (StringsKt.contains(product.getName(), this.searchQuery, true)) {
                filtered.add(product);
            } else {
                String code = product.getCode();
                if (code != null && StringsKt.contains(code, this.searchQuery, true)) {
                    filtered.add(product);
                }
            }
        }
        ArrayList<LabelRow> rows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filtered, 10));
        for (Product product2 : filtered) {
            // A product with no entry in quantities is shown with 0.
            Integer count = (Integer) quantities.get(product2.getId());
            LabelRow item = new LabelRow(product2, count != null ? count.intValue() : 0);
            rows.add(item);
        }
        productsLive.f(rows);
        int sum = 0;
        // The total sums every stored quantity, including products hidden by the search. With
        // quantities {A: 2, B: 3} and a query matching only A, the rows show A with 2, but the
        // total is 5.
        for (Number number : (Iterable<Number>) quantities.values()) {
            sum += number.intValue();
        }
        totalCountLive.f(sum);
    }

    public final void setQuantity(Product product, int quantity) {
        quantity = RangesKt.coerceIn(quantity, 0, 99);
        LinkedHashMap linkedHashMap = this.quantities;
        Object id = product.getId();
        // Zero deletes the entry, so the map keeps only nonzero values. The id is the key in both
        // branches.
        if (quantity == 0) {
            linkedHashMap.remove(id);
        } else {
            linkedHashMap.put(id, Integer.valueOf(quantity));
        }
        refresh();
    }

    public final void increment(Product product) {
        J4.k_2.e(product, "p");
        Integer count = (Integer) this.quantities.get(product.getId());
        // A product not yet in quantities counts as 0, so its first increment requests 1.
        setQuantity(product, (count != null ? count.intValue() : 0) + 1);
    }
}
