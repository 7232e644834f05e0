package app.core.network.response.model;

/**
 * Answer carrying a text to show (resend verification mail).
 */
public class MessageResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
