package pay.presenter.base;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

/**
 * The async tasks of AbstractBasePayPresenter under the names the pay-option presenters use:
 * startAsyncTask does the work of a task, onAsyncTaskFinish follows when it has finished, and
 * onDestroy is called once the screen is gone.
 */
public abstract class AsyncPayPresenter extends AbstractBasePayPresenter {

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

    /**
     * The screen is gone: cancels the running cancelable tasks, then calls onDestroy.
     */
    @CallSuper
    public void release() {
        onDone();
    }
}
