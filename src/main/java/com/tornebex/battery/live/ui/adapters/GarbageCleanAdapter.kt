package com.tornebex.battery.live.ui.adapters

import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.ItemAppBinding
import com.tornebex.battery.live.utils.AppPreferences
import com.tornebex.common.ext.loadImage
import com.blankj.utilcode.util.d_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * Each row shows the whitelist state of one app, read from AppPreferences.appsMap at bind time.
 */
class GarbageCleanAdapter : BaseQuickAdapter<String, BaseDataBindingHolder<ItemAppBinding>>(
    R.layout.item_app
) {

    override fun convert(holder: BaseDataBindingHolder<ItemAppBinding>, item: String) {
        K0(true)
        L0(false)

        // A null map or a missing key counts as not whitelisted.
        val isSafeApp = AppPreferences.appsMap?.get(item) == true
        val binding = holder.dataBinding ?: return

        binding.itemCleanIvIcon.loadImage(d_2.e(item))
        binding.itemCleanTvName.text = d_2.k(item)
        binding.itemCleanTvState.text = if (isSafeApp) "白名单" else "建议清理"
        // Whitelisted apps show the unselected icon.
        binding.itemCleanIvIsSelect.loadImage(if (isSafeApp) R.drawable.icon_unselect else R.drawable.icon_select)
    }

}
