/*
 * Receives results from the Observables returned by the service interfaces. Creating an observer
 * may show a loading dialog on the top activity. onNext hides it, checks the success flag of the
 * BaseRespModel and then calls the onSuccess hook or handles the error code. Subclasses override
 * onSuccess and onErrorCode.
 */
package api;

import android.app.Activity;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.BaseRespModel;
import com.alrara.mydream11.bean.JsonListResult;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.event.DeadlinePassEvent;
import com.alrara.mydream11.event.LogoutEvent;

import app.cache.ActivityStack;
import app.util2.DialogHelper;
import app.util2.ErrorMessages;
import app.util2.SnackbarUtils;
import app.util2.UserSession;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

/**
 * Unwraps successful responses and handles error codes.
 *
 * @param <T>
 */
public class ResponseObserver<T> extends DisposableObserver<T> {

    public static final String TAG = "HttpHelper";

    /**
     * Also decides whether onNext and onComplete dismiss the dialogs, so an observer built with
     * false never closes a dialog opened elsewhere.
     */
    public boolean showLoading = true;

    /**
     * The dialog appears when the observer is created, not when it subscribes, so each observer
     * should be created just before use.
     */
    public ResponseObserver() {
        initStatusBar();
    }

    private void initStatusBar() {
        // With no activity on the stack, no dialog is shown.
        if (ActivityStack.getInstance().getTopActivity() != null) {
            Activity topActivity = ActivityStack.getInstance().getTopActivity();
            // The black loading dialog is used only when the top activity's status bar tint
            // matches the contests colour.
            if (topActivity instanceof BaseStatusBarActivity &&
                    ((BaseStatusBarActivity) topActivity).getStatusBarTint() == topActivity.getResources().getColor(R.color.color_contests_statusbar)) {
                DialogHelper.showBlackLoadingDialog(topActivity);
            } else {
                DialogHelper.showProgressDialog(ActivityStack.getInstance().getTopActivity());
            }
        }
    }


    public ResponseObserver(boolean showLoading) {
        this.showLoading = showLoading;
        if (showLoading) {
            initStatusBar();
        }
    }

    public void onSuccess(T response) {
    }

    public void onErrorCode(long errCode) {
    }

    /**
     * A hook for callers that count down while a request runs (such as the wait for an SMS code).
     * Nothing here calls it.
     */
    public void onTick(long millisUntilFinished) {
    }

    /**
     * Runs only for failure codes that reach the end of onNext; network errors go to onError and
     * never call it.
     */
    public void handleErrorCode(long code) {
        onErrorCode(code);
    }

    public void showErrorMessage(long errCode, String message) {
        try {
            // Nothing is shown when the lookup returns null or no activity is on top; exceptions
            // are only printed.
            String errMsg = ErrorMessages.getErrorMessage(errCode, message);
            Activity topActivity = ActivityStack.getInstance().getTopActivity();
            if (errMsg != null && topActivity != null) {
                SnackbarUtils.showShortAlert(topActivity, errMsg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        if (showLoading) {
            DialogHelper.dismissAllDialogs();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Lets network failures close the loading dialog; subclasses see no onErrorCode call for
        // them.
        onComplete();
    }

    @Override
    public void onNext(T response) {
        if (showLoading) {
            DialogHelper.dismissAllDialogs();
        }
        try {
            // A response that is not a BaseRespModel throws ClassCastException here, which is
            // caught below, so onSuccess is never called for it.
            BaseRespModel baseModel = (BaseRespModel) response;
            if (baseModel.isSuccess()) {
                if (baseModel instanceof JsonResult) {
                    // Only the exact class JsonResult is passed whole; because of erasure a
                    // JsonResult<String> also counts, while a subclass of JsonResult is unwrapped
                    // to getData.
                    if (response.getClass()
                            .getSimpleName()
                            .equals("JsonResult")) {
                        onSuccess(response);
                    } else {
                        onSuccess((T) ((JsonResult) baseModel).getData());
                    }
                } else if (baseModel instanceof JsonListResult) {
                    onSuccess(response);
                }
            } else {
                if (baseModel.getCode() == 10001L) {
                    // Code 10001 logs the user out one second later on RxJava's timer thread, and
                    // the code still falls through to handleErrorCode and the snackbar below.
                    Observable.timer(1000, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) {
                                    EventBus.getDefault()
                                            .post(new LogoutEvent());
                                    UserSession.logout();
                                }
                            });
                } else if (baseModel.getCode() == 999) {
                    DialogHelper.showInfoDialog();
                    // Codes 999 and 60001 return early, so onErrorCode and the snackbar are
                    // skipped, but finally still runs onComplete.
                    return;
                } else if (baseModel.getCode() == 60001) {
                    EventBus.getDefault()
                            .post(new DeadlinePassEvent());
                    return;
                }
                handleErrorCode(baseModel.getCode());
                showErrorMessage(baseModel.getCode(), baseModel.getMsg_result());

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, so with showLoading the dialogs can be dismissed again when
            // RxJava later calls onComplete itself.
            onComplete();
        }
    }
}
