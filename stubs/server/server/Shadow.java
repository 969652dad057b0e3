/*
 * Stand-in for the app's backend, spider shadow stage area, on the head lines area's film store:
 * the stage feed, a stage video to watch, recommending one's own film, sharing one to the circle
 * (a video post of the circle area), and the authors' spaces (memberFilmsSpaceInfo: header with
 * follows and brief, their films, deleting one's own). Follows are State's, kind "shadow".
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StubServer.C;

/**
 * Registers handlers for a film feed, a film's detail, recommending, sharing a film as a circle
 * post, and a member's film space, all reading and changing the film map held by the HeadLines
 * area. register must run first, because it stores the server that films() and share rely on.
 * film() rejects unknown ids and films with an empty episode list, and own() also requires the
 * caller to be the author. Fan and follow counts come from splitting each "kind:follower:followee"
 * entry of the shared follow set.
 */
public class Shadow implements Area {

    /** The films their authors recommended. */
    public final Set<Long> recommended = new LinkedHashSet<>();
    private StubServer server;

    @Override
    public void register(StubServer s) {
        server = s;
        String fi = C + "/circle/filmsFilmsInfo/";
        s.on("GET", fi + "queryListPage", c -> c.page(films().filmRows(c.user().id, f -> !f.list.isEmpty())));
        s.on("GET", fi + "getSpiderShadow/{id}", this::detail);
        s.on("POST", fi + "recommend/{id}", c -> {
            if (!recommended.add(own(c).id)) throw new ApiError("已推荐过该作品");
            return null;
        });
        s.on("POST", fi + "shareSpider/{id}", this::share);
        String sp = C + "/circle/memberFilmsSpaceInfo/";
        s.on("GET", sp + "spaceMemberInfo/{mid}", this::spaceUser);
        s.on("GET", sp + "filmsSpaceMember/{mid}", c -> {
            c.user();
            long member = c.longParam("mid");
            List<Object> list = new ArrayList<>();
            for (HeadLines.Film f : films().films.values()) {
                if (f.memberId != member) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", f.id);
                m.put("title", f.title);
                m.put("videoImageUrl", f.videoImageUrl);
                m.put("createTime", f.createTime);
                m.put("playNum", f.plays.size());
                m.put("type", f.type);
                list.add(0, m);
            }
            return c.page(list);
        });
        s.on("DELETE", sp + "delFilmsInfo/{id}", c -> {
            HeadLines.Film f = own(c);
            films().films.remove(f.id);
            films().filmComments.values().removeIf(k -> k.objectId == f.id);
            recommended.remove(f.id);
            return null;
        });
        s.on("PUT", sp + "editFilmsSpace", c -> {
            String intro = c.param("introduction");
            if (intro == null || intro.trim().isEmpty()) throw new ApiError("请输入简介");
            c.user().extra.put("filmsSpaceIntro", intro);
            return null;
        });
    }

    private HeadLines films() {
        return server.area(HeadLines.class);
    }

    private HeadLines.Film film(Call c) {
        HeadLines.Film f = films().films.get(c.longParam("id"));
        if (f == null || f.list.isEmpty()) throw new ApiError("影片不存在");
        return f;
    }

    private HeadLines.Film own(Call c) {
        HeadLines.Film f = film(c);
        if (f.memberId != c.user().id) throw new ApiError("只能操作自己的作品");
        return f;
    }

    /** The first episode to play, as SpiderShadowDetailModel reads it. */
    private Object detail(Call c) {
        HeadLines.Film f = film(c);
        long viewer = c.user().id;
        HeadLines.Series first = f.list.get(0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", f.id);
        m.put("detailId", first.id);
        m.put("memberId", f.memberId);
        m.put("duration", first.duration);
        m.put("title", f.title);
        m.put("videoUrl", first.videoUrl);
        m.put("videoImageUrl", f.videoImageUrl);
        m.put("status", c.state.follows("shadow", viewer, f.memberId) ? 1 : 0);
        m.put("isLike", f.likes.contains(viewer) ? 1 : 0);
        m.put("likeNum", f.likes.size());
        return m;
    }

    /** {fileUrl (the cover), videoUrl, word, location?, longitude?, latitude?} -> a video post of the sharer's. */
    private Object share(Call c) {
        HeadLines.Film f = film(c);
        Circle.Post p = new Circle.Post(c.state.nextId(), c.user().id, 1);
        p.word = c.param("word") == null ? "" : c.param("word");
        p.fileUrl = c.param("fileUrl") == null ? "" : c.param("fileUrl");
        p.videoUrl = c.need("videoUrl");
        p.shareObjectId = f.id;
        p.location = c.param("location");
        if (p.location != null) {
            p.longitude = Double.parseDouble(c.need("longitude"));
            p.latitude = Double.parseDouble(c.need("latitude"));
        }
        server.area(Circle.class).posts.put(p.id, p);
        return null;
    }

    private Object spaceUser(Call c) {
        long viewer = c.user().id;
        User u = c.state.users.get(c.longParam("mid"));
        if (u == null) throw new ApiError("用户不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("avatar", u.avatar);
        m.put("nickName", u.nickName);
        m.put("fansNum", follows(c.state, "shadow", null, u.id));
        m.put("attentionNum", follows(c.state, "shadow", u.id, null));
        m.put("status", c.state.follows("shadow", viewer, u.id) ? 1 : 0);
        m.put("filmsSpaceIntro", u.extra.getOrDefault("filmsSpaceIntro", ""));
        return m;
    }

    /** How many follows of that kind the follower made (followee null) or the followee has (follower null). */
    static int follows(State state, String kind, Long follower, Long followee) {
        int n = 0;
        synchronized (state) {
            for (String f : state.follows) {
                String[] p = f.split(":");
                if (p[0].equals(kind) && (follower == null || p[1].equals(follower.toString()))
                        && (followee == null || p[2].equals(followee.toString()))) n++;
            }
        }
        return n;
    }
}
