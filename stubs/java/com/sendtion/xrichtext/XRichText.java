// Stand-in for XRichText (com.sendtion.xrichtext): keeps the app's image loader for rich-text views.
package com.sendtion.xrichtext;

import android.widget.ImageView;

public class XRichText {

    private static final XRichText INSTANCE = new XRichText();

    private IImageLoader imageLoader;

    public static XRichText getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(IImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** Hands the picture to the app's loader; nothing is shown before one is set. */
    public void loadImage(String imagePath, ImageView imageView, int imageHeight) {
        if (imageLoader != null) {
            imageLoader.loadImage(imagePath, imageView, imageHeight);
        }
    }
}
