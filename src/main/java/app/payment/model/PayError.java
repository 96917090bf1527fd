package app.payment.model;

/**
 * An error of a pay transaction: a numeric code and its message.
 */
public class PayError {
    private final int code;
    private final String message;

    public PayError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "PayError{code=" + code + ", message='" + message + "'}";
    }
}
