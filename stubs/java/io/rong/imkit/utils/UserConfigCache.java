// Stand-in for the RongCloud IM SDK kit class UserConfigCache: per-user message settings in SharedPreferences.
package io.rong.imkit.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class UserConfigCache {
    private final SharedPreferences preferences;

    public UserConfigCache(Context context) {
        preferences = context.getSharedPreferences("rc_user_config", Context.MODE_PRIVATE);
    }

    public boolean getNewMessageShow(String userId) {
        return preferences.getBoolean(userId + "_newMessageShow", true);
    }

    public void setNewMessageShow(String userId, boolean show) {
        preferences.edit().putBoolean(userId + "_newMessageShow", show).apply();
    }

    public void setNewMessageRemind(String userId, boolean remind) {
        preferences.edit().putBoolean(userId + "_newMessageRemind", remind).apply();
    }

    public void setNewMessageRing(String userId, boolean ring) {
        preferences.edit().putBoolean(userId + "_newMessageRing", ring).apply();
    }

    public void setNotifiDonotDistrabStatus(String userId, boolean doNotDisturb) {
        preferences.edit().putBoolean(userId + "_doNotDisturb", doNotDisturb).apply();
    }
}
