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

import p.b.a.c_2;

import java.util.concurrent.TimeUnit;

import k.b.q0.g_2;
import k.b.t0.d_2;
import k.b.w;

/**
 * Unwraps successful responses and handles error codes.
 *
 * @param <T>
 */
public class ResponseObserver<T> extends d_2<T> {

    public static final String TAG = "HttpHelper";

    public boolean showLoading = true;

    public ResponseObserver() {
        initStatusBar();
    }

    private void initStatusBar() {
        if (ActivityStack.getInstance().getTopActivity() != null) {
            Activity topActivity = ActivityStack.getInstance().getTopActivity();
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

    public void handleErrorCode(long code) {
        onErrorCode(code);
    }

    public void showErrorMessage(long errCode, String message) {
        try {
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
        onComplete();
    }

    @Override
    public void onNext(T response) {
        if (showLoading) {
            DialogHelper.dismissAllDialogs();
        }
        try {
            BaseRespModel baseModel = (BaseRespModel) response;
            if (baseModel.isSuccess()) {
                if (baseModel instanceof JsonResult) {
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
                    w.timer(1000, TimeUnit.MICROSECONDS)
                            .subscribe(new g_2<Long>() {
                                @Override
                                public void accept(Long aLong) {
                                    c_2.e()
                                            .c(new LogoutEvent());
                                    UserSession.logout();
                                }
                            });
                } else if (baseModel.getCode() == 999) {
                    DialogHelper.showInfoDialog();
                    return;
                } else if (baseModel.getCode() == 60001) {
                    c_2.e()
                            .c(new DeadlinePassEvent());
                    return;
                }
                handleErrorCode(baseModel.getCode());
                showErrorMessage(baseModel.getCode(), baseModel.getMsg_result());

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            onComplete();
        }
    }
}
