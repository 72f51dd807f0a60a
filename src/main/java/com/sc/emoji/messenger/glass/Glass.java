/*
 * The constructor adds a full-size ImageView to the given frame, so the glass is drawn above the
 * children already in it. start and stop run and clear an endless alpha animation on that view.
 * removeGlassImage takes the view out of the frame, and the caller must pass the same frame that
 * was given to the constructor.
 */
package com.sc.emoji.messenger.glass;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Lays a drawable over a frame as its glass image and lets a slow shimmer run over it.
 */
public class Glass {

    /** Length of one shimmer at speed 1.0. */
    private static final long PERIOD_MS = 3000;

    private final ImageView glassImage;
    private final double speed;

    public Glass(Context context, FrameLayout frame, Drawable drawable, double speed) {
        this.speed = speed;
        glassImage = new ImageView(context);
        glassImage.setImageDrawable(drawable);
        glassImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // MATCH_PARENT in both directions, with CENTER_CROP, fills the frame and crops the
        // drawable rather than stretching it.
        frame.addView(glassImage, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /** Fades the image back and forth without end; a higher speed gives a shorter period. */
    public void start() {
        Animation shimmer = new AlphaAnimation(1.0f, 0.6f);
        // Worked example: a speed of 2.0 gives 1500 ms for each fade and 0.5 gives 6000 ms. With
        // REVERSE, every fade from 1.0 to 0.6 is followed by one back, so a full cycle takes twice
        // this time.
        shimmer.setDuration((long) (PERIOD_MS / speed));
        shimmer.setRepeatCount(Animation.INFINITE);
        shimmer.setRepeatMode(Animation.REVERSE);
        glassImage.startAnimation(shimmer);
    }

    public void stop() {
        // Clearing the animation leaves the image at full opacity, because the alpha applies only
        // while the animation runs.
        glassImage.clearAnimation();
    }

    public void removeGlassImage(FrameLayout frame) {
        frame.removeView(glassImage);
    }
}
