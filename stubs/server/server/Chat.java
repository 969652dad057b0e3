/*
 * Stand-in for the app's backend, chat area: the customer-service members, the little secretary's
 * messages to each member (with their unread count) and the notes members leave each other.
 * Chat messages themselves go through the IM stand-in, not this server.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StubServer.M;

public class Chat implements Area {

    /** Member ids that answer the customer-service chat, first one first. */
    public final List<Long> services = new ArrayList<>();
    /** The little secretary's messages, oldest first. */
    public final List<Secretary> secretaryMessages = new ArrayList<>();
    /** Notes between members, oldest first. */
    public final List<Note> notes = new ArrayList<>();

    public static class Secretary {
        public long id;
        public long memberId;
        public String content;
        public String createTime;
        public transient boolean read;
    }

    public static class Note {
        public long id;
        public long from;
        public long to;
        public String content;
        public String createTime;
        public boolean read;
        /** Members who deleted this note from their own list. */
        public final Set<Long> deletedBy = new HashSet<>();

        boolean between(long me, long other) {
            return !deletedBy.contains(me) && (from == me && to == other || from == other && to == me);
        }
    }

    private State state;

    /** The little secretary tells a member something (what the backend's own events do). */
    public synchronized Secretary secretary(long memberId, String content) {
        Secretary s = new Secretary();
        s.id = state.nextId();
        s.memberId = memberId;
        s.content = content;
        s.createTime = now();
        secretaryMessages.add(s);
        return s;
    }

    @Override
    public void register(StubServer s) {
        state = s.state;
        s.on("GET", M + "/member/customer/service/list", c -> {
            c.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (long id : services) {
                User u = c.state.users.get(id);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("memberId", id);
                m.put("memberNickName", u == null ? "" : u.nickName);
                m.put("avatar", u == null ? "" : u.avatar);
                list.add(m);
            }
            return list;
        });
        s.on("POST", M + "/secretary/memberCustomerSecretary/countUnRead", c -> {
            long me = c.user().id;
            return Map.of("unReadNum", secretaryMessages.stream().filter(m -> m.memberId == me && !m.read).count());
        });
        s.on("GET", M + "/secretary/memberCustomerSecretary/list", c -> {
            long me = c.user().id;
            List<Secretary> mine = new ArrayList<>();
            for (int i = secretaryMessages.size() - 1; i >= 0; i--) {
                if (secretaryMessages.get(i).memberId == me) mine.add(secretaryMessages.get(i));
            }
            Map<String, Object> page = c.page(mine);
            for (Object m : (List<?>) page.get("records")) ((Secretary) m).read = true;
            return page;
        });
        s.on("GET", M + "/member/memMemberNote/totalUnReadNum", c -> {
            long me = c.user().id;
            return notes.stream().filter(n -> n.to == me && !n.read && !n.deletedBy.contains(me)).count();
        });
        s.on("GET", M + "/member/memMemberNote/list", this::noteMembers);
        s.on("GET", M + "/member/memMemberNote/noteDetail/{noteMemberId}", this::noteDetail);
        s.on("POST", M + "/member/memMemberNote/sendNote", c -> {
            long me = c.user().id;
            long other = c.longParam("noteMemberId");
            if (other == me || !c.state.users.containsKey(other)) {
                throw new ApiError("该用户不存在");
            }
            String content = c.need("content").trim();
            if (content.isEmpty()) {
                throw new ApiError("请输入内容");
            }
            Note n = new Note();
            n.id = c.state.nextId();
            n.from = me;
            n.to = other;
            n.content = content;
            n.createTime = now();
            notes.add(n);
            return null;
        });
        s.on("DELETE", M + "/member/memMemberNote/delNote/{noteMemberId}", c -> {
            long me = c.user().id;
            long other = c.longParam("noteMemberId");
            for (Note n : notes) {
                if (n.between(me, other)) n.deletedBy.add(me);
            }
            return null;
        });
    }

    /** One row per member the user has notes with, latest note first; id is that member's id. */
    private Object noteMembers(Call c) {
        long me = c.user().id;
        Map<Long, Map<String, Object>> rows = new LinkedHashMap<>();
        for (int i = notes.size() - 1; i >= 0; i--) {
            Note n = notes.get(i);
            long other = n.from == me ? n.to : n.from;
            if (!n.between(me, other)) continue;
            Map<String, Object> row = rows.get(other);
            if (row == null) {
                User u = c.state.users.get(other);
                row = new LinkedHashMap<>();
                row.put("id", other);
                row.put("avatar", u == null ? "" : u.avatar);
                row.put("nickName", u == null ? "" : u.nickName);
                row.put("lastContent", n.content);
                row.put("lastTime", n.createTime);
                row.put("unReadNum", 0);
                rows.put(other, row);
            }
            if (n.to == me && !n.read) row.put("unReadNum", (int) row.get("unReadNum") + 1);
        }
        return c.page(new ArrayList<>(rows.values()));
    }

    /** The notes between the user and noteMemberId, newest first; the user has now read them. */
    private Object noteDetail(Call c) {
        long me = c.user().id;
        long other = c.longParam("noteMemberId");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = notes.size() - 1; i >= 0; i--) {
            Note n = notes.get(i);
            if (!n.between(me, other)) continue;
            if (n.to == me) n.read = true;
            User from = c.state.users.get(n.from);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("avatar", from == null ? "" : from.avatar);
            m.put("content", n.content);
            m.put("isMySelf", n.from == me ? 1 : 0);
            list.add(m);
        }
        return c.page(list);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
