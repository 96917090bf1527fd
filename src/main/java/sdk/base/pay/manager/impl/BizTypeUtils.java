package sdk.base.pay.manager.impl;

/**
 * The business types of a payment.
 */
public class BizTypeUtils {
    public static final String BIZ_TYPE_GAME = "game";

    public static boolean isGameBizType(String bizType) {
        return bizType != null && BIZ_TYPE_GAME.equalsIgnoreCase(bizType.trim());
    }
}
