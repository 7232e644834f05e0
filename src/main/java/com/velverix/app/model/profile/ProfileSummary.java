package com.velverix.app.model.profile;

import java.io.Serializable;

/**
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
    public final void setTitle(String s) {
        title = s;
    }

    public final void setWins(Integer integer) {
        wins = integer;
    }

    public final void setLastSeen(Long l) {
        lastSeen = l;
    }

    public final void setLosses(Integer integer) {
        losses = integer;
    }

    public final void setDraws(Integer integer) {
        draws = integer;
    }

    public final void setScore(Integer integer) {

        score = integer;
    }

    /**
     * The chosen date and time of day in epoch milliseconds, or 0 before a time is picked.
     */
    public final void setTimestamp(Long l) {
        value = l;
    }

    public final Long getValue() {
        return value;
    }

    public final void setRank(Integer integer) {
        rank = integer;
    }

    public final void setSubtitle(String s) {
        subtitle = s;
    }
}
