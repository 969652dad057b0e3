/*
 * Stand-in for the app's backend: a member as UserInfoModel reads it. Areas keep their own fields
 * for a member (signature, flags, ...) in extra, which is sent along with the typed ones; the
 * password is never sent.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class User {

    private static final Gson GSON = new Gson();

    public final long id;
    public String userName;
    public String nickName;
    public String mobile;
    public String avatar = "";
    public String address;
    public transient String password;
    public final transient Map<String, Object> extra = new LinkedHashMap<>();

    public User(long id, String userName, String mobile, String password, String nickName) {
        this.id = id;
        this.userName = userName;
        this.mobile = mobile;
        this.password = password;
        this.nickName = nickName;
    }

    public JsonObject toJson() {
        JsonObject json = GSON.toJsonTree(this).getAsJsonObject();
        for (Map.Entry<String, Object> e : extra.entrySet()) {
            json.add(e.getKey(), GSON.toJsonTree(e.getValue()));
        }
        return json;
    }
}
