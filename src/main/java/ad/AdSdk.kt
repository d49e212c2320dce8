/*
 * Ads count as enabled whenever TopOn does not report them disabled.
 */
package ad

import com.tornebex.topon.TopOn

object AdSdk {

    fun isAdEnabled(): Boolean = !TopOn.isAdDisabled()
}
