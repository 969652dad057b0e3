/*
 * Event object for the xdroidmvp IBus. The integer code, normally one of the constants below,
 * names the event kind and is what getTag returns, so receivers tell events apart by it. An
 * optional string value and integer valueCode carry a payload. The constructor chosen decides
 * which of them are set; any left out keep their defaults, null for value and 0 for valueCode.
 */
package com.mivivan.spiderletter.ui.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class EventBase extends IBus.AbsEvent {

    /**
     * Event kinds passed as code and returned by getTag; receivers compare the tag against these
     * values.
     */
    public static final int REGISTER = 10001;
    public static final int FORGET_PWD = 10002;
    public static final int REAL_TIME_RECEIPT = 10003;
    public static final int TWO_HOUR = 10004;
    public static final int HOUR_24_RECEIPT = 10005;
    public static final int MAJOR = 10006;
    public static final int FAMOUS = 10007;
    public static final int LOGIN = 10008;
    public static final int SET_PAY_PWD = 10009;
    public static final int SET_FONT = 10010;
    public static final int SMS_INVITE = 10011;
    public static final int GO_MAIN = 10012;        // 跳转主页
    public static final int MESSAGE_CHANGE = 10013;        // 消息修改
    public static final int FRIEND_CHANGE = 10014;        // 好友修改
    public static final int CREATE_GROUP = 10015;        // 创建群组
    public static final int CIRCLE_GROUP = 10016;        // 圈子处理
    public static final int MUSIC_CHANGE = 10017;        // 音乐播放
    public static final int DUBBING = 10018;        // 配音播放
    public static final int ENCRYPTION_CHAT = 10019;        // 密信
    public static final int VIDEO_SPEECH = 10020;        // 视频演讲
    public static final int RECHANGE_WITHDRAW_SUCCSEE = 100021;        // 充值提现
    public static final int GATHER_MONEY = 100032;        // 收款

    /**
     * Package-private, so code in this package can read code and valueCode directly as well as
     * through getTag and getValueCode.
     */
    int code;
    int valueCode;
    private String value;

    /**
     * Code-only event: getValue returns null and getValueCode returns 0.
     */
    public EventBase(int code) {
        this.code = code;
    }

    /**
     * valueCode stays 0 here, so receivers cannot tell an explicit 0 from an omitted one.
     */
    public EventBase(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public EventBase(int code, String value, int valueCode) {
        this.code = code;
        this.value = value;
        this.valueCode = valueCode;
    }

    /**
     * Overrides the tag hook of IBus.AbsEvent with the event code.
     */
    @Override
    public int getTag() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public int getValueCode() {
        return valueCode;
    }
}
