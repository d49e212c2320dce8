package custommap

import com.tornebex.topon.data.CustomKeyResponse

object CustomMapHelper {

    /** The entries of [map] plus the key fields, as the ad SDK's custom map. */
    fun buildCustomMap(key: CustomKeyResponse?, map: Map<String, Any>?): Map<String, Any> {
        val customMap = HashMap<String, Any>()
        map?.let { customMap.putAll(it) }
        key?.let { customMap["csToken"] = it.csToken }
        return customMap
    }
}
