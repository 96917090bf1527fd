package host.gateway.api;

/**
 * Constants of the payment gateway's screens.
 */
public final class GatewayConstants {
    /**
     * Request code under which the gateway's checkout answers (the Cashfree checkout's REQ_CODE);
     * the pay providers read results under this code.
     */
    public static final int REQUEST_CODE = 9919;

    private GatewayConstants() {
    }
}
