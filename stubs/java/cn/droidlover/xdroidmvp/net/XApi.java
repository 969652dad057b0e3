// Stand-in for XDroidMvp's XApi: builds Retrofit + OkHttp from the registered NetProvider and
// gives the presents their Flowable transformers.
package cn.droidlover.xdroidmvp.net;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class XApi {

    private static NetProvider commonProvider;
    private static XApi instance;

    public static void registerProvider(NetProvider provider) {
        commonProvider = provider;
    }

    public static NetProvider getCommonProvider() {
        return commonProvider;
    }

    public static synchronized XApi getInstance() {
        if (instance == null) {
            instance = new XApi();
        }
        return instance;
    }

    /** A new Retrofit on a new client for baseUrl; useRx adds the RxJava2 call adapter. */
    public Retrofit getRetrofit(String baseUrl, boolean useRx) {
        // Unlike XDroidMvp's XApi, which keeps one Retrofit per base URL and reuses it, this stub
        // builds a new one on every call.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getClient(commonProvider))
                .addConverterFactory(GsonConverterFactory.create());
        if (useRx) {
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
        return builder.build();
    }

    private OkHttpClient getClient(NetProvider provider) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (provider == null) {
            return builder.build();
        }
        if (provider.configConnectTimeoutMills() > 0) {
            builder.connectTimeout(provider.configConnectTimeoutMills(), TimeUnit.MILLISECONDS);
        }
        if (provider.configReadTimeoutMills() > 0) {
            builder.readTimeout(provider.configReadTimeoutMills(), TimeUnit.MILLISECONDS);
        }
        CookieJar cookieJar = provider.configCookie();
        if (cookieJar != null) {
            builder.cookieJar(cookieJar);
        }
        provider.configHttps(builder);
        RequestHandler handler = provider.configHandler();
        if (handler != null) {
            builder.addInterceptor(chain -> handler.onAfterRequest(
                    chain.proceed(handler.onBeforeRequest(chain.request(), chain)), chain));
        }
        Interceptor[] interceptors = provider.configInterceptors();
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        if (provider.configLogEnable()) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> Log.d("XApi", message));
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
        return builder.build();
    }

    /** An IModel that is empty or reports an error ends the stream with a NetError instead. */
    public static <T extends IModel> FlowableTransformer<T, T> getApiTransformer() {
        return upstream -> upstream.flatMap(model -> {
            if (model.isNull()) {
                return Flowable.error(new NetError(model.getErrorMsg(), NetError.NoDataError, model.getErrorCode()));
            } else if (model.isAuthError()) {
                return Flowable.error(new NetError(model.getErrorMsg(), NetError.AuthError, model.getErrorCode()));
            } else if (model.isBizError()) {
                return Flowable.error(new NetError(model.getErrorMsg(), NetError.BusinessError, model.getErrorCode()));
            }
            return Flowable.just(model);
        });
    }

    /** Work on the io threads, results on the main thread. */
    public static <T> FlowableTransformer<T, T> getScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
