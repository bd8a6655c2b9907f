/*
 * Turns a response body into its message text, and starts a LoadMessageTask for a string and a
 * callback. parseMessage reads the body with a charset taken from its content type. It then parses
 * the text into a MessageEnvelope with the shared parser and returns the envelope's message. Any
 * exception along the way yields null.
 */
package app.catalog;

import com.teldalin.pos.data.remote.dto.MessageEnvelope;
import com.google.gson.internal.Primitives;

import java.io.StringReader;
import java.nio.charset.Charset;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.text.Charsets;

public abstract class MessageParser {
    /**
     * One parser instance, shared by every call to parseMessage.
     */
    public static final z3.l_2 gson = new z3.l_2();

    public static final String parseMessage(A5.V_2 response) {
        String body;
        try {
            k5.C_2 errorBody = response.c;
            if (errorBody != null) {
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
            } else {
                body = null;
            }
            // A null body, or one rejected by w0, skips parsing and returns null.
            if (body != null && !Q4.f_2.w0(body)) {
                z3.l_2 parser = gson;
                parser.getClass();
                G3.a_2 typeToken = new G3.a_2<>(MessageEnvelope.class);
                StringReader stringReader = new StringReader(body);
                Object parsed = parser.b(stringReader, typeToken);
                MessageEnvelope messageEnvelope = (MessageEnvelope) Primitives.wrap(MessageEnvelope.class).cast(parsed);
                if (messageEnvelope != null) {
                    return messageEnvelope.getMessage();
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Passes callback and str to a new LoadMessageTask, runs it through S4.y_2.t in context
     * Z4.d_2.m with the given continuation, and returns that call's result.
     */
    public static final Object loadMessage(String str, I4.l_2 callback, ContinuationImpl continuation) {
        Z4.e_2 dispatcher = S4.H_2.a;
        return S4.y_2.t(Z4.d_2.m, new LoadMessageTask(callback, str, null), continuation);
    }
}
