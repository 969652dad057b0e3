/*
 * Renders a view into a bitmap and inserts it into the system image store, returning its Uri
 * string or null.
 */
package com.mivivan.spiderletter.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;

import cn.droidlover.xdroidmvp.log.XLog;

public class ShareImageUtil {

    /**
     * 把 view 当前的样子画成图片（白底），以 name 为标题存进系统相册，返回图片的 Uri 字符串，失败返回 null。
     */
    public static String viewSaveToImage(View view, String name) {
        int width = view.getWidth();
        int height = view.getHeight();
        // A view that has not been laid out yet is measured with no limits and laid out at that
        // natural size.
        if (width <= 0 || height <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
            view.layout(0, 0, width, height);
        }
        // If it still has no size, there is nothing to draw.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Transparent parts of the view come out white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        try {
            return MediaStore.Images.Media.insertImage(view.getContext().getContentResolver(), bitmap, name, name);
        } catch (Exception e) {
            XLog.e("ShareImageUtil", "save failed: " + e);
            return null;
        } finally {
            // The bitmap is recycled on every path, after insertImage has used it.
            bitmap.recycle();
        }
    }
}
