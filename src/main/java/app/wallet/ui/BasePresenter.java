package app.wallet.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import pay.presenter.base.AbstractBasePayPresenter;
import paykit.sdk.core.ui.mvp.wallets.WalletsPresenterContract;

/**
 * Base of the wallets presenter: the async tasks of AbstractBasePayPresenter under the names the
 * presenter uses (runAsync, startAsyncTask, onAsyncTaskFinish, release).
 */
public abstract class BasePresenter extends AbstractBasePayPresenter implements WalletsPresenterContract {

    /**
     * Runs task taskId; an unfinished task under the same id is cancelled first.
     */
    @MainThread
    public void runAsync(int taskId, boolean cancelable) {
        startPayTask(taskId, cancelable);
    }

    /**
     * The work of task taskId.
     */
    @CallSuper
    public void startAsyncTask(int taskId) {
    }

    /**
     * Called when task taskId has finished.
     */
    @CallSuper
    public void onAsyncTaskFinish(int taskId) {
    }

    @Override
    public void onTaskStart(int taskId) {
        super.onTaskStart(taskId);
        startAsyncTask(taskId);
    }

    @Override
    public void onTaskEnd(int taskId) {
        super.onTaskEnd(taskId);
        onAsyncTaskFinish(taskId);
    }

    /**
     * Cancels the running cancelable tasks.
     */
    @CallSuper
    @Override
    public void release() {
        onDone();
    }
}
