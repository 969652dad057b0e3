/*
 * Stand-in for the app's backend, account area: version check, SMS codes, register, login (password
 * or SMS), forgotten and changed passwords, phone change, PC login by QR code, account cancellation,
 * suggestions, the agreement texts and member info.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.StubServer.C;
import static server.StubServer.M;

public class Account implements Area {

    /** The app's own versionName (AndroidManifest.xml), so the version check forces no update. */
    public static final String APP_VERSION = "1.0.0";

    /** Published versions, newest last: {id, type, versionNumber, versionTitle, updateType, url, remarks}. */
    public final List<Map<String, Object>> versions = new ArrayList<>();
    /** registerOne's key -> the verified phone, until registerTwo uses it. */
    public final Map<String, String> registerKeys = new HashMap<>();
    /** PC logins confirmed by a phone: uuid -> {memberId, type}. */
    public final Map<String, Map<String, Object>> pcLogins = new LinkedHashMap<>();
    /** {memberId, suggestion} in the order they came. */
    public final List<Map<String, Object>> suggestions = new ArrayList<>();
    /** articleCode -> {id, title, content} (getRichText). */
    public final Map<String, Map<String, Object>> articles = new LinkedHashMap<>();

    public Account() {
        Map<String, Object> first = new LinkedHashMap<>();
        first.put("id", 1L);
        first.put("type", "0");
        first.put("versionNumber", APP_VERSION);
        first.put("versionTitle", "蛛信");
        first.put("updateType", 0);
        first.put("url", "");
        first.put("remarks", "<p>首个版本：注册登录、聊天、通讯录、圈子与头条。</p>");
        versions.add(first);
        article(1, "userAgreement", "用户协议",
                "<p>欢迎使用本应用。注册或登录即表示您同意遵守本协议，文明发言，不发布违法违规内容，妥善保管账号和密码。</p>");
        article(2, "privacyPolicy", "隐私政策",
                "<p>我们仅在提供服务所需的范围内收集您的手机号、昵称和头像等信息，不会向第三方出售您的个人信息。</p>");
        article(3, "associationAgreement", "作家协会协议",
                "<p>申请加入作家协会，即表示您保证所发布的作品为原创，并遵守协会的创作与交流规范。</p>");
    }

    private void article(long id, String code, String title, String content) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", id);
        a.put("title", title);
        a.put("content", content);
        articles.put(code, a);
    }

    @Override
    public void register(StubServer s) {
        s.on("GET", M + "/api/z/version/appVersionNumber/getNewestVersion", this::newestVersion);
        s.on("GET", M + "/api/z/version/appVersionNumber/getVersionList", c -> c.page(versionsOf(c.param("type"))));
        s.on("GET", M + "/api/z/sms/getSms", this::getSms);
        s.on("GET", M + "/api/z/sms/checkValidCode", c -> {
            c.state.checkSms(c.need("phone"), c.intParam("type", 0), c.param("validCode"), false);
            return null;
        });
        s.on("POST", M + "/api/z/register/one", this::registerOne);
        s.on("POST", M + "/api/z/register/two", this::registerTwo);
        s.on("POST", M + "/api/z/login", this::login);
        s.on("POST", M + "/api/z/forgotPassword", this::forgotPassword);
        s.on("GET", M + "/member/memberInfo/pcScanCodeToLogIn", this::pcLogin);
        s.on("POST", M + "/member/memberInfo/logOut", c -> {
            c.state.removeUser(c.user());
            return null;
        });
        s.on("POST", M + "/member/memberInfo/editPhone", this::editPhone);
        s.on("POST", M + "/member/memberInfo/loginPasswordValidation", this::changePassword);
        s.on("POST", M + "/member/memberInfo/loginPasswordInspect", c -> c.need("password").equals(c.user().password));
        // the pay password lives in the wallet area
        s.on("POST", M + "/member/memberInfo/passwordValidation", c -> c.server.area(Wallet.class).checkPayPassword(c));
        s.on("POST", M + "/member/memberSuggestionRecord/add", this::suggestion);
        s.on("GET", C + "/circle/articleInfo/getRichText", c -> {
            Map<String, Object> a = articles.get(c.need("articleCode"));
            if (a == null) {
                throw new ApiError("文章不存在");
            }
            return a;
        });
        s.on("GET", M + "/member/memberInfo/{id}", this::member);
        s.on("GET", M + "/member/memberInfo/getMemberByBasicInfoDetails/{memberId}", this::member);
        s.on("POST", M + "/member/memberInfo/editMember", this::editMember);
    }

    private List<Map<String, Object>> versionsOf(String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> v : versions) {
            if (type == null || type.equals(v.get("type"))) {
                list.add(0, v);
            }
        }
        return list;
    }

    private Object newestVersion(Call c) {
        List<Map<String, Object>> list = versionsOf(c.param("type"));
        return list.isEmpty() ? null : list.get(0);
    }

    /** type: 1 register, 2 forgotten password, 3 pay password, 4 SMS login, 5 change phone. */
    private Object getSms(Call c) {
        String phone = c.need("phone");
        int type = c.intParam("type", 0);
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError("请输入正确的手机号");
        }
        if (type < 1 || type > 5) {
            throw new ApiError("短信类型错误");
        }
        boolean known = c.state.userByMobile(phone) != null;
        if ((type == 1 || type == 5) && known) {
            throw new ApiError("该手机号已注册");
        }
        if ((type == 2 || type == 4) && !known) {
            throw new ApiError("该手机号未注册");
        }
        c.state.sendSms(phone, type);
        return null;
    }

    private Object registerOne(Call c) {
        String mobile = c.need("mobile");
        if (c.state.userByMobile(mobile) != null) {
            throw new ApiError("该手机号已注册");
        }
        c.state.checkSms(mobile, 1, c.param("smsCode"), true);
        String key = UUID.randomUUID().toString().replace("-", "");
        registerKeys.put(key, mobile);
        return Map.of("key", key);
    }

    private Object registerTwo(Call c) {
        String mobile = registerKeys.get(c.need("key"));
        if (mobile == null) {
            throw new ApiError("注册信息已失效，请重新注册");
        }
        String userName = c.need("userName");
        if (c.state.userByAccount(userName) != null) {
            throw new ApiError("该账号已存在");
        }
        if (c.state.userByMobile(mobile) != null) {
            throw new ApiError("该手机号已注册");
        }
        User user = c.state.addUser(userName, mobile, c.need("password"), c.need("nickName"));
        user.address = c.param("address");
        registerKeys.remove(c.param("key"));
        return null;
    }

    /** {account, password}, or {type:2, account:phone, password:SMS code}. */
    private Object login(Call c) {
        String account = c.need("account");
        String password = c.need("password");
        User user;
        if (c.intParam("type", 1) == 2) {
            user = c.state.userByMobile(account);
            if (user == null) {
                throw new ApiError("该手机号未注册");
            }
            c.state.checkSms(account, 4, password, true);
        } else {
            user = c.state.userByAccount(account);
            if (user == null || !password.equals(user.password)) {
                throw new ApiError("账号或密码错误");
            }
        }
        return session(c, user);
    }

    /** The login reply: the member plus a new token and the IM token (the member id as a string). */
    static JsonObject session(Call c, User user) {
        JsonObject json = user.toJson();
        json.addProperty("token", c.state.login(user));
        json.addProperty("tripartiteToken", String.valueOf(user.id));
        return json;
    }

    private Object forgotPassword(Call c) {
        String mobile = c.need("mobile");
        User user = c.state.userByMobile(mobile);
        if (user == null) {
            throw new ApiError("该手机号未注册");
        }
        String password = c.need("password");
        c.state.checkSms(mobile, 2, c.param("code"), true);
        user.password = password;
        return null;
    }

    private Object pcLogin(Call c) {
        User user = c.user();
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("memberId", user.id);
        login.put("type", c.intParam("type", 0));
        pcLogins.put(c.need("uuid"), login);
        return session(c, user);
    }

    private Object editPhone(Call c) {
        User user = c.user();
        String mobile = c.need("mobile");
        User other = c.state.userByMobile(mobile);
        if (other != null && other != user) {
            throw new ApiError("该手机号已注册");
        }
        c.state.checkSms(mobile, 5, c.param("code"), true);
        user.mobile = mobile;
        return null;
    }

    /** {oldPassword, mobile, password}: a new login password, knowing the old one. */
    private Object changePassword(Call c) {
        User user = c.user();
        if (!c.need("oldPassword").equals(user.password)) {
            throw new ApiError("原密码错误");
        }
        user.password = c.need("password");
        return null;
    }

    private Object suggestion(Call c) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("memberId", c.user().id);
        s.put("suggestion", c.need("suggestion"));
        suggestions.add(s);
        return null;
    }

    private Object member(Call c) {
        c.user();
        User user = c.state.users.get(c.longParam(c.vars.containsKey("id") ? "id" : "memberId"));
        if (user == null) {
            throw new ApiError("用户不存在");
        }
        // The profile's education, profession and blog type go with their display names.
        JsonObject json = user.toJson();
        json.addProperty("educationName", Circle.name(Circle.EDUCATIONS, Circle.text(user, "education")));
        json.addProperty("professionName", Circle.name(Circle.PROFESSIONS, Circle.text(user, "profession")));
        json.addProperty("spiderBlogTypeName", HeadLines.channelName(Circle.text(user, "spiderBlogType")));
        return json;
    }

    /** Profile fields from the body; the account, phone and password change only by their own endpoints. */
    private Object editMember(Call c) {
        User user = c.user();
        if (c.body.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : c.body.getAsJsonObject().entrySet()) {
                String key = e.getKey();
                String value = c.param(key);
                if (key.equals("nickName")) {
                    user.nickName = value;
                } else if (key.equals("avatar")) {
                    user.avatar = value;
                } else if (key.equals("address")) {
                    user.address = value;
                } else if (!key.matches("id|userName|mobile|password|token")) {
                    user.extra.put(key, e.getValue());
                }
            }
        }
        return null;
    }
}
