/*
 * Loads images into ImageViews with Glide after turning relative paths into full URLs, and also
 * offers small helpers for URL checks and Base64 encoding of a local file. Each show* variant
 * builds a RequestOptions set (crop mode, placeholder and error drawables, blur) and passes it to
 * show(). show() resolves the path with getFillPath and starts the Glide request. The variants
 * skip loading when the context is null.
 */
package com.mivivan.spiderletter.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mivivan.spiderletter.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageUtil {

    public static String getFillPath(Context context, String imageUrl) {

        String url = imageUrl;

        //如果是空的 直接返回
        if (null == imageUrl || imageUrl.isEmpty()){
            return imageUrl;
        }

        //只有后面的路径，缺少oss，需要补全
        if (imageUrl.startsWith("/") ) {

            File localFile = new File(imageUrl);
            if (!localFile.exists()){
                //本地文件不存在，补全oss
                url = "https://oss.example" + imageUrl;

            }

        } else if (!imageUrl.startsWith("http://") && !imageUrl.startsWith("https://")) {
            //只需要加入http、oss
            url = "https://oss.example" + "/" + imageUrl;


        }

        return url;
    }

    /**
     * The weak reference is read back at once and the caller's argument still holds the view, so
     * in practice this only skips a null view.
     */
    public static void show(Context context, String imageUrl, RequestOptions requestOptions, ImageView view ) {
        WeakReference< ImageView > imageWeakReference = new WeakReference<>(view);
        ImageView imageSkr = imageWeakReference.get();
        if (imageSkr != null) {
            String url = getFillPath(context, imageUrl);
            // Glide.with(context) ties the request to the lifecycle of that context.
            Glide.with(context).load(url).apply(requestOptions).into(imageSkr);
        }

    }

    /**
     * Center-cropped, with the default drawable as both placeholder and error image.
     * showSquareImage, showReactImage and showReactSmallImage build the same options.
     */
    public static void showImage(Context context, String imageUrl, ImageView view) {
        RequestOptions requestOptions = new
                RequestOptions().centerCrop().placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default);
        if (context != null) {
            show(context, imageUrl, requestOptions,view);
        }
    }

    public static void showSquareImage( Context context,String imageUrl, ImageView view) {
        RequestOptions requestOptions = new
                RequestOptions().centerCrop().placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default);
        if (context != null) {
            show(context, imageUrl, requestOptions,view);
        }
    }

    public static void showReactImage(Context context, String imageUrl, ImageView view) {
        RequestOptions requestOptions = new
                RequestOptions().centerCrop().placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default);
        if (context != null) {
            show(context, imageUrl, requestOptions,view);
        }
    }

    /**
     * Like showReactImage, but no placeholder is drawn while loading; the default drawable still
     * shows on error.
     */
    public static void showReactImageNoPlace(Context context, String imageUrl, ImageView view) {
        RequestOptions requestOptions = new
                RequestOptions().centerCrop().error(R.mipmap.ic_default);
        if (context != null) {
            show(context, imageUrl, requestOptions,view);
        }
    }

    /**
     * @param context
     * @param imageUrl
     * @param view
     * 加载方形小图
     */
    public static void showReactSmallImage(Context context, String imageUrl, ImageView view) {
        RequestOptions requestOptions = new
                RequestOptions().centerCrop().placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default);
        if (context != null) {
            show(context, imageUrl, requestOptions,view);
        }
    }

    /**
     * @param context
     * @param imageUrl
     * @param view
     * 加载园型
     */
    public static void showCircleImage(Context context, String imageUrl, ImageView view) {
        // circleCrop clips the image to a circle; showCircleAvatar below differs only in its
        // default drawable.
        RequestOptions requestOptions = new
                RequestOptions().circleCrop().placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default);
        if (context != null) {
            show(context, imageUrl, requestOptions,view);
        }
    }

    /**
     * @param context
     * @param imageUrl
     * @param view
     * 默认加载园型
     */
    public static void showCircleAvatar(Context context, String imageUrl, ImageView view) {
        RequestOptions requestOptions = new
                RequestOptions().circleCrop().placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar);
        if (context != null) {
            show(context, imageUrl, requestOptions,view);
        }
    }

    /**
     * @param context
     * @param imageUrl
     * @param view
     * @param res
     * 自定义图片
     *
     */
    public static void showImageWithDefault(Context context, String imageUrl, ImageView view, int res) {
        // Uses the same resource for both placeholder and error, with center crop.
        showImageCustom(context,imageUrl,view,res,res);
    }

    /**
     * @param context
     * @param imageUrl
     * @param view
     * 居中适应
     *
     */
    public static void showImageFitCenter(Context context, String imageUrl, ImageView view) {
        RequestOptions requestOptions = new
                RequestOptions().fitCenter().placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default);
        if (context != null) {
            show(context, imageUrl, requestOptions,view);
        }
    }

    /**
     * @param context
     * @param imageUrl
     * @param view
     * 加载网络图片，不限定类型
     */
    public static void showImageNoType(Context context, String imageUrl, ImageView view) {
        // Applies no crop transformation, so the image follows the ImageView's own scale type.
        RequestOptions requestOptions = new
                RequestOptions().placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default);
        if (context != null) {
            show(context, imageUrl, requestOptions,view);
        }
    }

    /**
     * @param context
     * @param imageUrl
     * @param view
     * 加载网络图片，不设置默认
     */
    public static void showImageNoDefault(Context context, String imageUrl, ImageView view) {
        // Sets no placeholder, no error image and no transformation.
        RequestOptions requestOptions = new
                RequestOptions();
        if (context != null) {
            show(context, imageUrl, requestOptions,view);
        }
    }

    /**
     * @param context
     * @param imageUrl
     * @param view
     * 加载自定义的默认图片
     */
    public static void showImageCustom(Context context, String imageUrl, ImageView view,int placeholderPic,int errorPic) {
        RequestOptions requestOptions = new
                RequestOptions().centerCrop().placeholder(placeholderPic).error(errorPic);
        if (context != null) {
            show(context, imageUrl, requestOptions,view);
        }
    }
    /**
     * 加载模糊网络图片
     *
     * @param context
     * @param imageUrl
     * @param view
     */
    public static void showBlurImage(Context context, String imageUrl, ImageView view) {
        // Blur radius 20 comes from the transformations library. Nothing is written to Glide's
        // disk cache, so an image not held in memory is fetched again on each load.
        RequestOptions requestOptions = new
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).transform(new BlurTransformation(20));
        if (context != null) {
            show(context, imageUrl, requestOptions,view);
        }
    }

    /**
     * 是否是网络图片
     */
    public static boolean isNetworkUrl(String url) {
        // Case-sensitive prefix test; a null url throws NullPointerException.
        return url.startsWith("http://") || url.startsWith("https://");
    }

    /**
     * @param imgPath 本地图片路径
     * @return Base64字符串
     */
    public static String imageToBase64(String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            return null;
        }
        InputStream in = null;
        byte[] data = null;
        // 读取图片字节数组
        try {
            in = new FileInputStream(imgPath);
            // For a FileInputStream, available() gives the remaining file size, so the array is
            // sized to the whole file. The result is Base64 with DEFAULT flags, which adds line
            // breaks.
            data = new byte[in.available()];
            in.read(data);

            return Base64.encodeToString(data, Base64.DEFAULT);

        } catch (Exception e) {
            // Any failure, such as a missing file, falls through to return null.
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
