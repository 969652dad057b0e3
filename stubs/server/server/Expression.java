/*
 * Stand-in for the app's backend, expression shop area: expression sets (an artist's, with their
 * images), the shop's two tabs (recommended sets by shopType), each member's added sets, prices,
 * and artist applications (memberArtistInfo). Buying has no endpoint in the app: a priced set
 * can't be added until it is bought, so adding one answers unpaid unless state.paid.
 */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StubServer.M;

public class Expression implements Area {

    /** One expression set as ExpressionModel reads it (isSave is per viewer, added on reply). */
    public static class Pack {
        public long id;
        public long memberId;
        public String expressionName;
        public String expressionIntroduce = "";
        public String expressionPoster = "";
        public float price;
        public int shopType;
        public int isSuggest;
        public List<Map<String, String>> detailList = new ArrayList<>();
    }

    /** An artist application as ArtistInfoModel reads it; auditStatus 0 waiting, 1 approved, 2 rejected. */
    public static class Artist {
        public int auditStatus;
        public String education;
        public String major;
        public String artistIntroduction;
    }

    public final Map<Long, Pack> sets = new LinkedHashMap<>();
    /** member id -> the ids of the sets the member added. */
    public final Map<Long, Set<Long>> added = new LinkedHashMap<>();
    public final Map<Long, Artist> artists = new LinkedHashMap<>();
    private State state;

    /** A new set of the artist's with the given image URLs (not yet recommended to the shop). */
    public Pack add(long memberId, String name, int shopType, String... images) {
        Pack set = new Pack();
        set.id = state.nextId();
        set.memberId = memberId;
        set.expressionName = name;
        set.shopType = shopType;
        for (String image : images) {
            set.detailList.add(Map.of("imageUrl", image));
        }
        set.expressionPoster = images.length > 0 ? images[0] : "";
        sets.put(set.id, set);
        return set;
    }

    @Override
    public void register(StubServer s) {
        state = s.state;
        String e = M + "/expression/expressionInfo";
        s.on("GET", e + "/queryStorePageList", c -> {
            List<Object> list = new ArrayList<>();
            int shopType = c.intParam("shopType", 0);
            for (Pack set : sets.values()) {
                if (set.isSuggest == 1 && set.shopType == shopType) list.add(reply(c, set));
            }
            return c.page(list);
        });
        s.on("GET", e + "/queryPageList", c -> {
            long viewer = c.user().id;
            boolean owner = c.intParam("type", 0) == 0;
            long member = owner ? viewer : c.longParam("viewMemberId");
            List<Object> list = new ArrayList<>();
            for (Pack set : sets.values()) {
                if (set.memberId == member && (owner || set.isSuggest == 1)) list.add(reply(c, set));
            }
            return c.page(list);
        });
        s.on("GET", e + "/expressionDetail/{id}", c -> reply(c, set(c, false)));
        s.on("POST", e + "/memberExpression/{id}", c -> {
            Pack set = set(c, false);
            if (set.price > 0 && !c.state.paid && set.memberId != c.user().id) {
                throw new ApiError("该表情需购买后才能添加");
            }
            added.computeIfAbsent(c.user().id, k -> new HashSet<>()).add(set.id);
            return null;
        });
        s.on("DELETE", e + "/memberExpression/{id}", c -> {
            Set<Long> mine = added.get(c.user().id);
            if (mine == null || !mine.remove(set(c, false).id)) throw new ApiError("尚未添加该表情");
            return null;
        });
        s.on("PUT", e + "/updatePrice", c -> {
            Pack set = sets.get(c.longParam("expressionId"));
            int price = c.intParam("price", -1);
            if (set == null || set.memberId != c.user().id) throw new ApiError("表情不存在");
            if (price < 0 || price > 5) throw new ApiError("价格错误");
            set.price = price;
            return null;
        });
        s.on("POST", e + "/expressionSuggest/{id}", c -> {
            Pack set = set(c, true);
            if (set.isSuggest == 1) throw new ApiError("该表情已推荐");
            set.isSuggest = 1;
            return null;
        });
        s.on("DELETE", e + "/expression/{id}", c -> {
            sets.remove(set(c, true).id);
            for (Set<Long> mine : added.values()) mine.remove(c.longParam("id"));
            return null;
        });
        String a = M + "/member/memberArtistInfo";
        s.on("GET", a + "/memberArtistStatus", c -> {
            Artist artist = artists.get(c.user().id);
            return artist == null ? null : artist(c.user(), artist);
        });
        s.on("GET", a + "/artist/{memberId}", c -> {
            c.user();
            User user = c.state.users.get(c.longParam("memberId"));
            if (user == null) throw new ApiError("用户不存在");
            return artist(user, artists.getOrDefault(user.id, new Artist()));
        });
        s.on("POST", a + "/add", c -> {
            Artist artist = artists.get(c.user().id);
            if (artist != null && artist.auditStatus != 2) {
                throw new ApiError(artist.auditStatus == 1 ? "您已是艺术家" : "申请审核中");
            }
            artist = new Artist();
            artist.education = c.need("education");
            artist.major = c.need("major");
            artist.artistIntroduction = c.need("artistIntroduction");
            artists.put(c.user().id, artist);
            return null;
        });
    }

    /** The set the path names; mine asks that it is the caller's own. */
    private Pack set(Call c, boolean mine) {
        Pack set = sets.get(c.longParam("id"));
        if (set == null || mine && set.memberId != c.user().id) throw new ApiError("表情不存在");
        return set;
    }

    private JsonObject reply(Call c, Pack set) {
        JsonObject json = c.server.gson.toJsonTree(set).getAsJsonObject();
        int users = 0;
        for (Set<Long> mine : added.values()) users += mine.contains(set.id) ? 1 : 0;
        json.addProperty("usageAmount", users);
        Set<Long> mine = added.get(c.user().id);
        json.addProperty("isSave", mine != null && mine.contains(set.id) ? 1 : 0);
        return json;
    }

    private static Map<String, Object> artist(User user, Artist artist) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("isApply", artist.education == null ? 0 : 1);
        json.put("auditStatus", artist.auditStatus);
        json.put("education", artist.education);
        json.put("major", artist.major);
        json.put("artistIntroduction", artist.artistIntroduction);
        json.put("nickName", user.nickName);
        json.put("avatar", user.avatar);
        return json;
    }
}
