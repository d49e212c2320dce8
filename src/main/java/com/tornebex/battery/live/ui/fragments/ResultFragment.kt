/*
 * Shows the completion screen for one of six optimisation flows, chosen by the TYPE argument read
 * in initParameter. initView builds a title, a finish line with a highlighted random figure, and a
 * description for that type. It then fills a second card that recommends a flow picked by a random
 * draw, shifted for some types so the card offers a different flow. The show*Result method that
 * fills the card also sets currentType, which the card's button later sends as TYPE when it opens
 * the transition screen. For safe check the card is hidden, and an expandable list toggled through
 * isSafePack is shown instead.
 */
package com.tornebex.battery.live.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.config.ConfigStore
import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.FragmentResultBinding
import com.tornebex.battery.live.ui.base.BaseFragment
import com.tornebex.battery.live.utils.AgentEvent
import com.tornebex.common.ext.setOnBackClickListener
import com.tornebex.common.ext.dpToPx
import com.tornebex.common.ext.loadImage
import com.tornebex.common.ext.navigate
import com.tornebex.common.ext.getResColor
import com.tornebex.common.ext.toResString
import com.blankj.utilcode.util.SpanUtils
import com.welsalix.databinding.delegate.fragmentViewBinding
import com.welsalix.databinding.page.DataBindingConfig
import kotlin.random.Random
import click.setOnSingleClickListener
import text.TextResolver

class ResultFragment : BaseFragment() {

    /**
     * Flow that just finished, taken from the TYPE argument. It stays null when no argument is
     * given; then every when below falls to its empty else branch, and tracking uses the
     * TextResolver fallback.
     */
    private var type: String? = null
    /**
     * Type offered by the recommendation card and sent as TYPE by its button. The default is
     * replaced by whichever show*Result method initView calls.
     */
    private var currentType: String = "TYPE_PHONE_BOOST"
    private val dataBinding by fragmentViewBinding<FragmentResultBinding> {}
    /**
     * Toggle state for the safe-check list: true means the next click expands it, and false means
     * the next click collapses it.
     */
    private var isSafePack = true

    override fun initParameter(bundle: Bundle?) {
        super.initParameter(bundle)
        // initView reads this value, so it must be set before the view is built, or no
        // type-specific text appears.
        type = getStringArgument("TYPE")
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_result)
    }

    override fun initEvent() {
        dataBinding.resultTitleBar.setOnBackClickListener {
            AgentEvent.trackSecondPageBack(type ?: TextResolver.resolve(""))
        }
        dataBinding.resultTvExClick.setOnSingleClickListener {
            AgentEvent.trackSecondPageExtraClick(type ?: TextResolver.resolve(""))
            // Opens the transition screen for the recommended flow. The TYPE sent is currentType,
            // not type, so the next result screen describes the flow the card offered.
            navigate(
                R.id.transitionFragment,
                R.id.resultFragment,
                true,
                args = bundleOf(
                    "TYPE" to currentType
                )
            )
        }
    }

    override fun initView(view: View?) {
        // Yields 0 or 1 before the shift below. The values 0, 1 and 2 select the clean, boost and
        // power cards.
        var random = Random.nextInt(2)
        val title = when (type) {
            "TYPE_GARBAGE_CLEAN" -> {
                R.string.result_clean_title.toResString()
            }

            "TYPE_PHONE_BOOST" -> {
                R.string.result_phone_title.toResString()
            }

            "TYPE_BATTERY_LOW" -> {
                R.string.result_battery_title.toResString()
            }

            "TYPE_POWER_SAVING" -> {
                R.string.result_power_title.toResString()
            }

            "TYPE_SAFE_CHECK" -> {
                R.string.result_check_title.toResString()
            }

            "TYPE_WIFI_BOOST" -> {
                R.string.result_wifi_title.toResString()
            }

            else -> ""
        }
        val finishTitle = when (type) {
            "TYPE_GARBAGE_CLEAN" -> {
                // Each finish line colors only its appended figure, because SpanUtils applies
                // setForegroundColor to the span appended last. Here the figure is the stored
                // garbage count with a count suffix.
                SpanUtils().append(R.string.result_clean_finish.toResString())
                    .appendSpace(dpToPx(1))
                    .append(ConfigStore.garbageCount.toString() + "个")
                    .setForegroundColor(
                        getResColor(R.color.color_ffe855)
                    ).create()
            }

            "TYPE_PHONE_BOOST" -> {
                // Random.nextInt excludes its upper bound, so the percentage shown here runs from
                // 10 to 24. The later branches likewise give 2 to 6 degrees, 20 to 59 minutes and
                // 70 to 99 percent.
                SpanUtils().append(R.string.result_phone_finish.toResString())
                    .appendSpace(dpToPx(1))
                    .append(Random.nextInt(10, 25).toString() + "％")
                    .setForegroundColor(
                        getResColor(R.color.color_ffe855)
                    ).create()
            }

            "TYPE_BATTERY_LOW" -> {
                SpanUtils().append(R.string.result_battery_finish.toResString())
                    .appendSpace(dpToPx(1))
                    .append(Random.nextInt(2, 7).toString() + "℃")
                    .setForegroundColor(
                        getResColor(R.color.color_ffe855)
                    ).create()
            }

            "TYPE_POWER_SAVING" -> {
                SpanUtils().append(R.string.result_power_finish.toResString())
                    .appendSpace(dpToPx(1))
                    .append(Random.nextInt(20, 60).toString() + "分钟")
                    .setForegroundColor(
                        getResColor(R.color.color_ffe855)
                    ).create()
            }

            "TYPE_SAFE_CHECK" -> {
                // Safe check shows its finish text alone, with no highlighted figure.
                SpanUtils().append(R.string.result_check_finish.toResString())
                    .create()
            }

            "TYPE_WIFI_BOOST" -> {
                SpanUtils().append(R.string.result_wifi_finish.toResString())
                    .appendSpace(dpToPx(1))
                    .append(Random.nextInt(70, 100).toString() + "％")
                    .setForegroundColor(
                        getResColor(R.color.color_ffe855)
                    ).create()
            }

            else -> SpanUtils().create()
        }
        val desc = when (type) {
            "TYPE_GARBAGE_CLEAN" -> {
                R.string.result_clean_success.toResString()
            }

            "TYPE_PHONE_BOOST" -> {
                R.string.result_phone_success.toResString()
            }

            "TYPE_BATTERY_LOW" -> {
                R.string.result_battery_success.toResString()
            }

            "TYPE_POWER_SAVING" -> {
                R.string.result_power_success.toResString()
            }

            "TYPE_SAFE_CHECK" -> {
                // Joins two strings around a number from 1 to 5, for example the success text,
                // then 3, then the count text.
                R.string.result_check_success.toResString() + Random.nextInt(1, 6) + R.string.result_check_success_count.toResString()
            }

            "TYPE_WIFI_BOOST" -> {
                R.string.result_wifi_success.toResString()
            }

            else -> ""
        }
        dataBinding.resultTitleBar.setTvTitle {
            text = title
        }
        dataBinding.resultTvFinishTitle.text = finishTitle
        dataBinding.resultTvFinishDes.text = desc
        // Some result types shift the random pick of the recommended feature
        when (type) {
            "TYPE_PHONE_BOOST" -> if (random == 1) random = 0
            "TYPE_POWER_SAVING" -> if (random == 2) random = 1
            "TYPE_GARBAGE_CLEAN" -> if (random == 0) random = 2
        }
        // Phone boost always reaches 0, the clean card. Garbage clean reaches 1 or 2, the boost or
        // power card. The other types keep 0 or 1, the clean or boost card.
        when (random) {
            0 -> showCleanResult()
            1 -> showBoostResult()
            2 -> showPowerResult()
            else -> showBoostResult()
        }
        // Runs after the card is filled, so for safe check the card is populated first and then
        // hidden by showSafeCheck.
        when (type) {
            "TYPE_SAFE_CHECK" -> showSafeCheck()
        }
    }

    private fun showSafeCheck() {
        // Hiding this group removes the recommendation card, so only the safe list remains on
        // screen.
        dataBinding.resultGroupEx.isGone = true
        dataBinding.resultLlSafe.isVisible = true
        dataBinding.resultSafeMore.let {
            // Each click first sets the text and visibility from the current isSafePack, then
            // flips it. The first click shows the pack text, reveals the DNS, SSL and web rows and
            // hides the Wi-Fi row; the next click reverses all four.
            it.setOnSingleClickListener {
                dataBinding.resultSafeMore.text =
                    if (isSafePack) R.string.result_safe_pack.toResString() else R.string.result_safe_more.toResString()
                dataBinding.resultSafeDNS.isVisible = isSafePack
                dataBinding.resultSafeSSL.isVisible = isSafePack
                dataBinding.resultSafeWeb.isVisible = isSafePack
                dataBinding.resultSafeWiFi.isGone = isSafePack
                isSafePack = !isSafePack
            }
        }
    }

    private fun showBoostResult() {
        // with binds the builder to the title view, so create writes the span straight into it.
        // The drawn percentage runs from 15 to 49 and is colored with the ff2c2c color.
        SpanUtils.with(dataBinding.resultTvExTitle)
            .append(R.string.result_ex_boost_title.toResString())
            .append(Random.nextInt(15, 50).toString() + "％")
            .setForegroundColor(
                getResColor(R.color.color_ff2c2c)
            ).create()
        dataBinding.resultTvExDes.text = R.string.result_ex_boost_desc.toResString()
        dataBinding.resultIvExIcon.loadImage(R.drawable.result_icon_phone)
        dataBinding.resultTvExClick.text = R.string.result_ex_boost_click.toResString()
        // Recorded so that the card's button opens the flow this card advertises.
        currentType = "TYPE_PHONE_BOOST"
    }

    private fun showCleanResult() {
        // Here the color follows the first append, so only the first title part is highlighted and
        // the second part stays plain.
        SpanUtils.with(dataBinding.resultTvExTitle)
            .append(R.string.result_ex_clean_title.toResString())
            .setForegroundColor(getResColor(R.color.color_ff2c2c))
            .append(R.string.result_ex_clean_title2.toResString())
            .create()
        dataBinding.resultTvExDes.text = R.string.result_ex_clean_desc.toResString()
        dataBinding.resultIvExIcon.loadImage(R.drawable.result_icon_broom)
        dataBinding.resultTvExClick.text = R.string.result_ex_clean_click.toResString()
        currentType = "TYPE_GARBAGE_CLEAN"
    }

    private fun showPowerResult() {
        // A count from 1 to 8 comes first and is highlighted, followed by a 2 dp gap and then the
        // title.
        SpanUtils.with(dataBinding.resultTvExTitle)
            .append(Random.nextInt(1, 9).toString() + "个")
            .setForegroundColor(getResColor(R.color.color_ff2c2c))
            .appendSpace(dpToPx(2))
            .append(R.string.result_ex_power_title.toResString())
            .create()
        dataBinding.resultIvExIcon.loadImage(R.drawable.result_icon_power)
        dataBinding.resultTvExDes.text = R.string.result_ex_power_desc.toResString()
        dataBinding.resultTvExClick.text = R.string.result_ex_power_click.toResString()
        currentType = "TYPE_POWER_SAVING"
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        // Logged each time the fragment becomes visible, with the same type fallback as the back
        // and button events.
        AgentEvent.trackSecondPageShow(type ?: TextResolver.resolve(""))
    }

    override fun doBusiness() {

    }
}
