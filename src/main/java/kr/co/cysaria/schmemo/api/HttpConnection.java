package kr.co.cysaria.schmemo.api;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A single client shared by every ApiClient, so connections are pooled.
 */
public class HttpConnection {

	private static HttpConnection instance = new HttpConnection();

	public static HttpConnection getInstance() { 
		return instance; 
	}
	
	public OkHttpClient client;

	private HttpConnection(){
		// Built-in connection retry is turned off because the interceptor below does the retrying.
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
				.connectTimeout(3, TimeUnit.SECONDS)
				.readTimeout(4,TimeUnit.SECONDS)
				.writeTimeout(4,TimeUnit.SECONDS)
				.retryOnConnectionFailure(false);

		builder.interceptors().add(new Interceptor() {
			@Override public Response intercept(Chain chain) throws IOException {

				Request request = chain.request();
				Response response = null;
				Exception error = null;

				// Up to three attempts in total. An exception is retried and a non-2xx reply is
				// also retried. The last reply is returned even if it failed.
				int rCnt = 0;

				boolean responseOK = false;

				// retry up to 3 times until a successful response
				while (!responseOK && rCnt < 3) {
					try {
						if (response != null) {
							response.close();
							response = null;
						}
						response = chain.proceed(request); // try the request
						responseOK = response.isSuccessful();
					} catch (Exception e) {
						error = e;
					} finally {
						rCnt++;
					}
				}
				if (response == null && error != null) {
					throw error instanceof IOException ? (IOException) error : new IOException(error);
				}
				return response;
			}
		});
		builder.addInterceptor(ApiHost.INTERCEPTOR);
		client = builder.build();
	}
}
