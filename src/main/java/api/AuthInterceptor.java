package api;

import java.io.IOException;

import app.catalog.ActionRunnable;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import settings.AppPrefs;
import util.ActivityTracker;

/**
 * Signs every request with the session token (pref token) as a bearer token. When the server
 * answers 401 to a signed request, the session is over: ActionRunnable(0) clears it on the main
 * thread and returns to the login screen with its message. sessionEnding keeps a burst of 401s
 * from doing that more than once; ActionRunnable resets it.
 */
public final class AuthInterceptor implements Interceptor {
    public static volatile boolean sessionEnding;

    private final AppPrefs prefs;

    public AuthInterceptor(AppPrefs prefs) {
        this.prefs = prefs;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = prefs.preferences.getString("token", null);
        Request.Builder request = chain.request().newBuilder();
        boolean signed = token != null && !token.isEmpty();
        if (signed) request.header("Authorization", "Bearer " + token);
        Response response = chain.proceed(request.build());
        if (signed && response.code() == 401 && !sessionEnding) {
            sessionEnding = true;
            ActivityTracker.handler.post(new ActionRunnable(0));
        }
        return response;
    }
}
