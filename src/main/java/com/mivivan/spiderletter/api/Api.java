package com.mivivan.spiderletter.api;

import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.SpiderLetterApplication;

public class Api {
    private static ApiService apiService;

    /**
     * Built once and cached. The base URL comes from "serviceAddress", or the default when that
     * value is empty or missing, so later edits to it take effect only through changeConfig.
     */
    public static ApiService getService() {
        if (apiService == null) {
            synchronized (Api.class) {
                if (apiService == null) {
                    String serviceAddress = SharePreferenceUtil.getString(SpiderLetterApplication.instance, "serviceAddress");
                    if (StringUtils.isEmpty(serviceAddress)) {
                        serviceAddress = "https://api.messaging.example";
                    }
                    apiService = XApi.getInstance().getRetrofit(serviceAddress, true).create(ApiService.class);
                }
            }
        }
        return apiService;
    }

    /**
     * Rebuilds only when a service already exists. If none exists yet, the next getService call
     * reads the current address anyway.
     */
    public static void changeConfig() {
        if (apiService != null) {
            apiService = null;
            getService();
        }
    }
}
