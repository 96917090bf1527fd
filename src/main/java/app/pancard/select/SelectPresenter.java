/*
 * Presenter type for the select screen; DoneCallback is its only contract.
 */
package app.pancard.select;

import c.a.a.fragment.DoneCallback;

public interface SelectPresenter extends DoneCallback {
}
