package app.core.network.common.errors;

/**
 * Success body of calls whose content nobody reads.
 */
public class BaseResponse {
}
