/*
 * Serves as the base for request callbacks and adds default user feedback for failures that the
 * subclass leaves unhandled: toasts for timeout, no network and general errors, and a confirm
 * dialog for a back-request code. ApiRequest.setErrorHandler links the request back into this
 * handler, and that request's isShowErrors flag gates every toast; with no linked request, toasts
 * are always shown. Subclasses still implement onSuccess and onFailure, and the dialog path sends
 * its outcome back into onFailure.
 */
package app.net.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.sdk.pay.R;
import app.sdk.pay.core.dialog.ConfirmDialog;
import app.sdk.pay.core.dialog.DialogUtils;
import app.core.common.util.ToastUtils;

public abstract class ApiErrorHandler implements ApiCallback {
    /**
     * Set by ApiRequest.setErrorHandler; while it is null, errors are always shown.
     */
    public ApiRequest request;

    public void setRequest(ApiRequest request) {
        this.request = request;
    }

    /**
     * ApiRequest reaches this only when the response bizCode is 0011, so res is non-null here.
     */
    public void onBackRequest(Exception e, final Context context, final ApiResponse res) {
        showDialogAndRetry(e, context, res, R.string.sp_common_back_request);
    }

    public void onTimeout(Exception e, Context context, ApiResponse res) {
        if (context != null && (this.request == null || this.request.isShowErrors())) {
            ToastUtils.show(context, resolveText(context, R.string.sp_common_connect_time_out, "Network connection timeout"));
        }
    }

    public void onNoNetwork(Exception e, Context context, ApiResponse res) {
        if (context != null && (this.request == null || this.request.isShowErrors())) {
            ToastUtils.show(context, resolveText(context, R.string.sp_common_no_network, "No network, please check your network settings."));
        }
    }

    /**
     * Prefers the server's displayMsg, then falls back to message, and uses a generic resource
     * string only when there is no response at all.
     */
    public void onError(Exception e, Context context, ApiResponse res) {
        if (context != null && (this.request == null || this.request.isShowErrors())) {
            if (res != null) {
                if (!TextUtils.isEmpty(res.getDisplayMsg())) {
                    ToastUtils.show(context, res.getDisplayMsg());
                } else {
                    ToastUtils.show(context, res.getMessage());
                }
            } else {
                ToastUtils.show(context, context.getString(R.string.sp_unknown_error));
            }
        }
    }

    /**
     * Shows something only when the context is a FragmentActivity; otherwise nothing happens and
     * onFailure is not called. Both dialog buttons end in onFailure, so the subclass decides what
     * a retry means.
     */
    private void showDialogAndRetry(final Exception e, final Context context, final ApiResponse res, int networkText) {
        FragmentManager fragmentManager;
        if (context instanceof FragmentActivity) {
            fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        } else {
            fragmentManager = null;
        }
        if (fragmentManager != null && (context instanceof Activity)) {
            ConfirmDialog.DialogListener listener = new ConfirmDialog.DialogListener() {
                @Override
                public void onConfirm() {
                    ApiErrorHandler.this.onFailure(e, context, res);
                }

                @Override
                public void onCancel() {
                    ApiErrorHandler.this.onFailure(e, context, res);
                }
            };
            DialogUtils.showDialog((Activity) context, fragmentManager, res.getDisplayMsg(), networkText, listener);
        }
    }

    private String resolveText(Context context, int id, String defText) {
        if (context != null) {
            return context.getString(id);
        }
        return defText;
    }
}
