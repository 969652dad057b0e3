/*
 * Builds the add-friend link by appending the user id to a fixed prefix.
 */
package com.mivivan.spiderletter.utils;

/**
 * 二维码里的应用内链接。
 */
public class SchemeUtil {

    /**
     * The prefix ends with "userId=", so the id is appended as it is.
     */
    public static final String SCHEME_CONTACT_ADD_FRIEND = "spiderletter://contact/addFriend?userId=";

    /**
     * 加好友名片码的内容，如 spiderletter://contact/addFriend?userId=12。
     */
    public static String schemeContactAddFriend(long userId) {
        return SCHEME_CONTACT_ADD_FRIEND + userId;
    }
}
