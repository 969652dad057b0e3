package com.mivivan.spiderletter.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Glide 目标：图片铺满控件宽度，高度按图片宽高比算出。
 */
public class TransformationScale extends ImageViewTarget<Bitmap> {

    public TransformationScale(ImageView target) {
        super(target);
    }

    @Override
    protected void setResource(Bitmap resource) {
        if (resource == null) {
            return;
        }
        view.setImageBitmap(resource);
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        if (width <= 0) {
            width = resource.getWidth();
        }
        float scale = (float) width / resource.getWidth();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = Math.round(resource.getHeight() * scale) + view.getPaddingTop() + view.getPaddingBottom();
            view.setLayoutParams(params);
        }
    }
}
