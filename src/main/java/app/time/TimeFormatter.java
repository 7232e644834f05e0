/*
 * Turns timestamps into display text and provides clock and calendar arithmetic, all through
 * static Companion methods. Date text goes through formatDate, which first tries formatWithPattern
 * for a fixed set of patterns that need an ordinal day and otherwise uses SimpleDateFormat;
 * ordinalDay and formatWithPattern call back into formatDate with plain patterns. Elapsed-time
 * text comes in several forms: timeSince and getDuration split a millisecond difference into day,
 * hour, minute and second parts, while formatTimeAgo uses millisecond bands and localized string
 * resources. Parsing returns 0 on failure, and the formatters use the default locale and time
 * zone.
 */
package app.time;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import app.logging.AppLogger;

import com.velverix.app.R;
import com.velverix.app.constants.Constants;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

@SuppressLint({"SimpleDateFormat", "DefaultLocale"})
public final class TimeFormatter {

    public static final Companion companion = new Companion(null);


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds "<count> <text>" from the singular resource when the count is 1 and from the
         * plural resource otherwise; formatDaysAgo, formatMonthsAgo and formatWeeksAgo follow the
         * same rule with their own resources.
         */
        private final String formatYearsAgo(long years, Context context) {
            String result;
            if (((int) years) == 1) {
                StringBuilder sb = new StringBuilder();
                sb.append(years);
                sb.append(' ');
                sb.append(context.getResources().getString(R.string.year_ago));
                result = sb.toString();
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(years);
                sb.append(' ');
                sb.append(context.getResources().getString(R.string.years_ago));
                result = sb.toString();
            }
            return result;
        }

        private final String formatDaysAgo(int days, Context context) {
            if (days == 1) {
                StringBuilder sb = new StringBuilder();
                sb.append(days);
                sb.append(' ');
                sb.append(context.getResources().getString(R.string.day_ago));
                return sb.toString();
            }
            StringBuilder sb = new StringBuilder();
            sb.append(days);
            sb.append(' ');
            sb.append(context.getResources().getString(R.string.days_ago));
            return sb.toString();
        }

        private final String formatMonthsAgo(long months, Context context) {
            String result;
            if (((int) months) == 1) {
                StringBuilder sb = new StringBuilder();
                sb.append(months);
                sb.append(' ');
                sb.append(context.getResources().getString(R.string.month_ago));
                result = sb.toString();
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(months);
                sb.append(' ');
                sb.append(context.getResources().getString(R.string.months_ago));
                result = sb.toString();
            }
            return result;
        }

        private final String formatWeeksAgo(long weeks, Context context) {
            String result;
            if (((int) weeks) == 1) {
                StringBuilder sb = new StringBuilder();
                sb.append(weeks);
                sb.append(' ');
                sb.append(context.getResources().getString(R.string.week_ago));
                result = sb.toString();
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(weeks);
                sb.append(' ');
                sb.append(context.getResources().getString(R.string.weeks_ago));
                result = sb.toString();
            }
            return result;
        }

        /**
         * Matches the text "1" exactly, so "1" gives "1 day" and any other value, including "0",
         * gives the plural.
         */
        private final String pluralDays(String day) {
            if (day.equals("1")) {
                return day + " day";
            }
            return day + " days";
        }

        /**
         * Rounds one day plus some hours to the nearest day: fewer than 12 hours gives "1 day",
         * and 12 or more gives "2 days".
         */
        private final String formatDays(long hour, long day) {
            return pluralDays(String.valueOf((hour <12) ? day : (day + 1)));
        }

        /**
         * Works like pluralDays: only the exact text "1" takes the singular "hour".
         */
        private final String pluralHours(String hour) {
            if (hour.equals("1")) {
                return hour + " hour";
            }
            return hour + " hours";
        }

        /**
         * Rounds to the nearest minute by adding one when more than 30 seconds remain, so 5
         * minutes 40 seconds gives "6 minutes"; the unit stays plural because the caller passes at
         * least 2 minutes.
         */
        private final String formatMinutes(long second, long minute) {
            return String.valueOf((second > 30) ? minute + 1 : minute) + " minutes";
        }

        /**
         * Chooses the largest unit that fits and rounds up from the half-way point of the next
         * smaller unit. Beyond 30 days it prints the start timestamp as a date instead. For
         * example, 3 days 14 hours gives "4 days", and 2 hours 45 minutes gives "3 hours".
         */
        private final String formatElapsed(long day, long timestamp, String date,
                                           long hour, long minute, long second) {
            if (day > 30) {
                Date date1 = new Date(timestamp);
                SimpleDateFormat format1 = new SimpleDateFormat("MMM dd, yyyy");
                return format1.format(date1);
            } else if (day >= 2 && day <= 30) {
                // At exactly 30 days no rounding up is done, so this branch never reads more than
                // 30 days.
                return String.valueOf(((day != 30L) && (hour >= 12)) ? (day + 1) : day) + " days";
            } else if (day == 1L) {
                return formatDays(hour, day);
            } else if (hour > 1) {
                return String.valueOf((minute > 30) ? (hour + 1) : hour) + " hours";
            } else if (hour == 1L) {
                // One hour plus more than 30 minutes becomes "2 hours" through pluralHours.
                return pluralHours(String.valueOf((minute > 30) ? (hour + 1) : hour));
            } else if (minute > 1) {
                return  formatMinutes(second, minute);
            } else if (minute > 0) {
                return Constants.instance.getJustNowText();
            } else {
                return Constants.instance.getJustNowText();
            }
        }

        /**
         * formatWithPattern builds the special ordinal patterns. Any other pattern, or an empty
         * result from it, falls back to SimpleDateFormat, and an invalid pattern then throws
         * IllegalArgumentException.
         */
        public final String formatDate(long timeMillis, String format) {
            Intrinsics.checkNotNullParameter(format, "format");
            String formatDateOrNull = formatWithPattern(format, timeMillis);
            if (TextUtils.isEmpty(formatDateOrNull)) {
                SimpleDateFormat formatter = new SimpleDateFormat(format);
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(timeMillis);
                formatDateOrNull = formatter.format(cal.getTime());
            }
            return formatDateOrNull;
        }

        /**
         * These six strings are the only patterns formatWithPattern handles. The 'th' inside them
         * only picks the case; the actual suffix comes from ordinalDay.
         */
        private final boolean isSupportedPattern(String pattern) {
            return !TextUtils.isEmpty(pattern)
                    && (Intrinsics.areEqual(pattern, "dd'th' MMM yy") || Intrinsics.areEqual(pattern, "dd'th' MMM yyyy") || Intrinsics.areEqual(pattern, "dd'th' MMMM yy") || Intrinsics.areEqual(pattern, "dd'th' MMMM yyyy")
                    || Intrinsics.areEqual(pattern, "MMM dd'th'")
                    || Intrinsics.areEqual(pattern, "MMM dd, yyyy"));
        }

        private final String formatWithPattern(String pattern, long timestamp) {
            String currentDay = "dd";
            if (isSupportedPattern(pattern)) {
                // Each case calls formatDate again with a pattern outside the supported set, so
                // the recursion ends in the SimpleDateFormat fallback.
                switch (pattern) {

                    case "MMM dd'th'":
                        currentDay = ordinalDay(timestamp);
                        currentDay = formatDate(timestamp, "MMM") + ' ' + currentDay;
                        return currentDay;

                    case "MMM dd, yyyy":
                        // The day is unpadded here, so a fifth day of the month reads 5 rather
                        // than 05.
                        currentDay = new SimpleDateFormat("d").format(new Date(timestamp));
                        String month = formatDate(timestamp, " MMMM");
                        String year = formatDate(timestamp, "yyyy");
                        return String.format("%s%s, %s", month, ' ' + currentDay, String.valueOf(year));

                    case "dd'th' MMM yy":
                        currentDay = ordinalDay(timestamp);
                        month = formatDate(timestamp, "MMM");
                        year = formatDate(timestamp, "yy");
                        return String.format("%s %s %s", currentDay, month,  String.valueOf(year));


                    case "dd'th' MMM yyyy":
                        currentDay = ordinalDay(timestamp);
                        month = formatDate(timestamp, "MMM");
                        year = formatDate(timestamp, "yyyy");
                        return String.format("%s %s %s", currentDay, month, String.valueOf(year));

                    case "dd'th' MMMM yy":
                        currentDay = ordinalDay(timestamp);
                        month = formatDate(timestamp, " MMMM");
                        year = formatDate(timestamp, "yy");
                        return String.format("%s %s %s", currentDay, month, String.valueOf(year));

                    case "dd'th' MMMM yyyy":
                        currentDay = ordinalDay(timestamp);
                        month = formatDate(timestamp, " MMMM");
                        year = formatDate(timestamp, "yyyy");
                        return String.format("%s %s %s", currentDay, month, String.valueOf(year));


                }
            }
            // Returning null tells formatDate to use SimpleDateFormat instead.
            return null;
        }

        public final String ordinalDay(long timeMillis) {
            String day = "d";
            String strDate = new SimpleDateFormat(day).format(new Date(timeMillis));
            Intrinsics.checkNotNullExpressionValue(strDate, "strDate");
            // Picks the suffix from the last digits of the unpadded day: 1, 21 and 31 get st, 2
            // and 22 get nd, 3 and 23 get rd, and 11, 12, 13 and all other days get th. The quoted
            // suffix pattern then goes through formatDate, giving for example "22nd".
            return formatDate(timeMillis, (!strDate.endsWith("1") || strDate.endsWith("11")) ? (!strDate.endsWith("2") || strDate.endsWith("12")) ? (!strDate.endsWith("3") || strDate.endsWith("13")) ? day + "'th'" : day + "'rd'" : day + "'nd'" : day + "'st'");
        }

        public final long parsedNowMillis() {
            // Formats the current time to minute precision and parses it back, so the result is
            // the current time with seconds and milliseconds dropped, or 0 if parsing fails. The
            // text is also printed to standard output.
            String currentDate = new SimpleDateFormat("MMM dd, yyyy hh:mm a").format(new Date());
            System.out.println(Intrinsics.stringPlus(" C DATE is  ", currentDate));
            return companion.parseToMillis(currentDate, "MMM dd, yyyy hh:mm a");
        }

        public final long nowSeconds() {
            // Gives whole seconds since the epoch, truncated.
            return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        }

        public final long nowMillis() {
            return System.currentTimeMillis();
        }

        public final String formatLongDate(long timeMillis) {
            // Each part is a plain pattern, so all three go through SimpleDateFormat; the day is
            // zero-padded.
            return formatDate(timeMillis, "MMM") + " " + formatDate(timeMillis, "dd") + ", " + formatDate(timeMillis, "yyyy");
        }

        public final long thirtyDaysAheadMillis() {
            Date now = new Date();
            Calendar insCal = Calendar.getInstance();
            insCal.setTime(now);
            // Adds 30 calendar days in the default time zone, so across a daylight-saving change
            // the gap is not exactly 30 times 24 hours; daysAheadMillis works the same way with
            // any count.
            insCal.add(Calendar.DAY_OF_MONTH, 30);
            Date thirtyDaysAheadDate = insCal.getTime();
            Intrinsics.checkNotNullExpressionValue(thirtyDaysAheadDate, "c.time");
            return companion.dateToMillisValue(thirtyDaysAheadDate);
        }

        public final long hoursFromNow(int hours) {
            Calendar c = Calendar.getInstance();
            // Adding to HOUR shifts the current time by that many hours, and a negative count
            // moves it backwards.
            c.add(Calendar.HOUR, hours);
            return c.getTimeInMillis();
        }

        public final long daysAheadMillis(int days) {
            Date now = new Date();
            Calendar c = Calendar.getInstance();
            c.setTime(now);
            c.add(Calendar.DAY_OF_MONTH, days);
            Date insDate = c.getTime();
            Intrinsics.checkNotNullExpressionValue(insDate, "c.time");
            return companion.dateToMillisValue(insDate);
        }

        public final String timeSince(long startMillis, long endMillis) {
            // The difference is split into whole days plus the remaining hours, minutes and
            // seconds. For example, 90,061,000 ms is 1 day, 1 hour, 1 minute and 1 second, which
            // formatElapsed turns into "1 day".
            long diff = endMillis - startMillis;
            try {
                long diffDays = diff / ((long) 86400000);
                long diffHours = (diff / ((long) 3600000)) % ((long) 24);
                long diffMinutes = (diff / ((long) 60000)) % ((long) 60);
                long diffSeconds = (diff / ((long) 1000)) % ((long) 60);
                return formatElapsed(diffDays, startMillis, "", diffHours, diffMinutes, diffSeconds);
            } catch (Exception e) {
                AppLogger.Companion.error(String.valueOf(e.getMessage()));
                return formatElapsed(0L, startMillis, "", 0L, 0L, 0L);
            }
        }

        /**
         * Splits the difference like timeSince but truncates every part instead of rounding, so 1
         * day 23 hours reads "1 day". The seconds are used only for a debug log.
         */
        public final String getDuration(long startMillis, long endMillis) {
            long diffDays;
            long diffHours;
            long diffMinutes;
            long diff = endMillis - startMillis;
            try {
                long days = diff / ((long) 86400000);
                long hours = (diff / ((long) 3600000)) % ((long) 24);
                long minutes = (diff / ((long) 60000)) % ((long) 60);
                long seconds = (diff / ((long) 1000)) % ((long) 60);
                AppLogger.Companion.logDebug(String.valueOf(seconds));
                diffDays = days;
                diffHours = hours;
                diffMinutes = minutes;
            } catch (Exception e) {
                AppLogger.Companion.error(String.valueOf(e.getMessage()));
                diffDays = 0L;
                diffMinutes = 0L;
                diffHours = 0L;
            }

            if (diffDays > 30) {
                Date date1 = new Date(startMillis);
                SimpleDateFormat format1 = new SimpleDateFormat("MMM dd, yyyy");
                return format1.format(date1);
            } else if (diffDays >= 2 && diffDays <= 30) {
                return String.valueOf(diffDays) + " days";
            } else if (diffDays == 1L) {
                return pluralDays(String.valueOf(diffDays));
            } else if (diffHours > 1) {
                return String.valueOf(diffHours) + " hours";
            } else if (diffHours == 1L) {
                return pluralHours(String.valueOf(diffHours));
            } else if (diffMinutes > 1) {
                return String.valueOf(diffMinutes) + " minutes";
            } else if (diffMinutes > 0) {
                return Constants.instance.getJustNowText();
            } else {
                return Constants.instance.getJustNowText();
            }
        }


        public final String shortMonthName(int month) {
            // Month is 1-based: 1 gives the default locale's short name for January in upper case,
            // and 0 throws ArrayIndexOutOfBoundsException.
            return new DateFormatSymbols().getShortMonths()[month - 1].toUpperCase();
        }

        public final String formatTimeAgo(Context context, long time) {
            Intrinsics.checkNotNullParameter(context, "context");
            long timeMillis = time;
            // Values below this are taken as seconds
            if (timeMillis < ((long) 1000000000000L)) {
                // For example, a 10-digit seconds value becomes a 13-digit millisecond value.
                timeMillis *= 1000;
            }
            long now = nowMillis();
            // Times in the future, and times of zero or below, are logged and shown as just now
            // instead of as a negative age.
            if (timeMillis > now || timeMillis <= ((long) 0)) {
                AppLogger.Companion.logDebug("Time is greater than current date " + timeMillis + ' ' + now);
                return Constants.instance.getJustNowText();
            }
            return relativeTime(now - timeMillis, context);
        }

        /**
         * Uses fixed millisecond bands, and the count within a band is truncated, so 3 hours 59
         * minutes gives "3 hour". From 48 hours up, the whole days are passed on as an int.
         */
        private final String relativeTime(long elapsedMillis, Context context) {
            long sum = elapsedMillis;
            if (sum < 60_000) {
                return Constants.instance.getJustNowText();
            } else if (sum < 120_000) {
                return "1 min";
            } else if (sum < 3000_000) {
                return (sum / 60_000) + " min"; // 2m to 49m
            } else if (sum < 5400_000) {
                return "1 hour"; // 50m to 89m
            } else if (sum < 86400_000) {
                return ((sum / (3600_000))) + " hour"; // 90m to 23h
            } else if (sum < 172800_000) {
                return "1 day";
            } else {
                return formatElapsedDays((int) (sum / 86400_000), null, context, ((long) 0));
            }
        }


        /**
         * Sorts whole days into days, weeks of 7, months of 30 and years of 360 days, each
         * truncated: 45 days gives 1 month and 400 days gives 1 year. Below 1 day the date
         * argument is returned as given.
         */
        private final String formatElapsedDays(int day, String date,
                                               Context context, long length) {
            if (day < 1) {
                return date;
            } else if (day < 7) {
                return formatDaysAgo(day, context);
            } else if (day >= 7 && day < 30) {
                return formatWeeksAgo(day / 7, context);
            } else if (day >= 30 && day < 360) {
                return formatMonthsAgo(day / 30, context);
            } else if (day >= 360) {
                return formatYearsAgo(day / 360, context);
            }
            return date;
        }

        /**
         * Parses with the given pattern in the default locale and time zone; a parse failure or an
         * invalid pattern is logged and the method returns 0.
         */
        public final long parseToMillis(String dateValue, String format) {
            Intrinsics.checkNotNullParameter(dateValue, "dateValue");
            Intrinsics.checkNotNullParameter(format, "format");
            long millis = 0L;

            try {
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                Date date = sdf.parse(dateValue);
                Intrinsics.checkNotNullExpressionValue(date, "date");
                millis = dateToMillis(date);
            } catch (Exception exception) {
                AppLogger.Companion.error(String.valueOf(exception.getMessage()));
            }

            return millis;
        }


        public final long dateToMillis(Date date) {
            Intrinsics.checkNotNullParameter(date, "date");
            return date.getTime();
        }

        /**
         * Both conversions return Date.getTime(), the milliseconds since the epoch.
         */
        public final long dateToMillisValue(Date date) {
            Intrinsics.checkNotNullParameter(date, "date");
            long millis = date.getTime();
            return millis;
        }

    }
}
