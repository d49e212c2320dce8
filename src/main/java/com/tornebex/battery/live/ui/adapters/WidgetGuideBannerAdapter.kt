/*
 * Feeds a banner with WidgetGuideBannerResponse pages, inflating item_banner_widget_guide for each
 * one and loading the page's imgId into its image view. Holders reach their views through a data
 * binding looked up from the inflated view, and binding is quietly skipped when the holder or that
 * binding is null.
 */
package com.tornebex.battery.live.ui.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tornebex.battery.live.R
import com.tornebex.battery.live.data.bean.WidgetGuideBannerResponse
import com.tornebex.battery.live.databinding.ItemBannerWidgetGuideBinding
import com.tornebex.common.ext.loadImage
import com.welsalix.databinding.delegate.getBinding
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class WidgetGuideBannerAdapter(
    datas: List<WidgetGuideBannerResponse>
) : BannerAdapter<WidgetGuideBannerResponse, WidgetGuideBannerAdapter.BannerViewHolder>(datas) {

    override fun onBindView(
        holder: BannerViewHolder?,
        data: WidgetGuideBannerResponse,
        position: Int,
        size: Int
    ) {
        holder?.dataBinding?.apply {
            bannerWidgetGuideIv.loadImage(data.imgId)
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            BannerUtils.getView(
                parent,
                R.layout.item_banner_widget_guide
            )
        )
    }

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Resolved on first access and then cached for the holder's lifetime. A view without a
         * binding gives null.
         */
        private val lazyBinding by lazy {
            view.getBinding<ItemBannerWidgetGuideBinding>()
        }
        /**
         * Read-only access to the cached binding; the lazy delegate keeps the lookup from
         * repeating on each bind of a reused holder.
         */
        val dataBinding get() = lazyBinding
    }

}
