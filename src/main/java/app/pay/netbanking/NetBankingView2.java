package app.pay.netbanking;

import android.content.Intent;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import app.payment.model.CodedItem;
import pay.presenter.base.AbstractBasePayPresenter;

/**
 * Base of the net-banking presenter: the async tasks of AbstractBasePayPresenter under the names
 * the presenter uses, and the screen's calls (handleIntent, reload, start, selectBank, onBack,
 * onDone) handed to the presenter's hooks.
 */
public abstract class NetBankingView2 extends AbstractBasePayPresenter {

    public abstract void parseIntent(Intent intent);

    public abstract void loadData();

    public abstract void reportShow();

    public abstract void reportBack();

    public abstract void onBankSelected(CodedItem bank);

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
     * Hook called when the screen is gone, after the running cancelable tasks are cancelled.
     */
    @CallSuper
    public void onDestroy() {
    }

    @Override
    public void onDone() {
        super.onDone();
        onDestroy();
    }

    public void handleIntent(Intent intent) {
        parseIntent(intent);
    }

    public void reload() {
        loadData();
    }

    public void start() {
        reportShow();
    }

    public void selectBank(CodedItem bank) {
        onBankSelected(bank);
    }

    public void onBack() {
        reportBack();
    }
}
