// Stand-in for the RongCloud IM SDK class AndroidEmoji: the platform draws emoji itself, so text keeps its emoji characters.
package io.rong.imkit.conversation.extension.component.emoticon;

import android.text.SpannableStringBuilder;

public class AndroidEmoji {
    public static CharSequence ensure(String input) {
        return new SpannableStringBuilder(input == null ? "" : input);
    }

    public static boolean isEmoji(String input) {
        return input != null && input.codePoints().anyMatch(AndroidEmoji::isEmoji);
    }

    /** 表情以其 Unicode 字符为文本形式 */
    public static String replaceEmojiWithText(String input) {
        return input;
    }

    static boolean isEmoji(int codePoint) {
        return codePoint >= 0x1F000 || (codePoint >= 0x2600 && codePoint <= 0x27BF);
    }
}
