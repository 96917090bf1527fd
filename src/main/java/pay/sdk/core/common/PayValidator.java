package pay.sdk.core.common;

import app.config.Constants;

/**
 * Checks of the user source a payment order comes with: "vdm" (the user id comes from VDM, whose
 * phone number and token the SDK may use) or "no_vdm". Compared with equals, since "vdm" is
 * contained in "no_vdm".
 */
public class PayValidator {

    public static boolean isValidUserSource(String userSource) {
        return Constants.VDM_ON.equals(userSource) || Constants.VDM_OFF.equals(userSource);
    }

    /**
     * Same check as isValidUserSource.
     */
    public static boolean isValid(String userSource) {
        return isValidUserSource(userSource);
    }

    public static boolean isVdmSource(String userSource) {
        return Constants.VDM_ON.equals(userSource);
    }

    /**
     * A source outside VDM has no VDM phone or token to fall back on, so the order must carry a
     * phone number.
     */
    public static boolean requiresPhone(String userSource) {
        return Constants.VDM_OFF.equals(userSource);
    }
}
