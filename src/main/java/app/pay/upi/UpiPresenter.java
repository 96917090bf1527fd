/*
 * Drives a UPI payment screen: parseIntent reads the order id and creates an empty app list, and
 * loadData schedules async task 1. That task adds each package from
 * InstalledAppUtil.getInstalledApps that has a name, label and icon. onAsyncTaskFinish then puts a
 * header at the top and passes the list to the view. Picking an app starts a UPI payment for the
 * order; success closes the view and cancel puts it back into loading. onDestroy clears the
 * activity field.
 */
package app.pay.upi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;

import app.pay.sdk.common.Logger;
import pay.callback.PayListenerAdapter;
import app.pay.util.InstalledAppUtil;
import app.pay.util.PayReportUtil;

import com.lanreza.paysdk.pay.impl.pay.PayTask;

import app.pay.bridge.PayManager;
import lib.payment.bridge.R;
import app.payment.model.LabeledDrawableItem;
import app.payment.model.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class UpiPresenter extends UpiView2 {
    public final Logger.LogTag logger = new Logger.LogTag("UpiPresenter");
    public String orderId;
    public UpiView<UpiView2> view;
    public ComponentActivity activity;
    /**
     * Created in parseIntent, which must run before task 1 adds to it.
     */
    public List<NamedItem> upiApps;

    public UpiPresenter(ComponentActivity activity, UpiView<UpiView2> view) {
        this.activity = activity;
        this.view = view;
        this.view.onTaskDone(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
    }

    @Override
    public void onAsyncTaskFinish(final int index) {
        super.onAsyncTaskFinish(index);

        if(index == 1) {
            // With no apps found, the header is skipped and an empty list is still shown.
            if(upiApps.size() == 0){
                Logger.error(logger, "upi list null");
            }else{
                // The header goes in at index 0 after collection, so two found apps become three
                // items.
                upiApps.add(0, new NamedItem(activity.getString(R.string.pay_native_upi).toUpperCase()));
            }

            if(view != null) {
                view.showUpiApps(upiApps);
            }
        }
    }

    @Override
    public void loadData() {
        // All the app lookup is done in async task 1; results reach the view through
        // onAsyncTaskFinish.
        scheduleAsyncTask(1, true);
    }

    @Override
    public void reportShow() {
        Activity a = activity;
        if(a != null) {
            PayReportUtil.reportPayTypeShow(a, orderId, PayReportUtil.PayType.upi);
        }
    }

    @Override
    public void reportBack() {
        final Activity a = activity;
        if(a != null) {
            PayReportUtil.reportPayTypeBack(a, orderId, PayReportUtil.PayType.upi);
        }
    }

    @Override
    public void onUpiAppSelected(LabeledDrawableItem upi){
        Logger.debug(logger, "itemClick:" + upi.getName());
        // With no order id the tap does nothing; the item's label is passed as the order number.
        if (!TextUtils.isEmpty(orderId)) {
            new PayTask.UpiTask.UpiTaskBuilder()
                    .setOrderNumber(upi.getLabel())
                    .setPaymentDetails(PayReportUtil.ReportContext.ReportLevel.levelTwo)
                    .build()
                    .startPay(orderId, new PayListenerAdapter() {
                @Override
                public void onSuccess() {
                    super.onSuccess();
                    if(view != null) {
                        view.close();
                    }
                }

                @Override
                public void onCancel() {
                    // A cancelled payment puts the view back into loading rather than closing it.
                    super.onCancel();
                    if(view != null) {
                        view.showLoading();
                    }
                }
            }, activity);
        }
    }

    @Override
    public void parseIntent(Intent intent) {
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
        }

        // A missing id closes the view but the method goes on, so showPhone still gets a null id
        // and upiApps is still created.
        if (orderId == null) {
            Logger.error(logger, "mOrderId can not null");
            if(view != null) {
                view.close();
            }
        }

        if(view != null){
            view.showPhone(PayManager.getInstance().getAmount(orderId));
        }

        this.upiApps = new ArrayList<>();
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    // collects label and icon of each installed UPI app
    @Override
    public void startAsyncTask(final int index) {
        super.startAsyncTask(index);

        if(index == 1) {
            // Returns early if the screen was destroyed; the list then stays empty.
            if(activity == null){
                return;
            }

            PackageManager pm = activity.getApplicationContext().getPackageManager();

            for (String pname : InstalledAppUtil.getInstalledApps(activity)) {
                try {
                    PackageInfo packageInfo = pm.getPackageInfo (pname, 256);
                    if(packageInfo != null) {
                        String appName = packageInfo.applicationInfo.loadLabel(pm).toString();
                        Drawable appIcon = packageInfo.applicationInfo.loadIcon(pm);

                        // Entries with an empty package name or label, or with no icon, are left
                        // out.
                        if(!TextUtils.isEmpty(pname) && !TextUtils.isEmpty(appName) && appIcon != null) {
                            LabeledDrawableItem upi = new LabeledDrawableItem(pname, appName, appIcon);
                            upiApps.add(upi);
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // A package that cannot be found is logged and skipped, and the loop goes on
                    // with the rest.
                    e.printStackTrace();
                }
            }
        }
    }
}
