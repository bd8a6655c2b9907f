/*
 * Library code that R8 inlined into PosApp.onCreate, kept out of compilation (pom staged.excludes);
 * PosApp now calls the real libraries for it. In order: the Crashlytics collection switch
 * (FirebaseCrashlytics.setCrashlyticsCollectionEnabled with its DataCollectionArbiter), the
 * Analytics one (FirebaseAnalytics.setAnalyticsCollectionEnabled), OkHttpClient.Builder and
 * build(), Retrofit.Builder.baseUrl/build() and Retrofit.create(), and FirebaseCrashlytics.setUserId.
 * The names are the release build's; the other names in it are PosApp's locals.
 */
package com.teldalin.pos;

import network.BuiltInConverters;
import network.BuiltInFactories;
import network.CallbackExecutor;
import network.RetrofitDefaults;
import network.SaleDetailBinding;
import network.ServiceHandler;
import crashlog.CrashLogger;
import crash.CrashController;
import crash.CrashSettings;
import concurrent.CompletionSource;
import com.google.android.gms.internal.measurement.G3_2;
import com.google.android.gms.internal.measurement.T3_2;
import http.HttpUrl;
import http.HttpUrlBuilder;
import http.OkHttpClient;
import http.OkHttpClientBuilder;
import json.GsonProvider;
import converter.GsonConverterFactory;
import logging.LoggingInterceptor;
import timing.Durations;

final class PosAppLibraryCode {
    void onCreate() {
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

        T3_2 measurement = firebaseAnalytics.a;
        measurement.a(new G3_2(measurement, Boolean.valueOf(collectionEnabled)));

        LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
        OkHttpClientBuilder clientBuilder = new OkHttpClientBuilder();
        // Connecting gives up after 20 s, reads and writes get 30 s each, and failed connections
        // may be retried.
        clientBuilder.connectTimeout = Durations.fromSeconds(20L);
        clientBuilder.readTimeout = Durations.fromSeconds(30L);
        clientBuilder.writeTimeout = Durations.fromSeconds(30L);
        clientBuilder.retryOnConnectionFailure = true;
        clientBuilder.interceptors.add(authInterceptor);
        clientBuilder.interceptors.add(loggingInterceptor);
        OkHttpClient okHttpClient = new OkHttpClient(clientBuilder);

        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();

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

        CrashLogger crashLogger = CrashLogger.getInstance();
        // A missing store name is sent as an empty string, and the work is handed to the crash
        // controller's common worker instead of running here.
        CrashController storeController = crashLogger.controller;
        storeController.workers.common.submit(new ErrorRunnable(storeController, 8, storeName));
    }
}
