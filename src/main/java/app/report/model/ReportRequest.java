/*
 * Request body for the report call: a mutable holder filled through setters and written by Gson
 * under the listed JSON keys.
 */
package app.report.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ReportRequest implements Serializable {
    @Expose
    @SerializedName("entityId")
    private String entityId;
    @Expose
    @SerializedName("entityType")
    private String entityType;
    @Expose
    @SerializedName("otherMessage")
    private String otherMessage;
    @Expose
    @SerializedName("reportedByUserId")
    private String reportedByUserId;
    /**
     * Boxed Integer, so an unset option stays null and, unless the Gson instance serializes nulls,
     * is left out of the JSON instead of being sent as 0.
     */
    @Expose
    @SerializedName("reportingOptionId")
    private Integer reportingOptionId;

    public final void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public final void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public final void setOtherMessage(String otherMessage) {
        this.otherMessage = otherMessage;
    }

    public final void setReportedByUserId(String reportedByUserId) {
        this.reportedByUserId = reportedByUserId;
    }

    public final void setReportingOptionId(Integer reportingOptionId) {
        this.reportingOptionId = reportingOptionId;
    }
}
