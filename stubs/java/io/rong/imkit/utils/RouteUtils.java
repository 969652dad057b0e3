// Stand-in for the RongCloud IM SDK class RouteUtils: opens the registered conversation screen.
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.EnumMap;
import java.util.Map;

import io.rong.imlib.model.Conversation;

public class RouteUtils {
    public enum RongActivityType { ConversationActivity }

    private static final Map<RongActivityType, Class<? extends Activity>> ACTIVITIES = new EnumMap<>(RongActivityType.class);

    public static void registerActivity(RongActivityType type, Class<? extends Activity> activity) {
        ACTIVITIES.put(type, activity);
    }

    /** 附加 targetId 与 ConversationType（小写名称） */
    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId) {
        Class<? extends Activity> activity = ACTIVITIES.get(RongActivityType.ConversationActivity);
        // With no activity registered this stub opens nothing, whereas the SDK class falls back to
        // its own default conversation activity.
        if (activity == null) return;
        Intent intent = new Intent(context, activity)
                .putExtra("targetId", targetId)
                .putExtra("ConversationType", type.getName());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
