package app.network.errors;

/**
 * One backend error: code is the "messageCode", message the text, value the field key it
 * belongs to ("general" for transport failures). Built by ErrorParser and ApiCall.
 */
public class ApiError {
    private String code;
    private String message;
    private String value;

    public ApiError(String code, String message, String value) {
        this.code = code;
        this.message = message;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getValue() {
        return value;
    }
}
