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

import network.BuiltInConverters;
import network.BuiltInFactories;
import network.CallbackExecutor;
import network.RetrofitDefaults;
import network.SaleDetailBinding;
import network.ServiceHandler;

import cards.CardBinding;

import app.support.Dispatcher;

import tasks.ErrorRunnable;

import runtime.Intrinsics;

import crashlog.CrashLogger;

import app.text.StringUtils;
import text.TextSearch;

import app.catalog.CatalogCache;
import catalog.CatalogState;
import app.catalog.SessionToken;
import app.catalog.StoreRepository;

import crash.CrashController;
import crash.CrashSettings;

import concurrent.CompletionSource;

import report.encoders.BitmapUtils;

import core.ViewUtils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;

import com.google.android.gms.internal.measurement.G3_2;
import com.google.android.gms.internal.measurement.T3_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import sound.SoundLoadListener;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import http.HttpUrl;
import http.HttpUrlBuilder;
import http.OkHttpClient;
import http.OkHttpClientBuilder;

import settings.AppPrefs;

import helpers.AnalyticsHolder;

import json.GsonProvider;

import converter.GsonConverterFactory;

import api.ApiService;
import api.AuthInterceptor;

import logging.LoggingInterceptor;

import timing.Durations;

import flow.MutableState;

public final class PosApp extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();

        // ── Detect emulator — crash and analytics collection are disabled there ──
        String fp = Build.FINGERPRINT;
        Intrinsics.checkNotNullExpressionValue(fp, "FINGERPRINT");
        // Any one marker is enough: a fingerprint starting with "generic" or hardware "goldfish"
        // marks the device as an emulator whatever the other fields say.
        boolean isEmulator = TextSearch.startsWith(fp, "generic", false) || StringUtils.contains(fp, "emulator", false)
                || StringUtils.contains(Build.MODEL, "sdk_gphone", false) || StringUtils.contains(Build.MODEL, "Emulator", false)
                || Intrinsics.areEqual(Build.HARDWARE, "ranchu") || Intrinsics.areEqual(Build.HARDWARE, "goldfish")
                || StringUtils.contains(Build.PRODUCT, "sdk", false);
        boolean collectionEnabled = !isEmulator;
        CrashController crashController = CrashLogger.getInstance().controller;
        CrashSettings crashSettings = crashController.settings;
        // The in-memory flag and the persisted preference change together under the settings lock;
        // apply() writes to disk asynchronously, so the field is what callers see at once.
        synchronized (crashSettings) {
            crashSettings.setInManifest = false;
            crashSettings.collectionEnabled = Boolean.valueOf(collectionEnabled);
            SharedPreferences.Editor editor = ((SharedPreferences) crashSettings.preferences).edit();
            editor.putBoolean("firebase_crashlytics_collection_enabled", collectionEnabled);
            editor.apply();
            // collectionTask works as a gate. When automatic collection ends up enabled, a pending
            // task is completed exactly once, and taskResolved stops a second setResult. When it
            // is disabled, an already completed task is replaced by a fresh unfinished one, so
            // anything waiting on it sees an unfinished task again.
            synchronized (crashSettings.taskLock) {
                if (crashSettings.isAutomaticCollectionEnabled()) {
                    if (!crashSettings.taskResolved) {
                        ((CompletionSource) crashSettings.collectionTask).setResult(null);
                        crashSettings.taskResolved = true;
                    }
                } else if (crashSettings.taskResolved) {
                    crashSettings.collectionTask = new CompletionSource();
                    crashSettings.taskResolved = false;
                }
            }
        }

        // ── Firebase Analytics ─────────────────────────────────────────────────────
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The same collectionEnabled flag is passed through G3_2 to the measurement instance, and
        // the analytics instance is kept in AnalyticsHolder.
        T3_2 measurement = firebaseAnalytics.a;
        measurement.a(new G3_2(measurement, Boolean.valueOf(collectionEnabled)));
        AnalyticsHolder.firebaseAnalytics = firebaseAnalytics;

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
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
        OkHttpClientBuilder clientBuilder = new OkHttpClientBuilder();
        // Connecting gives up after 20 s, reads and writes get 30 s each, and failed connections
        // may be retried.
        clientBuilder.connectTimeout = Durations.fromSeconds(20L);
        clientBuilder.readTimeout = Durations.fromSeconds(30L);
        clientBuilder.writeTimeout = Durations.fromSeconds(30L);
        clientBuilder.retryOnConnectionFailure = true;

        // The auth interceptor is listed ahead of the logger and shares the AppPrefs instance
        // created above.
        AuthInterceptor authInterceptor = new AuthInterceptor(appPrefs);
        clientBuilder.interceptors.add(authInterceptor);
        clientBuilder.interceptors.add(loggingInterceptor);
        OkHttpClient okHttpClient = new OkHttpClient(clientBuilder);

        // ── Retrofit ──────────────────────────────────────────────────────────────
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();

        String storedUrl = ((SharedPreferences) appPrefs.preferences).getString("server_url", "https://pos-server.example/api/");
        // getString already falls back to the default; this second check only guarantees a
        // non-null string for the parser.
        String baseUrlString = storedUrl != null ? storedUrl : "https://pos-server.example/api/";
        HttpUrlBuilder urlBuilder = new HttpUrlBuilder();
        urlBuilder.parse(null, baseUrlString);
        HttpUrl baseUrl = urlBuilder.build();
        ArrayList pathSegments = baseUrl.pathSegments;
        // A base URL ending in a slash leaves an empty last path segment. A value ending in
        // "/api/" yields segments api and "" and passes, while one ending in "/api" yields only
        // api and is rejected, so a bad stored server_url stops startup here.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            String message = "baseUrl must end in /: " + baseUrl;
            throw new IllegalArgumentException(message);
        }

        GsonProvider provider = new GsonProvider();
        converterFactories.add(new GsonConverterFactory(provider));

        CallbackExecutor callbackExecutor = RetrofitDefaults.callbackExecutor;
        BuiltInFactories builtInFactories = RetrofitDefaults.builtInFactories;
        // Custom call adapters, none here, come before the defaults created for the callback
        // executor.
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        List defaultAdapterFactories = builtInFactories.createDefaultCallAdapterFactories(callbackExecutor);
        adapterFactories.addAll(defaultAdapterFactories);
        List defaultConverterFactories = builtInFactories.createDefaultConverterFactories();
        int size = defaultConverterFactories.size();
        // Capacity counts one slot for the built-in converters plus the custom and default
        // factories: one Gson factory and two defaults give 4.
        int capacity = converterFactories.size() + 1 + size;
        ArrayList allConverterFactories = new ArrayList<>(capacity);
        // Order is fixed: built-in converters, then the Gson factory, then the defaults, and the
        // list is frozen before it is handed over.
        allConverterFactories.add(new BuiltInConverters(0));
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(defaultConverterFactories);
        List finalConverterFactories = Collections.unmodifiableList(allConverterFactories);
        List finalAdapterFactories = Collections.unmodifiableList(adapterFactories);
        defaultAdapterFactories.size();
        // The instance bundles the client, the validated base URL and both frozen factory lists;
        // ServiceHandler receives it below to serve proxy calls.
        SaleDetailBinding retrofit = new SaleDetailBinding(okHttpClient, baseUrl, finalConverterFactories, finalAdapterFactories);

        // Service declarations must be non-generic interfaces
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Breadth-first walk over ApiService and every interface it extends. A type parameter
        // anywhere in that hierarchy aborts startup, and the message names ApiService as well when
        // the offender is a superinterface.
        ArrayDeque deque = new ArrayDeque<>(1);
        deque.add(ApiService.class);
        while (!deque.isEmpty()) {
            Class candidate = (Class) deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(candidate.getName());
                if (candidate != ApiService.class) {
                    builder.append(" which is an interface of ");
                    builder.append(ApiService.class.getName());
                }
                String message = builder.toString();
                throw new IllegalArgumentException(message);
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }
        // Every ApiService method call is routed to a ServiceHandler holding the instance above;
        // one proxy is created and shared.
        Object create = Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class},
                new ServiceHandler(retrofit));
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        ViewUtils.api = (ApiService) create;

        // The dispatcher, the repositories and the card binding are all built on the proxy
        // obtained through ViewUtils.getApi().
        ApiService dispatcherApi = ViewUtils.getApi();
        AppPrefs dispatcherPrefs = ViewUtils.prefs;
        if (dispatcherPrefs == null) {
            Intrinsics.throwUninitialized("prefs");
            throw null;
        }
        ViewUtils.dispatcher = new Dispatcher(dispatcherApi, 24, dispatcherPrefs);
        ViewUtils.storeRepository = new StoreRepository(ViewUtils.getApi());
        ViewUtils.productRepository = new StoreRepository(ViewUtils.getApi());
        ViewUtils.cardBinding = new CardBinding(ViewUtils.getApi());
        ViewUtils.customerRepository = new StoreRepository(ViewUtils.getApi());

        AppPrefs storePrefs = ViewUtils.prefs;
        if (storePrefs == null) {
            Intrinsics.throwUninitialized("prefs");
            throw null;
        }
        String storeName = ((SharedPreferences) storePrefs.preferences).getString("store_name", null);
        CrashLogger crashLogger = CrashLogger.getInstance();
        // A missing store name is sent as an empty string, and the work is handed to the crash
        // controller's common worker instead of running here.
        if (storeName == null) storeName = "";
        CrashController storeController = crashLogger.controller;
        storeController.workers.common.submit(new ErrorRunnable(storeController, 8, storeName));

        // ── Catalog state + sound pool ─────────────────────────────────────────────
        CatalogCache catalogCache = CatalogCache.INSTANCE;
        Context catalogContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(catalogContext, "getApplicationContext(...)");
        // The context is set before the session is read, and the catalog state is replaced by a
        // copy carrying the current session's id, or null when there is no session.
        CatalogCache.appContext = catalogContext;
        MutableState state = CatalogCache.state;
        CatalogState currentState = (CatalogState) state.getValue();
        SessionToken session = CatalogCache.currentSession();
        state.updateState(null, CatalogState.copy(currentState, session != null ? Long.valueOf(session.id) : null, false, null, 6));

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
