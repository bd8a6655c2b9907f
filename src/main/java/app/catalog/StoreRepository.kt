/*
 * Wraps each StoreApi call in apiCall(label), which yields a SaleResult, then maps the DTOs of a
 * success into app models and passes an Err through unchanged. Mapping is tolerant: a record
 * without an id or attributes is dropped, and other missing fields take defaults. Write paths
 * build request DTOs from models. createSaleReturn pro-rates the discount and adds tax to the
 * refund. findCustomer turns the lookup reply into a CustomerLookup, and syncStoreSettings
 * writes loaded settings into AppPrefs. Shared mappers live in the companion object: toPage,
 * toProduct with its image-url rewrite, toSaleSummary and unitPrice.
 */
package app.catalog

import core.ViewUtils
import settings.AppPrefs
import api.ApiService as StoreApi
import app.util.formatDate
import com.teldalin.pos.data.model.Category
import com.teldalin.pos.data.model.Page
import com.teldalin.pos.data.model.Product
import com.teldalin.pos.data.model.ReturnSummary
import com.teldalin.pos.data.model.SaleDetail
import com.teldalin.pos.data.model.SaleLine
import com.teldalin.pos.data.model.SaleSummary
import com.teldalin.pos.data.model.StoreSettings
import com.teldalin.pos.data.model.Warehouse
import com.teldalin.pos.data.remote.dto.PageMeta
import com.teldalin.pos.data.remote.dto.PaymentDetailReq
import com.teldalin.pos.data.remote.dto.ProductRes
import com.teldalin.pos.data.remote.dto.SaleAttrs
import com.teldalin.pos.data.remote.dto.SaleItemReq
import com.teldalin.pos.data.remote.dto.SaleListRes
import com.teldalin.pos.data.remote.dto.SaleRequest
import com.teldalin.pos.data.remote.dto.SaleReturnItemReq
import com.teldalin.pos.data.remote.dto.SaleReturnRequest
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Network-backed repository: calls the store API through [StoreApi] and maps the DTOs onto
 * [com.teldalin.pos.data.model] models.
 *
 * The `attributes` bags are read loosely; mapping functions are tolerant (`null` → default)
 * so a partially-populated record is skipped or defaulted instead of failing.
 */
class StoreRepository(
    val api: StoreApi,
) {
    /** One page of sale returns. */
    suspend fun getSaleReturns(
        page: Int,
        query: String,
        filter: DateRange?,
        label: String,
    ): SaleResult<Page<ReturnSummary>> =
        when (val result = apiCall(label) { api.getSaleReturns(page, search = query, from = filter?.start, to = filter?.end) }) {
            is SaleResult.Success -> {
                val resp = result.value
                // Records with no attributes or no id are dropped instead of failing the page, so
                // a page can hold fewer items than the server's meta reports.
                val mapped = resp.data.orEmpty().mapNotNull { res ->
                    val a = res.attributes ?: return@mapNotNull null
                    val id = res.id ?: return@mapNotNull null
                    ReturnSummary(
                        id = id,
                        reference = a.referenceCode.orEmpty(),
                        dateTime = formatDate(a.createdAt, a.date),
                        customerName = a.customerName.orEmpty(),
                        total = a.grandTotal ?: 0.0,
                        saleId = a.saleId,
                    )
                }
                // toPage uses the requested page number when the response carries no paging meta.
                SaleResult.Success(toPage(resp.meta, page, mapped))
            }

            is Err -> Err(result.message, result.code)
        }

    /** Up to [limit] of the latest sales that have not been returned yet. */
    suspend fun getReturnableSales(
        limit: Int,
        label: String,
    ): SaleResult<List<SaleSummary>> = when (val r = getLatestSales(limit * 3, label)) {
        is SaleResult.Success -> SaleResult.Success(
            // Fetches three times [limit] so enough remain after dropping returned sales.
            r.value.filterNot { it.isReturned }.take(limit),
        )

        is Err -> r
    }

    /** Loads a full sale (with line items), or an error when it is missing. */
    suspend fun getSaleDetail(saleId: Int, label: String): SaleResult<SaleDetail> =
        when (val result = apiCall(label) { api.getSale(saleId) }) {
            is SaleResult.Success -> {
                val res = result.value.data
                val a = res?.attributes
                val id = res?.id
                // A success with no id or no attributes is turned into an Err, so callers never
                // get a SaleDetail without an id.
                if (id != null && a != null) {
                    // Line items without a productId are dropped; the rest fall back to defaults
                    // field by field.
                    val lines = a.saleItems.orEmpty().mapNotNull { item ->
                        val productId = item.productId ?: return@mapNotNull null
                        // With no nested product, the name falls back to the id, so product 42
                        // shows as "#42".
                        val name = item.product?.name ?: "#$productId"
                        val code = item.product?.code
                        val price = item.productPrice ?: 0.0
                        // toInt truncates toward zero, so a quantity of 2.7 becomes 2; unitPrice
                        // and the return quantities work on this integer.
                        val quantity = (item.quantity ?: 0.0).toInt()
                        val subTotal = item.subTotal ?: 0.0
                        // Tax and discount types default to 1 when absent.
                        val taxType = item.taxType ?: 1
                        val taxValue = item.taxValue ?: 0.0
                        val discountType = item.discountType ?: 1
                        val discountValue = item.discountValue ?: 0.0
                        // The sale unit arrives either as an object with an "id" or as a plain value.
                        val saleUnitElement = item.saleUnit
                        // Example: {"id": 3} gives 3, a plain "3" or 3 gives 3, "abc" gives null,
                        // and an array or JSON null gives null.
                        val saleUnit: Int? = when {
                            saleUnitElement == null || saleUnitElement.isJsonNull -> null
                            saleUnitElement.isJsonObject ->
                                saleUnitElement.asJsonObject.get("id")
                                    ?.takeIf { it.isJsonPrimitive }?.asInt

                            saleUnitElement.isJsonPrimitive -> saleUnitElement.asString.toIntOrNull()
                            else -> null
                        }
                        // Arguments are positional, so their order must match the SaleLine
                        // constructor.
                        SaleLine(
                            productId,
                            name,
                            code,
                            price,
                            quantity,
                            subTotal,
                            taxType,
                            taxValue,
                            discountType,
                            discountValue,
                            saleUnit,
                        )
                    }
                    // Header fields default to 0, 0.0 or an empty string, and the sale counts as
                    // returned only when isReturn is exactly 1.
                    SaleResult.Success(
                        SaleDetail(
                            id,
                            a.referenceCode.orEmpty(),
                            formatDate(a.createdAt, a.date),
                            a.customerId ?: 0,
                            a.customerName.orEmpty(),
                            a.warehouseId ?: 0,
                            a.warehouseName.orEmpty(),
                            a.userName.orEmpty(),
                            a.grandTotal ?: 0.0,
                            a.paidAmount ?: 0.0,
                            a.taxRate ?: 0.0,
                            a.discount ?: 0.0,
                            (a.isReturn ?: 0) == 1,
                            lines,
                        ),
                    )
                } else {
                    Err("Sale not found.", 0)
                }
            }

            is Err -> Err(result.message, result.code)
        }

    /** Creates a sale return for the sold [detail]. Only the quantities the user picked are sent. */
    suspend fun createSaleReturn(
        detail: SaleDetail,
        quantities: Map<Int, Int>,
        note: String?,
        label: String,
    ): SaleResult<Unit> {
        // Only lines whose picked quantity is above zero are kept; a productId missing from the
        // map counts as 0. Quantities are keyed by productId, not by line position.
        val chosen = detail.lines.filter { (quantities[it.productId] ?: 0) > 0 }
        // Returns before any network call when nothing was picked.
        if (chosen.isEmpty()) return Err("Choose at least one item to return.", 0)

        // The sale's discount is pro-rated by the returned share of its subtotal.
        val total = chosen.sumOf { quantities.getValue(it.productId) * unitPrice(it) }
        // The pro-rating base is the sum of every line's subtotal, not only the chosen ones.
        val originalTotal = detail.lines.sumOf { it.subTotal }
        // Example: lines of subTotal 100 and 100 give an originalTotal of 200; returning 2 of 4
        // units from the first line gives a total of 2 × 25 = 50, so a sale discount of 10 yields
        // 10 × 50 / 200 = 2.5. A zero original total skips the division and gives no discount.
        val discountReceived =
            if (originalTotal > 0) detail.discount * (total / originalTotal) else 0.0
        // Continuing the example: refund = 50 − 2.5 = 47.5.
        val refund = total - discountReceived
        // The tax rate is a percentage applied on top of the refund, in cents. With a rate of 15:
        // 1.15 × 47.5 × 100 = 5462.5, which Math.round makes 5463, sent as 54.63 for both
        // grandTotal and roundTot.
        val grossCents = (detail.taxRate / 100 + 1) * refund * 100

        // Dash-separated date; Locale.US keeps ASCII digits whatever the device locale.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        // getValue cannot miss here because every chosen line passed the quantities lookup above.
        // The discount is rounded to two decimals the same way as the total.
        val request = SaleReturnRequest(
            date = today,
            saleId = detail.id,
            customerId = detail.customerId,
            warehouseId = detail.warehouseId,
            taxRate = detail.taxRate,
            discount = Math.round(discountReceived * 100.0) / 100.0,
            grandTotal = Math.round(grossCents) / 100.0,
            paidAmount = Math.round(grossCents) / 100.0,
            note = note?.takeIf { it.isNotBlank() },
            items = chosen.map { line ->
                SaleReturnItemReq(
                    productId = line.productId,
                    productPrice = line.price,
                    taxType = line.taxType,
                    taxValue = line.taxValue,
                    discountType = line.discountType,
                    discountValue = line.discountValue,
                    saleUnit = line.saleUnit,
                    quantity = quantities.getValue(line.productId).toDouble(),
                )
            },
        )
        // The server's reply body is discarded; callers only learn success or the error.
        return when (val result = apiCall(label) { api.createSaleReturn(request) }) {
            is SaleResult.Success -> SaleResult.Success(Unit)
            is Err -> Err(result.message, result.code)
        }
    }

    /** Creates a cash sale of [items] for the customer. */
    suspend fun createSale(
        customerId: Int,
        items: List<SaleItemReq>,
        cash: Double,
        label: String,
    ): SaleResult<SaleAttrs?> {
        // Slash-separated date, unlike the dash format used for returns.
        val today = SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Date())
        // The whole sale takes the first item's warehouse; items must not be empty, since first()
        // throws NoSuchElementException.
        val warehouseId = items.first().warehouseId
        // No totals are computed here: cash is sent as grand total, rounded total, paid amount and
        // one single payment, so the caller must pass the full amount due.
        val request = SaleRequest(
            date = today,
            customerId = customerId,
            warehouseId = warehouseId,
            grandTotal = cash,
            receivedAmount = cash,
            paidAmount = cash,
            paymentDetails = listOf(PaymentDetailReq(cash)),
            saleItems = items,
        )
        // Success can carry null when the reply has no data or attributes.
        return when (val result = apiCall(label) { api.createSale(request) }) {
            is SaleResult.Success -> SaleResult.Success(result.value.data?.attributes)
            is Err -> Err(result.message, result.code)
        }
    }

    /** Deletes a sale and returns the server's message. */
    suspend fun deleteSale(slot: Int, saleId: String, label: String): SaleResult<String> =
        when (val result = apiCall(label) { api.deleteSale(slot, saleId) }) {
            is SaleResult.Success -> SaleResult.Success(result.value.message.orEmpty())
            is Err -> Err(result.message, result.code)
        }

    /** Fetches the product list, sorted by name. */
    suspend fun getProducts(label: String): SaleResult<List<Product>> =
        when (val result = apiCall(label) { api.getProducts() }) {
            is SaleResult.Success -> SaleResult.Success(
                result.value.data.orEmpty()
                    .mapNotNull { toProduct(it, 0) }
                    .sortedBy { it.name },
            )

            is Err -> Err(result.message, result.code)
        }

    /** Fetches the live category list (id → name). */
    suspend fun getCategories(label: String): SaleResult<List<Category>> =
        when (val result = apiCall(label) { api.getCategories() }) {
            is SaleResult.Success -> SaleResult.Success(
                result.value.data.orEmpty().mapNotNull { res ->
                    val id = res.id ?: return@mapNotNull null
                    // A category without attributes keeps its id and gets the "—" name.
                    Category(id, res.attributes?.name ?: "—")
                },
            )

            is Err -> Err(result.message, result.code)
        }

    /** One page of customers matching [search], each followed by its live sub-accounts. */
    suspend fun getCustomers(
        page: Int,
        search: String,
        label: String,
    ): SaleResult<Page<CustomerRow>> =
        when (val result = apiCall(label) { api.getCustomers(page, search) }) {
            is SaleResult.Success -> {
                val response = result.value
                // flatMap turns each customer into a group of rows: the customer itself followed
                // by its live sub-accounts.
                val mapped = response.data.orEmpty().flatMap { res ->
                    val a = res.attributes ?: return@flatMap emptyList<CustomerRow>()
                    // A customer with no attributes or id contributes no rows, and neither do its
                    // sub-accounts.
                    val id = res.id ?: return@flatMap emptyList<CustomerRow>()
                    // A customer's sub-accounts are listed together with it in one flat list.
                    val parent = CustomerRow(
                        id,
                        a.name.orEmpty(),
                        a.username.orEmpty(),
                        a.phone.orEmpty(),
                        a.currentCard?.takeIf { it.isNotBlank() },
                        a.parent is JsonObject, // any account that HAS a parent is a sub-account
                        false,
                        false,
                    )
                    // A missing deleted flag counts as live. The id filter here is what makes
                    // c.id!! below non-throwing.
                    val liveSubAccounts = a.subAccounts.orEmpty()
                        .filter { (it.deleted ?: 0) == 0 && it.id != null } // live children only
                    // Indexing runs over the filtered list, so deleted children cannot take the
                    // isLast mark. Example: three live children get indices 0 to 2, and only index
                    // 2 is last.
                    val children = liveSubAccounts.mapIndexed { childIndex, c ->
                        CustomerRow(
                            c.id!!,
                            c.name.orEmpty(),
                            c.username.orEmpty(),
                            c.phone.orEmpty(),
                            c.currentCard?.takeIf { it.isNotBlank() },
                            true,
                            true,
                            childIndex == liveSubAccounts.lastIndex,
                        )
                    }
                    // The parent first, then its sub-accounts.
                    listOf(parent) + children
                }
                // The page's total comes from meta and counts customers, while the list also
                // contains the sub-account rows.
                SaleResult.Success(toPage(response.meta, page, mapped))
            }

            is Err -> Err(result.message, result.code)
        }

    /** The products of one store, tagged with that store's id. */
    suspend fun getProductsPage(store: Int, label: String): SaleResult<List<Product>> =
        when (val result = apiCall(label) { api.getStoreProducts(store) }) {
            is SaleResult.Success -> SaleResult.Success(
                result.value.data.orEmpty().mapNotNull { toProduct(it, store) },
            )

            is Err -> Err(result.message, result.code)
        }

    /** One page of sales. */
    suspend fun getSales(
        page: Int,
        query: String,
        filter: DateRange?,
        label: String,
    ): SaleResult<Page<SaleSummary>> =
        when (val result = apiCall(label) { api.getSales(page, search = query, from = filter?.start, to = filter?.end) }) {
            is SaleResult.Success -> {
                val resp = result.value
                // Sales without attributes or an id are dropped by toSaleSummary.
                val mapped = resp.data.orEmpty().mapNotNull { toSaleSummary(it) }
                SaleResult.Success(toPage(resp.meta, page, mapped))
            }

            is Err -> Err(result.message, result.code)
        }

    /** The latest [count] sales. */
    suspend fun getLatestSales(count: Int, label: String): SaleResult<List<SaleSummary>> =
        when (val result = apiCall(label) { api.getLatestSales(count) }) {
            is SaleResult.Success -> SaleResult.Success(
                result.value.data.orEmpty().mapNotNull { toSaleSummary(it) },
            )

            is Err -> Err(result.message, result.code)
        }

    /**
     * Loads store settings with defaults. A blank or missing symbol becomes "SAR", the currency
     * goes on the right only when the flag is the string "1", and a blank store name becomes null.
     * A reply without data still succeeds, with all defaults.
     */
    suspend fun getStoreSettings(label: String): SaleResult<StoreSettings> =
        when (val result = apiCall(label) { api.getSetting() }) {
            is SaleResult.Success -> {
                val a = result.value.data?.attributes
                SaleResult.Success(
                    StoreSettings(
                        currencySymbol = a?.currencySymbol?.takeIf { it.isNotBlank() } ?: "SAR",
                        currencyRight = a?.isCurrencyRight == "1",
                        storeName = a?.storeName?.trim()?.takeIf { it.isNotBlank() },
                    ),
                )
            }

            is Err -> Err(result.message, result.code)
        }

    /** Fetches the warehouse list (id → name). */
    suspend fun getWarehouses(label: String): SaleResult<List<Warehouse>> =
        when (val result = apiCall(label) { api.getWarehouses() }) {
            is SaleResult.Success -> SaleResult.Success(
                result.value.data.orEmpty().mapNotNull { res ->
                    val id = res.id ?: return@mapNotNull null
                    // A warehouse without attributes keeps its id and gets the "—" name.
                    Warehouse(id, res.attributes?.name ?: "—")
                },
            )

            is Err -> Err(result.message, result.code)
        }

    /** One lookup of a customer by account number + amount, optionally with an access code. */
    suspend fun findCustomer(
        accountNumber: String,
        amount: Double,
        accessCode: String?,
        label: String,
    ): CustomerLookup =
        when (val result = apiCall(label) { api.findCustomerByCardAndAmount(accountNumber, amount, accessCode) }) {
            is SaleResult.Success -> {
                val response = result.value
                val customer = response.data?.customer
                // Checks run in order: a found customer wins, then the server's access-code
                // request, then a rejected code.
                if (response.success == true && customer != null) {
                    CustomerLookup.Found(customer)
                } else if (response.data?.requiresAccessCode == true) {
                    // Asked for before any code was sent, or whenever the server flags it,
                    // whatever code was passed.
                    CustomerLookup.AccessCodeRequired
                } else if (!accessCode.isNullOrBlank() &&
                    response.message?.contains("access code", ignoreCase = true) == true
                ) {
                    // An access code was sent and the server complained about it.
                    CustomerLookup.AccessCodeRejected
                } else {
                    // The server's message is preferred over the generic text.
                    CustomerLookup.Failed(response.message ?: "Customer not found.")
                }
            }

            is Err -> CustomerLookup.Failed(result.message)
        }

    /** Loads the store settings and stores them in [prefs]; returns the load result. */
    suspend fun syncStoreSettings(prefs: AppPrefs, label: String): SaleResult<StoreSettings> {
        // Preferences are written only on success; an Err leaves them untouched and is returned as
        // is.
        val result = getStoreSettings(label)
        if (result is SaleResult.Success) {
            val settings = result.value
            prefs.setCurrencySymbol(settings.currencySymbol)
            prefs.setCurrencyRight(settings.currencyRight)
            // A null store name, from a missing or blank server value, leaves any stored name in
            // place.
            settings.storeName?.let { name -> prefs.setStoreName(name) }
        }
        return result
    }

    /**
     * Stateless helpers shared by the mappers above; unitPrice is public and also drives the
     * return-amount math.
     */
    companion object {
        /**
         * Unit price is derived from the line subtotal: subTotal 90 with quantity 3 gives 30. A
         * zero quantity falls back to the listed price instead of dividing by zero.
         */
        @JvmStatic
        fun unitPrice(line: SaleLine): Double =
            if (line.quantity > 0) line.subTotal / line.quantity else line.price

        /** Maps DTO paging [meta] + [items] onto a [Page]; absent meta ⇒ single full page. */
        private fun <T> toPage(meta: PageMeta?, page: Int, items: List<T>): Page<T> = Page(
            items = items,
            page = meta?.currentPage ?: page,
            lastPage = meta?.lastPage ?: page,
            total = meta?.total ?: items.size,
        )

        /** Maps a DTO product to a [Product], skipping records missing attributes or an id. */
        private fun toProduct(res: ProductRes, storeId: Int): Product? {
            val a = res.attributes ?: return null
            val id = res.id ?: return null
            val code = a.code
            val stock = a.stock
            // Stock counts only as an object with a primitive "quantity". Example: "12.5" gives
            // 12.5, "n/a" gives 0.0, and anything else gives 0.0.
            val storeQty = if (stock != null && stock.isJsonObject) {
                val quantity = stock.asJsonObject.get("quantity")
                if (quantity != null && quantity.isJsonPrimitive) {
                    quantity.asString.toDoubleOrNull() ?: 0.0
                } else {
                    0.0
                }
            } else {
                0.0
            }
            // Every product gets the given storeId, which is 0 from getProducts. Missing name,
            // price, tax and barcode symbol get defaults.
            return Product(
                id = id,
                name = a.name ?: "—",
                code = code,
                price = a.productPrice ?: 0.0,
                saleUnit = a.saleUnit,
                categoryId = a.categoryId,
                categoryName = a.categoryName,
                taxType = a.taxType,
                taxValue = a.orderTax ?: 0.0,
                imageUrl = extractAndShiftImageUrl(a.images),
                warehouseId = storeId,
                stock = storeQty,
                barcodeSymbol = a.barcodeSymbol ?: 1,
            )
        }

        /**
         * Takes the first entry of `imageUrls` and moves its path and query onto the scheme,
         * host and port of the configured server url; keeps the url as is when that fails.
         */
        private fun extractAndShiftImageUrl(images: JsonElement?): String? {
            // Only an object whose imageUrls array starts with a string gives a url; every other
            // shape yields none.
            val rawUrl = if (images != null && !images.isJsonNull && images.isJsonObject) {
                images.asJsonObject.getAsJsonArray("imageUrls")?.firstOrNull()
                    ?.takeIf { it.isJsonPrimitive }?.asString
            } else {
                null
            }
            // A blank or missing url gives null, so no image.
            if (rawUrl.isNullOrBlank()) return null

            val baseUrl = try {
                val configuredBaseString =
                    ViewUtils.prefs.preferences.getString("server_url", "http://127.0.0.1:8080/api/")
                        ?: "http://127.0.0.1:8080/api/"
                val uri = URI(configuredBaseString)
                if (uri.scheme != null && uri.host != null) {
                    val sb = StringBuilder()
                    sb.append(uri.scheme)
                    sb.append("://")
                    sb.append(uri.host)
                    // java.net.URI reports -1 when no port is written, so the default port stays
                    // implicit.
                    if (uri.port != -1) {
                        sb.append(":").append(uri.port)
                    }
                    sb.toString()
                } else null
            } catch (e: Exception) {
                // A parse failure, or a configured url without scheme or host, returns the raw
                // image url unchanged.
                null
            } ?: return rawUrl

            // The still-encoded raw path and query move onto the base, and any fragment is
            // dropped. Example: a raw url ending in /img/p1.png?v=2 becomes the base followed by
            // "/img/p1.png?v=2".
            return try {
                val uri = URI(rawUrl)
                val path = uri.rawPath ?: ""
                val query = uri.rawQuery?.let { "?$it" } ?: ""
                val fullPath = path + query
                if (fullPath.isNotBlank()) {
                    baseUrl + fullPath
                } else {
                    // A url with neither path nor query is kept as is rather than reduced to the
                    // bare base.
                    rawUrl
                }
            } catch (e: Exception) {
                // A malformed image url is passed through unchanged.
                rawUrl
            }
        }

        /** Maps a DTO sale (list shape) to a [SaleSummary], skipping records missing attributes or an id. */
        private fun toSaleSummary(res: SaleListRes): SaleSummary? {
            val a = res.attributes ?: return null
            val id = res.id ?: return null
            // A record counts as returned only when isReturn is exactly 1; getReturnableSales
            // filters on this flag.
            return SaleSummary(
                id = id,
                reference = a.referenceCode.orEmpty(),
                dateTime = formatDate(a.createdAt, a.date),
                customerName = a.customerName.orEmpty(),
                warehouseName = a.warehouseName.orEmpty(),
                total = a.grandTotal ?: 0.0,
                isReturned = (a.isReturn ?: 0) == 1,
            )
        }
    }
}
