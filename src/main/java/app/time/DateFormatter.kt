/*
 * Turns millisecond timestamps into display strings relative to the device's current local time.
 * formatTimestamp checks the timestamp against today, yesterday and the current week, then picks a
 * date pattern by year. formatRelativeDate checks only today and the current week. Every predicate
 * builds fresh Calendar instances from the default time zone and clock, so results change as time
 * passes, and stripLeadingZero trims the hour of each time string.
 */
package app.time

import android.annotation.SuppressLint
import android.content.Context
import app.logging.AppLogger
import com.velverix.app.constants.Constants
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateFormatter {

    @SuppressLint("SimpleDateFormat")
    fun formatDate(unixTimestamp: Long?, dateFormat: String?): String {
        // DateFormat.format accepts a Number, so the Long is read as epoch milliseconds and
        // formatted in the default locale and time zone.
        return SimpleDateFormat(dateFormat).format(unixTimestamp)
    }


    fun isThisWeek(unixTimestamp: Long): Boolean {
        val currentWeek = Calendar.getInstance()
        val thisWeek = currentWeek[Calendar.WEEK_OF_YEAR]
        val thisYear = weekBasedYear(currentWeek)

        val timestampWeek = Calendar.getInstance()
        timestampWeek.timeInMillis = unixTimestamp
        val weekOfTime = timestampWeek[Calendar.WEEK_OF_YEAR]
        val yearOfTime = weekBasedYear(timestampWeek)

        // Both the week number and the week-based year must match, so week 1 of different years is
        // not confused.
        return thisWeek == weekOfTime && thisYear == yearOfTime
    }

    // Year that the calendar's WEEK_OF_YEAR belongs to, which differs from YEAR around New Year.
    private fun weekBasedYear(calendar: Calendar): Int {
        val week = calendar[Calendar.WEEK_OF_YEAR]
        val month = calendar[Calendar.MONTH]
        val year = calendar[Calendar.YEAR]
        return when {
            // For example, a late-December day that the calendar already counts as week 1 belongs
            // to next year's week, and an early-January day in week 52 or 53 belongs to the
            // previous year.
            week == 1 && month == Calendar.DECEMBER -> year + 1
            week >= 52 && month == Calendar.JANUARY -> year - 1
            else -> year
        }
    }


    fun isThisYear(unixTimestamp: Long): Boolean {
        val currentWeek = Calendar.getInstance()
        val thisYear = currentWeek[Calendar.YEAR]

        val timestampWeek = Calendar.getInstance()
        timestampWeek.timeInMillis = unixTimestamp
        val yearOfTime = timestampWeek[Calendar.YEAR]
        return thisYear == yearOfTime
    }

    // check event has occurred today in local timezone
    fun isToday(unixTimestamp: Long): Boolean {

        val eventTime = Calendar.getInstance()
        eventTime.timeInMillis = unixTimestamp

        // date is captured before eventTime is reused as today, so it keeps the event instant
        // while the calendar is moved to the current day's midnight.
        val date: Date = eventTime.time
        val today = eventTime
        today.timeInMillis = System.currentTimeMillis()
        today[Calendar.HOUR_OF_DAY] = 0
        today[Calendar.MINUTE] = 0
        today[Calendar.SECOND] = 0
        // True for any instant strictly after the current day's 00:00:00 local time.
        return date.compareTo(today.time) > 0
    }

    // check, if the event has occured yesterday
    fun isYesterday(unixTimestamp: Long): Boolean {


        val eventTime = Calendar.getInstance()
        eventTime.timeInMillis = unixTimestamp

        val yesterday = Calendar.getInstance()
        // add rolls over month and year; for example, on January 1 the result is December 31 of
        // the previous year, which is why YEAR is compared too.
        yesterday.add(Calendar.DAY_OF_YEAR, -1)

        return yesterday[Calendar.YEAR] == eventTime[Calendar.YEAR] &&
                yesterday[Calendar.DAY_OF_YEAR] == eventTime[Calendar.DAY_OF_YEAR]
    }


    fun formatTimestamp(context: Context, unixTimestamp: Long): String {

        AppLogger.log(context.toString())
        if (isToday(unixTimestamp)) {
            // if messages are less than  min old then return Just Now
            val now = Calendar.getInstance().timeInMillis
            // 60000 ms is one minute, inclusive: a timestamp exactly 60 s old still gives Just
            // now.
            if (now - unixTimestamp <= 60000L) {
                return "Just now"
            }
            // return Today with time
            val stringBuilder = StringBuilder()
            stringBuilder.append("Today")
            stringBuilder.append(" ")
            stringBuilder.append(stripLeadingZero(formatDate(
                unixTimestamp,
                Constants.timeFormat12h
            )))

            return stringBuilder.toString()
        } else if (isYesterday(unixTimestamp)) {
            // return Yesterday with time
            val stringBuilder = StringBuilder()
            stringBuilder.append("Yesterday")
            stringBuilder.append(" ")
            stringBuilder.append(stripLeadingZero(formatDate(
                unixTimestamp,
                Constants.timeFormat12h
            )))

            return stringBuilder.toString()
        } else if (isThisWeek(unixTimestamp)) {
            // return day name with time
            val stringBuilder = StringBuilder()
            stringBuilder.append(formatDate(unixTimestamp, "EEEE"))
            stringBuilder.append(" ")
            stringBuilder.append(stripLeadingZero(formatDate(
                unixTimestamp,
                Constants.timeFormat12h
            )))

            return stringBuilder.toString()
        } else {
            // return date with time
            val format: String =
                if (isThisYear(unixTimestamp)) "MMM dd" else "MMM dd, yyyy"

            val stringBuilder = StringBuilder()
            // The year is appended only when the timestamp falls in a different calendar year from
            // now.
            stringBuilder.append(formatDate(unixTimestamp, format))
            stringBuilder.append(", ")
            stringBuilder.append(
                stripLeadingZero(
                    formatDate(
                        unixTimestamp,
                        Constants.timeFormat12h
                    )
                )
            )

            return stringBuilder.toString()
        }
    }

    // return just now, time, day name or date
    fun formatRelativeDate(context: Context, unixTimestamp: Long): String {

        AppLogger.log(context.toString())
        // Unlike formatTimestamp, there is no yesterday check. Yesterday shows as its short E day
        // name when it is in the current week and as MM/dd/yy otherwise, and today's compact time
        // is lowercased with Locale.ROOT before the leading zero is stripped.
        if (isToday(unixTimestamp)) {
            // if messages are less than  min old then return Just Now
            val now = Calendar.getInstance().timeInMillis
            if (now - unixTimestamp <= 60000L) {
                return "Just now"
            }
            // return time only
            return stripLeadingZero(
                formatDate(
                    unixTimestamp,
                    Constants.timeFormatCompact
                ).lowercase(
                    Locale.ROOT
                )
            )
        } else if (isThisWeek(unixTimestamp)) {
            // return day name
            return formatDate(unixTimestamp, "E")
        } else {
            // return date
            return formatDate(unixTimestamp, "MM/dd/yy")
        }
    }

    fun stripLeadingZero(subString: String): String {
        // Removes at most one character: 09:30 becomes 9:30, 00:30 becomes 0:30, and an empty
        // string comes back unchanged.
        return if (subString.startsWith("0")) {
            subString.substring(1)
        } else subString
    }
}
