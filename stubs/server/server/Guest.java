/*
 * Stand-in for the app's backend, spider guest area, on the head lines area's article store: the
 * blog spaces (memberSpiderSpace: header with follows and brief, published articles, pinned first)
 * and the blog management of one's own articles (drafts and published lists, categories, pinning,
 * deleting). Follows are State's, kind "guest"; the blog's name and brief are the member's
 * (User.extra, written by the circle area's spider-blog form).
 */
package server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static server.StubServer.C;

public class Guest implements Area {

    /** A member's article category, as SpiderGuestTypeModel reads it (articleCount on reply). */
    public static class Type {
        public final long id;
        public final transient long memberId;
        public final String typeName;

        Type(long id, long memberId, String typeName) {
            this.id = id;
            this.memberId = memberId;
            this.typeName = typeName;
        }
    }

    public final Map<Long, Type> types = new LinkedHashMap<>();
    private StubServer server;

    @Override
    public void register(StubServer s) {
        server = s;
        String sp = C + "/circle/memberSpiderSpace/";
        s.on("GET", sp + "spaceMemberInfo/{mid}", this::spaceUser);
        s.on("GET", sp + "spaceMemberArticle/{mid}", c -> {
            c.user();
            long member = c.longParam("mid");
            List<Object> list = new ArrayList<>();
            for (HeadLines.Article a : articles(a -> a.memberId == member && a.status == 1)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", a.id);
                m.put("title", a.title);
                m.put("headImageUrl", a.headImageUrl);
                m.put("createTime", a.createTime);
                m.put("readNum", a.readers.size());
                m.put("likeNum", a.likes.size());
                m.put("commentNum", headLines().articleComments.values().stream().filter(k -> k.objectId == a.id).count());
                list.add(m);
            }
            return c.page(list);
        });
        String ai = C + "/circle/articleInfo/";
        s.on("GET", ai + "articleList", c -> mine(c, a -> a.status == c.intParam("status", 1)));
        s.on("GET", ai + "articleList/{typeId}", c -> mine(c, a -> a.status == 1 && a.typeId == c.longParam("typeId")));
        s.on("DELETE", ai + "articleDelete/{id}", c -> {
            headLines().articles.remove(own(c, "id").id);
            return null;
        });
        s.on("PUT", ai + "articleTop/{id}", c -> {
            own(c, "id").topState = 1;
            return null;
        });
        s.on("PUT", ai + "cancelArticleTop/{id}", c -> {
            own(c, "id").topState = 0;
            return null;
        });
        s.on("POST", ai + "typeInsert/{typeId}/{articleId}", c -> classify(c, true));
        s.on("PUT", ai + "typeEdit/{typeId}/{articleId}", c -> classify(c, false));
        s.on("GET", ai + "getTypes", c -> {
            long me = c.user().id;
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(type(0, "全部文章", articles(a -> a.memberId == me && a.status == 1).size()));
            for (Type t : types.values()) {
                if (t.memberId == me) {
                    list.add(type(t.id, t.typeName, articles(a -> a.memberId == me && a.status == 1 && a.typeId == t.id).size()));
                }
            }
            return list;
        });
        s.on("POST", ai + "saveType", c -> {
            long me = c.user().id;
            String name = c.param("typeName") == null ? "" : c.param("typeName").trim();
            if (name.isEmpty()) throw new ApiError("请输入分类名称");
            for (Type t : types.values()) {
                if (t.memberId == me && t.typeName.equals(name)) throw new ApiError("分类已存在");
            }
            Type t = new Type(c.state.nextId(), me, name);
            types.put(t.id, t);
            return null;
        });
    }

    private HeadLines headLines() {
        return server.area(HeadLines.class);
    }

    /** Articles that pass, pinned first, then newest first. */
    private List<HeadLines.Article> articles(Predicate<HeadLines.Article> filter) {
        List<HeadLines.Article> list = new ArrayList<>();
        for (HeadLines.Article a : headLines().articles.values()) {
            if (filter.test(a)) list.add(0, a);
        }
        list.sort(Comparator.comparingInt(a -> -a.topState));
        return list;
    }

    private Object mine(Call c, Predicate<HeadLines.Article> filter) {
        long me = c.user().id;
        List<Object> list = new ArrayList<>();
        for (HeadLines.Article a : articles(a -> a.memberId == me && filter.test(a))) {
            Map<String, Object> m = headLines().articleJson(a, me);
            Type t = types.get(a.typeId);
            m.put("typeName", t == null ? null : t.typeName);
            list.add(m);
        }
        return c.page(list);
    }

    private HeadLines.Article own(Call c, String var) {
        HeadLines.Article a = headLines().articles.get(c.longParam(var));
        if (a == null || a.memberId != c.user().id) throw new ApiError("文章不存在");
        return a;
    }

    /** Puts an article of one's own in one of one's categories: insert when it has none, else edit. */
    private Object classify(Call c, boolean insert) {
        HeadLines.Article a = own(c, "articleId");
        Type t = types.get(c.longParam("typeId"));
        if (t == null || t.memberId != a.memberId) throw new ApiError("分类不存在");
        if (insert != (a.typeId == 0)) throw new ApiError(insert ? "文章已有分类" : "文章还没有分类");
        a.typeId = t.id;
        return null;
    }

    private static Map<String, Object> type(long id, String name, int count) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("typeName", name);
        m.put("articleCount", count);
        return m;
    }

    private Object spaceUser(Call c) {
        long viewer = c.user().id;
        User u = c.state.users.get(c.longParam("mid"));
        if (u == null) throw new ApiError("用户不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("memberId", u.id);
        m.put("avatar", u.avatar);
        String name = text(u, "spiderBlogNickName");
        m.put("spiderBlogNickName", name.isEmpty() ? u.nickName : name);
        m.put("spiderBlogIntroduction", text(u, "spiderBlogIntroduction"));
        m.put("fansNum", Shadow.follows(c.state, "guest", null, u.id));
        m.put("attentionNum", Shadow.follows(c.state, "guest", u.id, null));
        m.put("status", c.state.follows("guest", viewer, u.id) ? 1 : 0);
        m.put("isBuddy", c.state.friend(viewer, u.id) != null ? 1 : 0);
        return m;
    }

    private static String text(User u, String key) {
        Object v = u.extra.get(key);
        return v == null ? "" : v instanceof JsonElement ? ((JsonElement) v).getAsString() : v.toString();
    }
}
