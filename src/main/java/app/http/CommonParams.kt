/*
 * Adds the channel from Config and the version and package names from CommonConfig as query
 * parameters to a URL parsed by OkHttp's HttpUrl, which throws on a malformed URL.
 */
package app.http

import com.tornebex.common.app.CommonConfig
import com.tornebex.weather.common.config.Config
import okhttp3.HttpUrl.Companion.toHttpUrl

object CommonParams {

    /** Appends the common query parameters: channel, version and package. */
    fun buildUrl(url: String): String = url.toHttpUrl().newBuilder()
        .addQueryParameter("channel", Config.getChannel())
        .addQueryParameter("version", CommonConfig.getVersionName())
        .addQueryParameter("package", CommonConfig.getPackageName())
        .build()
        .toString()
}
