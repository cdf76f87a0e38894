package com.ralderex.mosheng.util;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Lifts a bottom bar above the soft keyboard (or a panel of the same height) and lowers it back.
 */
public class AnimatorUtils {
    private static final long DURATION = 200;

    public static void startMoveYAnimaBottomToUp(View view, int height) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), -height);
        animator.setDuration(DURATION);
        animator.start();
    }

    public static void startMoveYAnimaUpToBottom(View view, int height) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", -height, 0f);
        animator.setDuration(DURATION);
        animator.start();
    }
}
