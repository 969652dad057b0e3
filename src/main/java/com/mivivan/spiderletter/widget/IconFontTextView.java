/*
 * Text view that draws its text in the typeface read from the asset iconfont.ttf, which each of
 * its two constructors loads and applies.
 */
package com.mivivan.spiderletter.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class IconFontTextView extends AppCompatTextView {

    /**
     * Static, so every instance shares it, yet each construction assigns it again.
     */
    private static  Typeface typeface;

    public IconFontTextView(Context context) {
        super(context);
        typeface= Typeface.createFromAsset(getContext().getAssets(), "iconfont.ttf");
        setTypeface(typeface);
    }


    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        typeface= Typeface.createFromAsset(getContext().getAssets(), "iconfont.ttf");
        setTypeface(typeface);
    }
}
