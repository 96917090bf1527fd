package paykit.sdk.core.ui.mvp.wallets;

import android.content.Intent;

import app.payment.model.ErrorCodedItem;

/**
 * What the wallets screen asks of its presenter.
 */
public interface WalletsPresenterContract {
    void init(Intent intent);

    void loadWallets();

    void onItemClick(ErrorCodedItem item);

    /**
     * Called when the user leaves the screen with back.
     */
    void openHelp();

    /**
     * Called once the screen is shown.
     */
    void openRecharge();

    String getOrderId();

    void release();
}
