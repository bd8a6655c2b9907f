/*
 * Library code that R8 inlined into app/catalog classes, kept here out of compilation (the real
 * libraries do this work): OkHttp's ResponseBody.string() and Gson's fromJson(String, Class) from
 * MessageParser.parseMessage, and the Firebase datatransport no-op Runnable that R8 merged into
 * ActionRunnable's default branch.
 */
package app.catalog;

import com.teldalin.pos.data.remote.dto.MessageEnvelope;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.gson.internal.Primitives;

import java.io.StringReader;
import java.nio.charset.Charset;

import kotlin.text.Charsets;

final class LibraryCodeCopies {
    /** ResponseBody.string(), as inlined into MessageParser.parseMessage. */
    static String responseBodyString(A5.V_2 response) {
        String body;
        k5.C_2 errorBody = response.c;
        y5.g_2 source = (y5.g_2) errorBody.o;
        try {
            k5.r_2 contentType = errorBody.e();
            // Falls back to UTF-8 when there is no content type or when it yields no
            // charset.
            Charset defaultCharset = contentType != null ? contentType.a(Charsets.UTF_8) : null;
            if (defaultCharset == null) {
                defaultCharset = Charsets.UTF_8;
            }
            Charset charset = l5.b_2.s(source, defaultCharset);
            body = source.O(source.l, charset);
        } catch (Throwable t) {
            s5.d_2.c(source, t);
            throw t;
        }
        return body;
    }

    /** Gson.fromJson(body, MessageEnvelope.class), as inlined into MessageParser.parseMessage. */
    static MessageEnvelope fromJson(z3.l_2 gson, String body) {
        z3.l_2 parser = gson;
        parser.getClass();
        G3.a_2 typeToken = new G3.a_2<>(MessageEnvelope.class);
        StringReader stringReader = new StringReader(body);
        Object parsed = parser.b(stringReader, typeToken);
        MessageEnvelope messageEnvelope = (MessageEnvelope) Primitives.wrap(MessageEnvelope.class).cast(parsed);
        return messageEnvelope;
    }

    /** The datatransport no-op Runnable's run(), as merged into ActionRunnable. */
    static void noOp() {
        int receiverState = AlarmManagerSchedulerBroadcastReceiver.a;
    }
}
