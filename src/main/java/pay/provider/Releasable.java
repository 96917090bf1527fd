/*
 * Single cleanup hook that providers implement to drop held references.
 */
package pay.provider;

public interface Releasable {
    void release();
}
