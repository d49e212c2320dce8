/*
 * Shows a list of HomeResponse items in R.layout.item_home rows. The library creates each holder
 * and calls convert, which fills the row's icon and title from the item.
 */
package com.tornebex.battery.live.ui.adapters

import com.tornebex.battery.live.R
import com.tornebex.battery.live.data.bean.HomeResponse
import com.tornebex.battery.live.databinding.ItemHomeBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class HomeAdapter : BaseQuickAdapter<HomeResponse, BaseDataBindingHolder<ItemHomeBinding>>(
    R.layout.item_home
) {

    override fun convert(holder: BaseDataBindingHolder<ItemHomeBinding>, item: HomeResponse) {
        // Skips the row when the holder has no binding, leaving its views as they were.
        val binding = holder.dataBinding ?: return
        binding.itemHomeIvIcon.setImageResource(item.icon)
        binding.itemHomeTvTitle.text = item.title
    }

}
