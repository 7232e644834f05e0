/*
 * Result of the time zone lookup; only the zone id is exposed.
 */
package app.challenge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class TimeZoneResponse implements Serializable {

    @SerializedName("dstOffset")
    @Expose
    private Long dstOffset = 0L;

    /**
     * Initialized from dstOffset, which is already 0L at that point, so both offsets read 0 until
     * the JSON supplies values.
     */
    @SerializedName("rawOffset")
    @Expose
    private Long rawOffset = this.dstOffset;

    @SerializedName("timeZoneId")
    @Expose
    private String timeZoneId;

    @SerializedName("timeZoneName")
    @Expose
    private String timeZoneName;

    public final String getTimeZoneId() {
        return this.timeZoneId;
    }
}
