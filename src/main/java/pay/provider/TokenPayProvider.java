/*
 * Looks up a phone number for an order and passes it to a TokenCallback as the token. When a
 * callback is set, each lookup ends in one onToken call: the number from a successful reply, or a
 * fixed default string on any failure.
 */
package pay.provider;

import android.app.Activity;
import android.text.TextUtils;

import c.a.a.network.ResponseCallback;
import app.pay.api.PhoneLookupRequest;
import app.pay.api.PhoneResult;
import pay.callback.TokenCallback;

public class TokenPayProvider extends AbstractPayProvider {
    public TokenCallback callback;

    public TokenPayProvider(Activity activity, TokenCallback callback, boolean sandbox) {
        super(activity, sandbox);
        this.callback = callback;
    }

    /**
     * Results arrive asynchronously; both the success and the transport-failure paths end in the
     * callback.
     */
    public void requestToken(String orderId, String merchantId, String uid) {
        PhoneLookupRequest request = PhoneLookupRequest.requestPhone(activity, sandbox, orderId, merchantId, uid,
                new ResponseCallback<PhoneResult>() {
                    @Override
                    public void onSuccess(PhoneResult response, Object id, boolean cache) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(Exception e, Object id) {
                        notifyFailure(e);
                    }
                });
        request.send();
    }

    /**
     * A null reply, an unsuccessful reply and an empty phone are all handled like a transport
     * failure.
     */
    public final void handleResponse(PhoneResult response) {
        if (response == null) {
            notifyFailure(null);
            return;
        }

        if (!response.isSuccess()) {
            notifyFailure(null);
            return;
        }

        String phone = response.getPhone();
        if (TextUtils.isEmpty(phone)) {
            notifyFailure(null);
            return;
        }

        if (callback != null) {
            callback.onToken(phone);
        }
    }

    /**
     * The exception is not inspected; it is null when the failure comes from the reply itself.
     */
    public final void notifyFailure(Exception e) {
        // 请求失败时回调默认值
        if (callback != null) {
            callback.onToken("7777777777");
        }
    }
}
