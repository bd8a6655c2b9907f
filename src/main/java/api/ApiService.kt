/*
 * The shop backend's REST API as one Retrofit interface (also imported as app.remote.StoreApi).
 * Paths are relative to the base URL, pref server_url (http://host:port/api/). Every call but
 * login, forgotPassword and checkUpdate needs the bearer token that login returns.
 */
package api

import com.teldalin.pos.data.remote.dto.AddCardRequest
import com.teldalin.pos.data.remote.dto.AppUpdateEnvelope
import com.teldalin.pos.data.remote.dto.AppUpdateRequest
import com.teldalin.pos.data.remote.dto.CatalogVersionEnvelope
import com.teldalin.pos.data.remote.dto.CategoryRes
import com.teldalin.pos.data.remote.dto.CustomerLookupEnvelope
import com.teldalin.pos.data.remote.dto.CustomerRes
import com.teldalin.pos.data.remote.dto.ForgotRequest
import com.teldalin.pos.data.remote.dto.ListEnvelope
import com.teldalin.pos.data.remote.dto.LoginEnvelope
import com.teldalin.pos.data.remote.dto.LoginRequest
import com.teldalin.pos.data.remote.dto.MessageEnvelope
import com.teldalin.pos.data.remote.dto.PagedEnvelope
import com.teldalin.pos.data.remote.dto.ProductRes
import com.teldalin.pos.data.remote.dto.RangeTotalsDto
import com.teldalin.pos.data.remote.dto.SaleCreatedEnvelope
import com.teldalin.pos.data.remote.dto.SaleListRes
import com.teldalin.pos.data.remote.dto.SaleRequest
import com.teldalin.pos.data.remote.dto.SaleReturnListRes
import com.teldalin.pos.data.remote.dto.SaleReturnRequest
import com.teldalin.pos.data.remote.dto.SettingsEnvelope
import com.teldalin.pos.data.remote.dto.SingleEnvelope
import com.teldalin.pos.data.remote.dto.TopProductDto
import com.teldalin.pos.data.remote.dto.WarehouseRes
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {
    // ---- session ----
    @POST("login")
    suspend fun login(@Body request: LoginRequest): Response<LoginEnvelope>

    @POST("forgot-password")
    suspend fun forgotPassword(@Body request: ForgotRequest): Response<MessageEnvelope>

    /** Ends the session: the server drops the bearer token sent with it (logout). */
    @POST("logout")
    suspend fun refreshToken(@Header("Accept") accept: String): Response<MessageEnvelope>

    @POST("app-update")
    suspend fun checkUpdate(@Body request: AppUpdateRequest): Response<AppUpdateEnvelope>

    // ---- store and catalog ----
    @GET("settings")
    suspend fun getSetting(): Response<SettingsEnvelope>

    /** Changes whenever a product (price, stock, ...) changes. */
    @GET("catalog/version")
    suspend fun fetchCatalogVersion(): Response<CatalogVersionEnvelope>

    @GET("warehouses")
    suspend fun getWarehouses(): Response<ListEnvelope<WarehouseRes>>

    @GET("categories")
    suspend fun getCategories(): Response<ListEnvelope<CategoryRes>>

    /** All products, stock summed over the warehouses. */
    @GET("products")
    suspend fun getProducts(): Response<ListEnvelope<ProductRes>>

    /** The products stocked in one warehouse, with that warehouse's stock. */
    @GET("products")
    suspend fun getStoreProducts(@Query("warehouse_id") store: Int): Response<ListEnvelope<ProductRes>>

    // ---- sales and returns (sort "-field" = descending; from/to are yyyy-MM-dd, inclusive) ----
    @GET("sales")
    suspend fun getSales(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int = 20,
        @Query("sort") sortBy: String? = "-created_at",
        @Query("search") search: String? = null,
        @Query("from") from: String? = null,
        @Query("to") to: String? = null,
    ): Response<PagedEnvelope<SaleListRes>>

    /** The newest [count] sales. */
    @GET("sales")
    suspend fun getLatestSales(@Query("per_page") count: Int): Response<PagedEnvelope<SaleListRes>>

    @GET("sales/{id}")
    suspend fun getSale(@Path("id") saleId: Int): Response<SingleEnvelope<SaleListRes?>>

    /** With price_check 1 a price that no longer matches is refused with CATALOG_CHANGED. */
    @POST("sales")
    suspend fun createSale(@Body request: SaleRequest): Response<SaleCreatedEnvelope>

    /** Deletes sale [id]; [referenceCode] must be that sale's reference code. */
    @DELETE("sales/{id}")
    suspend fun deleteSale(
        @Path("id") id: Int,
        @Query("reference_code") referenceCode: String,
    ): Response<MessageEnvelope>

    @GET("sale-returns")
    suspend fun getSaleReturns(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int = 20,
        @Query("search") search: String? = null,
        @Query("from") from: String? = null,
        @Query("to") to: String? = null,
    ): Response<PagedEnvelope<SaleReturnListRes>>

    @POST("sale-returns")
    suspend fun createSaleReturn(@Body request: SaleReturnRequest): Response<SingleEnvelope<SaleReturnListRes?>>

    // ---- customers ----
    /** Top-level customers with their sub-accounts; [search] matches either. */
    @GET("customers")
    suspend fun getCustomers(
        @Query("page") page: Int,
        @Query("search") search: String?,
        @Query("per_page") perPage: Int = 20,
        @Query("sort") sortBy: String? = "name",
    ): Response<PagedEnvelope<CustomerRes>>

    /** The account holding card [accountNumber], if its balance covers [amount]. */
    @GET("customers/lookup")
    suspend fun findCustomerByCardAndAmount(
        @Query("card") accountNumber: String,
        @Query("amount") amount: Double,
        @Query("access_code") accessCode: String?,
    ): Response<CustomerLookupEnvelope>

    @POST("customers/{id}/cards")
    suspend fun addCard(@Path("id") customerId: Int, @Body request: AddCardRequest): Response<MessageEnvelope>

    // ---- reports ----
    /** Sales and returns amounts between [from] and [to] (yyyy-MM-dd, inclusive). */
    @GET("reports/totals")
    suspend fun getRangeTotals(@Query("from") from: String, @Query("to") to: String): Response<SingleEnvelope<RangeTotalsDto?>>

    /** Best-selling products, net of returns, by quantity. */
    @GET("reports/top-products")
    suspend fun getOverview(): Response<ListEnvelope<TopProductDto>>
}
