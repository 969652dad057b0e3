package com.mivivan.spiderletter.ui.callback;

/**
 * ViewPager监听的接口
 */
public interface OnViewPagerListener {

    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放的监听
     * @param isNext 是否是释放下一页
     * @param position 当前页面的position
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中的监听以及判断是否滑动到底部
     * @param position
     */
    void onPageSelected(int position, boolean isBottom);


}
