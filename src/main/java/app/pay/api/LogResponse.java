package app.pay.api;

/**
 * Reply type for log uploads; it declares no fields.
 */
public class LogResponse {

    public void setStatus(int status) {
    }
}
