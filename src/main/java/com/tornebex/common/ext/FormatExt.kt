package com.tornebex.common.ext

import java.math.BigDecimal
import java.math.RoundingMode

/** Rounds half up to [scale] places, e.g. 12.5 with isStripTrailingZeros gives "12.5", without it "12.50". */
fun Double.formatNumber(scale: Int = 2, isStripTrailingZeros: Boolean = false): String {
    val number = BigDecimal.valueOf(this).setScale(scale, RoundingMode.HALF_UP)
    return (if (isStripTrailingZeros) number.stripTrailingZeros() else number).toPlainString()
}

/** E.g. 27.8 with (2, "℃", lineFeedUnit = true) gives "27.80\n℃", 3765.0 with (0, "mAh") gives "3765mAh". */
fun Double.formatWithUnit(scale: Int, unit: String, lineFeedUnit: Boolean = false): CharSequence =
    formatNumber(scale) + (if (lineFeedUnit) "\n" else "") + unit
