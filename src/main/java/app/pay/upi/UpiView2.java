package app.pay.upi;

import android.content.Intent;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import app.payment.model.LabeledDrawableItem;
import pay.presenter.base.AbstractBasePayPresenter;
import paykit.sdk.core.ui.mvp.upi.UpiPresenterContract;

/**
 * Base of the UPI presenter: the async tasks of AbstractBasePayPresenter under the names the
 * presenter uses, and the screen's calls (UpiPresenterContract) handed to the presenter's hooks.
 */
public abstract class UpiView2 extends AbstractBasePayPresenter implements UpiPresenterContract {

    public abstract void parseIntent(Intent intent);

    public abstract void loadData();

    public abstract void reportShow();

    public abstract void reportBack();

    public abstract void onUpiAppSelected(LabeledDrawableItem item);

    @Override
    public abstract String getOrderId();

    /**
     * Runs task taskId; an unfinished task under the same id is cancelled first.
     */
    @MainThread
    public void scheduleAsyncTask(int taskId, boolean cancelable) {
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
     * The screen is gone: cancels the running cancelable tasks.
     */
    @CallSuper
    public void onDestroy() {
        onDone();
    }

    @Override
    public void init(Intent intent) {
        parseIntent(intent);
    }

    @Override
    public void loadPayOptions() {
        loadData();
    }

    @Override
    public void start() {
        reportShow();
    }

    @Override
    public void onItemClick(LabeledDrawableItem item) {
        onUpiAppSelected(item);
    }

    @Override
    public void onBack() {
        reportBack();
    }

    @Override
    public void release() {
        onDestroy();
    }
}
