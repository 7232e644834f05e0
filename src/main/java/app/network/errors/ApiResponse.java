package app.network.errors;

/**
 * Success body of calls whose content nobody reads (logout, email/username check, resend mail).
 */
public class ApiResponse {
}
