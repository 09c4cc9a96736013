package com.example.vietnam_cookbook.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.example.vietnam_cookbook.interfaces.CustomAnimationListener;

/**
 * View animations shared by the screens.
 */
public class AnimationUtils {
    private static final int NORMAL_DURATION = 300;

    private Context mContext;

    public AnimationUtils(Context context) {
        mContext = context;
    }

    //The view becomes VISIBLE and fades in
    public void animateView_fadeInNormal(View view) {
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(NORMAL_DURATION).setListener(null);
    }

    //The view fades out and ends INVISIBLE
    public void animateView_fadeOutNormal(final View view) {
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(NORMAL_DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
            }
        });
    }

    //A short shake, four swings that die down
    public void animateView_vibrate4(View view) {
        float swing = DimensionUtils.dpToPixels(4, mContext);
        ObjectAnimator.ofFloat(view, "translationX", 0, swing, -swing, swing / 2, -swing / 2, 0)
                .setDuration(NORMAL_DURATION).start();
    }

    /**
     * Plays the anim resource on the view after startOffset ms for duration ms. fillAfter keeps the
     * end state; the listener, when given, is called at the end.
     */
    public void animation(boolean fillAfter, View view, int animRes, int startOffset, int duration,
                          final CustomAnimationListener listener) {
        Animation animation = android.view.animation.AnimationUtils.loadAnimation(mContext, animRes);
        animation.setFillAfter(fillAfter);
        animation.setStartOffset(startOffset);
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }
}
