/*
 * Listener that receives a finished task's DoneCallback, typed K, through onTaskDone.
 */
package c.a.a.fragment;

public interface TaskListener<K extends DoneCallback> {
    void onTaskDone(K done);
}
