package app.core.network.api.proxy.metadata.data.model;

/**
 * One report reason: its id is sent as the report's option, its message is shown.
 */
public class ReportItem {
    private String id;
    private String message;

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }
}
