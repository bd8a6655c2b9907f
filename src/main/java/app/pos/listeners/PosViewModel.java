/*
 * Holds the point-of-sale screen state as a set of MutableLiveData fields and rebuilds it from a
 * SessionToken. onCatalogLoaded keeps only warehouses that have products and maps each warehouse
 * id to its product list. It then merges all warehouses into one list with one entry per product
 * id, drops a warehouse selection that no longer exists, calls filterProducts, and, for a
 * non-empty cart, rebinds cart lines to the new products and calls publishCart. filterProducts
 * reads productsByWarehouse, allProducts, selectedWarehouseId, selectedCategoryId and searchQuery,
 * so those must be set before it runs. publishCart is the one path from the cart list to cartItems
 * and cartTotal.
 */
package app.pos.listeners;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.catalog.SessionToken;
import app.catalog.WarehouseProducts;
import app.common.ProductComparator;

import com.teldalin.pos.data.model.CartItem;
import com.teldalin.pos.data.model.Product;
import com.teldalin.pos.data.model.Warehouse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;


public final class PosViewModel extends AndroidViewModel {
    public final MutableLiveData filteredProducts;
    public final MutableLiveData categories;
    public final MutableLiveData warehouses;
    public final MutableLiveData selectedWarehouse;
    public final MutableLiveData<List<CartItem>> cart;
    public final MutableLiveData<Double> cartTotal;
    public final MutableLiveData<Boolean> isLoading;
    public final MutableLiveData errorMessage;
    public final MutableLiveData checkoutState;
    /**
     * Merged list with one Product per id, rebuilt on each catalog load; filterProducts reads it
     * when no warehouse is selected.
     */
    public List allProducts;
    /**
     * Declared as Object but always cast to a Map from warehouse id to that warehouse's product
     * list; after a catalog load only warehouses with at least one product are keys.
     */
    public Object productsByWarehouse;
    /**
     * Working list of CartItem objects; views see it only through what publishCart hands to
     * cartItems.
     */
    public final ArrayList<CartItem> cartItems;
    public String searchQuery;
    public Integer selectedWarehouseId;
    public Integer selectedCategoryId;
    public final MutableLiveData isCheckingOut;
    public boolean checkoutInProgress;
    /** True when the catalog is older than a day (CatalogCache.isCacheExpired); the screen then offers a resync. */
    public final MutableLiveData catalogExpired;
    /** Set once the screen has started the first catalog load for this view model. */
    public boolean started;

    public PosViewModel(Application app) {
        super(app);
        J4.k_2.e(app, "app");
        List emptyList = CollectionsKt.emptyList();
        this.filteredProducts = new MutableLiveData(emptyList);
        this.categories = new MutableLiveData(emptyList);
        this.warehouses = new MutableLiveData(emptyList);
        this.selectedWarehouse = new MutableLiveData(null);
        this.cart = new MutableLiveData(emptyList);
        this.cartTotal = new MutableLiveData(Double.valueOf(0.0d));
        this.isLoading = new MutableLiveData(Boolean.FALSE);
        this.errorMessage = new MutableLiveData(null);
        this.checkoutState = new MutableLiveData(Loading.INSTANCE);
        this.allProducts = emptyList;
        this.productsByWarehouse = MapsKt.emptyMap();
        this.cartItems = new ArrayList();
        this.searchQuery = "";
        this.isCheckingOut = new MutableLiveData(Boolean.FALSE);
        this.catalogExpired = new MutableLiveData(Boolean.FALSE);
    }

    public final void applyInventory(SessionToken sessionToken) {
        List categoryList = sessionToken.categories;
        categories.setValue(categoryList);
        ArrayList products = new ArrayList();
        Iterator iterator = sessionToken.warehouseProducts.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // Warehouses with an empty product list are dropped here, so they get no map key and
            // are left out of the warehouses list below.
            if (!((WarehouseProducts) next).products.isEmpty()) {
                products.add(next);
            }
        }
        // Capacity for the map is never below 16.
        int mapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(products, 10));
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        Map stockByWarehouse = new LinkedHashMap(mapCapacity);
        Iterator iterator2 = products.iterator();
        while (iterator2.hasNext()) {
            Object next2 = iterator2.next();
            // If two entries share a warehouseId, put keeps the later list while the key keeps its
            // first insertion position.
            stockByWarehouse.put(((WarehouseProducts) next2).warehouseId, ((WarehouseProducts) next2).products);
        }
        this.productsByWarehouse = stockByWarehouse;
        ArrayList warehouseList = new ArrayList();
        Iterator iterator3 = sessionToken.warehouses.iterator();
        while (iterator3.hasNext()) {
            Object next3 = iterator3.next();
            // Only warehouses that have a key in productsByWarehouse are published, so the
            // warehouse list matches the map built above.
            if (((Map) this.productsByWarehouse).containsKey(((Warehouse) next3).getId())) {
                warehouseList.add(next3);
            }
        }
        warehouses.setValue(warehouseList);

        Iterable warehouseProductLists = ((Map) this.productsByWarehouse).values();
        J4.k_2.e(warehouseProductLists, "<this>");
        ArrayList flattenedProducts = new ArrayList();
        // Each warehouse's list is fed into flattenedProducts in map order, so a product stocked
        // in several warehouses appears several times.
        for (Object element : warehouseProductLists) {
            CollectionsKt.addAll(flattenedProducts, (Iterable) element);
        }

        // Keep, for each product id, the copy with the highest stock
        LinkedHashMap productsById = new LinkedHashMap();
        for (Object element : flattenedProducts) {
            Integer productId = ((Product) element).getId();
            Object group = productsById.get(productId);
            if (group == null) {
                group = new ArrayList();
                productsById.put(productId, group);
            }
            ((List) group).add(element);
        }
        ArrayList bestProductsPerProductId = new ArrayList(productsById.size());
        for (Map.Entry entry : (Set<Map.Entry>) productsById.entrySet()) {
            Iterator groupIterator = ((List) entry.getValue()).iterator();
            // Each group is created while adding an element, so it always holds at least one and
            // this throw is never reached.
            if (!groupIterator.hasNext()) {
                throw new NoSuchElementException();
            }
            Object best = groupIterator.next();
            if (groupIterator.hasNext()) {
                double stock = ((Product) best).getStock();
                do {
                    Object candidate = groupIterator.next();
                    double candidateStock = ((Product) candidate).getStock();
                    // The strict comparison keeps the earlier copy on ties: stocks 3, 5, 5 keep
                    // the first 5.
                    if (Double.compare(stock, candidateStock) < 0) {
                        best = candidate;
                        stock = candidateStock;
                    }
                } while (groupIterator.hasNext());
            }
            bestProductsPerProductId.add((Product) best);
        }
        // The chosen products go with ProductComparator(4) through CollectionsKt.sortedWith, and that result
        // becomes allProducts.
        this.allProducts = CollectionsKt.sortedWith(bestProductsPerProductId, new ProductComparator(4));
        Integer selectedWarehouseId = this.selectedWarehouseId;
        if (selectedWarehouseId != null) {
            // A selection missing from the new catalog is cleared, so filterProducts falls back to
            // allProducts instead of looking up an absent key.
            if (!((Map) productsByWarehouse).containsKey(selectedWarehouseId)) {
                this.selectedWarehouseId = null;
                selectedWarehouse.setValue(null);
            }
        }
        errorMessage.setValue(null);
        // Filtering runs only after productsByWarehouse, allProducts and the selection are all
        // updated, since it reads each of them.
        filterProducts();
        ArrayList currentCart = cartItems;
        if (!currentCart.isEmpty()) {
            Iterable productList = allProducts;
            int mapCapacity2 = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(productList, 10));
            int capacity = 16;
            if (mapCapacity2 >= 16) {
                capacity = mapCapacity2;
            }
            Map productMap = new LinkedHashMap(capacity);
            for (Object element : productList) {
                Product productToMap = (Product) element;
                // Map from product id to the merged Product, used to look up each cart line below.
                productMap.put(productToMap.getId(), element);
            }
            ArrayList newCartItems = new ArrayList();
            for (Object cartItem : currentCart) {
                CartItem existingItem = (CartItem) cartItem;
                Product productInStock = (Product) productMap.get(existingItem.getProduct().getId());
                CartItem cartItem1;
                // Lines whose product id is gone from the new catalog are dropped; the rest get
                // the fresh Product with the old quantity. Example: a cart with ids 7 and 9
                // against a catalog without 9 ends with one line, for 7.
                if (productInStock != null) {
                    cartItem1 = new CartItem(productInStock, existingItem.getQuantity());
                }
                else {
                    cartItem1 = null;
                }
                if (cartItem1 != null) {
                    newCartItems.add(cartItem1);
                }
            }
            // The cart is changed in place because the field is final; publishCart then pushes the
            // new contents out.
            currentCart.clear();
            currentCart.addAll(newCartItems);
            publishCart();
        }
    }

    public final void filterProducts() {
        Integer selectedWarehouseId = this.selectedWarehouseId;
        Iterable source;
        if (selectedWarehouseId != null) {
            int warehouseId = selectedWarehouseId.intValue();
            // A selected id with no map entry falls back to CollectionsKt.emptyList() rather than staying null.
            source = (List) ((Map) this.productsByWarehouse).get(warehouseId);
            if (source == null) {
                source = CollectionsKt.emptyList();
            }
        }
        else {
            source = this.allProducts;
        }

        ArrayList result = new ArrayList();
        for (Object element : source) {
            Product product = (Product) element;
            // A product is kept only if it passes both checks: its category must match when one is
            // selected, and a non-empty query must match the name or, failing that, a non-null
            // code through StringsKt.contains with true as third argument.
            if (selectedCategoryId != null && !J4.k_2.a(product.getCategoryId(), selectedCategoryId)) {
                continue;
            }
            if (searchQuery.length() != 0 && !StringsKt.contains(product.getName(), searchQuery, true)) {
                String code = product.getCode();
                if (code == null || !StringsKt.contains(code, searchQuery, true)) {
                    continue;
                }
            }
            result.add(element);
        }
        filteredProducts.setValue(result);
    }

    public final void publishCart() {
        ArrayList currentCart = cartItems;
        // cartItems gets the result of CollectionsKt.toList on the cart, not the cart list object itself.
        List items = CollectionsKt.toList(currentCart);
        cart.setValue(items);
        double total = 0.0;
        // The total is the sum of getLineTotal over all lines, e.g. lines of 2.5 and 4.0 give 6.5;
        // an empty cart gives 0.0.
        for (Object item : currentCart) {
            CartItem cartItem = (CartItem) item;
            total += cartItem.getLineTotal();
        }
        cartTotal.setValue(Double.valueOf(total));
    }

}
