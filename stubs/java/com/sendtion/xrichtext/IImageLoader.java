// Stand-in for XRichText's IImageLoader (com.sendtion.xrichtext): loads one picture of a rich text
// into its ImageView; imageHeight 0 leaves the size to the loader.
package com.sendtion.xrichtext;

import android.widget.ImageView;

public interface IImageLoader {

    void loadImage(String imagePath, ImageView imageView, int imageHeight);
}
