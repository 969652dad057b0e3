/*
 * Base span that paints its text in a single color with no underline or shadow, leaving
 * onClick(View) to subclasses; that one method serves both ClickableSpan and View.OnClickListener.
 */
package com.mivivan.spiderletter.widget.spannable;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.SpiderLetterApplication;

public abstract class SpannableClickable extends ClickableSpan implements View.OnClickListener {

    private int textColor;
    private int DEFAULT_COLOR_ID = R.color.color313233;

    public SpannableClickable(){
        // Reads the default color through the application singleton, so that instance must be set
        // before this constructor runs.
        textColor = SpiderLetterApplication.instance.getResources()
                .getColor(DEFAULT_COLOR_ID);
    }

    public SpannableClickable(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) { // 重定义这个连接的各种属性，此处paint涉及很多的属性，可按实际情况编程
        super.updateDrawState(ds);
        ds.setColor(textColor);// 设置字体颜色
        ds.setUnderlineText(false);// 不显示下划线
        ds.clearShadowLayer();
    }

}
