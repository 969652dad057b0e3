package io.rong.imkit.conversation.extension.component.giftboard;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;

/**
 * One entry on the gift board: an icon, a title and a click handler. The click index is the
 * entry's position in the board's full list.
 */
public interface IGiftModule {
    /**
     * 获取该功能项图标
     *
     * @param context 上下文
     * @return 功能图标
     */
    Drawable obtainDrawable(Context context);

    /**
     * 获取该功能项标题
     *
     * @param context 上下文
     * @return 功能标题
     */
    String obtainTitle(Context context);

    /**
     * 实现该功能的处理
     *
     * @param currentFragment 当前会话界面的 fragment
     * @param extension 扩展功能面板控制模块
     * @param index 功能所在位置索引值
     */
    void onClick(final Fragment currentFragment, final RongExtension extension, int index);
}
