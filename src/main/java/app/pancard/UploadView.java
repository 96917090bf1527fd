/*
 * Contract the upload presenter uses to drive the form: it reads the trimmed field values, toggles
 * field and picture errors, shows the picked state, birth date and picture, and switches the
 * submit styling. TaskListener supplies the presenter handoff.
 */
package app.pancard;

import c.a.a.fragment.TaskListener;

public interface UploadView<K extends UploadPresenter> extends TaskListener<K> {

    void close();

    void clearMiddleNameError();

    void clearLastNameError();

    void clearFirstNameError();

    void clearPicError();

    void clearIdError();

    String getFirstName();

    String getMiddleName();

    String getLastName();

    String getIdNumber();

    void showPicTooLargeError();

    void showPicEmptyError();

    void showState(String state);

    void showBirth(String birthday);

    void showPicture(String pic);

    void setSubmitActive();

    void setSubmitInactive();

    void showFirstNameError();

    void showMiddleNameError();

    void showLastNameError();

    void showIdError();
}
