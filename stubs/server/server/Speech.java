/*
 * Stand-in for the app's backend, speech area: a member's voice (type 0) and video (type 1)
 * speeches, saved after the file went through /upload (file/audioVideoRecord), and the likes and
 * comments of a video speech (video/memberVideo).
 */
package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StubServer.M;

/**
 * Keeps speech records in an insertion-ordered map keyed by ids from the shared State counter, and
 * registers handlers to add, list, batch-delete and view speeches and to like and comment on them.
 * Adding rejects types other than 0 and 1 and durations of zero or less. Batch delete checks every
 * id before removing any, so one bad id removes none. Detail, like and comment go through
 * record(), which accepts only type 1. Likes toggle membership in a set of member ids.
 */
public class Speech implements Area {

    /** A speech as SpeechCollectModel reads it. */
    public static class Record {
        public long id;
        public transient long memberId;
        public transient int type;
        public String fileUrl;
        public int duration;
        public String createTime = now();
        public final transient Set<Long> likes = new HashSet<>();
        public final transient List<Comment> comments = new ArrayList<>();
    }

    /** A comment as SpeechCommentModel reads it (isLike is per viewer, added on reply). */
    public static class Comment {
        public long id;
        public String commentContent;
        public String commentMemberAvatar;
        public String commentMemberNickName;
        public String createTime = now();
        public final transient Set<Long> likes = new HashSet<>();
    }

    public final Map<Long, Record> records = new LinkedHashMap<>();

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    @Override
    public void register(StubServer s) {
        String f = M + "/file/audioVideoRecord";
        s.on("POST", f + "/add", c -> {
            Record r = new Record();
            r.memberId = c.user().id;
            r.type = c.intParam("type", -1);
            r.fileUrl = c.need("fileUrl");
            r.duration = c.intParam("duration", 0);
            if (r.type != 0 && r.type != 1) throw new ApiError("类型错误");
            if (r.duration <= 0) throw new ApiError("时长错误");
            r.id = c.state.nextId();
            records.put(r.id, r);
            return null;
        });
        s.on("GET", f + "/queryCollectPageList", c -> {
            List<Record> list = new ArrayList<>();
            for (Record r : records.values()) {
                if (r.memberId == c.user().id && r.type == c.intParam("type", 0)) list.add(0, r);
            }
            return c.page(list);
        });
        s.on("DELETE", f + "/batchDeletion/{ids}", c -> {
            for (String id : c.need("ids").split(",")) {
                Record r = records.get(Long.valueOf(id));
                if (r == null || r.memberId != c.user().id || r.type != c.intParam("type", 0)) {
                    throw new ApiError("演讲不存在");
                }
            }
            for (String id : c.param("ids").split(",")) records.remove(Long.valueOf(id));
            return null;
        });
        s.on("GET", f + "/videoDetail/{id}", c -> {
            Record r = record(c, c.longParam("id"));
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("fileUrl", r.fileUrl);
            json.put("isLike", r.likes.contains(c.user().id) ? 1 : 0);
            json.put("likeNum", r.likes.size());
            json.put("commentNum", r.comments.size());
            return json;
        });
        String v = M + "/video/memberVideo";
        s.on("PUT", v + "/videoLike/{id}", c -> toggle(record(c, c.longParam("id")).likes, c.user().id));
        s.on("POST", v + "/videoComment/{id}", c -> {
            Record r = record(c, c.longParam("id"));
            Comment comment = new Comment();
            comment.commentContent = c.need("commentContent");
            comment.commentMemberAvatar = c.user().avatar;
            comment.commentMemberNickName = c.user().nickName;
            comment.id = c.state.nextId();
            r.comments.add(0, comment);
            return null;
        });
        s.on("GET", v + "/queryCommentPageList/{id}", c -> {
            List<Object> list = new ArrayList<>();
            for (Comment comment : record(c, c.longParam("id")).comments) {
                JsonObject json = c.server.gson.toJsonTree(comment).getAsJsonObject();
                json.addProperty("isLike", comment.likes.contains(c.user().id) ? 1 : 0);
                json.addProperty("likeNum", comment.likes.size());
                list.add(json);
            }
            return c.page(list);
        });
        s.on("PUT", v + "/videoCommentLike/{cid}", c -> {
            long id = c.longParam("cid");
            for (Record r : records.values()) {
                for (Comment comment : r.comments) {
                    if (comment.id == id) return toggle(comment.likes, c.user().id);
                }
            }
            throw new ApiError("评论不存在");
        });
    }

    /** A video speech anyone signed in may watch (shared in a chat). */
    private Record record(Call c, long id) {
        c.user();
        Record r = records.get(id);
        if (r == null || r.type != 1) throw new ApiError("视频不存在");
        return r;
    }

    private static Object toggle(Set<Long> likes, long memberId) {
        if (!likes.remove(memberId)) likes.add(memberId);
        return null;
    }
}
