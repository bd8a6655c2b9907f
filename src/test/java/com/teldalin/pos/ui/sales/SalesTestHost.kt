package com.teldalin.pos.ui.sales

import android.os.Looper
import com.teldalin.pos.ui.auth.TestBackend
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration

/** The sales screens' tests: the stubs/ backend with the manager signed in, as after a login. */
object SalesTestHost {
    fun startSignedIn(seed: Path = TestBackend.SEED): StubServer {
        val server = TestBackend.start(seed)
        TestBackend.signIn("manager@greenvalley.test", "manager123")
        TestBackend.prefs().edit().putString("store_name", "Green Valley Market").commit()
        return server
    }

    /** A seed with [count] more sales of one bottle each, a day apart (ids from 100), for paging. */
    fun seedWithMoreSales(count: Int): Path {
        val extra = (0 until count).joinToString(",") {
            """{"id": ${100 + it}, "days_ago": ${10 + it}, "time": "08:00:00", "customer_id": 1, "warehouse_id": 1, "user_id": 1, "sale_items": [{"product_id": 1, "quantity": 1}]}"""
        }
        val text = Files.readString(TestBackend.SEED)
        val anchor = "\"sales\": ["
        check(text.contains(anchor)) { "seed has no sales" }
        return Files.createTempFile("seed", ".json").also { Files.writeString(it, text.replace(anchor, "$anchor$extra,")) }
    }

    /** Runs the main looper on past a debounce of [millis]. */
    fun waitFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Runs the main looper 16 ms at a time so that lists lay out their rows, until [done] (the
     * backend answers on OkHttp's threads), at most 10 s. One step may run several frames, as each
     * frame asked for moves Robolectric's clock on to it, so a state that lasts a few frames can
     * come and go within a step.
     */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            waitFor(16)
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
