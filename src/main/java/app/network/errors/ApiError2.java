package app.network.errors;

/**
 * Success body of write calls whose content nobody reads.
 */
public class ApiError2 {
}
