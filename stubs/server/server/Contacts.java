/*
 * Stand-in for the app's backend, contacts area: the contact lists (common contacts and circles,
 * by pinyin initial), circles, the phone book import, member search, friend requests (new friends,
 * pending add / handle / verify, recently passed, SMS invitations), remarks and privacy settings,
 * the member profile's friendship fields, the blacklist, deleting friends, and the follows of
 * spider guests and movie friends. Friendships live in State.friends, follows in State.follows.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StubServer.C;
import static server.StubServer.M;

public class Contacts implements Area {

    /** One member's circle (friend group); a friend is in at most one (State.Friend.circleId). */
    public static class Circle {
        public final long id;
        public final long memberId;
        public String circleName;
        public int sort;

        public Circle(long id, long memberId, String circleName, int sort) {
            this.id = id;
            this.memberId = memberId;
            this.circleName = circleName;
            this.sort = sort;
        }
    }

    /**
     * One friend-request record. state: add (a phone contact who is a member, not yet asked),
     * invite (a phone number of no member), invited (sent an SMS), pending, passed, rejected.
     */
    public static class Apply {
        public final long id;
        /** The applicant, or the member whose phone book was imported. */
        public final long fromId;
        /** The member asked; 0 for a phone number of no member. */
        public long toId;
        public String mobile = "";
        public String contactName = "";
        public String applyRemark = "";
        /** The applicant's remark for the other, and the other's remark for the applicant. */
        public String fromRemark = "";
        public String toRemark = "";
        public int sourceType;
        public String state;
        public long time = System.currentTimeMillis();
        /** Members who have seen the record since its last change (the rest get the new-friend dot). */
        public final Set<Long> seen = new HashSet<>();

        public Apply(long id, long fromId, String state) {
            this.id = id;
            this.fromId = fromId;
            this.state = state;
            seen.add(fromId);
        }

        public void change(String state, long by) {
            this.state = state;
            time = System.currentTimeMillis();
            seen.clear();
            seen.add(by);
        }
    }

    private static final long RECENT = 3 * 24 * 3600 * 1000L;
    private static Transliterator pinyin;

    public final Map<Long, Circle> circles = new LinkedHashMap<>();
    public final Map<Long, Apply> applies = new LinkedHashMap<>();

    @Override
    public void register(StubServer s) {
        String f = M + "/friend/friendMemberInfo";
        String a = M + "/friend/friendApplyRecord";
        String g = M + "/circle/friendCircle";
        s.on("GET", f + "/memberList", this::contacts);
        s.on("GET", g + "/list", c -> circlesOf(c.user().id, c.state));
        s.on("POST", g + "/saveOrEdit", this::saveCircle);
        s.on("DELETE", g + "/deleteBatch/{ids}", this::deleteCircles);
        s.on("POST", g + "/editSort", this::sortCircles);
        s.on("POST", g + "/joinOrClearCircle/{circleId}", this::joinOrClear);
        s.on("POST", a + "/phoneImport", this::phoneImport);
        s.on("GET", M + "/member/memberInfo/getMemberByBasicInfo", this::search);
        s.on("GET", M + "/member/memberInfo/getMemberByBasicInfoDetails/{memberId}", this::profile);
        s.on("GET", a + "/isNews", c -> {
            long me = c.user().id;
            return applies.values().stream().anyMatch(x -> shown(x, me) && !x.seen.contains(me));
        });
        s.on("GET", a + "/newFriend/{type}", this::newFriends);
        s.on("GET", a + "/pendingFriendDetails/{id}", c -> {
            Apply x = apply(c, false);
            return detail(c.state, x, x.fromId, x.toRemark);
        });
        s.on("GET", a + "/pendingSaveFriendDetails/{id}", this::toAddDetail);
        s.on("GET", a + "/pendingVerificationFriendDetails/{id}", this::stateDetail);
        s.on("GET", a + "/recentlyPassedFriendDetails/{id}", this::stateDetail);
        s.on("POST", a + "/auditVerification/{id}", this::audit);
        s.on("PUT", f + "/updateRemarks/{id}", this::applyRemark);
        s.on("POST", f + "/addFriend", this::addFriend);
        s.on("PUT", f + "/getUpdateRemarksAndSettingsPage/{id}", this::settings);
        s.on("PUT", f + "/updateRemarksAndSettings/{id}", this::saveSettings);
        s.on("GET", f + "/changeCommon/{a}/{b}", c -> {
            friendOf(c, c.longParam("b")).commonUseFlag = 1;
            return null;
        });
        s.on("GET", f + "/blacks", this::blacks);
        s.on("GET", f + "/blackOrReductionFriend/{memberId}", c -> {
            State.Friend friend = friendOf(c, c.longParam("memberId"));
            friend.black = 1 - friend.black;
            return null;
        });
        s.on("DELETE", f + "/delFriend/{memberId}", c -> {
            c.state.unfriend(c.user().id, friendOf(c, c.longParam("memberId")).friendId);
            return null;
        });
        s.on("GET", C + "/circle/memberSpiderBlog/friendsList", c -> followList(c, "guest", c.intParam("type", 0)));
        s.on("POST", C + "/circle/memberSpiderSpace/userAttention/{memberId}", c -> follow(c, "guest"));
        s.on("GET", C + "/circle/memberFilmsSpaceInfo/attentionList", c -> c.page(followList(c, "shadow", 0)));
        s.on("POST", C + "/circle/memberFilmsSpaceInfo/userAttention/{memberId}", c -> follow(c, "shadow"));
    }

    // ---- contacts and circles

    /** ?commonUseFlag=1 the common contacts, ?circleId=n one circle's (0: in none); sorted by initial. */
    private Object contacts(Call c) {
        long me = c.user().id;
        String circleId = c.param("circleId");
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Friend friend : friendsOf(c.state, me)) {
            User user = c.state.users.get(friend.friendId);
            if (user == null || friend.black == 1 || (c.intParam("commonUseFlag", 0) == 1 && friend.commonUseFlag != 1)
                    || (circleId != null && friend.circleId != Long.parseLong(circleId))) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("memberId", user.id);
            m.put("nickName", user.nickName);
            m.put("remark", friend.remark);
            m.put("avatar", user.avatar);
            m.put("spiderBlogFlag", flag(user, "spiderBlogFlag"));
            m.put("circleId", friend.circleId);
            m.put("key", spell(friend.remark.isEmpty() ? user.nickName : friend.remark));
            m.put("initial", initial((String) m.get("key")));
            list.add(m);
        }
        list.sort(Comparator.comparing(m -> ("#".equals(m.get("initial")) ? "~" : "") + m.get("key")));
        list.forEach(m -> m.remove("key"));
        return list;
    }

    private List<Map<String, Object>> circlesOf(long me, State state) {
        List<Map<String, Object>> list = new ArrayList<>();
        circles.values().stream().filter(x -> x.memberId == me).sorted(Comparator.comparingInt(x -> x.sort)).forEach(x -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", x.id);
            m.put("circleName", x.circleName);
            m.put("num", friendsOf(state, me).stream().filter(fr -> fr.circleId == x.id).count());
            m.put("sort", x.sort);
            list.add(m);
        });
        return list;
    }

    /** {circleName, sort} adds a circle, {circleName, id} renames one. */
    private Object saveCircle(Call c) {
        long me = c.user().id;
        String name = c.need("circleName").trim();
        String id = c.param("id");
        for (Circle x : circles.values()) {
            if (x.memberId == me && x.circleName.equals(name) && !String.valueOf(x.id).equals(id)) {
                throw new ApiError("该分组已存在");
            }
        }
        if (id == null) {
            Circle x = new Circle(c.state.nextId(), me, name, c.intParam("sort", circles.size()));
            circles.put(x.id, x);
        } else {
            circle(c, Long.parseLong(id)).circleName = name;
        }
        return null;
    }

    /** The circles go; their friends are in none. */
    private Object deleteCircles(Call c) {
        long me = c.user().id;
        for (String id : c.need("ids").split(",")) {
            Circle x = circle(c, Long.parseLong(id.trim()));
            circles.remove(x.id);
            friendsOf(c.state, me).stream().filter(fr -> fr.circleId == x.id).forEach(fr -> fr.circleId = 0);
        }
        return null;
    }

    /** The whole list with the new sort of each. */
    private Object sortCircles(Call c) {
        if (!c.body.isJsonArray()) {
            throw new ApiError("参数错误");
        }
        for (JsonElement e : c.body.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            circle(c, o.get("id").getAsLong()).sort = o.get("sort").getAsInt();
        }
        return null;
    }

    /** {memberId, type 1 put in, 2 take out}. */
    private Object joinOrClear(Call c) {
        Circle x = circle(c, c.longParam("circleId"));
        State.Friend friend = friendOf(c, c.longParam("memberId"));
        if (c.intParam("type", 0) == 1) {
            friend.circleId = x.id;
        } else if (friend.circleId == x.id) {
            friend.circleId = 0;
        } else {
            throw new ApiError("该好友不在此分组");
        }
        return null;
    }

    private Circle circle(Call c, long id) {
        Circle x = circles.get(id);
        if (x == null || x.memberId != c.user().id) {
            throw new ApiError("分组不存在");
        }
        return x;
    }

    // ---- search and profile

    /** scope 0: any member by account, phone or nickname; else the own friends by name or remark. */
    private Object search(Call c) {
        long me = c.user().id;
        String q = c.need("condition").trim();
        boolean friends = c.intParam("scope", 0) != 0;
        List<JsonObject> list = new ArrayList<>();
        for (User user : c.state.users.values()) {
            State.Friend friend = c.state.friend(me, user.id);
            boolean hit = q.equals(user.userName) || q.equals(user.mobile) || user.nickName.contains(q);
            if (user.id == me || (friends && (friend == null || friend.black == 1 || !(hit || friend.remark.contains(q))))
                    || (!friends && !hit)) {
                continue;
            }
            list.add(user.toJson());
        }
        return list;
    }

    /** The member as UserInfoModel reads it, with the viewer's friendship and both sides' privacy flags. */
    private Object profile(Call c) {
        long me = c.user().id;
        User user = c.state.users.get(c.longParam("memberId"));
        if (user == null) {
            throw new ApiError("用户不存在");
        }
        c.server.area(Mine.class).visit(me, user.id);
        JsonObject json = user.toJson();
        State.Friend mine = c.state.friend(me, user.id);
        State.Friend theirs = c.state.friend(user.id, me);
        json.addProperty("friendFlag", mine == null ? 0 : 1);
        if (mine != null) {
            json.addProperty("remark", mine.remark);
            json.addProperty("commonUseFlag", mine.commonUseFlag);
            json.addProperty("meLookFriendFlag", mine.meLookFriendFlag);
            json.addProperty("friendFriendLookMeFlag", theirs.friendLookMeFlag);
            json.addProperty("friendFriendLookMyCardFlag", theirs.friendLookMyCardFlag);
        }
        return json;
    }

    // ---- friend requests

    /** Shown to me: what I asked or imported (not my invitations of non-members), what I was asked. */
    private static boolean shown(Apply x, long me) {
        return (x.fromId == me && !x.state.startsWith("invite") && !x.state.equals("rejected"))
                || (x.toId == me && (x.state.equals("pending") || x.state.equals("passed")));
    }

    /** [{avatar, noteName, phone}]: phones of members become pending adds, the rest pending invites. */
    private Object phoneImport(Call c) {
        User me = c.user();
        if (!c.body.isJsonArray()) {
            throw new ApiError("参数错误");
        }
        for (JsonElement e : c.body.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            String phone = o.has("phone") ? o.get("phone").getAsString().trim() : "";
            User user = phone.isEmpty() ? null : c.state.userByMobile(phone);
            if (phone.isEmpty() || phone.equals(me.mobile) || (user != null && c.state.friend(me.id, user.id) != null)
                    || applies.values().stream().anyMatch(x -> !x.state.equals("rejected")
                    && (x.fromId == me.id && phone.equals(x.mobile) || user != null && x.fromId == user.id && x.toId == me.id))) {
                continue;
            }
            Apply x = new Apply(c.state.nextId(), me.id, user == null ? "invite" : "add");
            x.toId = user == null ? 0 : user.id;
            x.mobile = phone;
            x.contactName = o.has("noteName") && !o.get("noteName").isJsonNull() ? o.get("noteName").getAsString() : phone;
            if (user != null) {
                x.seen.clear();
            }
            applies.put(x.id, x);
        }
        return null;
    }

    /** 1: the new-friend page (marks all seen), 2: the add-friend page. */
    private Object newFriends(Call c) {
        long me = c.user().id;
        int type = c.intParam("type", 1);
        String[] keys = type == 1
                ? new String[]{"newMessages", "pendingFriends", "pendingAddFriends", "pendingVerificationFriends", "recentPassFriends"}
                : new String[]{"pendingInviteFriends", "pendingAddFriends", "processedFriends"};
        Map<String, List<Map<String, Object>>> reply = new LinkedHashMap<>();
        for (String key : keys) {
            reply.put(key, new ArrayList<>());
        }
        List<Apply> list = new ArrayList<>(applies.values());
        list.sort(Comparator.comparingLong((Apply x) -> x.time).reversed());
        for (Apply x : list) {
            String key;
            if (type == 2) {
                key = x.fromId == me && x.state.equals("invite") ? "pendingInviteFriends"
                        : x.fromId == me && x.state.equals("add") ? "pendingAddFriends"
                        : (shown(x, me) || x.fromId == me && x.state.equals("invited")) ? "processedFriends" : null;
            } else if (!shown(x, me)) {
                key = null;
            } else {
                key = !x.seen.contains(me) ? "newMessages" : x.state.equals("add") ? "pendingAddFriends"
                        : x.state.equals("passed") ? (x.time > System.currentTimeMillis() - RECENT ? "recentPassFriends" : null)
                        : x.toId == me ? "pendingFriends" : "pendingVerificationFriends";
                x.seen.add(me);
            }
            if (key != null) {
                reply.get(key).add(item(c.state, x, me));
            }
        }
        return reply;
    }

    /** A record as FriendModel reads it, about the other side; processingMethod 1 mutual, 2 invited, 3 can add, 4 to handle. */
    private static Map<String, Object> item(State state, Apply x, long me) {
        User other = state.users.get(x.fromId == me ? x.toId : x.fromId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("applyRecordId", x.id);
        m.put("memberId", other == null ? 0 : other.id);
        m.put("avatar", other == null ? "" : other.avatar);
        m.put("nickName", other == null ? "" : other.nickName);
        m.put("userName", other == null ? "" : other.userName);
        m.put("mobile", x.mobile);
        m.put("phoneContactName", x.contactName);
        m.put("applyRemark", x.applyRemark);
        m.put("processingMethod", x.state.equals("passed") ? 1 : x.state.equals("add") ? 3
                : x.state.equals("pending") && x.toId == me ? 4 : 2);
        return m;
    }

    /** The record with path var id: one the caller made (mine) or one the caller was asked. */
    private Apply apply(Call c, boolean mine) {
        long me = c.user().id;
        Apply x = applies.get(c.longParam("id"));
        if (x == null || (mine ? x.fromId != me : x.toId != me)) {
            throw new ApiError("申请记录不存在");
        }
        return x;
    }

    private Object toAddDetail(Call c) {
        Apply x = apply(c, true);
        return detail(c.state, x, x.toId, x.fromRemark);
    }

    /** The other side of a record I made or was asked, with its state in words. */
    private Object stateDetail(Call c) {
        long me = c.user().id;
        Apply x = applies.get(c.longParam("id"));
        if (x == null || (x.fromId != me && x.toId != me)) {
            throw new ApiError("申请记录不存在");
        }
        Map<String, Object> m = detail(c.state, x, x.fromId == me ? x.toId : x.fromId, x.fromId == me ? x.fromRemark : x.toRemark);
        m.put("status", x.state.equals("passed") ? "已通过" : x.state.equals("rejected") ? "已拒绝" : "等待验证");
        m.put("description", x.applyRemark);
        return m;
    }

    private static Map<String, Object> detail(State state, Apply x, long memberId, String remark) {
        User user = state.users.get(memberId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("memberId", memberId);
        m.put("avatar", user == null ? "" : user.avatar);
        m.put("nickName", user == null ? x.contactName : user.nickName);
        m.put("remark", remark);
        m.put("applyRemark", x.applyRemark);
        m.put("mobile", user == null ? x.mobile : user.mobile);
        m.put("address", user == null ? "" : user.address);
        m.put("signature", user == null ? "" : user.extra.getOrDefault("signature", ""));
        m.put("sourceType", x.sourceType);
        return m;
    }

    /** {status 1 accept (both become friends, in the common contacts), 2 reject, remark?}. */
    private Object audit(Call c) {
        Apply x = apply(c, false);
        if (!x.state.equals("pending")) {
            throw new ApiError("该申请已处理");
        }
        int status = c.intParam("status", 0);
        if (status == 1) {
            State.Friend theirs = c.state.befriend(x.fromId, x.toId);
            State.Friend mine = c.state.friend(x.toId, x.fromId);
            theirs.remark = x.fromRemark;
            String remark = c.param("remark");
            mine.remark = remark == null ? x.toRemark : remark;
            theirs.commonUseFlag = 1;
            mine.commonUseFlag = 1;
            x.change("passed", x.toId);
        } else if (status == 2) {
            x.change("rejected", x.toId);
        } else {
            throw new ApiError("参数错误");
        }
        return null;
    }

    /** {remarks}: the caller's remark for the other side of the record (and of the friendship, once friends). */
    private Object applyRemark(Call c) {
        long me = c.user().id;
        Apply x = applies.get(c.longParam("id"));
        if (x == null || (x.fromId != me && x.toId != me)) {
            throw new ApiError("申请记录不存在");
        }
        String remark = c.param("remarks") == null ? "" : c.param("remarks").trim();
        if (x.fromId == me) {
            x.fromRemark = remark;
        } else {
            x.toRemark = remark;
        }
        State.Friend friend = c.state.friend(me, x.fromId == me ? x.toId : x.fromId);
        if (friend != null) {
            friend.remark = remark;
        }
        return null;
    }

    /**
     * {applyId?, applyRemark, isSpiderLetterMember, mobile, receiveMemberId, remark, sourceType}:
     * a request to a member, or (isSpiderLetterMember 0) the record of an SMS invitation.
     */
    private Object addFriend(Call c) {
        User me = c.user();
        Apply x = c.param("applyId") == null ? null : applies.get(c.longParam("applyId"));
        if (x != null && x.fromId != me.id) {
            throw new ApiError("申请记录不存在");
        }
        if (c.intParam("isSpiderLetterMember", 1) == 0) {
            if (x == null) {
                x = new Apply(c.state.nextId(), me.id, "invited");
                x.mobile = c.need("mobile");
                x.contactName = c.param("remark") == null ? x.mobile : c.param("remark");
                applies.put(x.id, x);
            }
            x.change("invited", me.id);
            return null;
        }
        User user = c.state.users.get(c.longParam("receiveMemberId"));
        if (user == null) {
            throw new ApiError("用户不存在");
        }
        if (user.id == me.id) {
            throw new ApiError("不能添加自己为好友");
        }
        if (c.state.friend(me.id, user.id) != null) {
            throw new ApiError("对方已是你的好友");
        }
        x = request(c.state, x, me.id, user.id, c.param("applyRemark"));
        x.fromRemark = c.param("remark") == null || c.param("remark").equals(user.nickName) ? "" : c.param("remark");
        x.sourceType = c.intParam("sourceType", 0);
        return null;
    }

    /** A pending request from one member to another: x, else the one already pending, else a new one. */
    public synchronized Apply request(State state, Apply x, long fromId, long toId, String message) {
        for (Apply y : applies.values()) {
            if (x == null && y.fromId == fromId && y.toId == toId && y.state.equals("pending")) {
                x = y;
            }
        }
        if (x == null) {
            x = new Apply(state.nextId(), fromId, "pending");
            applies.put(x.id, x);
        }
        x.toId = toId;
        x.mobile = state.users.get(toId).mobile;
        x.applyRemark = message == null ? "" : message;
        x.change("pending", fromId);
        return x;
    }

    // ---- remarks, settings, blacklist

    private Object settings(Call c) {
        State.Friend friend = friendOf(c, c.longParam("id"));
        String message = "";
        for (Apply x : applies.values()) {
            if (x.state.equals("passed") && (x.fromId == friend.friendId && x.toId == friend.memberId
                    || x.toId == friend.friendId && x.fromId == friend.memberId)) {
                message = x.applyRemark;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("applyRemark", message);
        m.put("remark", friend.remark);
        m.put("friendLookMeFlag", friend.friendLookMeFlag);
        m.put("meLookFriendFlag", friend.meLookFriendFlag);
        m.put("friendLookMyCardFlag", friend.friendLookMyCardFlag);
        return m;
    }

    /** {remark, friendLookMeFlag, meLookFriendFlag, friendLookMyCardFlag}: 1 = not let see / not see / card closed. */
    private Object saveSettings(Call c) {
        State.Friend friend = friendOf(c, c.longParam("id"));
        friend.remark = c.param("remark") == null ? "" : c.param("remark").trim();
        friend.friendLookMeFlag = c.intParam("friendLookMeFlag", friend.friendLookMeFlag);
        friend.meLookFriendFlag = c.intParam("meLookFriendFlag", friend.meLookFriendFlag);
        friend.friendLookMyCardFlag = c.intParam("friendLookMyCardFlag", friend.friendLookMyCardFlag);
        return null;
    }

    private Object blacks(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Friend friend : friendsOf(c.state, c.user().id)) {
            User user = c.state.users.get(friend.friendId);
            if (friend.black == 1 && user != null) {
                list.add(Map.of("memberId", user.id, "avatar", user.avatar, "nickName", user.nickName));
            }
        }
        return list;
    }

    // ---- follows

    /** type 0: whom the caller follows, else who follows the caller. */
    private List<Map<String, Object>> followList(Call c, String kind, int type) {
        long me = c.user().id;
        List<Map<String, Object>> list = new ArrayList<>();
        for (User user : c.state.users.values()) {
            if (type == 0 ? c.state.follows(kind, me, user.id) : c.state.follows(kind, user.id, me)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("memberId", user.id);
                m.put("avatar", user.avatar);
                m.put("memberNickName", user.nickName);
                m.put("spiderBlogNickName", user.extra.getOrDefault("spiderBlogNickName", ""));
                m.put("spiderBlogTypeName", user.extra.getOrDefault("spiderBlogTypeName", ""));
                list.add(m);
            }
        }
        return list;
    }

    /** Toggles the follow; the result tells whether the caller now follows. */
    private Object follow(Call c, String kind) {
        long me = c.user().id;
        long id = c.longParam("memberId");
        if (!c.state.users.containsKey(id)) {
            throw new ApiError("用户不存在");
        }
        if (id == me) {
            throw new ApiError("不能关注自己");
        }
        return c.state.toggleFollow(kind, me, id);
    }

    // ---- helpers

    private static List<State.Friend> friendsOf(State state, long me) {
        Map<Long, State.Friend> mine = state.friends.get(me);
        return mine == null ? new ArrayList<>() : new ArrayList<>(mine.values());
    }

    /** The caller's side of the friendship with id; an error when they are not friends. */
    private static State.Friend friendOf(Call c, long id) {
        State.Friend friend = c.state.friend(c.user().id, id);
        if (friend == null) {
            throw new ApiError("对方不是你的好友");
        }
        return friend;
    }

    private static int flag(User user, String key) {
        Object v = user.extra.get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    /** The name in upper-case pinyin (ICU's Han-Latin), the sort key of the letter lists. */
    static synchronized String spell(String name) {
        if (pinyin == null) {
            pinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
        }
        return pinyin.transliterate(name == null ? "" : name.trim());
    }

    static String initial(String spelled) {
        char first = spelled.isEmpty() ? '#' : spelled.charAt(0);
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }
}
