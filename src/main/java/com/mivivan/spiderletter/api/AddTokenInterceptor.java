package com.mivivan.spiderletter.api;

import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.SpiderLetterApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the stored login token as header X-Access-Token to every request; without a token the
 * request goes out unchanged.
 */
public class AddTokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = SharePreferenceUtil.getString(SpiderLetterApplication.instance, "X-Access-Token");
        if (StringUtils.isNotEmpty(token)) {
            request = request.newBuilder().header("X-Access-Token", token).build();
        }
        return chain.proceed(request);
    }
}
