/*
 * Describes one expression set: name, introduction, poster, price, type codes, usage and flag
 * values, owning member, and a list of detail entries. The only logic is getExpressionInfoId,
 * which substitutes id when expressionInfoId is 0, so a record that carries only id still yields
 * an info id.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;
import java.util.List;

public class ExpressionModel implements Serializable{

    private long id;
    private String expressionName;
    private String expressionIntroduce;
    private String expressionPoster;
    /**
     * Price is a float, so amounts carry binary rounding, and the class does no rounding of its
     * own.
     */
    private float price;
    private int shopType;
    private int type;
    private int usageAmount;
    /**
     * isSuggest and isSave are int flags, and the class never checks their range.
     */
    private int isSuggest;
    private long memberId;
    private int  isSave;
    private long expressionInfoId;

    // falls back to id when expressionInfoId is not set
    public long getExpressionInfoId() {
        // 0 is treated as unset. For example, id 15 with expressionInfoId 0 returns 15, while
        // expressionInfoId 7 returns 7 whatever id is. So 0 comes back only when both fields are
        // 0.
        return expressionInfoId == 0 ? id : expressionInfoId;
    }

    public void setExpressionInfoId(long expressionInfoId) {
        this.expressionInfoId = expressionInfoId;
    }

    /**
     * This is an ordinary field even though it is declared after the info-id accessors, and it
     * stays null until setDetailList is called.
     */
    private List<ExpressionDetailModel> detailList;

    public String getExpressionIntroduce() {
        return expressionIntroduce;
    }

    public void setExpressionIntroduce(String expressionIntroduce) {
        this.expressionIntroduce = expressionIntroduce;
    }

    public String getExpressionName() {
        return expressionName;
    }

    public void setExpressionName(String expressionName) {
        this.expressionName = expressionName;
    }

    public String getExpressionPoster() {
        return expressionPoster;
    }

    public void setExpressionPoster(String expressionPoster) {
        this.expressionPoster = expressionPoster;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIsSave() {
        return isSave;
    }

    public void setIsSave(int isSave) {
        this.isSave = isSave;
    }

    public int getIsSuggest() {
        return isSuggest;
    }

    public void setIsSuggest(int isSuggest) {
        this.isSuggest = isSuggest;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUsageAmount() {
        return usageAmount;
    }

    public void setUsageAmount(int usageAmount) {
        this.usageAmount = usageAmount;
    }

    public List<ExpressionDetailModel> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<ExpressionDetailModel> detailList) {
        this.detailList = detailList;
    }

}
