/*
 * A Glide transformation that center-crops the input to a square of its shorter side and paints a
 * white rounded square. It then draws the cropped image into a smaller rounded square, inset by
 * the border width. The ID string feeds both the disk cache key and hashCode, and equals treats
 * every instance as equal, so Glide can match cached results across instances.
 */
package com.mivivan.spiderletter.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 二维码中间的头像：居中裁成正方形，圆角，外加一圈白边（边宽为边长的 1/16，圆角半径为边长的 1/8）。
 */
public class RoundBorderTransform extends BitmapTransformation {

    private static final String ID = "com.mivivan.spiderletter.widget.RoundBorderTransform";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output size follows the input's shorter side, not outWidth or outHeight.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap square = TransformationUtils.centerCrop(pool, toTransform, size, size);
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // Marks the bitmap as having alpha so the corners outside the white rounded square stay
        // transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        // For a size of 160, the border is 10 px and the outer radius 20 px, with the image drawn
        // from 10 to 150 using a 15 px radius.
        float border = size / 16f;
        float radius = size / 8f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(new RectF(0, 0, size, size), radius, radius, paint);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(border, border, size - border, size - border),
                radius - border / 2, radius - border / 2, paint);
        // centerCrop can hand back the input itself, which Glide owns; only a separate
        // intermediate bitmap goes back to the pool.
        if (square != toTransform) {
            pool.put(square);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundBorderTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
