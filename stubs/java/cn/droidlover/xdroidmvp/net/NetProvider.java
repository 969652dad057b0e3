// Stand-in for XDroidMvp's NetProvider: the app's settings for the clients XApi builds and its
// first look at every failed request.
package cn.droidlover.xdroidmvp.net;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public interface NetProvider {

    Interceptor[] configInterceptors();

    void configHttps(OkHttpClient.Builder builder);

    CookieJar configCookie();

    RequestHandler configHandler();

    /** 0 keeps OkHttp's default. */
    long configConnectTimeoutMills();

    /** 0 keeps OkHttp's default. */
    long configReadTimeoutMills();

    boolean configLogEnable();

    /** True when the error is dealt with here, so the subscriber's onFail is not called. */
    boolean handleError(NetError error);

    /** Download progress events; nothing here dispatches them, so only false is served. */
    boolean dispatchProgressEnable();
}
