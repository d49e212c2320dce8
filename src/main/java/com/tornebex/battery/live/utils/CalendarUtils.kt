/*
 * Splits a millisecond epoch time into calendar fields in the device's default time zone. Each
 * getter builds a fresh Calendar through toCalendar, so calls share no state. Month and weekday
 * are shifted away from Calendar's own numbering.
 */
package com.tornebex.battery.live.utils

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object CalendarUtils {

    private fun toCalendar(time: Long): Calendar {
        val zone = TimeZone.getDefault()
        return Calendar.getInstance(zone).apply {
            this.time = Date(time)
            this[Calendar.MILLISECOND] = 0
        }
    }

    /**
     * 1 每月的某一天
     */
    fun getDayOfMonth(time: Long): Int {
        val calendar = toCalendar(time)
        return calendar[Calendar.DAY_OF_MONTH]
    }

    /**
     * 0 每天的几点
     */
    fun getHourOfDay(time: Long): Int {
        val calendar = toCalendar(time)
        return calendar[Calendar.HOUR_OF_DAY]
    }

    /**
     * 0 每小时分钟
     */
    fun getMinuteOfHour(time: Long): Int {
        val calendar = toCalendar(time)
        return calendar[Calendar.MINUTE]
    }

    /**
     * 1 每年的某月
     */
    fun getMonthOfYear(time: Long): Int {
        val calendar = toCalendar(time)
        // Calendar.MONTH counts from 0, so a time in March reads 2 and is returned as 3.
        return calendar[Calendar.MONTH] + 1
    }

    /**
     * 0 每分钟秒
     */
    fun getSecondOfMinute(time: Long): Int {
        val calendar = toCalendar(time)
        return calendar[Calendar.SECOND]
    }

    /**
     * 周几,0-6
     */
    fun getDayOfWeek(time: Long): Int {
        val calendar = toCalendar(time)
        // Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so Sunday is returned as 0
        // and Saturday as 6.
        return calendar[Calendar.DAY_OF_WEEK] - 1
    }
}
