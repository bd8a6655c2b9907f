/*
 * Turns a response body into its message text, and starts a LoadMessageTask for a string and a
 * callback. parseMessage reads the body with a charset taken from its content type. It then parses
 * the text into a MessageEnvelope with the shared parser and returns the envelope's message. Any
 * exception along the way yields null.
 */
package app.catalog;

import com.teldalin.pos.data.remote.dto.MessageEnvelope;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;

import java.io.StringReader;
import java.nio.charset.Charset;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import okhttp3.ResponseBody;
import retrofit2.Response;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public abstract class MessageParser {
    /**
     * One parser instance, shared by every call to parseMessage.
     */
    public static final Gson gson = new Gson();

    public static final String parseMessage(Response<?> response) {
        String body;
        try {
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                body = errorBody.string();
            } else {
                body = null;
            }
            // A null body, or one rejected by w0, skips parsing and returns null.
            if (body != null && !StringsKt.isBlank(body)) {
                MessageEnvelope messageEnvelope = gson.fromJson(body, MessageEnvelope.class);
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
    public static final Object loadMessage(String str, Function1 callback, ContinuationImpl continuation) {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        return BuildersKt.withContext(Dispatchers.getIO(), new LoadMessageTask(callback, str), continuation);
    }
}
