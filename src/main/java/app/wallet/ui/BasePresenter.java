package app.wallet.ui;

import androidx.annotation.MainThread;

import pay.presenter.base.AsyncPayPresenter;
import paykit.sdk.core.ui.mvp.wallets.WalletsPresenterContract;

/**
 * Base of the wallets presenter: the async tasks of AsyncPayPresenter, scheduled under the name
 * the presenter uses (runAsync).
 */
public abstract class BasePresenter extends AsyncPayPresenter implements WalletsPresenterContract {

    /**
     * Runs task taskId; an unfinished task under the same id is cancelled first.
     */
    @MainThread
    public void runAsync(int taskId, boolean cancelable) {
        scheduleAsyncTask(taskId, cancelable);
    }
}
