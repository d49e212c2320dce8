/*
 * Shows a non-cancelable consent dialog whose text links open the privacy policy and user
 * agreement pages through PrivacyPolicySpan and UserAgreementSpan. Its agree and disagree buttons
 * each dismiss it before calling the matching constructor lambda. Nothing is wired if the content
 * view cannot be bound.
 */
package com.tornebex.battery.live.utils

import android.view.View
import androidx.databinding.DataBindingUtil
import click.setOnSingleClickListener
import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.DialogPrivacyPolicyBinding
import com.blankj.utilcode.util.SpanUtils
import com.welsalix.fly.base.dialog.BaseFlyDialogFragment
import com.welsalix.fly.base.dialog.DialogCallback
import com.welsalix.fly.base.dialog.dismissDialog

class PrivacyPolicyDialogListener(
    private val agree: () -> Unit,
    private val unAgree: () -> Unit
) : DialogCallback {

    override fun getLayoutId(): Int {
        return R.layout.dialog_privacy_policy
    }

    override fun getStyleId(): Int {
        return R.style.CommonDialogStyle
    }

    override fun initView(dialog: BaseFlyDialogFragment, contentView: View) {
        dialog.isCancelable = false

        val dataBinding = DataBindingUtil.bind<DialogPrivacyPolicyBinding>(contentView)
        dataBinding ?: return

        // Each setClickSpan applies to the segment appended just before it, so only the two
        // bracketed titles are clickable; both spans receive the dialog so they can dismiss it.
        SpanUtils.with(dataBinding.tvPrivacy)
            .append("若您想使用此功能，需要您同意")
            .append("《隐私政策》")
            .setClickSpan(PrivacyPolicySpan(dialog))
            .append("和")
            .append("《用户协议》")
            .setClickSpan(UserAgreementSpan(dialog))
            .create()

        // Builds the disagree button's bold label with its own SpanUtils chain, and create() sets
        // that text on the view.
        SpanUtils.with(dataBinding.privacyUnAgree)
            .append("不同意，暂时不想使用此功能")
            .setBold()
            .create()

        // Both handlers call dismissDialog() before the supplied callback.
        dataBinding.privacyAgree.setOnSingleClickListener {
            dialog.dismissDialog()
            agree.invoke()
        }

        dataBinding.privacyUnAgree.setOnSingleClickListener {
            dialog.dismissDialog()
            unAgree.invoke()
        }
    }

}
