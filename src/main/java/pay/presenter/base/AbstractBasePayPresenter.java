/*
 * Base presenter that runs numbered background tasks through AsyncTaskRunner and cancels them when
 * its host reports completion through onDone. Each runner receives this presenter as its
 * TaskCallback, and the tasks map keyed by task id is the state shared between startPayTask and
 * onDone. Subclasses extend the empty onTaskStart and onTaskEnd hooks.
 */
package pay.presenter.base;

import android.os.AsyncTask;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import app.pay.sdk.common.Logger;
import app.pay.sdk.common.Logger.LogTag;
import app.pay.sdk.common.ThreadUtils.AsyncTaskRunner;
import c.a.a.fragment.DoneCallback;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractBasePayPresenter implements DoneCallback, AsyncTaskRunner.TaskCallback {

    public final LogTag logger = new LogTag("AbstractBasePayPresenter");


    public Map<Integer, AsyncTaskRunner> tasks = new HashMap<>();

    @MainThread
    public void startPayTask(int taskId, boolean cancelable) {
        // Starting an id whose runner is still unfinished cancels that runner with interruption,
        // even when it was created non-cancelable, and put below then replaces its map entry.
        if (tasks.containsKey(taskId)) {
            AsyncTaskRunner tr = tasks.get(taskId);
            if (tr != null && tr.getStatus() != AsyncTask.Status.FINISHED) {
                tr.cancel(true);
                tasks.remove(tr);
            }
        }

        AsyncTaskRunner runner = new AsyncTaskRunner(taskId, cancelable, this);
        tasks.put(taskId, runner);
        runner.execute();
    }


    @Override
    public void onDone() {
        Logger.debug(logger, "onDestroy :" + this);
        // Only runners flagged cancelable are stopped here, and their entries stay in the map.
        for (Map.Entry<Integer, AsyncTaskRunner> entry : tasks.entrySet()) {
            AsyncTaskRunner runner = entry.getValue();
            if (runner != null && runner.getStatus() != AsyncTask.Status.FINISHED && runner.isCancelable()) {
                runner.cancel(true);
            }
        }
    }



    @CallSuper
    @Override
    @MainThread
    public void onTaskStart(int taskId) {

    }

    @CallSuper
    @Override
    @MainThread
    public void onTaskEnd(int taskId) {

    }

}
