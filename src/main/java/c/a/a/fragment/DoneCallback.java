/*
 * Single-method callback signalled through onDone; no member uses the type parameter T.
 */
package c.a.a.fragment;

public interface DoneCallback<T> {
    void onDone();
}
