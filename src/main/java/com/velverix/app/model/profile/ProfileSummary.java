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

    public final String getTitle() {
        return title;
    }

    public final Integer getWins() {
        return wins;
    }

    /**
     * Boxed Long, so a setter can make it null despite the 0L default.
     */
    public final Long getLastSeen() {
        return lastSeen;
    }

    public final Integer getLosses() {
        return losses;
    }

    public final Integer getDraws() {
        return draws;
    }

    public final Integer getScore() {
        return score;
    }

    public final Integer getRank() {
        return rank;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    /**
     * No setter validates its argument; null and negative counts are stored as given.
     */
    public final void setTitle(String dateText) {
        title = dateText;
    }

    public final void setWins(Integer dayOfMonth) {
        wins = dayOfMonth;
    }

    public final void setLastSeen(Long dateMillis) {
        lastSeen = dateMillis;
    }

    public final void setLosses(Integer hour) {
        losses = hour;
    }

    public final void setDraws(Integer minute) {
        draws = minute;
    }

    public final void setScore(Integer month) {

        score = month;
    }

    /**
     * The chosen date and time of day in epoch milliseconds, or 0 before a time is picked.
     */
    public final void setTimestamp(Long dateTimeMillis) {
        value = dateTimeMillis;
    }

    public final Long getValue() {
        return value;
    }

    public final void setRank(Integer year) {
        rank = year;
    }

    public final void setSubtitle(String timeText) {
        subtitle = timeText;
    }
}
