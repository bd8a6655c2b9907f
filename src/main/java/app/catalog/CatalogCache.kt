/*
 * Keeps a catalog snapshot (SessionToken) in memory and in a JSON file in app storage, and
 * publishes load progress through catalogState. refreshCatalog reads the cache, asks the
 * repository for the catalog version, and calls fetchCatalog only when the version differs or
 * there is no usable cache. fetchCatalog runs under a mutex, stores the result in memory, updates
 * the state and queues image prefetches. A cache is valid only for the current server URL and user
 * name. appContext must be assigned before any call that reaches the file or the image loader.
 */
package app.catalog

import android.content.Context
import android.util.AtomicFile
import core.ViewUtils
import coil.Coil
import coil.request.ImageRequest
import com.google.gson.Gson
import java.io.File
import java.io.InputStreamReader
import java.util.Calendar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object CatalogCache {
    private val gson = Gson()
    private val mutex = Mutex()

    /**
     * Starts with no timestamp, not loading and no error; clearCache returns the state to this
     * value.
     */
    @JvmField val _catalogState = MutableStateFlow(LoadingState(null, false, null))
    val catalogState: StateFlow<LoadingState> = _catalogState

    /**
     * Volatile because fetchCatalog writes this field from the IO dispatcher while other threads
     * may read it.
     */
    @Volatile
    private var cachedCatalog: SessionToken? = null
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context
    val posRepository: StoreRepository get() = ViewUtils.posRepository

    // ---------- Load cache from disk ----------
    @JvmStatic fun loadCachedCatalog(): SessionToken? {
        // The in-memory copy is reused only when its key matches the current server and user, so
        // after a user switch the file is read again.
        cachedCatalog?.let { if (it.key == buildCacheKey()) return it }

        val loaded = try {
            val atomicFile = getCacheFile()
            atomicFile.openRead().use { fis ->
                gson.fromJson(InputStreamReader(fis, Charsets.UTF_8), SessionToken::class.java)
            }
        } catch (e: Exception) {
            // A missing file or unparsable JSON is treated the same as having no cache.
            null
        }

        // Reject caches created with a different server/user or missing warehouse products
        val validated = loaded?.takeIf { it.key == buildCacheKey() && it.warehouseProducts != null }
        // A rejected file leaves any previous in-memory copy untouched.
        if (validated != null) {
            cachedCatalog = validated
        }
        return validated
    }

    @JvmStatic fun clearCache() {
        cachedCatalog = null
        try {
            // A failed delete is ignored; the memory copy and the state are still reset.
            getCacheFile().delete()
        } catch (_: Exception) {
        }
        _catalogState.value = LoadingState(null, false, null)
    }

    private fun getCacheFile(): AtomicFile {
        val file = File(appContext.filesDir, "pos_catalog.json")
        return AtomicFile(file)
    }

    // ---------- Save cache to disk ----------
    private fun saveCatalog(token: SessionToken) {
        cachedCatalog = token
        val atomicFile = getCacheFile()
        val out = atomicFile.startWrite()
        try {
            out.write(gson.toJson(token).toByteArray(Charsets.UTF_8))
            atomicFile.finishWrite(out)
        } catch (e: Exception) {
            // A failed write keeps the previous file; the memory copy is kept either way.
            atomicFile.failWrite(out)
        }
    }

    // ---------- Check if cache is from previous day ----------
    fun isFromPreviousDay(token: SessionToken?): Boolean {
        // A missing token counts as stale so callers will refresh.
        if (token == null) return true

        val cachedCal = Calendar.getInstance().apply { timeInMillis = token.timestamp }
        val todayCal = Calendar.getInstance()

        // Compares calendar dates in the default time zone, not elapsed time: saved at 23:50 and
        // checked at 00:10 the next day gives true after only 20 minutes.
        return cachedCal.get(Calendar.YEAR) != todayCal.get(Calendar.YEAR) ||
                cachedCal.get(Calendar.DAY_OF_YEAR) != todayCal.get(Calendar.DAY_OF_YEAR)
    }

    // ---------- Check cache validity (24h TTL) ----------
    fun isCacheExpired(): Boolean {
        val cached = loadCachedCatalog() ?: return true
        // The limit is 86,400,000 ms; an age of exactly that value is not yet expired.
        val age = System.currentTimeMillis() - cached.timestamp
        return age > 24 * 60 * 60 * 1000L  // 24 hours
    }

    // Cache key: server URL and signed-in user name
    fun buildCacheKey(): String {
        val serverUrl = ViewUtils.prefs.preferences.getString("server_url", "http://127.0.0.1:8080/api/")
            ?: "http://127.0.0.1:8080/api/"
        val userName = ViewUtils.prefs.preferences.getString("user_name", null)
        // With no user name saved, the key ends in a bare separator, such as "url|".
        return "$serverUrl|${userName ?: ""}"
    }

    private fun prefetchImages(token: SessionToken) {
        val imageLoader = Coil.imageLoader(appContext)
        // The memory cache is disabled, so images go only to Coil's disk cache; distinct keeps a
        // URL shared by several products from being requested twice.
        token.warehouseProducts!!
            .flatMap { it.products }
            .mapNotNull { it.imageUrl }
            .distinct()
            .forEach { url ->
                val request = ImageRequest.Builder(appContext)
                    .data(url)
                    .memoryCachePolicy(coil.request.CachePolicy.DISABLED)
                    .diskCachePolicy(coil.request.CachePolicy.ENABLED)
                    .build()
                imageLoader.enqueue(request)
            }
    }

    // ---------- Background catalog refresh ----------
    suspend fun refreshCatalog(errorMessage: String): SessionToken? {
        // Smart refresh: check version before doing full download
        val cached = loadCachedCatalog()
        return if (cached != null) {
            // The version is checked only when a valid cache exists; an error result returns null
            // and leaves the state unchanged.
            when (val versionResult = apiCall(errorMessage) { posRepository.getCatalogVersion() }) {
                is SaleSuccess -> {
                    val remoteVersion = versionResult.value.data?.version
                    // A null remote version counts as unchanged, so null here means there is no
                    // new catalog.
                    if (remoteVersion != null && remoteVersion != cached.version) {
                        // Version differs — download fresh catalog (full sync with images)
                        val fresh = fetchCatalog(errorMessage)
                        // A failed fetch yields null; fetchCatalog has already put the error into
                        // the state.
                        if (fresh is SaleSuccess) fresh.value else null
                    } else {
                        // Version same — catalog unchanged
                        null
                    }
                }
                is Err -> null // Background error — don't touch UI state
            }
        } else {
            // No cache: download fresh catalog
            val fresh = fetchCatalog(errorMessage)
            if (fresh is SaleSuccess) fresh.value else null
        }
    }

    // ---------- Fetch catalog model using repository (with mutex + state) ----------
    suspend fun fetchCatalog(errorMessage: String): SaleResult<SessionToken> = mutex.withLock {
        // Holding the mutex means a second concurrent call waits and then fetches again rather
        // than joining the first.
        _catalogState.value = _catalogState.value.copy(isLoading = true)
        val result: SaleResult<SessionToken> = try {
            coroutineScope { posRepository.fetchCatalog(errorMessage) }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation stops the caller; the state stops showing a load.
            _catalogState.value = _catalogState.value.copy(isLoading = false)
            throw e
        } catch (e: Exception) {
            // A thrown exception becomes an Err with code 0, using the exception message or else
            // the caller's message.
            Err(e.message ?: errorMessage, 0)
        }
        when (result) {
            is SaleSuccess -> {
                val catalog = result.value
                withContext(Dispatchers.IO) { saveCatalog(catalog) }
                // A new state replaces the old one, so any earlier error is cleared.
                _catalogState.value = LoadingState(catalog.timestamp, false, null)
                prefetchImages(catalog)
            }
            is Err -> {
                // Keeps the previous timestamp, so the last successful load time stays visible
                // next to the error.
                _catalogState.value = _catalogState.value.copy(error = result.message, isLoading = false)
            }
        }
        result
    }
}
