package shared.core.network.common.result;

/**
 * Success body carrying a status code (email and user-name checks).
 */
public class StatusResponse {
    private String code;

    public String getCode() {
        return code;
    }
}
