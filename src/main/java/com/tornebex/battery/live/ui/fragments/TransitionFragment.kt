/*
 * Shows a timed transition screen whose look and next destination depend on the "TYPE" argument.
 * initParameter stores the type, then initView picks an icon, a ring drawable and a title for it,
 * loads them, and starts a progress animator. The ring only starts spinning from the image-load
 * callback. Each animator frame can rewrite the title, and the frame that reaches 100 triggers
 * navigateNext. The rotation Animation and the ValueAnimator are kept in fields so onDestroy can
 * cancel whichever of them exists.
 */
package com.tornebex.battery.live.ui.fragments

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.core.os.bundleOf
import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.FragmentTransitionBinding
import com.tornebex.battery.live.ui.base.BaseFragment
import com.tornebex.battery.live.utils.AnimatorUtils
import com.tornebex.common.ext.loadImage
import com.tornebex.common.ext.navigate
import com.tornebex.common.ext.toResString
import com.welsalix.databinding.delegate.fragmentViewBinding
import com.welsalix.databinding.page.DataBindingConfig

/**
 *
 * 扫描过场页
 *
 */
class TransitionFragment : BaseFragment() {

    private val dataBinding: FragmentTransitionBinding by fragmentViewBinding {}

    /**
     * Read once from the arguments. A null or unknown value falls into the else branch of
     * initView, and navigateNext then sends it to resultFragment.
     */
    private var type: String? = null

    //旋转动画
    private var animation: Animation? = null

    // 扫描动画
    private var animator: ValueAnimator? = null


    override fun doBusiness() {}

    override fun initParameter(bundle: Bundle?) {
        super.initParameter(bundle)
        type = getStringArgument("TYPE")
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_transition)
    }

    override fun initView(view: View?) {
        val titleText: String
        val iconRes: Int
        val roundRes: Int

        // Types are matched as exact strings. Any other type gets resource id 0 and an empty
        // title, but the progress animation and navigation still run.
        when (type) {
            "TYPE_PHONE_BOOST" -> {
                iconRes = R.drawable.transition_phone_boost
                roundRes = R.drawable.transition_round
                titleText = R.string.transition_phone.toResString() + "\n" +
                    R.string.transition_wait.toResString()
            }

            "TYPE_GARBAGE_CLEAN" -> {
                iconRes = R.drawable.transition_garbage_clean
                roundRes = R.drawable.transition_round
                titleText = R.string.transition_clean.toResString() + "\n" +
                    R.string.transition_wait.toResString()
            }

            "TYPE_WIFI_BOOST" -> {
                iconRes = R.drawable.transition_wifi_boost
                // Only the Wi-Fi type uses its own ring drawable, and its title has no second
                // "wait" line.
                roundRes = R.drawable.transition_wifi_round
                titleText = R.string.transition_wifi.toResString()
            }

            "TYPE_BATTERY_LOW" -> {
                iconRes = R.drawable.transition_battert_low
                roundRes = R.drawable.transition_round
                titleText = R.string.transition_battery.toResString() + "\n" +
                    R.string.transition_wait.toResString()
            }

            "TYPE_SAFE_CHECK" -> {
                iconRes = R.drawable.transition_safe_check
                roundRes = R.drawable.transition_round
                // This starting text is replaced on every animator frame by onAnimationUpdate with
                // the current percentage.
                titleText = R.string.transition_check.toResString() + "\n（0%）..."
            }

            "TYPE_POWER_SAVING" -> {
                iconRes = R.drawable.transition_power_saving
                roundRes = R.drawable.transition_round
                titleText = R.string.transition_power.toResString() + "\n" +
                    R.string.transition_wait.toResString()
            }

            else -> {
                iconRes = 0
                roundRes = 0
                titleText = ""
            }
        }

        // The ring rotation begins once its image is ready, independently of the progress animator
        // started just below.
        loadRoundImage(roundRes)
        dataBinding.transitionIvIcon.loadImage(iconRes)
        dataBinding.transitionTvTitle.text = titleText
        startProgressAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()

        // animation stays null if the ring image never finished loading, so both cancels are
        // null-guarded.
        animation?.run { AnimatorUtils.cancelAnimations(arrayListOf(this)) }
        animator?.cancel()
    }

    private fun loadRoundImage(res: Int) {
        dataBinding.transitionIvRing.run {
            loadImage(res) {
                onResourceReady { _, _, _, _, _ ->
                    val newAnimation = AnimationUtils.loadAnimation(this@TransitionFragment.context, R.anim.rotate_anim)
                    newAnimation.interpolator = LinearInterpolator()
                    // Kept in the field so onDestroy can cancel the rotation.
                    this@TransitionFragment.animation = newAnimation

                    dataBinding.transitionIvRing.startAnimation(newAnimation)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startProgressAnimation() {
        // With a 100 ms start delay and 3000 ms duration, the value reaches 100 about 3.1 s after
        // start.
        animator = ValueAnimator.ofInt(0, 100)
        animator?.run {
            duration = 3000
            startDelay = 100
            repeatCount = 0
            // Called on every animation frame with the same animator as its argument.
            addUpdateListener(::onAnimationUpdate)
            start()
        }
    }

    private fun onAnimationUpdate(animation: ValueAnimator) {
        // ofInt produces Int values, so the cast matches the animator created in
        // startProgressAnimation.
        val value = animation.animatedValue as Int
        if (type == "TYPE_SAFE_CHECK") {
            dataBinding.transitionTvTitle.text = R.string.transition_check.toResString() + "\n（$value%）..."
        }
        // With repeatCount 0 the end value 100 is reached on the final frame, which is what moves
        // the user on.
        if (value == 100) {
            navigateNext()
        }
    }

    private fun navigateNext() {
        // Garbage clean goes to garbageCleanFragment and every other type goes to resultFragment.
        // Both calls pass transitionFragment with inclusive = true and forward the same TYPE.
        if (type == "TYPE_GARBAGE_CLEAN") {
            navigate(
                R.id.garbageCleanFragment,
                R.id.transitionFragment,
                inclusive = true,
                args = bundleOf("TYPE" to type)
            )
            return
        }

        navigate(
            R.id.resultFragment,
            R.id.transitionFragment,
            inclusive = true,
            args = bundleOf("TYPE" to type)
        )
    }
}
