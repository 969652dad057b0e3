/*
 * Stand-in for the app's backend, mine area: each member's settings record (memberMineConfig: the
 * new-message, privacy and add-me switches), the visitor records (who opened whose details), the
 * music library with its collections, and the collections (collectRecord add and delete, and the
 * collected articles, name cards and films, read from the head lines and circle stores; the
 * speeches list their own in the speech area). Collections live in State.collects.
 */
package server;

import static server.StubServer.row;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.LongFunction;

import static server.StubServer.C;
import static server.StubServer.M;

public class Mine implements Area {

    /** Collect types the app sends (0 article, 1 name card, 4 film), and music's own. */
    public static final int ARTICLE = 0, CARD = 1, FILM = 4, MUSIC = 5;
    /** The switches of a settings record, 1 on; paidFilms starts off, the rest on. */
    public static final String[] FLAGS = {"zhiXinFlag", "mobileFlag", "groupFlag", "qrFlag", "cardFlag",
            "receiveMsgFlag", "voiceFlag", "noticeDetailsFlag", "paidFilms", "showCard", "showMobile"};

    /** A track as MusicLibraryModel reads it; the sound is served from /files/music/{id}.wav. */
    public static class Music {
        public long id;
        /** The member who uploaded it, 0 for the library's own. */
        public long memberId;
        /** 2 background music (what the stage's music picker asks for); type 0 lists them all. */
        public int type = 2;
        public String musicName;
        public String singerName;
        public String surfacePlotUrl = "";
        public int duration;
    }

    /** member id -> its settings record: id (a string), memberId and FLAGS. */
    public final Map<Long, Map<String, Object>> configs = new LinkedHashMap<>();
    /** {visitor, visited} in the order the visits came. */
    public final List<long[]> visits = new ArrayList<>();
    public final Map<Long, Music> music = new LinkedHashMap<>();

    private State state;

    @Override
    public void register(StubServer s) {
        state = s.state;
        addMusic("晨光", "蛛信乐队", 3, 440);
        addMusic("远山", "林小溪", 4, 523);
        addMusic("夜航", "蛛信乐队", 5, 392);

        String mc = M + "/member/memberMineConfig";
        s.on("GET", mc + "/mineConfigDetails", c -> config(c.user().id));
        s.on("PUT", mc + "/edit/{id}", this::editConfig);
        s.on("GET", M + "/member/memberVisitorRecord/list", this::visitors);

        String cr = M + "/collect/collectRecord";
        s.on("POST", cr + "/add", this::collect);
        s.on("DELETE", cr + "/deleteById/{collectId}", c -> uncollect(c, false));
        s.on("GET", C + "/circle/articleInfo/queryCollectPageList", c -> c.page(collected(c, ARTICLE, id -> {
            HeadLines.Article a = c.server.area(HeadLines.class).articles.get(id);
            return a == null ? null : c.server.area(HeadLines.class).articleJson(a, c.user().id);
        })));
        s.on("GET", M + "/card/memberBusinessCard/queryCollectPageList", c -> c.page(collected(c, CARD, id -> {
            Circle circle = c.server.area(Circle.class);
            User owner = state.users.get(id);
            return owner == null || !circle.cards.containsKey(id) ? null : circle.cardJson(owner);
        })));
        s.on("GET", C + "/circle/filmsFilmsInfo/queryCollectPageList", c -> c.page(collected(c, FILM, id -> {
            HeadLines.Film f = c.server.area(HeadLines.class).films.get(id);
            return f == null ? null : row("id", f.id, "title", f.title, "videoImageUrl", f.videoImageUrl);
        })));

        String mi = M + "/music/musicInfo";
        s.on("GET", mi + "/queryMusicPageList", c -> {
            int type = c.intParam("type", 0);
            List<Object> list = new ArrayList<>();
            for (Music m : music.values()) {
                if (type == 0 || m.type == type) list.add(musicRow(c, m));
            }
            return c.page(list);
        });
        s.on("GET", mi + "/queryMyMusicPageList", c -> c.page(collected(c, MUSIC, id ->
                music.containsKey(id) ? musicRow(c, music.get(id)) : null)));
        s.on("POST", mi + "/add", c -> {
            Music m = music.get(c.longParam("musicId"));
            if (m == null) {
                throw new ApiError("音乐不存在");
            }
            if (m.memberId == c.user().id) {
                throw new ApiError("不能收藏自己上传的音乐");
            }
            state.addCollect(c.user().id, MUSIC, m.id);
            return null;
        });
        s.on("DELETE", mi + "/deleteById/{collectId}", c -> uncollect(c, true));
    }

    /** Adds a library track with a tone of hz as its sound. */
    public Music addMusic(String name, String singer, int seconds, int hz) {
        Music m = new Music();
        m.id = state.nextId();
        m.musicName = name;
        m.singerName = singer;
        m.duration = seconds;
        state.files.put("music/" + m.id + ".wav", wav(hz, seconds));
        music.put(m.id, m);
        return m;
    }

    /** The member's settings record, made with the defaults on first use. */
    public synchronized Map<String, Object> config(long memberId) {
        return configs.computeIfAbsent(memberId, k -> {
            Map<String, Object> m = row("id", String.valueOf(state.nextId()), "memberId", String.valueOf(k));
            for (String flag : FLAGS) {
                m.put(flag, flag.equals("paidFilms") ? 0 : 1);
            }
            return m;
        });
    }

    /** Records that visitor opened visited's details (not one's own). */
    public synchronized void visit(long visitor, long visited) {
        if (visitor != visited) {
            visits.add(new long[]{visitor, visited});
        }
    }

    /** A partial map of FLAGS, each 0 or 1, for the caller's own record. */
    private Object editConfig(Call c) {
        Map<String, Object> config = config(c.user().id);
        if (!config.get("id").equals(c.need("id"))) {
            throw new ApiError("设置不存在");
        }
        Map<String, Integer> changes = new LinkedHashMap<>();
        for (String flag : FLAGS) {
            if (c.param(flag) != null) {
                int value = c.intParam(flag, -1);
                if (value != 0 && value != 1) {
                    throw new ApiError("参数错误：" + flag);
                }
                changes.put(flag, value);
            }
        }
        config.putAll(changes);
        return null;
    }

    /** type 0: who opened my details, 1: whose I opened; latest first, each member once. */
    private Object visitors(Call c) {
        long me = c.user().id;
        int mine = c.intParam("type", 0) == 0 ? 1 : 0;
        Set<Long> members = new LinkedHashSet<>();
        for (int i = visits.size() - 1; i >= 0; i--) {
            if (visits.get(i)[mine] == me) members.add(visits.get(i)[1 - mine]);
        }
        List<Object> list = new ArrayList<>();
        for (long id : members) {
            User u = state.users.get(id);
            if (u != null) list.add(row("memberId", u.id, "avatar", u.avatar));
        }
        return list;
    }

    /** {objectId, type}: the object must exist; collecting it again keeps the one collection. */
    private Object collect(Call c) {
        long me = c.user().id;
        long id = c.longParam("objectId");
        int type = c.intParam("type", -1);
        boolean exists;
        if (type == ARTICLE) {
            HeadLines.Article a = c.server.area(HeadLines.class).articles.get(id);
            exists = a != null && a.status == 1;
        } else if (type == CARD) {
            exists = c.server.area(Circle.class).cards.containsKey(id);
        } else if (type == FILM) {
            exists = c.server.area(HeadLines.class).films.containsKey(id);
        } else {
            throw new ApiError("收藏类型错误");
        }
        if (!exists) {
            throw new ApiError("收藏的内容不存在");
        }
        state.addCollect(me, type, id);
        return null;
    }

    /** Deletes one of the caller's collections: music ones by the music route, the rest by collectRecord. */
    private Object uncollect(Call c, boolean music) {
        State.Collect k = state.collects.get(c.longParam("collectId"));
        if (k == null || k.memberId != c.user().id || (k.type == MUSIC) != music) {
            throw new ApiError("收藏不存在");
        }
        state.collects.remove(k.id);
        return null;
    }

    /** The caller's collections of type, newest first, as row makes them (null: the object is gone). */
    private List<Object> collected(Call c, int type, LongFunction<Map<String, Object>> row) {
        long me = c.user().id;
        List<Object> list = new ArrayList<>();
        for (State.Collect k : state.collects.values()) {
            Map<String, Object> m = k.memberId == me && k.type == type ? row.apply(k.objectId) : null;
            if (m != null) {
                m.put("collectId", k.id);
                list.add(0, m);
            }
        }
        return list;
    }

    private Map<String, Object> musicRow(Call c, Music m) {
        State.Collect k = state.collect(c.user().id, MUSIC, m.id);
        return row("id", m.id, "memberId", m.memberId, "musicName", m.musicName, "singerName", m.singerName,
                "surfacePlotUrl", m.surfacePlotUrl, "musicUrl", c.server.getBaseUrl() + "/files/music/" + m.id + ".wav",
                "duration", m.duration, "isCollect", k == null ? 0 : 1, "collectId", k == null ? 0 : k.id);
    }

    /** seconds of an 8 kHz 8-bit mono WAV tone. */
    private static byte[] wav(int hz, int seconds) {
        int n = 8000 * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1)
                .putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) {
            b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * hz * i / 8000)));
        }
        return b.array();
    }
}
