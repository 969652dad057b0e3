/*
 * Stand-in for the app's backend, secretary desk area (group/groupGroupInfo/*): groups and events
 * with members (a nickname in the group, signed in or not, unread secretary-desk notices), the
 * owner and one manager as admins, an anchor, a gift office, an announcement, and the attendance
 * audits of a meeting (type 1) that a plain member invites to. Members come from the friends in
 * State. The IM group conversation is fed by the app itself (its "Add" notices and invitations).
 */
package server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StubServer.M;

public class Groups implements Area {

    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    public final Map<Long, Group> groups = new LinkedHashMap<>();
    public final Map<Long, Audit> audits = new LinkedHashMap<>();

    public static class Group {
        public final long id;
        public final long ownerId;
        public int type;
        public String groupName;
        public String groupDescription;
        public String beginTime;
        public String signTime;
        public String announcement;
        public long compereMemberId;
        public long mangeMemberId;
        public long cashGiftId;
        public final Map<Long, Member> members = new LinkedHashMap<>();

        Group(long id, long ownerId) {
            this.id = id;
            this.ownerId = ownerId;
        }

        public boolean isAdmin(long memberId) {
            return memberId == ownerId || memberId == mangeMemberId;
        }
    }

    public static class Member {
        public final long memberId;
        /** The nickname in this group; null shows the member's own. */
        public String nickName;
        public boolean signedIn;
        /** Secretary-desk notices of this group the member has not seen. */
        public int unread;

        Member(long memberId) {
            this.memberId = memberId;
        }
    }

    /** A plain member's invitation into a meeting, waiting for an admin: auditStatus 0, 1 passed, 2 rejected. */
    public static class Audit {
        public final long id;
        public final long groupId;
        public final long inviterId;
        public final long memberId;
        public final String createTime = LocalDateTime.now().format(TIME);
        public int auditStatus;

        Audit(long id, long groupId, long inviterId, long memberId) {
            this.id = id;
            this.groupId = groupId;
            this.inviterId = inviterId;
            this.memberId = memberId;
        }
    }

    @Override
    public void register(StubServer s) {
        String g = M + "/group/groupGroupInfo";
        s.on("GET", g + "/list", this::list);
        s.on("POST", g + "/create", this::create);
        s.on("POST", g + "/inviteMember/{id}", this::invite);
        s.on("GET", g + "/queryById/{id}", this::detail);
        s.on("POST", g + "/edit/{id}", this::edit);
        s.on("DELETE", g + "/disbandGroup/{id}", c -> {
            groups.remove(admin(c, mine(c)).id);
            return null;
        });
        s.on("DELETE", g + "/quitGroup/{id}", this::quit);
        s.on("GET", g + "/queryMemberListById/{id}", c -> members(c, mine(c), false));
        s.on("GET", g + "/canMoveOutMember/{id}", c -> members(c, admin(c, mine(c)), true));
        s.on("DELETE", g + "/moveOutGroup/{id}/{memberIds}", this::remove);
        s.on("GET", g + "/empowermentAdmin/{id}/{memberId}", this::manager);
        s.on("GET", g + "/groupAuditList/{id}", this::auditList);
        s.on("GET", g + "/pendingAuditNum/{id}", c -> pending(admin(c, mine(c))));
        s.on("GET", g + "/editGroupAudit/{id}", this::audit);
        s.on("GET", g + "/signIn/{id}", this::signIn);
        s.on("GET", g + "/signInMember/{id}", c -> {
            Group group = mine(c);
            List<Map<String, Object>> signed = new ArrayList<>();
            for (Member m : group.members.values()) {
                if (m.signedIn) signed.add(member(c, group, m.memberId));
            }
            return c.page(signed);
        });
        s.on("PUT", g + "/clearRedDots/{id}", c -> {
            mine(c).members.get(c.user().id).unread = 0;
            return null;
        });
        s.on("GET", g + "/numberOfMessagesFromSecretaryDesk", c -> {
            long me = c.user().id;
            int n = 0;
            for (Group group : groups.values()) {
                if (group.members.containsKey(me)) n += group.members.get(me).unread;
            }
            return n;
        });
    }

    /** The caller's groups, newest first. */
    private Object list(Call c) {
        long me = c.user().id;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Group group : groups.values()) {
            Member m = group.members.get(me);
            if (m == null) continue;
            Map<String, Object> json = summary(group);
            json.put("unreadCount", m.unread);
            json.put("groupTip", group.announcement);
            json.put("isAdmin", group.isAdmin(me) ? 1 : 0);
            json.put("signInFlag", m.signedIn ? 1 : 0);
            json.put("noDisturb", false);
            list.add(0, json);
        }
        return list;
    }

    /** {type, groupName, groupDescription, beginTime, signTime?, compereMemberId?, memberIds "1,2"}: type 0 begins now. */
    private Object create(Call c) {
        User me = c.user();
        int type = c.intParam("type", -1);
        if (type < 0 || type > 7) {
            throw new ApiError("群类型错误");
        }
        String groupName = c.need("groupName");
        String beginTime = type == 0 ? LocalDateTime.now().format(TIME) : time(c.need("beginTime"));
        String signTime = type == 0 ? null : time(c.need("signTime"));
        if (signTime != null && signTime.compareTo(beginTime) >= 0) {
            throw new ApiError("签到时间必须早于开始时间");
        }
        long compere = type == 0 ? 0 : c.longParam("compereMemberId");
        List<Long> ids = ids(c.param("memberIds"));
        if (compere != 0) ids.add(compere);
        for (long id : ids) {
            friendOf(c, me.id, id);
        }
        Group group = add(c.state, me.id, type, groupName, beginTime, ids);
        group.groupDescription = c.param("groupDescription");
        group.signTime = signTime;
        group.compereMemberId = compere;
        return summary(group);
    }

    /** A new group of owner (signed in) and members (each with one unread notice). */
    public Group add(State state, long ownerId, int type, String groupName, String beginTime, List<Long> memberIds) {
        Group group = new Group(state.nextId(), ownerId);
        group.type = type;
        group.groupName = groupName;
        group.beginTime = beginTime;
        group.members.put(ownerId, new Member(ownerId));
        group.members.get(ownerId).signedIn = true;
        for (long id : memberIds) {
            group.members.putIfAbsent(id, new Member(id));
        }
        notice(group, ownerId);
        groups.put(group.id, group);
        return group;
    }

    /** {memberIds}: friends of the caller, while the event has not begun; a plain member's meeting invitations wait for an admin. */
    private Object invite(Call c) {
        Group group = mine(c);
        long me = c.user().id;
        if (group.type != 0 && LocalDateTime.parse(group.beginTime, TIME).isBefore(LocalDateTime.now())) {
            throw new ApiError("活动已开始，不能再邀请");
        }
        List<Long> ids = ids(c.param("memberIds"));
        ids.removeIf(group.members::containsKey);
        if (ids.isEmpty()) {
            throw new ApiError("请选择不在群中的好友");
        }
        for (long id : ids) {
            friendOf(c, me, id);
        }
        for (long id : ids) {
            invite(c.state, group, me, id);
        }
        notice(group, me);
        return null;
    }

    /** Adds the member, or in a meeting that a plain member invites to, files an audit for the admins. */
    public void invite(State state, Group group, long inviterId, long memberId) {
        if (group.type == 1 && !group.isAdmin(inviterId)) {
            Audit audit = new Audit(state.nextId(), group.id, inviterId, memberId);
            audits.put(audit.id, audit);
        } else {
            group.members.putIfAbsent(memberId, new Member(memberId));
        }
    }

    private Object detail(Call c) {
        Group group = mine(c);
        long me = c.user().id;
        Map<String, Object> json = summary(group);
        json.put("groupId", group.id);
        json.put("groupDescription", group.groupDescription);
        json.put("joinObject", group.groupDescription);
        json.put("isAdmin", group.isAdmin(me) ? 1 : 0);
        json.put("isJoin", 1);
        json.put("signInFlag", group.members.get(me).signedIn ? 1 : 0);
        int signNum = 0;
        for (Member m : group.members.values()) {
            if (m.signedIn) signNum++;
        }
        json.put("signNum", signNum);
        json.put("memberInfoListVOS", members(c, group, false));
        json.put("memberName", name(c, group, group.ownerId));
        json.put("memberNickName", name(c, group, me));
        json.put("compereMemberId", group.compereMemberId);
        json.put("compereMemberName", name(c, group, group.compereMemberId));
        json.put("cashGiftId", group.cashGiftId);
        json.put("cashGiftName", name(c, group, group.cashGiftId));
        json.put("mangeMemberId", group.mangeMemberId);
        json.put("mangeMemberName", name(c, group, group.mangeMemberId));
        json.put("announcement", group.announcement);
        json.put("pendingAuditNum", group.isAdmin(me) ? pending(group) : 0);
        json.put("noDisturbingFlag", 0);
        return json;
    }

    /** One of groupName, announcement, cashGiftId (admins) or memberNickName (the caller's own). */
    private Object edit(Call c) {
        Group group = mine(c);
        long me = c.user().id;
        if (c.param("memberNickName") != null) {
            group.members.get(me).nickName = c.need("memberNickName");
            return null;
        }
        admin(c, group);
        if (c.param("groupName") != null) {
            group.groupName = c.need("groupName");
            notice(group, me);
        } else if (c.param("announcement") != null) {
            group.announcement = c.need("announcement");
            notice(group, me);
        } else {
            long id = c.longParam("cashGiftId");
            if (!group.members.containsKey(id)) {
                throw new ApiError("礼金处须是群成员");
            }
            group.cashGiftId = id;
        }
        return null;
    }

    /** The owner dismisses instead; a member leaving gives up the manager and gift office places. */
    private Object quit(Call c) {
        Group group = mine(c);
        long me = c.user().id;
        if (me == group.ownerId) {
            throw new ApiError("群主不能退出，请解散该群");
        }
        leave(group, me);
        return null;
    }

    private static void leave(Group group, long id) {
        group.members.remove(id);
        if (group.mangeMemberId == id) group.mangeMemberId = 0;
        if (group.cashGiftId == id) group.cashGiftId = 0;
    }

    private Object remove(Call c) {
        Group group = admin(c, mine(c));
        List<Long> ids = ids(c.param("memberIds"));
        for (long id : ids) {
            if (group.isAdmin(id) || !group.members.containsKey(id)) {
                throw new ApiError("只能移出群里的普通成员");
            }
        }
        for (long id : ids) {
            leave(group, id);
        }
        return null;
    }

    private Object manager(Call c) {
        Group group = admin(c, mine(c));
        long id = c.longParam("memberId");
        if (!group.members.containsKey(id) || id == group.ownerId) {
            throw new ApiError("只能授权群里的普通成员");
        }
        group.mangeMemberId = id;
        return null;
    }

    /** Newest first. */
    private Object auditList(Call c) {
        Group group = admin(c, mine(c));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Audit a : audits.values()) {
            if (a.groupId != group.id) continue;
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", a.id);
            json.put("inviteMemberName", name(c, group, a.inviterId));
            json.put("memberName", user(c, a.memberId).nickName);
            json.put("createTime", a.createTime);
            json.put("auditStatus", a.auditStatus);
            list.add(0, json);
        }
        return c.page(list);
    }

    /** ?auditStatus 1 lets the invited friend in, 2 turns them away. */
    private Object audit(Call c) {
        Audit audit = audits.get(c.longParam("id"));
        if (audit == null || !groups.containsKey(audit.groupId)) {
            throw new ApiError("审批记录不存在");
        }
        Group group = groups.get(audit.groupId);
        admin(c, group);
        int status = c.intParam("auditStatus", 0);
        if (status != 1 && status != 2) {
            throw new ApiError("审批状态错误");
        }
        if (audit.auditStatus != 0) {
            throw new ApiError("该申请已处理");
        }
        audit.auditStatus = status;
        if (status == 1) {
            group.members.putIfAbsent(audit.memberId, new Member(audit.memberId));
            group.members.get(audit.memberId).unread++;
        }
        return null;
    }

    private Object signIn(Call c) {
        Group group = group(c);
        long me = c.user().id;
        if (!group.members.containsKey(me)) {
            for (Audit a : audits.values()) {
                if (a.groupId == group.id && a.memberId == me && a.auditStatus == 0) {
                    throw new ApiError("参会申请待审批");
                }
            }
            throw new ApiError("你不在该群中");
        }
        group.members.get(me).signedIn = true;
        return null;
    }

    private Map<String, Object> summary(Group group) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", group.id);
        json.put("groupName", group.groupName);
        json.put("type", group.type);
        json.put("beginTime", group.beginTime);
        json.put("signTime", group.signTime);
        return json;
    }

    /** [{memberId, nickName, avatar}]; movable leaves out the admins. */
    private List<Map<String, Object>> members(Call c, Group group, boolean movable) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (long id : group.members.keySet()) {
            if (!movable || !group.isAdmin(id)) list.add(member(c, group, id));
        }
        return list;
    }

    private Map<String, Object> member(Call c, Group group, long id) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("memberId", id);
        json.put("nickName", name(c, group, id));
        json.put("avatar", user(c, id).avatar);
        return json;
    }

    private Group group(Call c) {
        Group group = groups.get(c.longParam("id"));
        if (group == null) {
            throw new ApiError("该群已解散");
        }
        return group;
    }

    /** The group, when the caller is a member of it. */
    private Group mine(Call c) {
        Group group = group(c);
        if (!group.members.containsKey(c.user().id)) {
            throw new ApiError("你不在该群中");
        }
        return group;
    }

    private static Group admin(Call c, Group group) {
        if (!group.isAdmin(c.user().id)) {
            throw new ApiError("只有管理员可以操作");
        }
        return group;
    }

    private static User user(Call c, long id) {
        User user = c.state.users.get(id);
        if (user == null) {
            throw new ApiError("用户不存在");
        }
        return user;
    }

    /** Members may be added by a friend only (or be the caller, as an anchor). */
    private static void friendOf(Call c, long me, long id) {
        if (id != me && c.state.friend(me, id) == null) {
            throw new ApiError(user(c, id).nickName + "不是你的好友");
        }
    }

    /** The name shown for a member: the nickname in the group, else their own; null for none. */
    private static String name(Call c, Group group, long id) {
        Member m = group.members.get(id);
        User user = c.state.users.get(id);
        return m != null && m.nickName != null ? m.nickName : user == null ? null : user.nickName;
    }

    private static void notice(Group group, long actor) {
        for (Member m : group.members.values()) {
            if (m.memberId != actor) m.unread++;
        }
    }

    private int pending(Group group) {
        int n = 0;
        for (Audit a : audits.values()) {
            if (a.groupId == group.id && a.auditStatus == 0) n++;
        }
        return n;
    }

    private static String time(String text) {
        try {
            return LocalDateTime.parse(text, TIME).format(TIME);
        } catch (RuntimeException e) {
            throw new ApiError("时间格式错误");
        }
    }

    /** "1,2" (or one number) -> ids. */
    private static List<Long> ids(String text) {
        List<Long> ids = new ArrayList<>();
        for (String id : (text == null ? "" : text).split(",")) {
            if (!id.trim().isEmpty()) {
                try {
                    ids.add(Long.parseLong(id.trim()));
                } catch (NumberFormatException e) {
                    throw new ApiError("参数错误：memberIds");
                }
            }
        }
        return ids;
    }
}
