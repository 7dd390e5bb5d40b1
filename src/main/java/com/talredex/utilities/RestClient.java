/*
 * Builds OkHttp clients with 60-second connect, read and write timeouts and an interceptor that
 * passes each request URL through api, so the talredex.api system property can redirect traffic.
 * The second factory method adds Basic authentication on top.
 */
package com.talredex.utilities;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP clients for the Retrofit services.
 */
public class RestClient {

    /**
     * When set (e.g. "http://127.0.0.1:8080"), every request goes to this scheme, host and port
     * instead; path, query and body stay as they are.
     */
    private static final String API_PROPERTY = "talredex.api";

    public static OkHttpClient okClient() {
        return builder().build();
    }

    /**
     * Every request carries "Authorization: Basic base64(user:password)".
     */
    public static OkHttpClient okClient(String user, String password) {
        final String credentials = Credentials.basic(user, password);
        // Added after the redirect interceptor, so it runs second and sees the rewritten URL;
        // header replaces any Authorization the request already had.
        return builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request().newBuilder()
                                .header("Authorization", credentials)
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
    }

    private static OkHttpClient.Builder builder() {
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // read per request, since the Retrofit instances are built only once
                        Request request = chain.request();
                        return chain.proceed(request.newBuilder().url(api(request.url().toString())).build());
                    }
                });
    }

    /**
     * The url with its scheme, host and port replaced by the talredex.api setting when that is set.
     */
    public static String api(String url) {
        // An empty property counts as unset, and the URL is returned unchanged.
        String api = System.getProperty(API_PROPERTY);
        if (api == null || api.isEmpty()) {
            return url;
        }
        // Throws IllegalArgumentException if the property is not a valid http or https URL. A
        // setting with no port takes the scheme default, for example port 80 for http, so the
        // original port is always replaced.
        HttpUrl base = HttpUrl.get(api);
        return HttpUrl.get(url).newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build().toString();
    }
}
