/*
 * Static factories that build one configured view animation each, covering scale, rotation,
 * translation and alpha. None of them starts or attaches the animation, so the caller must apply
 * it to a view.
 */
package com.mivivan.spiderletter.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimUtils {

    /**
     * scale animation
     */
    public static ScaleAnimation scaleAnim(long durationMillis, float from, float to, long startOffset) {
        // Both pivots are 0.5 relative to the view itself, so scaling happens about the view's
        // centre. The same from/to factor is used on both axes, so proportions are kept; for
        // example, from 0 to 1 grows the view outward from its middle.
        ScaleAnimation scaleAnim = new ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        /**animation start time*/
        scaleAnim.setStartOffset(startOffset);
        // Decelerate makes the change fast at first and slow near the end; the rotation and alpha
        // factories set no interpolator.
        scaleAnim.setInterpolator(new DecelerateInterpolator());
        /**duration*/
        scaleAnim.setDuration(durationMillis);
        return scaleAnim;
    }

    /**
     * rotation animation
     */
    public static RotateAnimation rotateAnim(long durationMillis, int fromDegrees, float toDegrees) {
        // The pivot is the view's centre, so the view spins in place. No start offset is set, so
        // it runs as soon as it is started.
        RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        /**duration*/
        rotate.setDuration(durationMillis);
        return rotate;
    }

    /**
     * translation animation
     */
    public static TranslateAnimation translationAnim(long durationMillis, float startX,
                                                     float endX, float startY, float endY, long startOffset) {
        // With this constructor the four values are absolute pixel offsets from the view's current
        // position, not fractions of its size.
        TranslateAnimation anim = new TranslateAnimation(startX, endX, startY, endY);
        /**duration*/
        anim.setDuration(durationMillis);
        anim.setInterpolator(new DecelerateInterpolator());
        /**animation start time*/
        anim.setStartOffset(startOffset);
        return anim;
    }

    /**
     * alpha animation
     */
    public static AlphaAnimation alphaAnim(float fromAlpha , float toAlpha, long duration, long offset){
        // Unlike the scale and translation factories, no interpolator is set here.
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(duration);
        animation.setStartOffset(offset);
        return animation;
    }

}
