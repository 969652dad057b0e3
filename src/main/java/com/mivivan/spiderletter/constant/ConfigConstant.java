/*
 * Holds app-wide settings: the base addresses for API and file requests, an IM app key, a platform
 * code, a page length of 20 and two marker strings ('0' and '1'). It also turns a numeric group
 * type into a localized label. All fields are compile-time constants, and the one method only
 * reads string resources from the Context it is given.
 */
package com.mivivan.spiderletter.constant;

import android.content.Context;

import com.mivivan.spiderletter.R;

/**
 * 配置常量
 */
public class ConfigConstant {

    public static final String BASE_URL = "https://api.sample-service.example";

    public static final String FILE_DOMAIN = "https://files.sample-service.example";
    public static final String IM_APP_KEY = "YOUR_IM_APP_KEY";

    public static final String PLATFORM = "0";

    public static final int PAGE_SIZE = 20;

    /**
     * 字符串加密标识
     */
    public static final String COMMON_TAG = "0";

    public static final String ENCRYPTION_TAG = "1";

    /**
     * The method starts with the group chat label as the default, and only cases 1 to 7 replace
     * it. So 0, a negative number or anything above 7 returns the group chat string. For example,
     * groupType 3 returns the wedding string, and 8 falls through to group chat.
     */
    public static String getGroupTypeName(Context context,int groupType){
        String groupTypeName = context.getString(R.string.group_chat);
        switch (groupType){
            case 1:groupTypeName = context.getString(R.string.meeting);
                break;
            case 2:groupTypeName = context.getString(R.string.event);
                break;
            case 3:groupTypeName = context.getString(R.string.wedding);
                break;
            case 4:groupTypeName = context.getString(R.string.feast);
                break;
            case 5:groupTypeName = context.getString(R.string.janaza);
                break;
            case 6:groupTypeName = context.getString(R.string.celebration);
                break;
            case 7:groupTypeName = context.getString(R.string.birthday_party);
                break;
        }
        return groupTypeName;
    }

}
