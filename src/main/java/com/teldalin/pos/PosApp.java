/*
 * Sets up process-wide services once at application start and parks them in static holders for the
 * rest of the app. Emulator detection decides whether crash and analytics collection run. The
 * stored preferences then feed an HTTP client with auth and logging interceptors, which backs a
 * Retrofit-style instance and a dynamic proxy for ApiService. That proxy is shared by the
 * dispatcher, the repositories and the card binding, so ViewUtils.prefs and ViewUtils.api must be
 * assigned before those are built. Finally the store name goes to the crash logger, the catalog
 * state picks up the current session, and a notification sound is loaded once.
 */
package com.teldalin.pos;

import retrofit2.Retrofit;

import app.reports.SalesReportRepository;

import app.support.Dispatcher;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.text.StringsKt;

import app.catalog.CatalogCache;
import app.catalog.LoadingState;
import app.catalog.SessionToken;
import app.catalog.StoreRepository;

import report.encoders.BitmapUtils;

import core.ViewUtils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;

import com.google.firebase.analytics.FirebaseAnalytics;

import sound.SoundLoadListener;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

import settings.AppPrefs;

import app.analytics.AnalyticsHolder;

import com.google.gson.Gson;

import retrofit2.converter.gson.GsonConverterFactory;

import api.ApiService;
import api.AuthInterceptor;

import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class PosApp extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();

        // ── Detect emulator — crash and analytics collection are disabled there ──
        String fp = Build.FINGERPRINT;
        Intrinsics.checkNotNullExpressionValue(fp, "FINGERPRINT");
        // Any one marker is enough: a fingerprint starting with "generic" or hardware "goldfish"
        // marks the device as an emulator whatever the other fields say.
        boolean isEmulator = StringsKt.startsWith(fp, "generic", false) || StringsKt.contains(fp, "emulator", false)
                || StringsKt.contains(Build.MODEL, "sdk_gphone", false) || StringsKt.contains(Build.MODEL, "Emulator", false)
                || Intrinsics.areEqual(Build.HARDWARE, "ranchu") || Intrinsics.areEqual(Build.HARDWARE, "goldfish")
                || StringsKt.contains(Build.PRODUCT, "sdk", false);
        boolean collectionEnabled = !isEmulator;
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(collectionEnabled);

        // ── Firebase Analytics ─────────────────────────────────────────────────────
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The same collectionEnabled flag applies, and the analytics instance is kept in
        // AnalyticsHolder.
        firebaseAnalytics.setAnalyticsCollectionEnabled(collectionEnabled);
        AnalyticsHolder.analytics = firebaseAnalytics;

        // ── AppPrefs ──────────────────────────────────────────────────────────────
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // The application context rather than an activity is stored statically, so no screen is
        // kept alive by it; prefs must be set here because the auth interceptor and the dispatcher
        // below read it.
        ViewUtils.appContext = applicationContext;
        AppPrefs appPrefs = new AppPrefs(applicationContext);
        ViewUtils.prefs = appPrefs;

        // ── OkHttp ────────────────────────────────────────────────────────────────
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Connecting gives up after 20 s, reads and writes get 30 s each, and failed connections
        // may be retried.
        clientBuilder.connectTimeout(20L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.retryOnConnectionFailure(true);

        // The auth interceptor is listed ahead of the logger and shares the AppPrefs instance
        // created above.
        AuthInterceptor authInterceptor = new AuthInterceptor(appPrefs);
        clientBuilder.addInterceptor(authInterceptor);
        clientBuilder.addInterceptor(loggingInterceptor);
        OkHttpClient okHttpClient = clientBuilder.build();

        // ── Retrofit ──────────────────────────────────────────────────────────────
        String storedUrl = ((SharedPreferences) appPrefs.preferences).getString("server_url", "http://127.0.0.1:8080/api/");
        // getString already falls back to the default; this second check only guarantees a
        // non-null string for the parser.
        String baseUrlString = storedUrl != null ? storedUrl : "http://127.0.0.1:8080/api/";
        // A base URL must end in a slash: one ending in "/api/" passes, while one ending in "/api"
        // is rejected by Retrofit, so a bad stored server_url stops startup here. Every ApiService
        // call goes through the one proxy created here.
        Object create = new Retrofit.Builder().baseUrl(baseUrlString).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(new Gson())).build().create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        ViewUtils.api = (ApiService) create;

        // The dispatcher, the repositories and the card binding are all built on the proxy
        // obtained through ViewUtils.getApi().
        ApiService dispatcherApi = ViewUtils.getApi();
        AppPrefs dispatcherPrefs = ViewUtils.prefs;
        if (dispatcherPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        ViewUtils.dispatcher = new Dispatcher(dispatcherApi, 24, dispatcherPrefs);
        ViewUtils.posRepository = new StoreRepository(ViewUtils.getApi());
        ViewUtils.salesRepository = new StoreRepository(ViewUtils.getApi());
        ViewUtils.salesReportRepository = new SalesReportRepository(ViewUtils.getApi());
        ViewUtils.customerRepository = new StoreRepository(ViewUtils.getApi());

        AppPrefs storePrefs = ViewUtils.prefs;
        if (storePrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        String storeName = ((SharedPreferences) storePrefs.preferences).getString("store_name", null);
        // A missing store name is sent as an empty string.
        if (storeName == null) storeName = "";
        FirebaseCrashlytics.getInstance().setUserId(storeName);

        // ── Catalog state + sound pool ─────────────────────────────────────────────
        CatalogCache catalogCache = CatalogCache.INSTANCE;
        Context catalogContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(catalogContext, "getApplicationContext(...)");
        // The context is set before the session is read, and the catalog state is replaced by a
        // copy carrying the cached session's timestamp, or null when there is no session.
        CatalogCache.appContext = catalogContext;
        MutableStateFlow state = CatalogCache._catalogState;
        LoadingState currentState = (LoadingState) state.getValue();
        SessionToken session = CatalogCache.loadCachedCatalog();
        state.setValue(currentState.copy(session != null ? Long.valueOf(session.timestamp) : null, currentState.isLoading(), currentState.getError()));

        // The pool is built once per process and plays at most two sounds at the same time. The
        // listener is attached before load so the completion callback cannot be missed, and the
        // returned id is kept for later playback.
        if (BitmapUtils.soundPool == null) {
            SoundPool pool = new SoundPool.Builder()
                    .setMaxStreams(2)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build())
                    .build();
            pool.setOnLoadCompleteListener(new SoundLoadListener());
            BitmapUtils.soundId = pool.load(getApplicationContext(), 2131820546, 1);
            BitmapUtils.soundPool = pool;
        }
    }
}
