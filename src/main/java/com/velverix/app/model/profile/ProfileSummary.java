package com.velverix.app.model.profile;

import java.io.Serializable;

/**
 * The date and time picked on the date-time screen, under field names that do not say so: wins,
 * score and rank hold the day of month, month and year; losses and draws the hour and minute;
 * title and subtitle the date and time text; lastSeen the date and value the date and time, both
 * in epoch milliseconds.
 * <p>
 * Every field starts non-null: strings empty, counters 0, lastSeen 0L. The setters accept null, so
 * callers cannot rely on this after any setter runs.
 */
public final class ProfileSummary implements Serializable {
    private String title;
    private Integer wins;
    private Long lastSeen;
    private Integer losses;
    private Integer draws;
    private Integer score;
    private Integer rank;
    private String subtitle;
    private Long value;

    public ProfileSummary() {
        title = "";
        subtitle = "";
        rank = 0;
        score = 0;
        wins = 0;
        losses = 0;
        draws = 0;
        lastSeen = 0L;
        value = 0L;
    }

    public final String getDateText() {
        return title;
    }

    public final Integer getDayOfMonth() {
        return wins;
    }

    /**
     * Boxed Long, so a setter can make it null despite the 0L default.
     */
    public final Long getDateMillis() {
        return lastSeen;
    }

    public final Integer getHour() {
        return losses;
    }

    public final Integer getMinute() {
        return draws;
    }

    public final Integer getMonth() {
        return score;
    }

    public final Integer getYear() {
        return rank;
    }

    public final String getTimeText() {
        return subtitle;
    }

    /**
     * No setter validates its argument; null and negative counts are stored as given.
     */
    public final void setDateText(String dateText) {
        title = dateText;
    }

    public final void setDayOfMonth(Integer dayOfMonth) {
        wins = dayOfMonth;
    }

    public final void setDateMillis(Long dateMillis) {
        lastSeen = dateMillis;
    }

    public final void setHour(Integer hour) {
        losses = hour;
    }

    public final void setMinute(Integer minute) {
        draws = minute;
    }

    public final void setMonth(Integer month) {

        score = month;
    }

    /**
     * The chosen date and time of day in epoch milliseconds, or 0 before a time is picked.
     */
    public final void setDateTimeMillis(Long dateTimeMillis) {
        value = dateTimeMillis;
    }

    public final Long getDateTimeMillis() {
        return value;
    }

    public final void setYear(Integer year) {
        rank = year;
    }

    public final void setTimeText(String timeText) {
        subtitle = timeText;
    }
}
