/*
 * Stops animations on request. Nullable ValueAnimator and AnimatorSet references are stopped only
 * while isRunning is true, so null or idle ones are skipped; each Animation in a list is cancelled
 * with no check.
 */
package com.tornebex.battery.live.utils

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.animation.Animation
import java.util.ArrayList

/**
 * 动画管理工具类
 */
object AnimatorUtils {

    /**
     * 取消动画的工具方法
     */
    fun cancelAnimators(vararg animators: ValueAnimator?) {
        for (animator in animators) {
            if (animator != null && animator.isRunning) {
                animator.cancel()
            }
        }
    }

    /**
     * end() moves the animator to its final values, while cancelAnimators stops animators where
     * they are.
     */
    fun endAnimator(animator: ValueAnimator?) {
        if (animator != null && animator.isRunning) {
            animator.end()
        }
    }

    fun endAnimatorSet(animatorSet: AnimatorSet?) {
        if (animatorSet != null && animatorSet.isRunning) {
            animatorSet.end()
        }
    }

    fun cancelAnimations(animations: ArrayList<Animation>) {
        if (animations.isEmpty()) return
        for (i in animations.indices) {
            animations[i].cancel()
        }
    }
}
