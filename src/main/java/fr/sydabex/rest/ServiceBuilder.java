package fr.sydabex.rest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;

import java.io.File;
import java.util.concurrent.TimeUnit;

import fr.sydabex.BaseApp;
import fr.sydabex.utils.Timber;
import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * Builds a Retrofit service over an OkHttp client with a disk cache in the app's cache folder.
 * Options are read in build(), so they may be set in any order before it. Subclasses add their
 * converter in configureRetrofit and their interceptors in configureOkHttpClient.
 */
public class ServiceBuilder {

    public static final int MINUTE = 60;
    public static final int HOUR = 60 * MINUTE;
    public static final int DAY = 24 * HOUR;

    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    // One cache for every builder: several Cache objects over one folder would corrupt it.
    private static Cache cache;

    private final String baseUrl;
    private int cacheDuration = 0;
    private boolean cacheIfNoConnection = false;
    private boolean logs = false;

    public ServiceBuilder(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Responses are stored and served from the cache for this many seconds, whatever the server's
     * own cache headers say. 0 leaves the server's headers as they are.
     */
    public ServiceBuilder cacheDuration(int seconds) {
        cacheDuration = seconds;
        return this;
    }

    /**
     * Without a connection, requests are answered from the cache however old the entry is (a
     * request with no cached answer fails with HTTP 504).
     */
    public ServiceBuilder useCacheIfNoConnection() {
        cacheIfNoConnection = true;
        return this;
    }

    /**
     * Logs each request URL and response code through Timber (shown only when a tree is planted).
     */
    public ServiceBuilder enableLogs() {
        logs = true;
        return this;
    }

    protected void configureRetrofit(Retrofit.Builder builder) {
    }

    protected void configureOkHttpClient(OkHttpClient.Builder builder) {
    }

    public <T> T build(Class<T> service) {
        Context context = BaseApp.get();
        OkHttpClient.Builder client = new OkHttpClient.Builder().cache(getCache(context));
        if (logs) {
            client.addInterceptor(chain -> {
                Request request = chain.request();
                Timber.d("--> %s %s", request.method(), request.url());
                Response response = chain.proceed(request);
                Timber.d("<-- %s %s%s", response.code(), request.url(),
                        response.networkResponse() == null ? " (cache)" : "");
                return response;
            });
        }
        if (cacheIfNoConnection) {
            client.addInterceptor(chain -> {
                Request request = chain.request();
                if (!isConnected(context)) {
                    request = request.newBuilder()
                            .cacheControl(new CacheControl.Builder()
                                    .onlyIfCached()
                                    .maxStale(365, TimeUnit.DAYS)
                                    .build())
                            .build();
                }
                return chain.proceed(request);
            });
        }
        if (cacheDuration > 0) {
            // A network interceptor sees the response before the cache stores it, so the rewritten
            // header decides how long the entry stays fresh.
            final int duration = cacheDuration;
            client.addNetworkInterceptor(chain -> chain.proceed(chain.request()).newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=" + duration)
                    .build());
        }
        configureOkHttpClient(client);

        Retrofit.Builder retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addCallAdapterFactory(CoroutineCallAdapterFactory.create());
        configureRetrofit(retrofit);
        return retrofit.build().create(service);
    }

    private static synchronized Cache getCache(Context context) {
        File directory = new File(context.getCacheDir(), "http");
        if (cache == null || !cache.directory().equals(directory)) {
            cache = new Cache(directory, CACHE_SIZE);
        }
        return cache;
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
