package com.api.sarathi.connection;

import android.os.Handler;
import android.os.Looper;

import com.api.sarathi.util.Constant;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit clients for ApiInterface: one without a token and one that sends the access
 * token as "Authorization: Bearer <token>". Both are kept until clearInstance, so a new token is
 * used only after clearInstance (called after login, set and reset password). Replies are handed
 * to the main thread, as ApiConnection's callbacks expect.
 */
public class ApiClient {

    private static final String BASE_URL = Constant.DOMAIN + "/api/";
    private static ApiClient instance;
    private static ApiClient instanceAuth;
    private final ApiInterface apiInterface;

    private ApiClient(String accessToken) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (accessToken != null)
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("Authorization", "Bearer " + accessToken).build()));
        apiInterface = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(builder.build())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null)
            instance = new ApiClient(null);
        return instance;
    }

    public static synchronized ApiClient getInstanceAuth(String accessToken) {
        if (instanceAuth == null)
            instanceAuth = new ApiClient(accessToken);
        return instanceAuth;
    }

    public static synchronized void clearInstance() {
        instance = null;
        instanceAuth = null;
    }

    public ApiInterface getApiInterface() {
        return apiInterface;
    }

    public ApiInterface getApiInterfaceAuth() {
        return apiInterface;
    }
}
