package app.pay.api;

/**
 * A Paytm order: the Paytm payment parameters (PayParams) handed to the Paytm pay service.
 */
public class PaytmOrder extends PayParams {
}
