package com.tornebex.battery.live.ui.adapters

import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.ItemAppBinding
import com.tornebex.battery.live.utils.AppPreferences
import com.tornebex.common.ext.loadImage
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * Each row shows the whitelist state of one app, read from AppPreferences.appsMap at bind time,
 * and whether the sweep has selected it.
 */
class GarbageCleanAdapter : BaseQuickAdapter<String, BaseDataBindingHolder<ItemAppBinding>>(
    R.layout.item_app
) {

    private val selectedItems = mutableSetOf<String>()

    override fun convert(holder: BaseDataBindingHolder<ItemAppBinding>, item: String) {
        animationEnable = true
        isAnimationFirstOnly = false

        // A null map or a missing key counts as not whitelisted.
        val isSafeApp = AppPreferences.getAppsMap()?.get(item) == true
        val binding = holder.dataBinding ?: return

        binding.itemCleanIvIcon.loadImage(AppUtils.getAppIcon(item))
        binding.itemCleanTvName.text = AppUtils.getAppName(item)
        binding.itemCleanTvState.text = if (isSafeApp) "白名单" else "建议清理"
        // A row shows the unselected icon until the sweep marks it through itemSelected.
        binding.itemCleanIvIsSelect.loadImage(if (item in selectedItems) R.drawable.icon_select else R.drawable.icon_unselect)
    }

    /**
     * Marks the row at position as selected for cleaning; it then shows the selected icon.
     */
    fun itemSelected(position: Int) {
        selectedItems.add(getItem(position))
        notifyItemChanged(position)
    }

}
