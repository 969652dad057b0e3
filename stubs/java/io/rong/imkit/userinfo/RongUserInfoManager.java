// Stand-in for the RongCloud IM SDK class RongUserInfoManager: the user and group info cache, filled by refresh calls and the providers.
package io.rong.imkit.userinfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    private static RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final List<Runnable> observers = new CopyOnWriteArrayList<>();
    private RongIM.UserInfoProvider userInfoProvider;
    private RongIM.GroupInfoProvider groupInfoProvider;
    private boolean cacheUserInfo;
    private boolean cacheGroupInfo;

    public static void init() {
        INSTANCE = new RongUserInfoManager();
    }

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
    }

    public void setGroupInfoProvider(RongIM.GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
        cacheGroupInfo = isCacheGroupInfo;
    }

    /** 缓存中没有时问 provider */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = users.get(userId);
        if (info == null && userId != null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && cacheUserInfo) users.put(userId, info);
        }
        return info;
    }

    public Group getGroupInfo(String groupId) {
        Group group = groups.get(groupId);
        if (group == null && groupId != null && groupInfoProvider != null) {
            group = groupInfoProvider.getGroupInfo(groupId);
            if (group != null && cacheGroupInfo) groups.put(groupId, group);
        }
        return group;
    }

    public UserInfo getCurrentUserInfo() {
        return getUserInfo(RongIMClient.getInstance().getCurrentUserId());
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        users.put(userInfo.getUserId(), userInfo);
        for (Runnable observer : observers) observer.run();
    }

    public void refreshGroupInfoCache(Group group) {
        groups.put(group.getId(), group);
        for (Runnable observer : observers) observer.run();
    }

    /** 用户或群信息刷新后运行 */
    public void addUserDataObserver(Runnable observer) {
        observers.add(observer);
    }

    public void removeUserDataObserver(Runnable observer) {
        observers.remove(observer);
    }
}
