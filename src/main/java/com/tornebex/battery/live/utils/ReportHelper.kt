/*
 * Reports an event through CommonReportHelper to a fixed endpoint passed through
 * CommonParams.buildUrl; the empty callback ignores the result.
 */
package com.tornebex.battery.live.utils

import com.tornebex.common.utils.CommonReportHelper
import app.http.CommonParams

object ReportHelper {
    fun reportEvent(eventId: String, param: String) {
        CommonReportHelper.reportEvent(
            CommonParams.buildUrl("http://report.example:9101/weather/report"),
            eventId,
            param,
            true
        ) { }
    }
}
