package base.module.core.ref;

import com.talnero.common.utils.TaskHelper;

/**
 * Carries a task from the worker thread to the main thread; release drops it once it has been
 * delivered.
 */
public class TaskHolder {
    private volatile TaskHelper.Task2 task;

    public TaskHolder(TaskHelper.Task2 task) {
        this.task = task;
    }

    public TaskHelper.Task2 get() {
        return task;
    }

    public void release() {
        task = null;
    }
}
