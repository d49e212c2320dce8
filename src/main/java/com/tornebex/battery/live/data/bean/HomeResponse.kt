package com.tornebex.battery.live.data.bean

import androidx.annotation.DrawableRes

/**
 * One entry of the home grid; type picks the action on click.
 */
data class HomeResponse(@DrawableRes val icon: Int, val title: String, val type: String)
