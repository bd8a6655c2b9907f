/*
 * A single class serves many unrelated behaviours, picked by the kind value each constructor
 * fixes, and keeps all of its state in two untyped slots, first and second. Each method casts
 * those slots to whatever its own behaviour expects, so a method called on an instance built for a
 * different kind fails with a ClassCastException. The behaviours include forwarding network
 * callbacks through an executor, sizing a two-level bitmap cache, letting a queued call start only
 * after the one before it, and finding the development platform for crash logging. Others delete
 * or send cached crash reports, log in and store session values in shared preferences, and build
 * the text returned by toString. Shared slots hold synchronized maps or atomic values, and the
 * methods either copy them under their lock or use compare-and-set.
 */
package app.support

import A5.d0_2
import C2.y_2
import G2.b0_2
import G2.c0_2
import S1.g0_2
import W2.C0_2
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.SparseIntArray
import com.teldalin.pos.data.remote.dto.LoginEnvelope
import com.teldalin.pos.data.remote.dto.MessageEnvelope
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import java.util.WeakHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

class Dispatcher : A5.g_2, A5.h, k5.e_2, V1.c_2, G2.z_2, K0.g_2, V1.g_2 {

    // Which of the bundled behaviours this instance serves
    @JvmField
    val kind: Int

    /**
     * The primary slot, whose type depends on kind: a callback in the network methods, an
     * AtomicReference in chainCall, or a list of preformatted strings for kind 10.
     */
    @JvmField
    var first: Any? = null

    /**
     * The companion slot, such as the executor wrapper, the strong cache or the session object;
     * most methods cast it without a null check.
     */
    @JvmField
    var second: Any? = null

    // ============ constructors ============

    constructor(kind: Int, secondValue: Any?, firstValue: Any?, flag: Boolean) {
        this.kind = kind
        this.second = secondValue
        this.first = firstValue
    }

    constructor(kind: Int, nullabilityFlag: Boolean) {
        this.kind = kind
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kinds 12, 15 and 29 get their own defaults. Every other kind, including 0, gets two
        // synchronized weak-keyed maps, and notifyListeners later copies each of them under that
        // map's own lock.
        when (kind) {
            12 -> {
                this.first = SparseIntArray()
                this.second = A1.g_2.d
            }
            15 -> {
                this.first = AtomicReference(G2.P_2.l)
                this.second = B2.i('\u0000', 4)
            }
            29 -> {
                this.first = AtomicInteger()
                this.second = AtomicInteger()
            }
            else -> {
                this.first = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
                this.second = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
            }
        }
    }

    constructor(firstValue: Any?, kind: Int, secondValue: Any?) {
        this.kind = kind
        this.first = firstValue
        this.second = secondValue
    }

    constructor(source: g0_2, name: String) {
        this.kind = 25
        this.first = name
        // requireNonNull makes construction fail at once with a NullPointerException when source
        // is null, instead of failing at some later use.
        this.second = Objects.requireNonNull(source)
    }

    constructor(context: Context, kind: Int) {
        this.kind = kind
        // Kind 23 keeps the context itself. Any other kind keeps the Resources together with a
        // package name, and getStringResource later uses that pair to look up strings by name.
        when (kind) {
            23 -> {
                this.first = context
                this.second = null
            }
            else -> {
                D1.y_2.g(context)
                val r = context.resources
                this.first = r
                // Package that owns the library's string resources
                this.second = r!!.getResourcePackageName(2131886175)
            }
        }
    }

    constructor(sdk: AppMeasurementSdk, listener: Dispatcher) {
        this.kind = 19
        this.second = listener
        sdk.a(L2.b_2(this))
        this.first = HashSet<Any?>()
    }

    constructor(service: AppMeasurementDynamiteService, event: z3_2) {
        this.kind = 26
        this.second = Objects.requireNonNull(service)
        this.first = event
    }

    constructor(owner: Any?) {
        this.kind = 10
        this.second = owner
        this.first = ArrayList<Any?>()
    }

    constructor(name: String, source: a.a_2, extra: D1.l_2) {
        this.kind = 5
        this.second = name
        this.first = source
    }

    constructor(maxSize: Int, weakCache: C1.E_2) {
        this.kind = 17
        this.first = weakCache
        // The cache is built with a reference back to this instance, so the instance must exist
        // before the cache.
        this.second = K0.e_2(maxSize, this)
    }

    /**
     * Checks are made in order. If the named string resource exists, its first label is stored
     * along with the resource text as the version. Otherwise, if the asset file can be opened, the
     * second label is stored with no version. Otherwise both slots stay null.
     */
    constructor(contextHolder: Dispatcher) {
        this.kind = 22
        val params = contextHolder.first as Context
        // A zero id means the resource does not exist in the package.
        val i = T2.g_2.e(params, "com.google.firebase.crashlytics.unity_version", "string")
        val l2 = contextHolder.first as Context
        if (i != 0) {
            this.first = "Unity"
            val t2 = l2.resources!!.getString(i)
            this.second = t2
            val message = "Unity Editor version is: $t2"
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
            return
        }
        var isFlutter = false
        if (l2.assets != null) {
            var inputStream: InputStream? = null
            try {
                // Opening and closing the asset is enough, since its content is never read; an
                // IOException only means the file is absent.
                inputStream = l2.assets.open("flutter_assets/NOTICES.Z")
                inputStream?.close()
                isFlutter = true
            } catch (e: IOException) {
            }
        }
        if (isFlutter) {
            this.first = "Flutter"
            this.second = null
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null)
            }
            return
        }
        this.first = null
        this.second = null
    }

    /**
     * Values are copied pairwise into primitive arrays. b must be at least as long as a or
     * indexing throws, and any extra elements of b are ignored.
     */
    constructor(a: ArrayList<Int>, b: ArrayList<Float>) {
        this.kind = 13
        val size = a.size
        this.first = IntArray(size)
        this.second = FloatArray(size)
        for (i in 0 until size) {
            (this.first as IntArray)[i] = a[i]
            (this.second as FloatArray)[i] = b[i]
        }
    }

    constructor(colorRyb: Int, colorLyb: Int) {
        this.kind = 13
        // Two colours become stops at positions 0 and 1. The three-colour form below places its
        // middle colour at 0.5.
        this.first = intArrayOf(colorRyb, colorLyb)
        this.second = floatArrayOf(0.0f, 1.0f)
    }

    constructor(colorRyb: Int, colorLybMiddle: Int, colorLyb: Int) {
        this.kind = 13
        this.first = intArrayOf(colorRyb, colorLybMiddle, colorLyb)
        this.second = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    // ============ bodies ============

    override fun a(call: A5.e_2, error: Throwable) {
        // The failure is handed to the executor held in the p_2 wrapper instead of being delivered
        // on the current thread. g does the same for success, passing 1 here and 0 there as the
        // first argument to o_2.
        val p0 = this.second as A5.p_2
        val p1 = this.first as A5.h
        p0.k.execute(A5.o_2(1, this, p1, error))
    }

    override fun b(): Type {
        return this.first as Type
    }

    override fun c(rawResponse: k5.A_2) {
        val callback = this.first as A5.h
        val call = this.second as A5.D_2
        val realResponse: A5.V_2
        try {
            // Converting the raw response may throw. In that case the callback's a gets the error
            // and g is never called, so exactly one of the two callbacks runs for each response.
            realResponse = call.d(rawResponse)
        } catch (e: Throwable) {
            d0_2.s(e)
            // Anything the callback throws is reported and printed but not rethrown, so it never
            // reaches the caller.
            kotlin.runCatching {
                callback.a(call, e)
            }.onFailure {
                d0_2.s(it)
                it.printStackTrace()
            }
            return
        }

        kotlin.runCatching {
            callback.g(call, realResponse)
        }.onFailure {
            d0_2.s(it)
            it.printStackTrace()
        }
    }

    @Throws(ExecutionException::class)
    public override fun call(): ListenableFuture<*> {
        // The compare-and-set from NOT_RUN to STARTED lets the wrapped call run at most once. A
        // later attempt returns the fallback future without invoking it.
        return if ((this.first as G2.H_2).compareAndSet(
                G2.G_2.NOT_RUN,
                G2.G_2.STARTED
            )
        ) {
            (this.second as G2.z_2).call()
        } else {
            G2.N_2.r ?: G2.N_2()
        }
    }

    override fun d(future: V1.o_2) {
        // The entry is removed from the registry's second map, the same map that notifyListeners
        // copies and walks.
        val cached = this.first as V1.h<*>
        val registry = this.second as Dispatcher
        (registry.second as MutableMap<Any?, Any?>).remove(cached)
    }

    override fun e(call: o5.h, e: IOException) {
        val callback = this.first as A5.h
        val response = this.second as A5.D_2
        kotlin.runCatching {
            callback.a(response, e)
        }.onFailure {
            d0_2.s(it)
            it.printStackTrace()
        }
    }

    override fun f(delegate: A5.D_2): Any {
        // With no executor stored, the delegate is returned unchanged; otherwise it is wrapped
        // together with the executor.
        return if (this.second == null) delegate else A5.p_2(
            this.second as Executor,
            delegate
        )
    }

    override fun g(call: A5.e_2, response: A5.V_2) {
        val p1 = this.second as A5.p_2
        val callback = this.first as A5.h
        p1.k.execute(A5.o_2(0, this, callback, response))
    }

    /**
     * Entries are stored already formatted as name=value. A null value is written as the text
     * null, because toString on a nullable Any gives that. Kind 10's toString joins these entries.
     */
    fun appendEntry(value: Any?, name: String) {
        val strValue = value.toString()
        (this.first as ArrayList<String>).add("$name=$strValue")
    }

    override fun i(cacheKey: K0.a_2): K0.b_2? {
        // A missing entry yields null. A hit is copied into a new b_2 built from the entry's a and
        // b.
        val entry = (this.second as K0.e_2).h(cacheKey) as K0.d_2? ?: return null
        return K0.b_2(entry.a, entry.b)
    }

    override fun j(collectionToken: Any?): V1.o_2 {
        val token = collectionToken as Boolean
        val handler = this.second as T2.r_2

        // A false token deletes the session files and the contents of the store's three
        // directories, completes r with null and returns an already-completed task. A true token
        // completes h and then chains the continuation onto the task held in first.
        if (!token) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }

            val filter = T2.r_2.u
            val sessionFiles =
                Z2.e_2.f((handler.g.m as File).listFiles(filter)) as List<File>
            for (file in sessionFiles) {
                file.delete()
            }

            val fileStore = (handler.m.b as Z2.c_2).b
            Z2.c_2.b(Z2.e_2.f((fileStore.o as File).listFiles()))
            Z2.c_2.b(Z2.e_2.f((fileStore.p as File).listFiles()))
            Z2.c_2.b(Z2.e_2.f((fileStore.q as File).listFiles()))
            handler.r.b(null)
            return s5.m_2.B(null)
        } else {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
            }

            val dataCollection = handler.b
            if (!token) {
                throw IllegalStateException(
                    "An invalid data collection token was used."
                )
            }

            (dataCollection.h as V1.h<Any?>).b(null)
            val executor = handler.e.a
            val continuation = S1.i(8, this)
            return (this.first as V1.o_2).i(executor, continuation)
        }
    }

    override fun k(level: Int) {
        // At 40 or above, p is called with -1. From 10 to 19 the cache is cut to half its current
        // size, so 8000 becomes 4000. Levels below 10 and from 20 to 39 leave it untouched. Sizes
        // are read under the g lock.
        if (level >= 40) {
            (this.second as K0.e_2).p(-1)
        } else if (10 <= level && level < 20) {
            val cache = this.second as K0.e_2
            val currentSize: Int
            synchronized(cache.g as X1.f_2) {
                currentSize = cache.c
            }
            cache.p(currentSize / 2)
        }
    }

    override fun l(key: K0.a_2, bitmap: Bitmap, extras: Map<*, *>) {
        // A bitmap no larger than the max size goes into the strong cache. A larger one is removed
        // from it by key and passed, with its size, to the weak cache in first. For example, size
        // 5000 against a max of 4000 goes to the weak cache.
        val size = C0_2.r(bitmap)
        val target = this.second as K0.e_2
        val maxSize: Int
        synchronized(target.g as X1.f_2) {
            maxSize = target.b
        }
        if (size <= maxSize) {
            (this.second as K0.e_2).l(key, K0.d_2(bitmap, extras, size))
        } else {
            (this.second as K0.e_2).m(key)
            (this.first as C1.E_2).k(key, bitmap, extras, size)
        }
    }

    fun createMarker() {
        // A failure to create the marker is logged, not thrown, so it never stops the caller.
        val marker = this.first as String
        try {
            (this.second as Z2.e_2).b(marker).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: $marker", e)
        }
    }

    // ============ suspend bodies ============

    fun getStringResource(resName: String): String? {
        val res = this.second as String
        val ctx = this.first as Resources
        val id = ctx.getIdentifier(resName, "string", res)
        // getIdentifier returns 0 when no string of that name exists in the stored package, and
        // that case becomes null rather than an exception.
        return if (id == 0) null else ctx.getString(id)
    }

    // ============ listener / analytics bridges ============

    fun onAnalyticsEvent(id: Int, extras: Bundle) {
        // Locale.US keeps the number formatting the same whatever the device locale is.
        val info = String.format(
            Locale.US,
            "Analytics listener received message. ID: %d, Extras: %s",
            id,
            extras
        )
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", info, null)
        }

        // Messages without a name are only logged. A missing params bundle is replaced by an empty
        // one so the origin check below still works.
        val crashlyticsEventName = extras.getString("name")
        if (crashlyticsEventName != null) {
            var params = extras.getBundle("params")
            if (params == null) {
                params = Bundle()
            }

            // Events raised by Crashlytics itself go to the first receiver
            val crashlyticsOrigin = params.getString("_o")
            // The constant is compared first, so a null origin simply selects the second receiver.
            val receiver: R2.b_2? = if ("clx" == crashlyticsOrigin) {
                this.first as B2.i?
            } else {
                this.second as s3.c_2?
            }

            if (receiver != null) {
                receiver.t(crashlyticsEventName, params)
            }
        }
    }

    fun handleResult(r: L.d_2) {
        val b = r.b
        val collector = this.second as Handler
        val listener = this.first as s3.c_2
        // Code 0 posts a runnable that carries the result's a, and any other code posts one that
        // carries the code. Both run on the Handler's thread, not the caller's.
        if (b == 0) {
            collector.post(A5.z_2(listener, 8, r.a))
        } else {
            collector.post(C1.p_2(listener, b, 1))
        }
    }

    // ============ ListenableFuture bodies ============

    /** Queues [pendingCall] to start only after the previously queued call has finished. */
    fun chainCall(pendingCall: G2.z_2, executor: Executor): ListenableFuture<*> {
        val task = G2.H_2(G2.G_2.NOT_RUN)
        task.l = executor
        task.k = this
        val taskCall = Dispatcher(task, 14, pendingCall)
        val newFuture = b0_2()
        // getAndSet swaps in the new tail atomically, so concurrent callers each chain behind a
        // different predecessor and never run both after the same one.
        val oldFuture =
            (this.first as AtomicReference<Any?>).getAndSet(newFuture) as ListenableFuture<*>
        val taskFuture = G2.d0_2()
        taskFuture.s = c0_2(taskFuture, taskCall)
        // taskFuture is attached to oldFuture, which is what keeps it from starting before the
        // previous call's future completes.
        oldFuture.c(taskFuture, task)
        val outputFuture = G2.M_2.e(taskFuture)
        val listener = G2.F_2(taskFuture, newFuture, oldFuture, outputFuture, task)
        val directExecutor = G2.E_2.INSTANCE
        // One listener is registered on both outputFuture and taskFuture, so it sees whichever of
        // the two completes first.
        outputFuture.c(listener, directExecutor)
        taskFuture.c(listener, directExecutor)
        return outputFuture
    }

    public override fun toString(): String {
        // Kinds other than 0, 10, 14 and 20 fall back to the default Object text.
        return when (this.kind) {
            0 -> {
                val toStringHelper = B2.i(Dispatcher::class.java.simpleName)
                val keyStrength = this.first as y_2?
                if (keyStrength != null) {
                    var name = keyStrength.toString()
                    val length = name.length
                    var index = 0
                    // ASCII lower-casing; copies the characters only once an upper-case one is found
                    while (index < length) {
                        val current = name[index]
                        if (current < 'A' || current > 'Z') {
                            ++index
                            continue
                        }

                        val chars = name.toCharArray()
                        while (index < length) {
                            val ch = chars[index]
                            if (ch in 'A'..'Z') {
                                // XOR with 0x20 flips bit 5, turning 'A'..'Z' into 'a'..'z'; for
                                // example 'K' (75) becomes 'k' (107).
                                chars[index] = (ch.code xor 0x20).toChar()
                            }
                            ++index
                        }

                        name = String(chars)
                        break
                    }

                    val item = B2.i('\u0000', 0)
                    (toStringHelper.n as B2.i).m = item
                    toStringHelper.n = item
                    item.n = name
                    item.l = "keyStrength"
                }

                if ((this.second as B2.d_2?) != null) {
                    val item = B2.i('\u0000', 0)
                    (toStringHelper.n as B2.i).m = item
                    toStringHelper.n = item
                    item.n = "keyEquivalence"
                }

                toStringHelper.toString()
            }
            10 -> {
                val builder = StringBuilder(100)
                // The output looks like Owner{a=1, b=2}, using the owner's simple class name with
                // no separator after the last entry; an empty list gives Owner{}.
                builder.append(this.second!!.javaClass.simpleName)
                builder.append('{')
                val entries = this.first as ArrayList<String>
                val size = entries.size
                var index = 0

                while (index < size) {
                    builder.append(entries[index])
                    if (index < size - 1) {
                        builder.append(", ")
                    }

                    ++index
                }

                builder.append('}')
                builder.toString()
            }
            14 -> (this.second as G2.z_2).toString()
            // Either bound may be null, and then it prints as null.
            20 -> "Bounds{lower=${this.first as G.c_2?} upper=${this.second as G.c_2?}}"
            else -> super.toString()
        }
    }

    fun notifyListeners(statusCode: Boolean, danglingStatus: Status) {
        val map: HashMap<Any?, Any?>
        // Each map is copied while holding its own lock, so the loops below walk snapshots that
        // concurrent changes cannot affect.
        synchronized(this.first as Map<*, *>) {
            map = HashMap(this.first as Map<Any?, Any?>)
        }

        val listeners: HashMap<Any?, Any?>
        synchronized(this.second as Map<*, *>) {
            listeners = HashMap(this.second as Map<Any?, Any?>)
        }

        for (entry in map.entries) {
            if (statusCode || entry.value as Boolean) {
                // No result type registered here can take the status, so the cast always fails
                throw ClassCastException()
            }
        }

        for (entry in listeners.entries) {
            // When statusCode is true every listener is notified; otherwise only those whose value
            // is true. Each receives the status wrapped in a new d_2.
            if (statusCode || entry.value as Boolean) {
                (entry.key as V1.h<*>).a(B1.d_2(danglingStatus))
            }
        }
    }
}
