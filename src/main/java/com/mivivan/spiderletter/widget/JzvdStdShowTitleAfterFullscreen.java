/*
 * Jzvd standard player that hides the title in normal screen and shows it only in fullscreen.
 */
package com.mivivan.spiderletter.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

public class JzvdStdShowTitleAfterFullscreen extends JzvdStd {

    public JzvdStdShowTitleAfterFullscreen(Context context) {
        super(context);
    }

    public JzvdStdShowTitleAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
        // Runs after super.setUp, so this hidden state overrides whatever the setup chose.
        titleTextView.setVisibility(INVISIBLE);
    }

    @Override
    public void gotoFullscreen() {
        super.gotoFullscreen();
        // Each visibility change follows the super call, so it is the last visibility set during
        // the switch.
        titleTextView.setVisibility(VISIBLE);
    }

    @Override
    public void gotoNormalScreen() {
        super.gotoNormalScreen();
        titleTextView.setVisibility(INVISIBLE);
    }

}
