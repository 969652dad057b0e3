/*
 * Stand-in for the app's backend: the state every area shares, in memory (users, tokens, SMS codes,
 * uploaded files, the billing switch). Tests read it directly; areas keep their own state in their
 * own files.
 */
package server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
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
