/*
 * Defines InputStyle, a set of input panel styles in which each constant is tagged with an integer
 * code, together with a reverse lookup from a code to its style.
 */
package com.mivivan.spiderletter.config;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtensionViewModel;
import io.rong.imlib.model.Conversation;

public class InputCommentPanel {

    private Context mContext;
    private View mInputPanel;
    private EditText mEditText;
    private ViewGroup mAddOrSendBtn;
    private Button mSendBtn;
    private ImageView mEmojiToggleBtn;
    private ImageView mVoiceToggleBtn;
    private TextView mVoiceInputBtn;
    private Fragment mFragment;
    private InputStyle mInputStyle;
    private String mTargetId;
    private Conversation.ConversationType mConversationType;
    private String mInitialDraft = "";
    private boolean mIsVoiceInputMode;
    private RongExtensionViewModel mExtensionViewModel;


    /**
     * Each constant pairs a style with its own fixed code, and no two constants share one, so any
     * code maps to at most one style.
     */
    public enum InputStyle {
        /**
         * 有切换按钮（语音切换和表情切换），并且展开容器：表情，语音，和扩展功能面板的style
         */
        STYLE_SWITCH_CONTAINER_EXTENSION(0x123),
        /**
         * 有切换按钮（语音切换和表情切换），并且展开容器：表情，语音的style
         */
        STYLE_SWITCH_CONTAINER(0x120),
        /**
         * 展开容器：表情，语音，和扩展功能面板的style
         */
        STYLE_CONTAINER_EXTENSION(0x23),
        /**
         * 只展开表情，语音面板的style
         */
        STYLE_CONTAINER(0x20);

        /**
         * The code each constant is built with; getStyle compares against it.
         */
        int value;

        InputStyle(int value) {
            this.value = value;
        }

        /**
         * Scans the constants in declaration order and returns the one whose code equals value, or
         * null when none does. For example, 0x20 yields STYLE_CONTAINER while 0x21 yields null, so
         * callers must handle null.
         */
        public static InputStyle getStyle(int value) {
            for (InputStyle style : InputStyle.values()) {
                if (style.value == value) {
                    return style;
                }
            }
            return null;
        }
    }
}
