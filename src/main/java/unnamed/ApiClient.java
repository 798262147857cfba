/*
 * Builds the CloudBaseApi service lazily and caches it in a static field; setBaseUrl drops the
 * cache, so the next getService builds again against the new address. An OkHttp interceptor
 * rewrites every request, keeping its path and query but replacing scheme, host and port with the
 * base address's. recognizeFood shows the calling pattern: a blocking helper call, then defensive
 * unpacking of the reply map.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.gd.beapulse.network.cloudbase.CloudBaseApi;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client for CloudBaseApi. Every request, the absolute placeholder URLs the calls
 * name included, goes to the base address: the "beapulse.cloudbase.url" setting, or the app's
 * placeholder host when it is unset. Replies of enqueued calls arrive on the main thread, as Retrofit
 * delivers them on a device.
 */
public final class ApiClient {

    public static final String DEFAULT_BASE_URL = "https://api.app.example/";
    /**
     * Volatile, and only rebuilt or cleared under the class lock; callers should fetch it through
     * getService rather than read the field directly.
     */
    private static volatile CloudBaseApi service;
    private static String baseUrl;

    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        service = null;
    }

    public static synchronized CloudBaseApi getService() {
        if (service == null) {
            // An explicit setBaseUrl value wins over the system property, which wins over the
            // default. HttpUrl.get throws IllegalArgumentException for a malformed address.
            String url = baseUrl != null ? baseUrl : System.getProperty("beapulse.cloudbase.url", DEFAULT_BASE_URL);
            HttpUrl base = HttpUrl.get(url);
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .url(chain.request().url().newBuilder()
                                    .scheme(base.scheme()).host(base.host()).port(base.port()).build())
                            .build()))
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(client)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(CloudBaseApi.class);
        }
        return service;
    }

    /**
     * Food photo recognition (CloudBase recognizeFood, members only), on the calling thread: the
     * food name ("" when nothing was recognized) and its calories.
     */
    public static ValueTriple recognizeFood(String imageBase64) throws java.io.IOException, ApiException {
        // Failures surface as IOException or ApiException. A missing or non-numeric calorie value
        // becomes 0, and a fractional one is truncated, so 152.7 gives 152.
        java.util.Map<String, Object> data = MedicationRecognizer.call("https://api.service.example/recognizeFood", imageBase64);
        Object calories = data.get("calories");
        return new ValueTriple(MedicationRecognizer.text(data.get("name")),
                calories instanceof Number ? ((Number) calories).intValue() : 0, null);
    }
}
