package kr.co.cysaria.schmemo.api;

import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * Points requests for the app's own server at another address. When the system property
 * schmemo.api.url holds a base URL (for example http://127.0.0.1:8080), an address on one of the
 * app's hosts gets that scheme, host and port, keeping its path and query. Unset, every address
 * stays as the code wrote it.
 */
public class ApiHost {

    public static final String PROPERTY = "schmemo.api.url";

    /** The hosts the code names for its server. */
    private static final List<String> HOSTS = Arrays.asList("api-host.example", "app-server.example",
            "sch.example", "notice.example", "memo.example", "sch.guide.example", "memo-server.example");

    /** Added to each OkHttp client that calls the app's server. */
    public static final Interceptor INTERCEPTOR =
            chain -> chain.proceed(chain.request().newBuilder().url(rewrite(chain.request().url())).build());

    /** For addresses opened without OkHttp (file downloads, WebViews). */
    public static String rewrite(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) return url;
        HttpUrl moved = rewrite(parsed);
        return moved == parsed ? url : moved.toString();
    }

    private static HttpUrl rewrite(HttpUrl url) {
        String base = System.getProperty(PROPERTY);
        if (base == null || !HOSTS.contains(url.host())) return url;
        HttpUrl to = HttpUrl.get(base);
        return url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }
}
