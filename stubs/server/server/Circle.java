/*
 * Stand-in for the app's backend, circle area: the home tab's data (mobileHome); the spider letters
 * (circle posts) with likes, comments and replies, seen by the author and the friends who may look;
 * the quotations (memberAna: voice posts uploaded through /upload) with likes and the leaderboard;
 * the space templates per type (1 letter, 2 visitor, 3 quotation, 4 video, 5 circle, 6 stage);
 * the unread like and comment messages; the name cards; the spider-blog form and its pickers.
 * The stores are public and plain: other areas read the templates and add messages (addMessage)
 * for their own spaces. A member's blog, education, profession and signature live in User.extra,
 * where editMember writes them too.
 */
package server;

import static server.StubServer.row;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static server.StubServer.C;
import static server.StubServer.M;

public class Circle implements Area {

    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Message types (the first query parameter of memberMessageRecord): the area of the object. */
    public static final int MSG_STAGE = 0, MSG_CIRCLE = 1, MSG_QUOTATION = 2;
    /** businessType of circle likes and comments (the feed asks for 1,3) and of quotation likes. */
    public static final int BUSINESS_CIRCLE = 3, BUSINESS_LIKE = 1;
    /** Templates per type: ids type * 100 + 1..TEMPLATES, served as one-colour images. */
    public static final int TEMPLATES = 3;
    public static final String[][] EDUCATIONS = {{"1", "初中及以下"}, {"2", "高中"}, {"3", "大专"}, {"4", "本科"},
            {"5", "硕士"}, {"6", "博士"}};
    public static final String[][] PROFESSIONS = {{"1", "学生"}, {"2", "教师"}, {"3", "医生"}, {"4", "工程师"},
            {"5", "公务员"}, {"6", "企业职员"}, {"7", "自由职业"}, {"8", "其他"}};

    public static class Post {
        public final long id;
        public final long memberId;
        public final int type;
        public String word = "";
        public String fileUrl = "";
        public String videoUrl;
        public String articleTitle;
        public long shareObjectId;
        public String location;
        public double longitude;
        public double latitude;
        public final String createTime = LocalDateTime.now().format(TIME);
        public final Set<Long> likes = new LinkedHashSet<>();
        public final List<Comment> comments = new ArrayList<>();

        public Post(long id, long memberId, int type) {
            this.id = id;
            this.memberId = memberId;
            this.type = type;
        }
    }

    /** commentType 0 on the post, 1 a reply to replyMemberId. */
    public static class Comment {
        public final long id;
        public final long memberId;
        public final int commentType;
        public final long replyMemberId;
        public final String content;

        Comment(long id, long memberId, int commentType, long replyMemberId, String content) {
            this.id = id;
            this.memberId = memberId;
            this.commentType = commentType;
            this.replyMemberId = replyMemberId;
            this.content = content;
        }
    }

    public static class Quotation {
        public final long id;
        public final long memberId;
        public final String ana;
        public final String frequency;
        public final int frequencyTime;
        public final LocalDateTime createTime = LocalDateTime.now();
        public final Set<Long> likes = new LinkedHashSet<>();

        Quotation(long id, long memberId, String ana, String frequency, int frequencyTime) {
            this.id = id;
            this.memberId = memberId;
            this.ana = ana;
            this.frequency = frequency;
            this.frequencyTime = frequencyTime;
        }
    }

    /** An unread notice for memberId: someone (handlerId) liked or commented on objectId. */
    public static class Message {
        public final long memberId;
        public final int type;
        public final int businessType;
        public final long objectId;
        public final long handlerId;
        public boolean read;

        Message(long memberId, int type, int businessType, long objectId, long handlerId) {
            this.memberId = memberId;
            this.type = type;
            this.businessType = businessType;
            this.objectId = objectId;
            this.handlerId = handlerId;
        }
    }

    public final Map<Long, Post> posts = new LinkedHashMap<>();
    public final Map<Long, Quotation> quotations = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    /** memberId + ":" + templateType -> the chosen template id (none: the type's first). */
    public final Map<String, Long> templates = new LinkedHashMap<>();
    /** memberId -> {realName, postInfo, company, depart, telephone, introduction}. */
    public final Map<Long, Map<String, Object>> cards = new LinkedHashMap<>();

    private State state;

    @Override
    public void register(StubServer s) {
        state = s.state;
        for (int type = 1; type <= 6; type++) {
            for (int n = 1; n <= TEMPLATES; n++) {
                s.state.files.put("tpl/" + (type * 100 + n) + ".gif", gif(0x40 * n, 0x28 * type, 0xC0));
            }
        }
        s.on("GET", M + "/home/mobileHome", this::home);
        String ci = C + "/circle/circleCircleInfo";
        s.on("POST", ci + "/circle", this::publish);
        s.on("GET", ci + "/pageList", this::feed);
        s.on("GET", ci + "/circlePageList/{memberId}", c -> {
            long viewer = c.user().id;
            long member = c.longParam("memberId");
            return c.page(posts(p -> p.memberId == member && visible(viewer, member), viewer));
        });
        s.on("GET", ci + "/circleDetail/{id}", c -> postJson(post(c), c.user().id));
        s.on("DELETE", ci + "/circle/{id}", c -> {
            Post p = post(c);
            if (p.memberId != c.user().id) {
                throw new ApiError("只能删除自己的蜘信");
            }
            posts.remove(p.id);
            messages.removeIf(m -> m.type == MSG_CIRCLE && m.objectId == p.id);
            return null;
        });
        s.on("PUT", ci + "/circleLike/{id}", c -> {
            Post p = post(c);
            User me = c.user();
            if (!p.likes.remove(me.id)) {
                p.likes.add(me.id);
                addMessage(p.memberId, MSG_CIRCLE, BUSINESS_CIRCLE, p.id, me.id);
            }
            return likeList(p);
        });
        // {channelCode, keyWord}: the author puts the article a post shares into a head-line channel
        s.on("POST", ci + "/articleRecommend/{id}", c -> {
            Post p = post(c);
            HeadLines.Article a = c.server.area(HeadLines.class).articles.get(p.shareObjectId);
            if (p.memberId != c.user().id || p.type != 2 || a == null) {
                throw new ApiError("只能推荐自己分享的文章");
            }
            a.channelCode = c.need("channelCode");
            a.keyWord = c.param("keyWord") == null ? "" : c.param("keyWord");
            return null;
        });
        s.on("POST", ci + "/circleComment/{id}", this::comment);
        s.on("DELETE", ci + "/circleComment/{id}", c -> {
            long id = c.longParam("id");
            for (Post p : posts.values()) {
                for (Comment x : p.comments) {
                    if (x.id == id) {
                        if (x.memberId != c.user().id) {
                            throw new ApiError("只能删除自己的评论");
                        }
                        p.comments.remove(x);
                        return null;
                    }
                }
            }
            throw new ApiError("评论不存在");
        });

        String ana = C + "/ana/memberAna";
        s.on("POST", ana + "/memberAna", this::publishQuotation);
        s.on("GET", ana + "/list", c -> {
            long viewer = c.user().id;
            return c.page(quotations(q -> visible(viewer, q.memberId), viewer, true));
        });
        s.on("GET", ana + "/memberSpacePageList/{memberId}", c -> {
            long viewer = c.user().id;
            long member = c.longParam("memberId");
            return c.page(quotations(q -> q.memberId == member && visible(viewer, member), viewer, false));
        });
        s.on("GET", ana + "/leaderBoard", this::leaderBoard);
        s.on("GET", ana + "/likeMemberList/{id}", c -> {
            c.user();
            Quotation q = quotation(c);
            List<Map<String, Object>> list = new ArrayList<>();
            for (long id : q.likes) {
                User u = state.users.get(id);
                list.add(0, row("id", id, "anaId", q.id, "memberId", id, "memberAvatar", u == null ? "" : u.avatar,
                        "memberNickName", u == null ? "" : u.nickName));
            }
            return list;
        });
        s.on("PUT", ana + "/likeOrUnlike/{id}", c -> {
            Quotation q = quotation(c);
            User me = c.user();
            if (!q.likes.remove(me.id)) {
                q.likes.add(me.id);
                addMessage(q.memberId, MSG_QUOTATION, BUSINESS_LIKE, q.id, me.id);
            }
            return null;
        });
        s.on("DELETE", ana + "/memberAna/{id}", c -> {
            Quotation q = quotation(c);
            if (q.memberId != c.user().id) {
                throw new ApiError("只能删除自己的语录");
            }
            quotations.remove(q.id);
            messages.removeIf(m -> m.type == MSG_QUOTATION && m.objectId == q.id);
            return null;
        });

        s.on("GET", M + "/member/memberTemplateImage/{memberId}", c -> {
            c.user();
            int type = templateType(c);
            return template(chosen(c.longParam("memberId"), type), true, c);
        });
        s.on("GET", M + "/config/templateImage/list", c -> {
            int type = templateType(c);
            long chosen = chosen(c.user().id, type);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int n = 1; n <= TEMPLATES; n++) {
                list.add(template(type * 100 + n, type * 100 + n == chosen, c));
            }
            return list;
        });
        s.on("PUT", M + "/member/memberTemplateImage/selectTemplateImage/{templateId}", c -> {
            int type = templateType(c);
            long id = c.longParam("templateId");
            if (id / 100 != type || id % 100 < 1 || id % 100 > TEMPLATES) {
                throw new ApiError("模板不存在");
            }
            templates.put(c.user().id + ":" + type, id);
            return null;
        });

        String mr = M + "/member/memberMessageRecord";
        s.on("GET", mr + "/list", c -> {
            long me = c.user().id;
            int type = c.intParam("type", -1);
            String business = c.param("businessType");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Message m : messages) {
                if (m.memberId == me && !m.read && m.type == type
                        && (business == null || m.businessType == Integer.parseInt(business))) {
                    User u = state.users.get(m.handlerId);
                    list.add(0, row("type", m.type, "businessType", m.businessType, "objectId", m.objectId,
                            "handlerAvatar", u == null ? "" : u.avatar));
                }
            }
            return list;
        });
        s.on("PUT", mr + "/memberMessageHaveRead", c -> {
            long me = c.user().id;
            int type = c.intParam("type", -1);
            int business = c.intParam("businessType", -1);
            long objectId = c.longParam("objectId");
            messages.stream().filter(m -> m.memberId == me && m.type == type && m.businessType == business
                    && m.objectId == objectId).forEach(m -> m.read = true);
            return null;
        });

        String card = M + "/card/memberBusinessCard";
        s.on("GET", card + "/queryByMemberId/{memberId}", c -> {
            long me = c.user().id;
            User owner = member(c.longParam("memberId"));
            State.Friend theirs = state.friend(owner.id, me);
            if (owner.id != me && theirs != null && theirs.friendLookMyCardFlag == 1) {
                throw new ApiError("对方未公开名片");
            }
            State.Collect collect = state.collect(me, Mine.CARD, owner.id);
            Map<String, Object> json = cardJson(owner);
            json.put("collectId", collect == null ? 0 : collect.id);
            return json;
        });
        s.on("POST", card + "/editBusinessCard", c -> {
            User me = c.user();
            Map<String, Object> fields = new LinkedHashMap<>();
            for (String key : new String[]{"realName", "postInfo", "company", "depart", "telephone", "introduction"}) {
                fields.put(key, c.param(key));
            }
            if (fields.get("realName") == null || fields.get("realName").toString().trim().isEmpty()) {
                throw new ApiError("请输入姓名");
            }
            cards.put(me.id, fields);
            me.extra.put("cardFlag", 1);
            return null;
        });

        String blog = C + "/circle/memberSpiderBlog";
        s.on("GET", blog + "/getSpderBlogInfo", c -> {
            User me = c.user();
            if (!Integer.valueOf(1).equals(me.extra.get("spiderBlogFlag"))) {
                throw new ApiError("您还未开通蜘客");
            }
            return row("spiderBlogNickName", text(me, "spiderBlogNickName"), "name", text(me, "realName"),
                    "education", text(me, "education"), "educationName", name(EDUCATIONS, text(me, "education")),
                    "profession", text(me, "profession"), "professionName", name(PROFESSIONS, text(me, "profession")),
                    "spiderBlogType", text(me, "spiderBlogType"),
                    "spiderBlogTypeName", HeadLines.channelName(text(me, "spiderBlogType")),
                    "blogAddress", text(me, "blogAddress"), "spiderBlogIntroduction", text(me, "spiderBlogIntroduction"));
        });
        s.on("POST", blog + "/add", c -> saveBlog(c, false));
        s.on("POST", blog + "/edit", c -> saveBlog(c, true));
        s.on("GET", blog + "/getEducation", c -> items(EDUCATIONS));
        s.on("GET", blog + "/getProfession", c -> items(PROFESSIONS));
        s.on("GET", blog + "/getSpiderType", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] t : spiderTypes()) {
                list.add(row("channelCode", t[0], "channelName", t[1]));
            }
            return list;
        });
    }

    /** Notifies memberId of handlerId's like or comment on objectId (nothing for one's own). */
    public void addMessage(long memberId, int type, int businessType, long objectId, long handlerId) {
        if (memberId != handlerId) {
            messages.add(new Message(memberId, type, businessType, objectId, handlerId));
        }
    }

    /** 1 unread messages of that type, 0 all read, 2 none at all (HomeModel's is*Unread). */
    public int unread(long memberId, int type) {
        int flag = 2;
        for (Message m : messages) {
            if (m.memberId == memberId && m.type == type) {
                if (!m.read) return 1;
                flag = 0;
            }
        }
        return flag;
    }

    /** The template a member uses for a type, as TemplateModel reads it. */
    public Map<String, Object> template(long id, boolean selected, Call c) {
        return row("id", id, "isSelected", selected ? 1 : 0, "templateImgUrl", c.server.getBaseUrl() + "/files/tpl/" + id + ".gif");
    }

    public long chosen(long memberId, int type) {
        return templates.getOrDefault(memberId + ":" + type, type * 100 + 1L);
    }

    /** The author and the friends whose side and the author's allow looking at the author's spaces. */
    public boolean visible(long viewer, long author) {
        if (viewer == author) return true;
        State.Friend mine = state.friend(viewer, author);
        State.Friend theirs = state.friend(author, viewer);
        return mine != null && theirs != null && mine.black == 0 && theirs.black == 0
                && mine.meLookFriendFlag != 1 && theirs.friendLookMeFlag != 1;
    }

    /** The name card as NameCardModel reads it; card fields stay empty until the owner writes them. */
    public Map<String, Object> cardJson(User owner) {
        Map<String, Object> m = row("memberId", owner.id, "avatar", owner.avatar, "mobile", owner.mobile, "userName", owner.userName);
        m.putAll(cards.getOrDefault(owner.id, Map.of()));
        return m;
    }

    private Object home(Call c) {
        User me = c.user();
        List<Map<String, Object>> articles = new ArrayList<>();
        HeadLines headLines = c.server.area(HeadLines.class);
        if (headLines != null) {
            for (HeadLines.Article a : headLines.articles.values()) {
                if (a.status == 1) {
                    articles.add(0, row("id", a.id, "title", a.title, "headImageUrl", a.headImageUrl));
                }
            }
        }
        List<Map<String, Object>> circles = new ArrayList<>();
        Contacts contacts = c.server.area(Contacts.class);
        if (contacts != null) {
            contacts.circles.values().stream().filter(x -> x.memberId == me.id).sorted(Comparator.comparingInt(x -> x.sort))
                    .forEach(x -> circles.add(row("id", x.id, "circleName", x.circleName)));
        }
        return row("articleInfos", articles.subList(0, Math.min(5, articles.size())), "friendCircles", circles,
                "memberInfo", me, "isAnaUnread", unread(me.id, MSG_QUOTATION), "isFilmsUnread", unread(me.id, MSG_STAGE),
                "isSpaceUnread", unread(me.id, MSG_CIRCLE));
    }

    /** {type 0 images / 1 video / 2 article, word, fileUrl, videoUrl?, articleTitle?, shareObjectId?, location?, longitude?, latitude?}. */
    private Object publish(Call c) {
        User me = c.user();
        int type = c.intParam("type", 0);
        if (type < 0 || type > 2) {
            throw new ApiError("蜘信类型错误");
        }
        Post p = new Post(state.nextId(), me.id, type);
        p.word = c.param("word") == null ? "" : c.param("word");
        p.fileUrl = c.param("fileUrl") == null ? "" : c.param("fileUrl");
        if (type == 0 && p.word.trim().isEmpty() && p.fileUrl.isEmpty()) {
            throw new ApiError("请输入内容或添加图片");
        }
        if (type == 0 && p.fileUrl.split(",").length > 9) {
            throw new ApiError("最多添加9张图片");
        }
        p.videoUrl = c.param("videoUrl") == null ? (type == 1 ? p.fileUrl : null) : c.param("videoUrl");
        p.articleTitle = c.param("articleTitle");
        p.shareObjectId = c.param("shareObjectId") == null ? 0 : c.longParam("shareObjectId");
        p.location = c.param("location");
        if (p.location != null) {
            p.longitude = Double.parseDouble(c.need("longitude"));
            p.latitude = Double.parseDouble(c.need("latitude"));
        }
        posts.put(p.id, p);
        return null;
    }

    /** The posts the viewer may see; with circleId (the circle-group space) only its friends'. */
    private Object feed(Call c) {
        long viewer = c.user().id;
        String circle = c.param("circleId");
        long circleId = circle == null ? 0 : Long.parseLong(circle);
        // a group's space also lists the viewer's own posts (recommending an own article share starts there)
        return c.page(posts(p -> visible(viewer, p.memberId) && (circle == null || p.memberId == viewer
                || inCircle(viewer, p.memberId, circleId)), viewer));
    }

    private boolean inCircle(long viewer, long author, long circleId) {
        State.Friend f = state.friend(viewer, author);
        return f != null && f.circleId == circleId;
    }

    /** {commentContent, commentType 0 / 1, replyMemberId (type 1)}; the author and the replied member are told. */
    private Object comment(Call c) {
        Post p = post(c);
        User me = c.user();
        String content = c.param("commentContent");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError("请输入评论内容");
        }
        int type = c.intParam("commentType", 0);
        long reply = 0;
        if (type == 1) {
            reply = member(c.longParam("replyMemberId")).id;
            addMessage(reply, MSG_CIRCLE, BUSINESS_CIRCLE, p.id, me.id);
        }
        if (reply != p.memberId) {
            addMessage(p.memberId, MSG_CIRCLE, BUSINESS_CIRCLE, p.id, me.id);
        }
        p.comments.add(new Comment(state.nextId(), me.id, type, reply, content));
        return null;
    }

    private List<Map<String, Object>> posts(Predicate<Post> filter, long viewer) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Post p : posts.values()) {
            if (filter.test(p)) {
                list.add(0, postJson(p, viewer));
            }
        }
        return list;
    }

    /** A post as CircleInfoModel reads it: id and circleInfoId are both the post's id. */
    private Map<String, Object> postJson(Post p, long viewer) {
        User author = state.users.get(p.memberId);
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Comment x : p.comments) {
            comments.add(row("id", x.id, "circleInfoId", p.id, "commentMemberId", x.memberId,
                    "commentMemberNickName", nick(x.memberId), "commentType", x.commentType, "replyMemberId", x.replyMemberId,
                    "replyMemberNickName", x.commentType == 1 ? nick(x.replyMemberId) : "", "commentContent", x.content));
        }
        Map<String, Object> m = row("id", p.id, "circleInfoId", p.id, "type", p.type, "word", p.word, "fileUrl", p.fileUrl,
                "videoUrl", p.videoUrl, "articleTitle", p.articleTitle, "shareObjectId", p.shareObjectId, "location", p.location,
                "createTime", p.createTime, "publishMemberId", p.memberId, "publishMemberAvatar", author == null ? "" : author.avatar,
                "publishMemberNickName", nick(p.memberId), "isLike", p.likes.contains(viewer) ? 1 : 0);
        m.put("likeList", likeList(p));
        m.put("commentList", comments);
        return m;
    }

    private List<Map<String, Object>> likeList(Post p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (long id : p.likes) {
            list.add(row("id", id, "circleInfoId", p.id, "likeMemberId", id, "likeMemberNickName", nick(id)));
        }
        return list;
    }

    private Post post(Call c) {
        Post p = posts.get(c.longParam("id"));
        if (p == null) {
            throw new ApiError("该蜘信已删除");
        }
        return p;
    }

    /** {ana, frequency (the uploaded audio's URL), frequencyTime (1..30 s)}. */
    private Object publishQuotation(Call c) {
        User me = c.user();
        String frequency = c.param("frequency");
        if (frequency == null || frequency.isEmpty()) {
            throw new ApiError("语音上传失败，请重试");
        }
        int time = c.intParam("frequencyTime", 0);
        if (time < 1 || time > 30) {
            throw new ApiError("录音时长应为1到30秒");
        }
        Quotation q = new Quotation(state.nextId(), me.id, c.param("ana") == null ? "" : c.param("ana"), frequency, time);
        quotations.put(q.id, q);
        return null;
    }

    /** The feed's rows (QuotationModel: actions by anaId) or a space's (QuotationSpaceModel: by id). */
    private List<Map<String, Object>> quotations(Predicate<Quotation> filter, long viewer, boolean feed) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Quotation q : quotations.values()) {
            if (filter.test(q)) {
                Map<String, Object> m = row("id", q.id, "ana", q.ana, "frequency", q.frequency, "frequencyTime", q.frequencyTime,
                        "createTime", q.createTime.format(TIME), "anaTime", q.createTime.format(DateTimeFormatter.ofPattern("HH:mm")),
                        "anaYear", q.createTime.getYear(), "likeNum", q.likes.size(), "isLike", q.likes.contains(viewer) ? 1 : 0);
                if (feed) {
                    User u = state.users.get(q.memberId);
                    m.putAll(row("anaId", q.id, "anaMonth", q.createTime.getMonthValue(), "publisherId", q.memberId,
                            "publishAvatar", u == null ? "" : u.avatar, "publishNickName", nick(q.memberId)));
                } else {
                    m.put("memberId", q.memberId);
                }
                list.add(0, m);
            }
        }
        return list;
    }

    /** Members with quotations, by the likes their quotations got, most first. */
    private Object leaderBoard(Call c) {
        c.user();
        Map<Long, Integer> likes = new LinkedHashMap<>();
        for (Quotation q : quotations.values()) {
            likes.merge(q.memberId, q.likes.size(), Integer::sum);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        likes.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(50).forEach(e -> {
            User u = state.users.get(e.getKey());
            list.add(row("memberAvatar", u == null ? "" : u.avatar, "memberNickName", nick(e.getKey()), "likeNum", e.getValue()));
        });
        return list;
    }

    private Quotation quotation(Call c) {
        Quotation q = quotations.get(c.longParam("id"));
        if (q == null) {
            throw new ApiError("该语录已删除");
        }
        return q;
    }

    private static int templateType(Call c) {
        int type = c.intParam("templateType", 0);
        if (type < 1 || type > 6) {
            throw new ApiError("模板类型错误");
        }
        return type;
    }

    /** {spiderBlogNickName, name, education, profession, spiderBlogType, blogAddress?, spiderBlogIntroduction?}. */
    private Object saveBlog(Call c, boolean edit) {
        User me = c.user();
        boolean open = Integer.valueOf(1).equals(me.extra.get("spiderBlogFlag"));
        if (open != edit) {
            throw new ApiError(edit ? "您还未开通蜘客" : "您已开通蜘客");
        }
        if (edit && c.param("spiderBlogNickName") == null && c.param("spiderBlogIntroduction") != null) {
            // the brief alone (SpiderGuestBriefActivity)
            me.extra.put("spiderBlogIntroduction", c.param("spiderBlogIntroduction"));
            return null;
        }
        String nickName = c.param("spiderBlogNickName");
        String name = c.param("name");
        if (nickName == null || nickName.trim().isEmpty() || name == null || name.trim().isEmpty()) {
            throw new ApiError("请填写蜘客昵称和姓名");
        }
        String education = c.param("education");
        String profession = c.param("profession");
        String type = c.param("spiderBlogType");
        if (name(EDUCATIONS, education).isEmpty() || name(PROFESSIONS, profession).isEmpty()
                || spiderTypes().stream().noneMatch(t -> t[0].equals(type))) {
            throw new ApiError("请选择学历、职业和蜘客类型");
        }
        me.extra.putAll(row("spiderBlogFlag", 1, "spiderBlogNickName", nickName, "realName", name, "education", education,
                "profession", profession, "spiderBlogType", type, "spiderBlogTypeName", HeadLines.channelName(type),
                "blogAddress", c.param("blogAddress"), "spiderBlogIntroduction", c.param("spiderBlogIntroduction")));
        return null;
    }

    /** The blog types: the head-line channels that list articles by type. */
    private static List<String[]> spiderTypes() {
        List<String[]> list = new ArrayList<>();
        for (int i = 6; i < HeadLines.CHANNELS.length; i++) {
            list.add(HeadLines.CHANNELS[i]);
        }
        return list;
    }

    private static List<Map<String, Object>> items(String[][] values) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] v : values) {
            list.add(row("itemValue", v[0], "itemText", v[1]));
        }
        return list;
    }

    static String name(String[][] values, String value) {
        for (String[] v : values) {
            if (v[0].equals(value)) return v[1];
        }
        return "";
    }

    /** A User.extra value as text, whether an area stored a String or editMember a JSON value. */
    static String text(User user, String key) {
        Object v = user.extra.get(key);
        if (v instanceof com.google.gson.JsonElement) {
            return ((com.google.gson.JsonElement) v).isJsonPrimitive() ? ((com.google.gson.JsonElement) v).getAsString() : "";
        }
        return v == null ? "" : v.toString();
    }

    private User member(long id) {
        User u = state.users.get(id);
        if (u == null) {
            throw new ApiError("用户不存在");
        }
        return u;
    }

    private String nick(long id) {
        User u = state.users.get(id);
        return u == null ? "" : u.nickName;
    }

    /** A 1x1 GIF of one colour: a template's placeholder picture. */
    private static byte[] gif(int r, int g, int b) {
        return new byte[]{'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, (byte) r, (byte) g, (byte) b, 0, 0, 0,
                0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3B};
    }
}
