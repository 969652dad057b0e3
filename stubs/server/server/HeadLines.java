/*
 * Stand-in for the app's backend, head lines area: each member's channels and their order; the
 * articles (blog articles, listed in the head lines once published) with comments, replies, likes,
 * readers and reports; the films (news, dramas and stage videos) with episodes, play records,
 * likes, comments, scores, shields and reports; the famous experts; and the upload policy with the
 * signed form upload it allows (POST /files, served back at /files/{id}/{name}).
 * The article and film stores are public: the collections (Mine) and the studio areas read them.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static server.StubServer.C;
import static server.StubServer.M;

public class HeadLines implements Area {

    /** Every channel: code and name. The first is fixed; new members start with the first six. */
    public static final String[][] CHANNELS = {{"recommend", "推荐"}, {"famous", "名家"}, {"areaCode", "本地"},
            {"spider_news", "蜘闻"}, {"spider_drama", "影视"}, {"spider_shadow", "蜘影台"},
            {"finance", "财经"}, {"technology", "科技"}, {"culture", "文史"}, {"life", "生活"}};
    private static final int DEFAULT_CHANNELS = 6;
    /** The film type each video channel lists (0 news, 1 drama, 2 stage). */
    private static final List<String> VIDEO_CHANNELS = List.of("spider_news", "spider_drama", "spider_shadow");
    /** famousTypeValue -> its name, in FamousTypeActivity's order. */
    public static final String[] FAMOUS_TYPES = {"国际类", "时政类", "财经类", "文史类", "科普类", "时评类", "散文类",
            "诗词类", "企业家", "明星", "官员"};

    public static class Comment {
        public final long id;
        /** The article or film commented on. */
        public final long objectId;
        public final long memberId;
        /** 0 for a comment, else the comment this replies to. */
        public final long parentId;
        public final String content;
        public final String createTime = now();
        public final Set<Long> likes = new LinkedHashSet<>();

        public Comment(long id, long objectId, long memberId, long parentId, String content) {
            this.id = id;
            this.objectId = objectId;
            this.memberId = memberId;
            this.parentId = parentId;
            this.content = content;
        }
    }

    public static class Article {
        public final long id;
        public final long memberId;
        public String title;
        public String headImageUrl;
        public String content;
        /** 0 draft, 1 published (listed in the head lines). */
        public int status;
        /** The author's blog type when it was written (a channel code), or null. */
        public String channelCode;
        /** The author's address when it was written: the "areaCode" channel lists it to members there. */
        public String areaCode;
        public String keyWord = "";
        /** The author's own classification and pin (blog management). */
        public long typeId;
        public int topState;
        public String createTime = now();
        public final Set<Long> readers = new LinkedHashSet<>();
        public final Set<Long> likes = new LinkedHashSet<>();

        public Article(long id, long memberId) {
            this.id = id;
            this.memberId = memberId;
        }
    }

    /** One episode (a news video has one), as SeriesModel reads it. */
    public static class Series {
        public long id;
        public int sort;
        public String videoUrl;
        public int duration;
    }

    public static class Film {
        public final long id;
        public final long memberId;
        /** 0 news, 1 drama, 2 stage. */
        public final int type;
        public String title;
        public String videoImageUrl;
        public final String createTime = now();
        public final List<Series> list = new ArrayList<>();
        public final Set<Long> likes = new LinkedHashSet<>();
        /** member -> score 1..10. */
        public final Map<Long, Integer> scores = new LinkedHashMap<>();
        /** {memberId, seriesId, playRate, playTime} in the order they came. */
        public final List<Map<String, Object>> plays = new ArrayList<>();

        public Film(long id, long memberId, int type) {
            this.id = id;
            this.memberId = memberId;
            this.type = type;
        }
    }

    public final Map<Long, Article> articles = new LinkedHashMap<>();
    public final Map<Long, Film> films = new LinkedHashMap<>();
    public final Map<Long, Comment> articleComments = new LinkedHashMap<>();
    public final Map<Long, Comment> filmComments = new LinkedHashMap<>();
    /** member -> its channel codes in order. */
    public final Map<Long, List<String>> memberChannels = new HashMap<>();
    /** "member:film" for the films a member shielded. */
    public final Set<String> shields = new HashSet<>();
    /** {kind article|film, objectId, memberId, reportContent}. */
    public final List<Map<String, Object>> reports = new ArrayList<>();
    /** member -> its famous-expert application, as sent. */
    public final Map<Long, Map<String, Object>> famous = new LinkedHashMap<>();

    private static final String ACCESS_ID = "stub-oss";
    private final byte[] secret = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    private State state;

    @Override
    public void register(StubServer s) {
        state = s.state;
        String ch = C + "/circle/articleMemberChannel/";
        s.on("GET", ch + "getMemberChannel", c -> channels(channelsOf(c.user().id)));
        s.on("GET", ch + "getChannel", c -> {
            c.user();
            List<String> all = new ArrayList<>();
            for (String[] channel : CHANNELS) all.add(channel[0]);
            return channels(all);
        });
        s.on("POST", ch + "ChannelAddOrDel", this::channelAddOrDel);
        s.on("POST", ch + "editChannelSort", this::channelSort);
        s.on("GET", ch + "pageList", this::articlePage);
        s.on("GET", ch + "spiderList", c -> {
            int type = VIDEO_CHANNELS.indexOf(c.need("channelCode"));
            return c.page(filmRows(c.user().id, f -> f.type == type));
        });
        s.on("GET", ch + "searchArticles", c -> {
            String key = c.param("keyWord") == null ? "" : c.param("keyWord");
            return c.page(articleRows(c.user().id, a -> a.title.contains(key)));
        });
        s.on("GET", ch + "searchFilms", c -> {
            String key = c.param("title") == null ? "" : c.param("title");
            int type = c.intParam("type", 1) - 1;
            return c.page(filmRows(c.user().id, f -> f.type == type && f.title.contains(key)));
        });
        s.on("GET", ch + "famousPeople", this::famousPeople);
        s.on("POST", C + "/circle/articleFamousPeople/famous", this::applyFamous);

        String ai = C + "/circle/articleInfo/";
        s.on("GET", ai + "articleDetails/{id}", c -> {
            Article a = article(c, c.longParam("id"));
            a.readers.add(c.user().id);
            return articleJson(a, c.user().id);
        });
        s.on("GET", ai + "recommendArticle", this::recommendArticle);
        s.on("GET", ai + "recommendAuthor", this::recommendAuthor);
        s.on("GET", ai + "getCommentRecord/{id}", c -> c.page(articleComments(c, 0)));
        s.on("GET", ai + "getCommentRecord/{id}/{parentId}", c -> c.page(articleComments(c, c.longParam("parentId"))));
        s.on("POST", ai + "saveRecord/{id}", this::commentArticle);
        s.on("POST", ai + "articleLike/{id}", c -> toggle(article(c, c.longParam("id")).likes, c.user().id));
        s.on("POST", ai + "articleCommentLike/{id}", c -> toggle(comment(articleComments, c).likes, c.user().id));
        s.on("POST", ai + "articleReport/{id}", c -> report(c, "article", article(c, c.longParam("id")).id));
        s.on("POST", ai + "release", c -> saveArticle(c, null));
        s.on("POST", ai + "editArticle/{id}", c -> saveArticle(c, article(c, c.longParam("id"))));

        String fi = C + "/circle/filmsFilmsInfo/";
        s.on("GET", fi + "getInfo/{id}", c -> filmDetail(c, film(c)));
        s.on("POST", fi + "recordPlay/{id}", this::recordPlay);
        s.on("POST", fi + "likeRecord/{id}", c -> {
            Film f = film(c);
            boolean liked = toggle(f.likes, c.user().id);
            if (liked) stageMessage(c, f);
            return liked;
        });
        s.on("POST", fi + "score/{id}", c -> {
            int score = c.intParam("score", 0);
            if (score < 1 || score > 10) {
                throw new ApiError("请选择 1 到 10 分");
            }
            film(c).scores.put(c.user().id, score);
            return null;
        });
        s.on("POST", fi + "shield/{id}", c -> shields.add(c.user().id + ":" + film(c).id));
        s.on("POST", fi + "report/{id}", c -> report(c, "film", film(c).id));
        s.on("POST", fi + "addInfo", this::addFilm);
        String fc = C + "/circle/filmsFilmsComment/";
        s.on("GET", fc + "getList/{id}", this::filmComments);
        s.on("POST", fc + "add/{id}", c -> {
            Film f = film(c);
            long id = c.state.nextId();
            filmComments.put(id, new Comment(id, f.id, c.user().id, 0, text(c, "commentContent", "请输入评论内容")));
            stageMessage(c, f);
            return null;
        });
        s.on("POST", fc + "likeRecord/{id}", c -> toggle(comment(filmComments, c).likes, c.user().id));

        s.on("GET", M + "/public/oss/policy", c -> policy(c, s));
        s.on("POST", "/files", c -> formUpload(c, s));
    }

    // ---- channels ----

    private List<String> channelsOf(long memberId) {
        return memberChannels.computeIfAbsent(memberId, k -> {
            List<String> codes = new ArrayList<>();
            for (int i = 0; i < DEFAULT_CHANNELS; i++) codes.add(CHANNELS[i][0]);
            return codes;
        });
    }

    private static List<Map<String, Object>> channels(List<String> codes) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String code : codes) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("channelCode", code);
            m.put("channelName", channelName(code));
            m.put("fixationFlag", code.equals(CHANNELS[0][0]) ? 1 : 0);
            m.put("sort", list.size());
            list.add(m);
        }
        return list;
    }

    public static String channelName(String code) {
        for (String[] channel : CHANNELS) {
            if (channel[0].equals(code)) return channel[1];
        }
        return null;
    }

    /** {channelCode, type 0 add / 1 delete}. */
    private Object channelAddOrDel(Call c) {
        List<String> mine = channelsOf(c.user().id);
        String code = c.need("channelCode");
        if (channelName(code) == null) {
            throw new ApiError("频道不存在");
        }
        if (c.intParam("type", 0) == 1) {
            if (code.equals(CHANNELS[0][0])) {
                throw new ApiError("固定频道不能删除");
            }
            mine.remove(code);
        } else if (mine.contains(code)) {
            throw new ApiError("频道已添加");
        } else {
            mine.add(code);
        }
        return null;
    }

    /** Body: the member's channels, each with its new sort; the fixed channel stays first. */
    private Object channelSort(Call c) {
        List<String> mine = channelsOf(c.user().id);
        List<JsonObject> sent = new ArrayList<>();
        if (c.body.isJsonArray()) {
            for (JsonElement e : c.body.getAsJsonArray()) sent.add(e.getAsJsonObject());
        }
        sent.sort(Comparator.comparingInt(o -> o.has("sort") ? o.get("sort").getAsInt() : 0));
        List<String> order = new ArrayList<>();
        for (JsonObject o : sent) order.add(o.get("channelCode").getAsString());
        if (order.size() != mine.size() || !new HashSet<>(order).equals(new HashSet<>(mine))) {
            throw new ApiError("频道列表已变化，请刷新");
        }
        if (!order.get(0).equals(CHANNELS[0][0])) {
            throw new ApiError("固定频道不能移动");
        }
        mine.clear();
        mine.addAll(order);
        return null;
    }

    // ---- articles ----

    /** Saves a new article (a == null) or the author's edit: {title, headImageUrl, content, status}. */
    private Object saveArticle(Call c, Article a) {
        User user = c.user();
        if (a == null) {
            a = new Article(c.state.nextId(), user.id);
        } else if (a.memberId != user.id) {
            throw new ApiError("只能编辑自己的文章");
        }
        a.title = text(c, "title", "请输入标题");
        a.content = text(c, "content", "请输入正文");
        a.headImageUrl = c.param("headImageUrl");
        a.status = c.intParam("status", 0) == 1 ? 1 : 0;
        a.channelCode = Objects.toString(user.extra.get("spiderBlogType"), null);
        a.areaCode = user.address;
        articles.put(a.id, a);
        return null;
    }

    private Article article(Call c, long id) {
        Article a = articles.get(id);
        if (a == null || a.status != 1 && a.memberId != c.user().id) {
            throw new ApiError("文章不存在");
        }
        return a;
    }

    private Object articlePage(Call c) {
        User user = c.user();
        String code = c.need("channelCode");
        boolean area = c.intParam("isAreaType", 0) == 1;
        return c.page(articleRows(user.id, a -> area ? a.areaCode != null && a.areaCode.equals(user.address)
                : code.equals(CHANNELS[0][0]) || code.equals(a.channelCode)));
    }

    /** Published articles that pass, newest first, as HeadLinesModel. */
    private List<Map<String, Object>> articleRows(long viewer, java.util.function.Predicate<Article> filter) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Article a : articles.values()) {
            if (a.status == 1 && filter.test(a)) rows.add(0, articleRow(a, viewer));
        }
        return rows;
    }

    private Map<String, Object> articleRow(Article a, long viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("title", a.title);
        m.put("headImageUrl", a.headImageUrl);
        author(m, a.memberId);
        m.put("memberId", a.memberId);
        m.put("statusAuthor", state.follows("guest", viewer, a.memberId) ? 1 : 0);
        m.put("commentNum", commentCount(articleComments, a.id));
        m.put("readNum", a.readers.size());
        m.put("auditTime", a.createTime);
        return m;
    }

    /** The article as ArticleModel reads it, for viewer. */
    public Map<String, Object> articleJson(Article a, long viewer) {
        Map<String, Object> m = articleRow(a, viewer);
        State.Collect collect = state.collect(viewer, Mine.ARTICLE, a.id);
        m.put("content", a.content);
        m.put("typeName", channelName(a.channelCode));
        m.put("typeId", a.typeId);
        m.put("keyWord", a.keyWord);
        m.put("createTime", a.createTime);
        m.put("status", a.status);
        m.put("topState", a.topState);
        m.put("authorAreaCode", a.areaCode);
        m.put("spiderBlogType", a.channelCode);
        m.put("attentionStatus", state.follows("guest", viewer, a.memberId) ? 1 : 0);
        m.put("likeNum", a.likes.size());
        m.put("isLike", a.likes.contains(viewer) ? 1 : 0);
        m.put("isCollect", collect == null ? 0 : 1);
        m.put("collectId", collect == null ? 0 : collect.id);
        return m;
    }

    private Object recommendArticle(Call c) {
        Article a = article(c, c.longParam("articleId"));
        List<Map<String, Object>> rows = articleRows(c.user().id, o -> o != a
                && (a.channelCode == null || a.channelCode.equals(o.channelCode)));
        return rows.subList(0, Math.min(rows.size(), c.intParam("count", 3)));
    }

    /** Authors of published articles in channelCode (any, when absent), other than the viewer. */
    private Object recommendAuthor(Call c) {
        long viewer = c.user().id;
        String code = c.param("channelCode");
        Map<Long, Map<String, Object>> authors = new LinkedHashMap<>();
        for (Article a : articles.values()) {
            if (a.status == 1 && a.memberId != viewer && (code == null || code.equals(a.channelCode))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("memberId", a.memberId);
                author(m, a.memberId);
                m.put("spiderBlogTypeName", channelName(a.channelCode));
                authors.put(a.memberId, m);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>(authors.values());
        return list.subList(0, Math.min(list.size(), c.intParam("count", 20)));
    }

    /** Comments of the article newest first (parent 0), or the replies to parent oldest first. */
    private List<Map<String, Object>> articleComments(Call c, long parent) {
        Article a = article(c, c.longParam("id"));
        long viewer = c.user().id;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comment k : articleComments.values()) {
            if (k.objectId != a.id || k.parentId != parent) continue;
            Map<String, Object> m = commentJson(k, viewer);
            m.put("authorFlag", k.memberId == a.memberId ? 1 : 0);
            int replies = 0;
            for (Comment r : articleComments.values()) {
                if (r.parentId == k.id) {
                    replies++;
                    m.put("replyAvatar", avatar(r.memberId));
                    m.put("replyContent", r.content);
                }
            }
            m.put("replyCount", replies);
            if (parent == 0) list.add(0, m);
            else list.add(m);
        }
        return list;
    }

    /** {commentContent, commentType 0 comment / 1 reply, parentId}. */
    private Object commentArticle(Call c) {
        Article a = article(c, c.longParam("id"));
        String content = text(c, "commentContent", "请输入评论内容");
        long parent = 0;
        if (c.intParam("commentType", 0) == 1) {
            Comment p = articleComments.get(c.longParam("parentId"));
            if (p == null || p.objectId != a.id || p.parentId != 0) {
                throw new ApiError("评论不存在");
            }
            parent = p.id;
        }
        long id = c.state.nextId();
        articleComments.put(id, new Comment(id, a.id, c.user().id, parent, content));
        return null;
    }

    // ---- films ----

    private Film film(Call c) {
        Film f = films.get(c.longParam("id"));
        if (f == null) {
            throw new ApiError("影片不存在");
        }
        return f;
    }

    /** {title, type 0 news / 1 drama / 2 stage, videoImageUrl, list[{duration, sort, videoUrl}]}. */
    private Object addFilm(Call c) {
        User user = c.user();
        int type = c.intParam("type", -1);
        if (type < 0 || type > 2) {
            throw new ApiError("影片类型有误");
        }
        Film f = new Film(c.state.nextId(), user.id, type);
        f.title = text(c, "title", "请输入标题");
        f.videoImageUrl = c.param("videoImageUrl");
        JsonElement list = c.body.isJsonObject() ? c.body.getAsJsonObject().get("list") : null;
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                Series series = c.server.gson.fromJson(e, Series.class);
                if (series.videoUrl == null || series.videoUrl.isEmpty()) {
                    throw new ApiError("视频未上传");
                }
                series.id = c.state.nextId();
                f.list.add(series);
            }
        }
        if (f.list.isEmpty()) {
            throw new ApiError("请添加视频");
        }
        films.put(f.id, f);
        return null;
    }

    /** Films that pass and that the viewer has not shielded, newest first, as SpiderShadowModel. */
    public List<Map<String, Object>> filmRows(long viewer, java.util.function.Predicate<Film> filter) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Film f : films.values()) {
            if (!shields.contains(viewer + ":" + f.id) && filter.test(f)) rows.add(0, filmRow(f, viewer));
        }
        return rows;
    }

    /** A list row: its own id is the first episode's, filmsId the film's; memberId the viewer's. */
    private Map<String, Object> filmRow(Film f, long viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", f.list.get(0).id);
        m.put("filmsId", f.id);
        m.put("type", f.type);
        m.put("title", f.title);
        m.put("videoImageUrl", f.videoImageUrl);
        m.put("createTime", f.createTime);
        m.put("playNum", f.plays.size());
        m.put("commentNum", commentCount(filmComments, f.id));
        m.put("grade", score(f));
        author(m, f.memberId);
        m.put("memberId", viewer);
        m.put("publisherId", f.memberId);
        m.put("status", 1);
        return m;
    }

    private Object filmDetail(Call c, Film f) {
        long viewer = c.user().id;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", f.id);
        m.put("memberId", f.memberId);
        m.put("title", f.title);
        author(m, f.memberId);
        m.put("createTime", f.createTime);
        m.put("videoImageUrl", f.videoImageUrl);
        // 1：已关注作者（或是自己的），不再显示关注
        m.put("status", f.memberId == viewer || c.state.follows("shadow", viewer, f.memberId) ? 1 : 0);
        m.put("list", f.list);
        m.put("commentNum", commentCount(filmComments, f.id));
        m.put("likeNum", f.likes.size());
        m.put("isLike", f.likes.contains(viewer) ? 1 : 0);
        m.put("isCollect", c.state.collect(viewer, Mine.FILM, f.id) == null ? 0 : 1);
        m.put("score", score(f));
        Map<Long, Map<String, Object>> recent = new LinkedHashMap<>();
        for (int i = f.plays.size() - 1; i >= 0; i--) {
            Map<String, Object> play = f.plays.get(i);
            long member = (Long) play.get("memberId");
            if (!recent.containsKey(member)) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("avatar", avatar(member));
                User u = c.state.users.get(member);
                p.put("memberName", u == null ? "" : u.nickName);
                p.put("playRecordTime", play.get("playTime"));
                recent.put(member, p);
            }
        }
        m.put("memberRecentlyPlay", new ArrayList<>(recent.values()));
        m.put("memberRecentlyPlayCount", recent.size());
        return m;
    }

    /** Tells the author of a like or comment: the stage's unread messages (businessType the film's type). */
    private static void stageMessage(Call c, Film f) {
        c.server.area(Circle.class).addMessage(f.memberId, Circle.MSG_STAGE, f.type, f.id, c.user().id);
    }

    /** {playRate, playTime} for an episode (path id is the episode's). */
    private Object recordPlay(Call c) {
        long seriesId = c.longParam("id");
        for (Film f : films.values()) {
            for (Series series : f.list) {
                if (series.id == seriesId) {
                    Map<String, Object> play = new LinkedHashMap<>();
                    play.put("memberId", c.user().id);
                    play.put("seriesId", seriesId);
                    play.put("playRate", c.intParam("playRate", 0));
                    play.put("playTime", c.param("playTime") == null ? now() : c.param("playTime"));
                    f.plays.add(play);
                    return null;
                }
            }
        }
        throw new ApiError("剧集不存在");
    }

    private Object filmComments(Call c) {
        Film f = film(c);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comment k : filmComments.values()) {
            if (k.objectId == f.id) list.add(0, commentJson(k, c.user().id));
        }
        return list;
    }

    /** The average score to one decimal, 0 when none. */
    private static double score(Film f) {
        double sum = 0;
        for (int s : f.scores.values()) sum += s;
        return f.scores.isEmpty() ? 0 : Math.round(sum * 10 / f.scores.size()) / 10.0;
    }

    // ---- famous experts ----

    /** {spiderBlogNickName, mobile, realName, famousTypeValue 0..10, famousIntroduction?}; a new one replaces the last. */
    private Object applyFamous(Call c) {
        User user = c.user();
        text(c, "spiderBlogNickName", "请输入蜘客昵称");
        int type = c.intParam("famousTypeValue", -1);
        if (type < 0 || type >= FAMOUS_TYPES.length) {
            throw new ApiError("请选择名家类型");
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> apply = c.server.gson.fromJson(c.body, Map.class);
        apply.put("famousTypeValue", type);
        famous.put(user.id, apply);
        return null;
    }

    /** The experts grouped by type, types without anyone left out. */
    private Object famousPeople(Call c) {
        c.user();
        List<Map<String, Object>> groups = new ArrayList<>();
        for (int i = 0; i < FAMOUS_TYPES.length; i++) {
            List<Map<String, Object>> people = new ArrayList<>();
            for (Map<String, Object> apply : famous.values()) {
                if (((Number) apply.get("famousTypeValue")).intValue() == i) {
                    people.add(Map.of("spiderBlogNickName", apply.get("spiderBlogNickName")));
                }
            }
            if (!people.isEmpty()) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("famousTypekey", FAMOUS_TYPES[i]);
                g.put("famousTypeValue", String.valueOf(i));
                g.put("list", people);
                groups.add(g);
            }
        }
        return groups;
    }

    // ---- uploads through a policy ----

    /** A policy for one folder, valid ten minutes: the client posts the form to host with key = dir + name. */
    private Object policy(Call c, StubServer s) {
        c.user();
        String dir = c.state.nextId() + "/";
        // The expiration is written here as epoch milliseconds, unlike an OSS post policy, whose
        // expiration is an ISO 8601 UTC time string.
        String json = "{\"expiration\":" + (System.currentTimeMillis() + 600_000)
                + ",\"conditions\":[[\"starts-with\",\"$key\",\"" + dir + "\"]]}";
        String policy = Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("host", s.getBaseUrl() + "/files");
        m.put("dir", dir);
        m.put("policy", policy);
        m.put("accessId", ACCESS_ID);
        m.put("signature", sign(policy));
        return m;
    }

    /** multipart/form-data {key, policy, OSSAccessKeyId, signature, file} -> the file's URL. */
    private Object formUpload(Call c, StubServer s) {
        Map<String, byte[]> form = form(c.bytes);
        String key = field(form, "key");
        String policy = field(form, "policy");
        if (!ACCESS_ID.equals(field(form, "OSSAccessKeyId")) || !sign(policy).equals(field(form, "signature"))) {
            throw new ApiError(403, "上传签名无效");
        }
        JsonObject p = JsonParser.parseString(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8)).getAsJsonObject();
        String dir = p.getAsJsonArray("conditions").get(0).getAsJsonArray().get(2).getAsString();
        if (p.get("expiration").getAsLong() < System.currentTimeMillis()) {
            throw new ApiError(403, "上传凭证已过期");
        }
        if (!key.startsWith(dir) || !key.substring(dir.length()).matches("[A-Za-z0-9._-]+")) {
            throw new ApiError(403, "文件名不合要求");
        }
        // The file part may sit anywhere in the form in this stub, while OSS requires file to be
        // the last form field.
        byte[] file = form.get("file");
        if (file == null || file.length == 0) {
            throw new ApiError("上传的文件为空");
        }
        c.state.files.put(key, file);
        // On success this stub answers with the stored file's URL, whereas OSS PostObject answers
        // 204 with an empty body unless success_action_status or a callback asks for more.
        return s.getBaseUrl() + "/files/" + key;
    }

    private static String field(Map<String, byte[]> form, String name) {
        byte[] value = form.get(name);
        if (value == null) {
            throw new ApiError(400, "缺少参数：" + name);
        }
        return new String(value, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart body by name (the boundary is its first line). */
    private static Map<String, byte[]> form(byte[] body) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int eol = s.indexOf("\r\n");
        if (!s.startsWith("--") || eol < 0) {
            throw new ApiError(400, "请求格式错误");
        }
        Map<String, byte[]> parts = new HashMap<>();
        for (String part : s.split(Pattern.quote(s.substring(0, eol)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head > 0 && name.find() && name.start() < head) {
                parts.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    private String sign(String policy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- shared ----

    private Map<String, Object> commentJson(Comment k, long viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", k.id);
        m.put("commentMemberId", k.memberId);
        author(m, k.memberId);
        m.put("commentContent", k.content);
        m.put("createTime", k.createTime);
        m.put("likeNum", k.likes.size());
        m.put("isLike", k.likes.contains(viewer) ? 1 : 0);
        return m;
    }

    private static Comment comment(Map<Long, Comment> comments, Call c) {
        Comment k = comments.get(c.longParam("id"));
        if (k == null) {
            throw new ApiError("评论不存在");
        }
        return k;
    }

    private static int commentCount(Map<Long, Comment> comments, long objectId) {
        int n = 0;
        for (Comment k : comments.values()) {
            if (k.objectId == objectId) n++;
        }
        return n;
    }

    private Object report(Call c, String kind, long objectId) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("kind", kind);
        r.put("objectId", objectId);
        r.put("memberId", c.user().id);
        r.put("reportContent", text(c, "reportContent", "请输入举报内容"));
        reports.add(r);
        return null;
    }

    /** Adds or removes member; true when it is now in. */
    private static boolean toggle(Set<Long> set, long member) {
        return set.remove(member) ? false : set.add(member);
    }

    private void author(Map<String, Object> m, long memberId) {
        User u = state.users.get(memberId);
        m.put("avatar", avatar(memberId));
        m.put("nickName", u == null ? "" : u.nickName);
    }

    private String avatar(long memberId) {
        User u = state.users.get(memberId);
        return u == null || u.avatar == null ? "" : u.avatar;
    }

    private static String text(Call c, String name, String error) {
        String value = c.param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError(error);
        }
        return value;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
