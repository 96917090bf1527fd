package app.pay.api;

/**
 * Reply of pay/order for a Paytm checkout, mapped by Gson: the Paytm order it carries.
 */
public class OrderPaytmResponse extends PaytmOrder {
}
