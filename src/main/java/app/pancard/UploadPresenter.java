/*
 * Presenter type for the upload screen, adding nothing beyond DoneCallback.
 */
package app.pancard;

import c.a.a.fragment.DoneCallback;

public interface UploadPresenter extends DoneCallback {
}
