/*
 * Bundles two lists (news models and circle-group models), one UserInfoModel and three int unread
 * indicators, each read and written through plain accessors.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;
import java.util.List;

public class HomeModel implements Serializable {

    /**
     * The lists are held as given and stay null if never set. The getters return these same list
     * objects.
     */
    private List<SpiderNewsModel> articleInfos;
    private List<CircleGroupModel> friendCircles;
    private UserInfoModel memberInfo;

    //1未读,0不需要提示,2没消息
    private int isAnaUnread;
    /**
     * Like isAnaUnread, these two read 0 when never set, which under the coding noted above means
     * no prompt. The code itself enforces none of the three values.
     */
    private int isFilmsUnread;
    private int isSpaceUnread;

    public List<SpiderNewsModel> getArticleInfos() {
        return articleInfos;
    }

    public void setArticleInfos(List<SpiderNewsModel> articleInfos) {
        this.articleInfos = articleInfos;
    }

    public List<CircleGroupModel> getFriendCircles() {
        return friendCircles;
    }

    public void setFriendCircles(List<CircleGroupModel> friendCircles) {
        this.friendCircles = friendCircles;
    }

    public UserInfoModel getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(UserInfoModel memberInfo) {
        this.memberInfo = memberInfo;
    }

    public int getIsAnaUnread() {
        return isAnaUnread;
    }

    public void setIsAnaUnread(int isAnaUnread) {
        this.isAnaUnread = isAnaUnread;
    }

    public int getIsFilmsUnread() {
        return isFilmsUnread;
    }

    public void setIsFilmsUnread(int isFilmsUnread) {
        this.isFilmsUnread = isFilmsUnread;
    }

    public int getIsSpaceUnread() {
        return isSpaceUnread;
    }

    public void setIsSpaceUnread(int isSpaceUnread) {
        this.isSpaceUnread = isSpaceUnread;
    }
}
