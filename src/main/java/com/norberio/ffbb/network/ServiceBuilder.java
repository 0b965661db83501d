/*
 * Configures the inherited REST service builder with Gson conversion and an OkHttp interceptor
 * that re-wraps each response body. The no-argument constructor targets Server.FFBB_SERVER, and
 * the parent calls the two configure hooks.
 */
package com.norberio.ffbb.network;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceBuilder extends fr.sydabex.rest.ServiceBuilder {

	public ServiceBuilder() {
		this(Server.FFBB_SERVER);
	}

	public ServiceBuilder(String baseUrl) {
		super(baseUrl);
		useCacheIfNoConnection();
		cacheDuration(DAY);
		enableLogs();
	}

	@Override
	protected void configureRetrofit(Retrofit.Builder builder) {
		builder.addConverterFactory(GsonConverterFactory.create());
	}

	@Override
	protected void configureOkHttpClient(OkHttpClient.Builder builder) {
		// Re-wraps every response body so it is decoded as ISO-8859-1 JSON
		builder.addInterceptor(chain -> {
			Response originalResponse = chain.proceed(chain.request());
			ResponseBody responseBody = originalResponse.body();
			// bytes() reads the whole body into memory and consumes the original stream, so a new
			// body built from those bytes must replace it; any charset the server declared is
			// ignored.
			ResponseBody copy = ResponseBody
					.create(
							MediaType.parse("application/json; charset=iso-8859-1"),
							responseBody.bytes()
					);
			return originalResponse.newBuilder()
					.body(copy)
					.build();
		});
	}

}
