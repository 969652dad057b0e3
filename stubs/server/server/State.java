/*
 * Stand-in for the app's backend: the state every area shares, in memory (users, tokens, SMS codes,
 * uploaded files, the billing switch). Tests read it directly; areas keep their own state in their
 * own files.
 */
package server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class State {

    public final Map<Long, User> users = new LinkedHashMap<>();
    /** X-Access-Token -> user id. */
    public final Map<String, Long> tokens = new LinkedHashMap<>();
    /** phone + "#" + type -> the code last sent for it. */
    public final Map<String, String> sms = new HashMap<>();
    /** phone -> the code last sent to it, whatever the type. */
    public final Map<String, String> lastSms = new HashMap<>();
    /** "id/name" -> the uploaded bytes, served at /files/id/name. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Billing stand-in: false answers every money move unpaid; only test code sets it. */
    public volatile boolean paid;
    /** member id -> friend id -> that member's side of the friendship (both sides exist). */
    public final Map<Long, Map<Long, Friend>> friends = new HashMap<>();
    /** "kind:follower:followee" for follows across areas (kinds: guest, shadow). */
    public final Set<String> follows = new HashSet<>();
    /** collect id -> a member's collection of an object (type 0 article, 1 card, 4 film, ...). */
    public final Map<Long, Collect> collects = new LinkedHashMap<>();

    /**
     * One member's side of a friendship. The privacy flags are 1 = restricted, as
     * ModifyRemarkAndSetting sends them: friendLookMe 1 = the friend may not see my spaces,
     * meLookFriend 1 = I don't look at the friend's, friendLookMyCard 1 = my name card is closed to them.
     */
    public static class Friend {
        public final long memberId;
        public final long friendId;
        public String remark = "";
        public int commonUseFlag;
        public int black;
        public long circleId;
        public int friendLookMeFlag;
        public int meLookFriendFlag;
        public int friendLookMyCardFlag;

        Friend(long memberId, long friendId) {
            this.memberId = memberId;
            this.friendId = friendId;
        }
    }

    public static class Collect {
        public final long id;
        public final long memberId;
        public final int type;
        public final long objectId;

        Collect(long id, long memberId, int type, long objectId) {
            this.id = id;
            this.memberId = memberId;
            this.type = type;
            this.objectId = objectId;
        }
    }

    /** memberId's side of the friendship with friendId, or null when they are not friends. */
    public synchronized Friend friend(long memberId, long friendId) {
        Map<Long, Friend> mine = friends.get(memberId);
        return mine == null ? null : mine.get(friendId);
    }

    /** Makes a and b friends (both sides); returns a's side. */
    public synchronized Friend befriend(long a, long b) {
        friends.computeIfAbsent(b, k -> new LinkedHashMap<>()).computeIfAbsent(a, k -> new Friend(b, a));
        return friends.computeIfAbsent(a, k -> new LinkedHashMap<>()).computeIfAbsent(b, k -> new Friend(a, b));
    }

    public synchronized void unfriend(long a, long b) {
        if (friends.containsKey(a)) friends.get(a).remove(b);
        if (friends.containsKey(b)) friends.get(b).remove(a);
    }

    /** Toggles a follow; returns true when it now follows. */
    public synchronized boolean toggleFollow(String kind, long follower, long followee) {
        String key = kind + ":" + follower + ":" + followee;
        if (follows.remove(key)) {
            return false;
        }
        follows.add(key);
        return true;
    }

    public synchronized boolean follows(String kind, long follower, long followee) {
        return follows.contains(kind + ":" + follower + ":" + followee);
    }

    /** The member's collection of that object, or null. */
    public synchronized Collect collect(long memberId, int type, long objectId) {
        for (Collect c : collects.values()) {
            if (c.memberId == memberId && c.type == type && c.objectId == objectId) {
                return c;
            }
        }
        return null;
    }

    public synchronized Collect addCollect(long memberId, int type, long objectId) {
        Collect c = collect(memberId, type, objectId);
        if (c == null) {
            c = new Collect(nextId(), memberId, type, objectId);
            collects.put(c.id, c);
        }
        return c;
    }

    private final Random random = new Random();
    private long ids = 10000;

    public synchronized long nextId() {
        return ++ids;
    }

    public synchronized User addUser(String userName, String mobile, String password, String nickName) {
        User user = new User(nextId(), userName, mobile, password, nickName);
        users.put(user.id, user);
        return user;
    }

    public synchronized void removeUser(User user) {
        users.remove(user.id);
        tokens.values().removeIf(id -> id == user.id);
    }

    /** A new session token for the user. */
    public synchronized String login(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    /** The user whose account name or phone is account, or null. */
    public synchronized User userByAccount(String account) {
        for (User user : users.values()) {
            if (account.equals(user.userName) || account.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User userByMobile(String mobile) {
        for (User user : users.values()) {
            if (mobile.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    /** Sign-in stand-in: makes a 6-digit code for phone and type and prints it to the log. */
    public synchronized String sendSms(String phone, int type) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone + "#" + type, code);
        lastSms.put(phone, code);
        System.out.println("[stub-server] SMS to " + phone + " (type " + type + "): " + code);
        return code;
    }

    /** Throws unless code is the one last sent to phone for type; used tells whether to forget it. */
    public synchronized void checkSms(String phone, int type, String code, boolean used) {
        String key = phone + "#" + type;
        if (code == null || !code.equals(sms.get(key))) {
            throw new ApiError("验证码错误");
        }
        if (used) {
            sms.remove(key);
        }
    }
}
