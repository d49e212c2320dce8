/*
 * Builds and shows the app's dialogs: a confirm prompt, an exit dialog, a privacy consent dialog,
 * the app and battery watch dialogs, three daily tip dialogs and a widget guide. Each show call
 * creates a new BaseFlyDialogFragment, passes init a context from the LifecycleOwner and a
 * DialogCallback, then calls showDialog. The callback supplies the layout and style ids and wires
 * views in initView, where each tap dismisses the dialog before running the caller's lambda.
 * getDailyTipType picks which tip applies now, and its result is meant for showDailyTipsDialog,
 * which maps it to one of three private builders.
 */
package com.tornebex.battery.live.utils

import android.animation.ValueAnimator
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import click.setOnSingleClickListener
import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.DialogDailyTipsMorningBinding
import com.tornebex.battery.live.databinding.DialogDailyTipsNightBinding
import com.tornebex.battery.live.databinding.DialogDailyTipsNoonBinding
import com.tornebex.battery.live.databinding.DialogHintBinding
import com.tornebex.battery.live.ui.base.BaseFragment
import com.tornebex.common.ext.getContext
import com.tornebex.common.utils.CountDownService
import com.gyf.immersionbar.ktx.immersionBar
import com.welsalix.databinding.delegate.getBinding
import com.welsalix.fly.base.dialog.BaseFlyDialogFragment
import com.welsalix.fly.base.dialog.DialogCallback
import com.welsalix.fly.base.dialog.dismissDialog
import app.config.ConfigStore
import kotlin.jvm.internal.Ref

/**
 * Holds no state of its own, so every call builds a fresh, independent dialog and nothing is
 * shared between calls.
 */
object DialogHelper {

    /**
     * 提示弹窗
     * @param title String
     * @param ask String
     * @param agreeText String
     * @param cancelText String
     * @param agree () -> Unit
     * @param cancel () -> Unit
     */
    fun hintDialog(
        owner: LifecycleOwner,
        title: String = "提示",
        ask: String = "确认确认吗?",
        agreeText: String = "确认",
        cancelText: String = "取消",
        agree: () -> Unit = {},
        cancel: () -> Unit = {}
    ) {
        // Returns nothing, so the caller cannot dismiss this prompt later and hears about it only
        // through agree or cancel.
        BaseFlyDialogFragment().init(getContext(owner), object : DialogCallback {
            override fun initView(dialog: BaseFlyDialogFragment, contentView: View) {
                // Marks the dialog as not cancelable, so the two button listeners below are the
                // only paths this code gives for closing it.
                dialog.setCancelable(false)
                // If bind yields null, the whole block is skipped: no texts are set and no
                // listener is attached, so nothing here dismisses the dialog.
                DataBindingUtil.bind<DialogHintBinding>(contentView)?.apply {

                    hintTvTitle.text = title

                    hintTvAsk.text = ask
                    hintTvAgree.text = agreeText
                    hintTvCancel.text = cancelText

                    // Each button dismisses the dialog first and only then runs its own
                    // callback, so the caller can tell agree from cancel.
                    hintTvAgree.setOnSingleClickListener {
                        dialog.dismissDialog()
                        agree()
                    }

                    hintTvCancel.setOnSingleClickListener {
                        dialog.dismissDialog()
                        cancel()

                    }
                }
            }

            // This layout has to be the one that generates DialogHintBinding, or the bind above
            // will not match the inflated view.
            override fun getLayoutId(): Int = R.layout.dialog_hint

            override fun getStyleId(): Int = R.style.CommonDialogStyle
        }).showDialog()
    }

    /**
     * 退出弹窗
     */
    fun outDialog(owner: LifecycleOwner) {
        // Unlike the watch and tip dialogs, this one is not returned, so only OutDialogListener
        // can close it.
        BaseFlyDialogFragment().init(getContext(owner), OutDialogListener()).showDialog()
    }

    /**
     * 隐私政策和 用户协议 弹窗
     */
    fun privacyPolicyDialog(
        fragment: BaseFragment,
        agree: () -> Unit = {},
        unAgree: () -> Unit = {},
    ) {
        // Takes the context straight from the fragment instead of through getContext, so it
        // depends on the fragment being attached.
        BaseFlyDialogFragment().init(
            fragment.context,
            PrivacyPolicyDialogListener(agree, unAgree)
        ).showDialog()
    }

    /**
     * Returns the shown fragment, so the caller can keep it and dismiss it from outside.
     */
    fun showApkWatchDialog(
        owner: LifecycleOwner,
        carrierType: String,
        onDismiss: () -> Unit = {},
        onClose: () -> Unit = {}
    ): BaseFlyDialogFragment {
        // An empty holder whose element starts as null, handed to the listener so that a
        // ValueAnimator can be stored and read later through one shared reference; nothing in this
        // method reads it.
        val animatorRef = Ref.ObjectRef<ValueAnimator?>()
        // apply runs showDialog on the fragment before it is returned, so the caller always gets the
        // same instance that was passed there.
        return BaseFlyDialogFragment().init(
            getContext(owner),
            ApkWatchDialogListener(
                animatorRef,
                onDismiss,
                carrierType,
                onClose
            )
        ).apply { showDialog() }
    }

    /**
     * 电池插拔Dialog
     */
    fun showBatteryWatchDialog(
        owner: LifecycleOwner,
        carrierType: String,
        onDismiss: () -> Unit = {},
        onClose: () -> Unit = {}
    ): BaseFlyDialogFragment {
        // Same pattern as the animator holder: a holder starting at null, through which the
        // listener can keep a CountDownService across its callbacks.
        val countDown = Ref.ObjectRef<CountDownService?>()
        return BaseFlyDialogFragment().init(
            getContext(owner),
            BatteryWatchDialogListener(
                countDown,
                onDismiss,
                carrierType,
                onClose
            )
        ).apply { showDialog() }
    }

    /** ------------------------------------- 每日温馨提示 ------------------------------------- */

    // 获取当前显示下的 温馨提示弹窗类型
    fun getDailyTipType(): Int {
        // Checks run in a fixed order, so the earlier slot wins on overlap: if the morning and
        // noon checks both return true, the result is 1. It is 0 only when all three return false.
        return when {
            AppPreferences.shouldShowMorningTip() -> 1
            AppPreferences.shouldShowNoonTip() -> 2
            AppPreferences.shouldShowNightTip() -> 3
            else -> 0
        }
    }

    /**
     * 每日温馨提示
     * @param owner LifecycleOwner
     * @param dialogType Int
     * @param onDismiss () -> Unit
     * @param onClose () -> Unit
     * @param onClick () -> Unit
     */
    fun showDailyTipsDialog(
        owner: LifecycleOwner,
        dialogType: Int,
        dialogTypeStr: String,
        onDismiss: () -> Unit = {},
        onClose: () -> Unit = {},
        onClick: () -> Unit = {}
    ): BaseFlyDialogFragment? {
        // Any value other than 1, 2 or 3, including the 0 from getDailyTipType, shows nothing and
        // returns null.
        return when (dialogType) {
            1 -> showMorningDialog(owner, onDismiss, onClose, onClick)
            2 -> showNoonDialog(owner, onDismiss, onClose, onClick)
            3 -> showNightDialog(owner, onDismiss, onClose, onClick)
            else -> null
        }
    }

    /**
     * 早上弹出框
     * @param owner LifecycleOwner
     * @param onDismiss () -> Unit
     * @param onClick () -> Unit
     */
    private fun showMorningDialog(
        owner: LifecycleOwner,
        onDismiss: () -> Unit,
        onClose: () -> Unit,
        onClick: () -> Unit
    ): BaseFlyDialogFragment {
        return BaseFlyDialogFragment().init(getContext(owner), object : DialogCallback {
            // Passes the dismiss event on to the caller's onDismiss. This is separate from onClose
            // and onClick, which the tap listeners call themselves.
            override fun onDismiss(dialog: BaseFlyDialogFragment) {
                onDismiss()
            }

            override fun initView(dialog: BaseFlyDialogFragment, contentView: View) {
                // Not cancelable, so closing goes through the close icon or the card below.
                dialog.setCancelable(false)
                // getBinding gives a nullable binding; on null no listeners are attached.
                contentView.getBinding<DialogDailyTipsMorningBinding>()
                    ?.also {
                        noOp()
                        ConfigStore.config.isShowOutAppAd()
                        // The close icon leads to onClose, while a tap on the card leads to
                        // onClick, which lets the caller tell a close from an opening.
                        it.ivClose.setOnSingleClickListener {
                            dialog.dismissDialog()
                            onClose()
                        }
                        it.cl.setOnSingleClickListener {
                            dialog.dismissDialog()
                            onClick()
                        }
                    }
            }

            // The style and layout must stay paired with DialogDailyTipsMorningBinding used in
            // initView.
            override fun getStyleId() = R.style.CommonDialogStyle
            override fun getLayoutId() = R.layout.dialog_daily_tips_morning
        }).apply {
            showDialog()
        }
    }

    /**
     * 晚上弹出框
     * @param owner LifecycleOwner
     * @param onDismiss () -> Unit
     * @param onClick () -> Unit
     */

    private fun showNightDialog(
        owner: LifecycleOwner,
        onDismiss: () -> Unit,
        onClose: () -> Unit,
        onClick: () -> Unit
    ): BaseFlyDialogFragment {
        // Same flow as the morning dialog, with the night layout's view ids.
        return BaseFlyDialogFragment().init(getContext(owner), object : DialogCallback {
            override fun onDismiss(dialog: BaseFlyDialogFragment) {
                onDismiss()
            }

            override fun initView(dialog: BaseFlyDialogFragment, contentView: View) {
                dialog.setCancelable(false)
                contentView.getBinding<DialogDailyTipsNightBinding>()
                    ?.also {
                        noOp()
                        ConfigStore.config.isShowOutAppAd()
                        it.dailyTipsNightIvClose.setOnSingleClickListener {
                            dialog.dismissDialog()
                            onClose()
                        }
                        it.dailyTipsNightCl.setOnSingleClickListener {
                            dialog.dismissDialog()
                            onClick()
                        }
                    }
            }

            override fun getStyleId() = R.style.CommonDialogStyle
            // The layout has to generate DialogDailyTipsNightBinding for getBinding above to find
            // it.
            override fun getLayoutId() = R.layout.dialog_daily_tips_night
        }).apply { showDialog() }
    }

    /**
     * 中午弹出框
     * @param owner LifecycleOwner
     * @param onDismiss () -> Unit
     * @param onClick () -> Unit
     */
    private fun showNoonDialog(
        owner: LifecycleOwner,
        onDismiss: () -> Unit,
        onClose: () -> Unit,
        onClick: () -> Unit
    ): BaseFlyDialogFragment {
        return BaseFlyDialogFragment().init(getContext(owner), object : DialogCallback {
            override fun onDismiss(dialog: BaseFlyDialogFragment) {
                onDismiss()
            }

            override fun initView(dialog: BaseFlyDialogFragment, contentView: View) {
                // 全屏
                dialog.immersionBar()
                dialog.setCancelable(false)
                contentView.getBinding<DialogDailyTipsNoonBinding>()
                    ?.also {
                        noOp()
                        // The whole root view acts as the close target. A tap on the card runs the
                        // card's own listener instead, because the clickable child takes the
                        // click, so only taps outside it reach this one.
                        contentView.setOnSingleClickListener {
                            dialog.dismissDialog()
                            onClose()
                        }
                        it.dailyTipsNoonCl.setOnSingleClickListener {
                            dialog.dismissDialog()
                            onClick()
                        }
                    }
            }

            // Uses a different style from the other two tip dialogs to match the full-screen
            // layout.
            override fun getStyleId() = R.style.FullscreenDialogStyle3
            override fun getLayoutId() = R.layout.dialog_daily_tips_noon
        }).apply { showDialog() }
    }

    /** ------------------------------------- 桌面小组件引导 ------------------------------------- */

    /**
     * 桌面小部件引导
     * @param owner LifecycleOwner
     * @param onDismiss () -> Unit
     * @param onClose () -> Unit
     * @param addAction (Int, Class<*>) -> Unit
     */
    fun showWidgetGuideDialog(
        owner: LifecycleOwner,
        onDismiss: () -> Unit = {},
        onClose: () -> Unit = {},
        addAction: (Int, Class<*>) -> Unit
    ): BaseFlyDialogFragment {
        // addAction goes to WidgetGuideDialogListener unchanged; this method neither calls it nor
        // checks its arguments.
        return BaseFlyDialogFragment().init(
            getContext(owner),
            WidgetGuideDialogListener(onDismiss, onClose, addAction)
        ).apply { showDialog() }
    }

    /**
     * Runs the callback right away on the calling thread, with no dialog involved.
     */
    fun executeCallback(callback: () -> Unit) {
        invokeCallback(callback)
    }

    private fun invokeCallback(callback: () -> Unit) {
        callback()
    }

    fun executeCallbackAlt(callback: () -> Unit) {
        invokeCallbackAlt(callback)
    }

    /**
     * callback.invoke() and callback() are the same call, so both execute paths behave the same.
     */
    private fun invokeCallbackAlt(callback: () -> Unit) {
        callback.invoke()
    }

    /**
     * Only runs onClick through executeCallback; it neither dismisses a dialog nor reads any tip
     * state.
     */
    fun onDailyTipsClick(onClick: () -> Unit) = executeCallback(onClick)

    /**
     * Same as onDailyTipsClick, applied to the close lambda.
     */
    fun onDailyTipsClose(onClose: () -> Unit) = executeCallback(onClose)

    /**
     * Calls an empty private function, so this has no effect wherever it is called.
     */
    fun noOp() {
        doNothing()
    }

    private fun doNothing() {}
}
