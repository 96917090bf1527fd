package com.talnero.paysdk.core.error;

/**
 * A failed SDK request with its code: 10007 no network, 10008 timeout, other codes as the
 * server or the request gave them.
 */
public class PayException extends Exception {
    public static final int CODE_NO_NETWORK = 10007;
    public static final int CODE_TIMEOUT = 10008;

    public int code;

    public PayException(int code, String message) {
        super(message);
        this.code = code;
    }

    public PayException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
