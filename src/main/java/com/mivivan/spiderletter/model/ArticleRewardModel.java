/*
 * Pairs a list of member records with a separate count. The count is stored on its own and is
 * never computed from the list's size, so the two can differ.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;
import java.util.List;

/**
 * 文章打赏
 */
public class ArticleRewardModel implements Serializable{

    private List<UserInfoModel> memberInfos;
    private int rewardMemberCount;

    public List<UserInfoModel> getMemberInfos() {
        return memberInfos;
    }

    public void setMemberInfos(List<UserInfoModel> memberInfos) {
        this.memberInfos = memberInfos;
    }

    public int getRewardMemberCount() {
        return rewardMemberCount;
    }

    public void setRewardMemberCount(int rewardMemberCount) {
        this.rewardMemberCount = rewardMemberCount;
    }
}
