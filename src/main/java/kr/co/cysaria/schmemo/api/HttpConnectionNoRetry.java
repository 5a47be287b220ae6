package kr.co.cysaria.schmemo.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The twin of HttpConnection used by ApiClientNoRetry: one shared client, but every request is
 * sent once only (no retry interceptor, no built-in connection retry).
 */
public class HttpConnectionNoRetry {

	private static HttpConnectionNoRetry instance = new HttpConnectionNoRetry();

	public static HttpConnectionNoRetry getInstance() {
		return instance;
	}

	public OkHttpClient client;

	private HttpConnectionNoRetry(){
		client = new OkHttpClient.Builder()
				.connectTimeout(3, TimeUnit.SECONDS)
				.readTimeout(4,TimeUnit.SECONDS)
				.writeTimeout(4,TimeUnit.SECONDS)
				.retryOnConnectionFailure(false)
				.addInterceptor(ApiHost.INTERCEPTOR)
				.build();
	}
}
