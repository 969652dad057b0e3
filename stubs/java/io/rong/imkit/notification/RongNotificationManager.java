// Stand-in for the RongCloud IM SDK class RongNotificationManager: keeps each user's notification quiet hours.
package io.rong.imkit.notification;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.RongIMClient;

public class RongNotificationManager {
    private static final RongNotificationManager INSTANCE = new RongNotificationManager();
    /** 用户 -> "开始时间,分钟数" */
    private final Map<String, String> quietHours = new HashMap<>();

    public static RongNotificationManager getInstance() {
        return INSTANCE;
    }

    /**
     * In this stub the quiet hours live only in this in-memory map and the callback runs at once,
     * whereas the SDK class hands them to the IM client to save for the user.
     */
    public void setNotificationQuietHours(String startTime, int spanMinutes, RongIMClient.OperationCallback callback) {
        String userId = RongIMClient.getInstance().getCurrentUserId();
        if (userId != null) quietHours.put(userId, startTime + "," + spanMinutes);
        done(userId, callback);
    }

    public void removeNotificationQuietHours(RongIMClient.OperationCallback callback) {
        String userId = RongIMClient.getInstance().getCurrentUserId();
        quietHours.remove(userId);
        done(userId, callback);
    }

    private static void done(String userId, RongIMClient.OperationCallback callback) {
        if (callback == null) return;
        if (userId == null) callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED); else callback.onSuccess();
    }
}
