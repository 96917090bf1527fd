/*
 * Builds one shared OkHttp client and Retrofit instance, then writes the Retrofit-generated
 * service proxies into static fields of the api.profile helper classes. Every request passes
 * through one network interceptor. It adds the session token and user id headers when a user is
 * logged in, logs the URL, the headers and the full response body, then rebuilds the response so
 * its body can still be read. initServices must run before any of those static fields is used.
 * baseUrl is read only inside it, so changing baseUrl takes effect only after another call.
 */
package api;

import android.util.Log;

import api.profile.ApiRequests2;
import api.profile.AccountApi;
import api.profile.HttpHelper;
import api.profile.UserApiCalls;

import app.util2.UserSession;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static final String TAG = "a";

    public static final String LOBBY_BASE_URL = "https://portal.example/";

    public static final String CRICKET_BASE_URL_C = "https://server.example/";
    public static final String CRICKET_BASE_URL_D = "https://server.example/";
    public static final String CRICKET_BASE_URL_E = "https://server.example/";
    public static final String CRICKET_BASE_URL_F = "https://server.example/";
    public static final String CRICKET_BASE_URL_G = "https://server.example/";

    public static String baseUrl = CRICKET_BASE_URL_C;

    // 初始化服务
    public static void initServices() {

        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder requestBuilder = chain.request()
                        .newBuilder();
                // Anonymous requests carry neither header; the session is checked on every
                // request, so logging in or out needs no rebuild of the client.
                if (UserSession.isLoggedIn()) {
                    requestBuilder.addHeader("token", UserSession.getLoginInfo()
                            .getToken());
                    requestBuilder.addHeader("user_id", String.valueOf(UserSession
                            .getLoginInfo()
                            .getId()));
                }
                Request newRequest = requestBuilder.build();

                Log.i(TAG, "url:\n" + newRequest.url()
                        .toString());
                // the token header is left out of the log
                Log.i(TAG, "headers:\n" + newRequest.headers()
                        .newBuilder()
                        .removeAll("token")
                        .build()
                        .toString());

                // As a network interceptor this runs once per network attempt, so a retried or
                // redirected request gets the headers added again.
                Response response = chain.proceed(newRequest);

                // Reading the bytes consumes the one-shot body stream, so without the rebuild
                // below, the Gson converter would find nothing left to parse.
                byte[] bodyBytes = response.body()
                        .bytes();
                String bodyString = new String(bodyBytes);
                Log.i(TAG, "response:\n" + bodyString);

                // The new body wraps the buffered bytes with the original content type, so JSON
                // parsing downstream sees the same response.
                return response.newBuilder()
                        .body(ResponseBody.create(response.body()
                                .contentType(), bodyBytes))
                        .build();
            }
        };

        // Reads and writes time out after 30 seconds and connecting after 60; connection failures
        // are retried by OkHttp itself.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(headerInterceptor)
                .retryOnConnectionFailure(true)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();


        // Gson maps JSON onto the bean types, and the RxJava2 adapter lets interface methods
        // return Observable.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        HttpHelper.apiService = retrofit.create(CricketApi.class);

        ApiRequests2.apiService = retrofit.create(UserApi2.class);

        UserApiCalls.api = retrofit.create(UserApi.class);

        AccountApi.accountService = retrofit.create(PaymentApi.class);
        // The fully qualified name is needed because api.QuizApi in this package has the same
        // simple name.
        api.profile.QuizApi.quizService = retrofit.create(QuizApi.class);

    }
}
