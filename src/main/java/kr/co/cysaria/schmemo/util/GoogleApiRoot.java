package kr.co.cysaria.schmemo.util;

import com.google.api.client.googleapis.services.AbstractGoogleClient;

/**
 * Points the Drive and Calendar clients at another server. When the system property
 * schmemo.google.url holds a root URL (for example http://127.0.0.1:8081/), every builder passed
 * through apply() gets it as its root URL. Unset, the client library's own root stands.
 */
public class GoogleApiRoot {

    public static final String PROPERTY = "schmemo.google.url";

    public static <B extends AbstractGoogleClient.Builder> B apply(B builder) {
        String root = System.getProperty(PROPERTY);
        if (root != null) {
            builder.setRootUrl(root);
        }
        return builder;
    }
}
