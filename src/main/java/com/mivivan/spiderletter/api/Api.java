/*
 * Holds one lazily built ApiService for the whole app, created with double-checked locking on a
 * volatile field. Its base URL is the saved serviceAddress, or a fixed default when that is empty.
 */
package com.mivivan.spiderletter.api;

import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.SpiderLetterApplication;

public class Api {
    private static volatile ApiService apiService;

    public static ApiService getService() {
        ApiService service = apiService;
        if (service == null) {
            synchronized (Api.class) {
                service = apiService;
                if (service == null) {
                    String serviceAddress = SharePreferenceUtil.getString(SpiderLetterApplication.instance, "serviceAddress");
                    if (StringUtils.isEmpty(serviceAddress)) {
                        serviceAddress = "https://api.messaging.example";
                    }
                    service = XApi.getInstance().getRetrofit(serviceAddress, true).create(ApiService.class);
                    apiService = service;
                }
            }
        }
        return service;
    }

    /**
     * Uses the same Api.class lock as getService, so no other thread builds a service between
     * clearing and rebuilding; if none was built yet it does nothing.
     */
    public static synchronized void changeConfig() {
        if (apiService != null) {
            apiService = null;
            getService();
        }
    }
}
