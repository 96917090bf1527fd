/*
 * Collects a PAN card form: the photo path, area and birthday are pushed in through setters, while
 * the ID number and names are read from the view at each check. The setters end in
 * updateSubmitState (setPancard only when the picture is accepted), which re-runs all validators,
 * shows or clears field errors and flips mConfirmed and the submit button. confirm and submitForm
 * re-validate, send a PanCardInfo to the callback from CallbackRegistry and close the view; onDone
 * sends null instead unless info was already sent, then resets that flag.
 */
package app.pancard;

import android.text.TextUtils;

import app.util.FileUtils;
import app.pay.bridge.PanCardCallback;
import pay.core.util.CallbackRegistry;

import com.lanreza.paysdk.pancard.model.PanCardInfo;

public class PanCardPresenter implements UploadPresenter {

    public UploadView<PanCardPresenter> mView;

    public boolean mConfirmed;
    public boolean mPanCardInfoSent;

    public String mPancardArea;
    public String mPancard;
    public String mBirthday;

    /**
     * view must be non-null here; the other methods check for a null view, but this constructor
     * calls it directly.
     */
    public PanCardPresenter(UploadView<PanCardPresenter> view) {
        mConfirmed = false;
        mPanCardInfoSent = false;
        mView = view;
        mView.onTaskDone(this);
    }

    @Override
    public void onDone() {
        clearPanCardInfo();
        mPanCardInfoSent = false;
    }

    public void setBirthday(String birthday) {
        // An empty birthday keeps the earlier one, but the submit state is still recomputed.
        if (!TextUtils.isEmpty(birthday)) {
            mBirthday = birthday;
            if (null != mView) {
                mView.showBirth(birthday);
            }
        }
        updateSubmitState();
    }

    public void setPancardArea(String pancardArea) {
        if (!TextUtils.isEmpty(pancardArea)) {
            mPancardArea = pancardArea;
            if (null != mView) {
                mView.showState(pancardArea);
            }
        }
        updateSubmitState();
    }

    //更PanCard的存储路径
    public void setPancard(String pancard) {
        // A rejected picture leaves the earlier one in place and returns before updateSubmitState;
        // the error is shown only when no picture has been accepted yet.
        if (FileUtils.isPicEmpty(pancard)) {
            if (mView != null && TextUtils.isEmpty(mPancard)) {
                mView.showPicEmptyError();
            }
            return;
        }
        if (FileUtils.isPicTooLarge(pancard)) {
            if (mView != null && TextUtils.isEmpty(mPancard)) {
                mView.showPicTooLargeError();
            }
            return;
        }
        // The path is stored only while a view is attached, so with no view the picture is
        // dropped.
        if (mView != null) {
            // 更新数据
            mPancard = pancard;
            // 更新界面
            mView.showPicture(mPancard);
            // 文件大小验证成功
            mView.clearPicError();
        }
        updateSubmitState();
    }

    //PanCardID焦点
    public void onPancardFocusLost(boolean hasFocus) {
        // The parameter carries the new focus state: validation runs only when the field loses
        // focus.
        if (hasFocus) {
            return;
        }
        validatePancardNumber();
    }

    public final boolean validateLastName() {
        if (null == mView) {
            return false;
        }
        String lastName = mView.getLastName();
        // An empty last name fails without showing an error, so a blank field blocks submit with
        // no message.
        if (TextUtils.isEmpty(lastName)) {
            return false;
        }
        boolean valid = isValidName(lastName.trim());
        if (valid) {
            mView.clearLastNameError();
        } else {
            mView.showLastNameError();
        }
        return valid;
    }

    public final boolean validateMiddleName() {
        if (null == mView) {
            return false;
        }
        String middleName = mView.getMiddleName();
        if (TextUtils.isEmpty(middleName)) {
            // middle name可以选填
            return true;
        }
        boolean valid = isValidName(middleName.trim());
        if (valid) {
            mView.clearMiddleNameError();
        } else {
            mView.showMiddleNameError();
        }
        return valid;
    }

    public void updateSubmitState() {
        // All seven checks run without short-circuiting, so each field's error display is
        // refreshed every time even after one check has failed; for example, no photo plus a first
        // name of "Ann3" still shows the first name error. With no view, mConfirmed keeps its
        // previous value.
        boolean enabled = true;
        // 判断是否都为有效数据
        if (TextUtils.isEmpty(mPancard)) {
            enabled = false;
        }
        if (TextUtils.isEmpty(mPancardArea)) {
            enabled = false;
        }
        if (TextUtils.isEmpty(mBirthday)) {
            enabled = false;
        }
        // 卡号
        if (!validatePancardNumber()) {
            enabled = false;
        }
        // 名字
        if (!validateFirstName()) {
            enabled = false;
        }
        // 中间名
        if (!validateMiddleName()) {
            enabled = false;
        }
        // 姓氏
        if (!validateLastName()) {
            enabled = false;
        }
        if (null == mView) {
            return;
        }
        if (!enabled) {
            disableSubmit();
        } else {
            enableSubmit();
        }
    }

    public final void enableSubmit() {
        mConfirmed = true;
        if (null != mView) {
            mView.setSubmitActive();
        }
    }

    public final void disableSubmit() {
        mConfirmed = false;
        if (null != mView) {
            mView.setSubmitInactive();
        }
    }

    public void confirm() {
        // Does nothing unless the last updateSubmitState enabled submit.
        if (!mConfirmed) {
            return;
        }
        submitForm();
    }

    public final void submitForm() {
        // Fields may have changed since the last check, so the state is rebuilt before sending;
        // the view is closed even when submitInfo finds no registered callback.
        updateSubmitState();
        if (mConfirmed && mView != null) {
            submitInfo();
            mView.close();
        }
    }

    public final boolean isValidName(String name) {
        // One or more letters, spaces, dots or apostrophes: "Jo Ann" and "O'Neil" match, "Ann3"
        // does not. Callers trim first, so only inner spaces count.
        String pattern = "[a-z A-Z.']+";
        return name.matches(pattern);
    }

    public final void clearPanCardInfo() {
        // Once real info has been sent, null is not sent over it.
        if (mPanCardInfoSent) {
            return;
        }
        PanCardCallback callback = CallbackRegistry.getInstance().getPanCardCallback();
        if (null != callback) {
            callback.onPanCardInfo(null);
        }
    }

    public final boolean validateFirstName() {
        if (null == mView) {
            return false;
        }
        String firstName = mView.getFirstName();
        if (TextUtils.isEmpty(firstName)) {
            return false;
        }
        boolean valid = isValidName(firstName.trim());
        if (valid) {
            mView.clearFirstNameError();
        } else {
            mView.showFirstNameError();
        }
        return valid;
    }

    public final boolean validatePancardNumber() {
        if (null == mView) {
            return false;
        }
        String pancardNumber = mView.getIdNumber();
        if (TextUtils.isEmpty(pancardNumber)) {
            return false;
        }
        // The length check uses the untrimmed text, so exactly 10 characters are needed, spaces
        // included; then the trimmed, upper-cased text must be five letters, four digits and a
        // letter. Example: "abcde1234f" passes as "ABCDE1234F", while " BCDE1234F" is 10 long but
        // fails the pattern.
        if (pancardNumber.length() != 10) {
            mView.showIdError();
            return false;
        }
        boolean valid = pancardNumber.trim().toUpperCase().matches("[A-Z]{5}[0-9]{4}[A-Z]");
        if (valid) {
            mView.clearIdError();
        } else {
            mView.showIdError();
        }
        return valid;
    }

    public final void submitInfo() {
        PanCardCallback callback = CallbackRegistry.getInstance().getPanCardCallback();
        if (null == callback) {
            return;
        }
        if (null == mView) {
            return;
        }
        // The number is sent as typed, not in the upper-cased form used by validation.
        String pancardNumber = mView.getIdNumber();
        String firstName = mView.getFirstName();
        String middleName = mView.getMiddleName();
        String lastName = mView.getLastName();
        // 全名: first name, middle name and last name separated by spaces
        String middleNamePadding;
        // Parts are joined with single spaces: "Ann" and "Lee" give "Ann Lee", and with middle
        // name "Jo" give "Ann Jo Lee". The result is then cut to its first 64 characters.
        if (TextUtils.isEmpty(middleName)) {
            middleNamePadding = " ";
        } else {
            middleNamePadding = " " + middleName + " ";
        }
        String pancardName = firstName + middleNamePadding + lastName;
        if (!TextUtils.isEmpty(pancardName)) {
            if (pancardName.length() > 64) {
                pancardName = pancardName.substring(0, 64);
            }
        }
        PanCardInfo info = new PanCardInfo();
        // 卡号
        info.setPancard_id(pancardNumber);
        // 姓名
        info.setFirst_name(firstName);
        info.setMiddle_name(middleName);
        info.setLast_name(lastName);
        info.setRealname(pancardName);
        // 照片
        info.setPancard(mPancard);
        // 生日
        info.setBirthday(mBirthday);
        // 区域
        info.setPancard_area(mPancardArea);
        // 回调结果给外部
        callback.onPanCardInfo(info);
        // This is set after the callback so a later onDone() does not send null.
        mPanCardInfoSent = true;
    }
}
