/*
 * Binds package names to item_app rows that show the app's icon, its name, a fixed state label,
 * and a switch icon reflecting the whitelist flag stored for that package in AppPreferences. The
 * flag is read again on every bind, so rebinding a row after the stored map changes updates its
 * switch.
 */
package com.tornebex.battery.live.ui.adapters

import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.ItemAppBinding
import com.tornebex.battery.live.utils.AppPreferences
import com.tornebex.common.ext.loadImage
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class SafeAdapter : BaseQuickAdapter<String, BaseDataBindingHolder<ItemAppBinding>>(
    R.layout.item_app
) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemAppBinding>,
        item: String,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
    }

    override fun convert(holder: BaseDataBindingHolder<ItemAppBinding>, item: String) {
        // A missing map, a missing entry and a false entry all show the off icon.
        val isSafeApp = AppPreferences.getAppsMap()?.get(item) == true
        val binding = holder.dataBinding ?: return

        binding.itemCleanIvIcon.loadImage(AppUtils.getAppIcon(item))
        binding.itemCleanTvName.text = AppUtils.getAppName(item)
        binding.itemCleanTvState.text = "建议清理"
        binding.itemCleanIvIsSelect.loadImage(if (isSafeApp) R.drawable.icon_open else R.drawable.icon_off)
    }

}
