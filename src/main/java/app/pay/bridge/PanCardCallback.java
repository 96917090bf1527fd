/*
 * Callback receiving PAN card info; JsPayBridge also handles a null value.
 */
package app.pay.bridge;

import com.lanreza.paysdk.pancard.model.PanCardInfo;

public interface PanCardCallback {
    void onPanCardInfo(PanCardInfo panCardInfo);
}
