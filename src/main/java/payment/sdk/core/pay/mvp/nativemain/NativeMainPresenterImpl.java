/*
 * Turns a list of payment sections supplied by the server into the flat option list the view
 * shows, and routes taps on those options to screens or pay tasks. loadHomeConfig requests the
 * config. A non-empty answer is published at once, and its title string is then written to
 * CacheStore by load task 2. An empty answer or a failure starts load task 1, which reads the
 * cached copy or the bundled asset and publishes when it completes. onDone cancels pending tasks
 * and drops the activity and the view, after which every view call is skipped.
 */
package payment.sdk.core.pay.mvp.nativemain;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.annotation.MainThread;

import client.gateway.sdk.api.callback.CashfreeCallback;
import app.pay.bridge.PayManager;
import client.pay.sdk.R;
import app.payment.model.ItemSection;
import app.payment.model.OptionItem;

import c.a.a.network.ResponseCallback;
import app.pay.api.AppConfigRequest;
import app.pay.api.PayHomeConfig;
import pay.callback.PayListenerAdapter;
import app.pay.util.InstalledAppUtil;
import app.pay.util.JsonUtils;
import app.pay.util.PayHistory;
import app.pay.util.PayReportUtil;
import app.pay.util.PaymentAppHelper;
import app.pay.util.ResourceUtils;
import app.util2.CacheStore;
import app.pay.sdk.common.Logger;
import app.pay.sdk.common.ThreadUtils;

import com.lanreza.paysdk.pay.impl.pay.PayTask;
import com.lanreza.paysdk.pay.model.PayOrder;
import com.lanreza.paysdk.pay.model.PaymentOption;
import com.lanreza.paysdk.pay.mvp.card.option.CardOptionActivity;
import com.lanreza.paysdk.pay.mvp.netbanking.NetBankingActivity;
import com.lanreza.paysdk.pay.mvp.upi.UpiClientActivity;
import com.lanreza.paysdk.pay.mvp.wallets.WalletsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeMainPresenterImpl implements NativeMainPresenter, ThreadUtils.LoadTask.Callback {
    public static final Logger.LogTag logger = new Logger.LogTag("PayNativeMain");
    public ComponentActivity activity;
    public NativeMainView view;
    /**
     * Sections from the server or from the cache or asset fallback; buildOptions sorts this list
     * in place.
     */
    public List<ItemSection> configSections;
    public PayOrder order;
    /**
     * Rebuilt by buildOptions; holds header items of type 0, each followed by its section's
     * accepted entries.
     */
    public List<OptionItem> options = new ArrayList<>();
    /**
     * Priority of the type 5 entry with code "-4000", which is recorded instead of being listed;
     * -1 means no such entry was seen, and selectCashfree then does nothing.
     */
    public int cashfreeIndex = -1;
    /**
     * Priority of the "recently" section, used as the insert position for a found history item;
     * stays -1 if there is no such section.
     */
    public int historyIndex = -1;
    public Context appContext;
    /**
     * One task per index: index 1 loads the fallback config and index 2 writes the cache.
     */
    public Map<Integer, ThreadUtils.LoadTask> loadTasks = new HashMap<>();
    /**
     * Taken from the config response's title, written under cacheKey() by task 2 and then cleared.
     */
    public String cacheJson;

    public NativeMainPresenterImpl(ComponentActivity activity, NativeMainView view) {
        this.activity = activity;
        this.view = view;
        this.appContext = activity.getApplicationContext();
    }

    /**
     * Cancels an unfinished task already registered for this index before a new task takes its
     * slot, so only the latest load for an index keeps running; a finished task is simply
     * overwritten by put.
     */
    @MainThread
    public void startLoad(int taskIndex, boolean isReset) {
        if (loadTasks.containsKey(taskIndex)) {
            ThreadUtils.LoadTask task = loadTasks.get(taskIndex);
            if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                task.cancel(true);
                loadTasks.remove(task);
            }
        }
        ThreadUtils.LoadTask loadTask =
                new ThreadUtils.LoadTask(taskIndex, isReset, this);
        loadTasks.put(taskIndex, loadTask);
        loadTask.start();
    }

    @Override
    public void onLoadComplete(int index) {
        // Only task 1 produces a config; task 2 just saves the cache and needs no republish.
        if (index == 1) publishOptions();
    }

    /**
     * Does the work of each task: index 1 fills configSections and index 2 writes cacheJson.
     * Exceptions from reading or parsing are printed and swallowed, so a broken cache falls
     * through to the asset.
     */
    @Override
    public void onLoadFinish(int index) {
        // 从缓存读取
        if (index == 1) {
            String jsonContents = null;
            try {
                jsonContents = CacheStore.getInstance(activity.getApplicationContext()).getString(cacheKey());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(jsonContents)) {
                Logger.info(logger, "load cache");
                List<ItemSection> cache = null;
                try {
                    cache = JsonUtils.fromJsonList(jsonContents, ItemSection.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A cached list needs more than two sections; for example, a cache holding two
                // sections is ignored and the asset file is read instead.
                if (cache != null && cache.size() > 2) {
                    this.configSections = cache;
                    return;
                }
            }
            // 缓存里没有读到，尝试从本地文件读取
            try {
                Logger.info(logger, "load local");
                String json = JsonUtils.readAssetText(activity.getApplicationContext(), "data/PayHomeConfig.json");
                List<ItemSection> all = JsonUtils.fromJsonList(json, ItemSection.class);
                // An empty or unparsable asset leaves configSections unchanged, so buildOptions
                // may return without building anything.
                if (all != null && all.size() != 0) {
                    this.configSections = all;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 缓存
        if (index == 2) {
            // The write happens once per response, because cacheJson is cleared right after it.
            if (cacheJson != null && cacheJson.length() > 0 && activity != null) {
                CacheStore.getInstance(activity.getApplicationContext())
                        .putString(cacheKey(), cacheJson);
                cacheJson = null;
                Logger.info(logger, "save cache finish");
            }
        }
    }

    /**
     * An empty config returns early and leaves the previous options in place. Otherwise the
     * sections are sorted by their own ordering. Each "options" or "others" section adds a header
     * carrying the section's priority, followed by its sorted, filtered entries.
     */
    public final void buildOptions() {
        if (configSections == null || configSections.size() == 0) return;
        options.clear();
        // 排序
        Collections.sort(configSections);
        // 构造选项
        for (ItemSection item : configSections) {
            if ("card".equals(item.getType())) {
                // 跳过
            } else if ("recently".equals(item.getType())) {
                // 最近使用
                historyIndex = item.getPriority();
            } else if ("options".equals(item.getType())) {
                options.add(new OptionItem.Builder(0,
                        appContext.getString(R.string.pay_native_wallets_options_header))
                        .setPriority(item.getPriority())
                        .build());
                Collections.sort(item.getList());
                // Only types 3, 5 and 7 are kept from an "options" section; every other type is
                // dropped.
                for (OptionItem option : item.getList()) {
                    if (option.type != 3
                            && option.type != 5
                            && option.type != 7) {
                        continue;
                    }
                    // A type 3 entry is shown only when its code names an installed package. The
                    // package's own label and icon then replace the item's name and drawable. A
                    // missing package, an empty label or a missing icon drops the entry.
                    if (option.type == 3) {
                        // 检查本地app是否安装了这个钱包
                        String[] apps = InstalledAppUtil.getInstalledApps(activity);
                        boolean isInstall = false;
                        for (String app : apps) {
                            if (TextUtils.equals(app, option.code)) {
                                isInstall = true;
                                break;
                            }
                        }
                        if (!isInstall)
                            continue;
                        PackageManager pm = activity
                                .getApplicationContext()
                                .getPackageManager();
                        PackageInfo pi = null;
                        try {
                            pi = pm.getPackageInfo(option.code, 256);
                            if (pi == null) continue;
                            String name = pi.applicationInfo
                                    .loadLabel(pm).toString();
                            Drawable icon = pi.applicationInfo
                                    .loadIcon(pm);
                            if (TextUtils.isEmpty(option.code)
                                    || TextUtils.isEmpty(name)
                                    || icon == null) {
                                continue;
                            }
                            option.name = name;
                            option.drawable = icon;
                            options.add(option);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    // A type 5 entry with code "4009" is not added as it stands. If
                    // isPhonePeInstalled reports the app, it becomes a type 3 item pointing at
                    // getPhonePePackage; otherwise it becomes a type 5 item keeping code "4009".
                    // Both keep the entry's priority.
                    if (option.type == 5 && "4009".equals(option.code)) {
                        if (PaymentAppHelper
                                .isPhonePeInstalled(appContext, "cashfree",
                                        PayManager.getInstance().isDebugMode())) {
                            options.add(new OptionItem.Builder(3,
                                    appContext.getString(R.string.pay_native_phonepe))
                                    .setCode(PaymentAppHelper
                                            .getPhonePePackage(
                                                    PayManager.getInstance().isDebugMode()))
                                    .setPriority(option.priority)
                                    .setIcon(ResourceUtils.getResourceUri(activity,
                                            R.drawable.nemo_pay_ic_pay_native_phone_pe))
                                    .build());
                        } else {
                            options.add(new OptionItem.Builder(5,
                                    appContext.getString(R.string.pay_native_phonepe))
                                    .setCode("4009")
                                    .setPriority(option.priority)
                                    .setIcon(ResourceUtils.getResourceUri(activity,
                                            R.drawable.nemo_pay_ic_pay_native_phone_pe))
                                    .build());
                        }
                        continue;
                    }
                    // 只记录 cash free 的位置，不加入列表
                    if (option.type == 5 && "-4000".equals(option.code)) {
                        cashfreeIndex = option.priority;
                        continue;
                    }
                    // Remaining type 5 and type 7 entries are added unchanged.
                    options.add(option);
                }
            } else if ("others".equals(item.getType())) {
                options.add(new OptionItem.Builder(0, appContext.getString(R.string.pay_native_other_options_header))
                        .setPriority(item.getPriority())
                        .build());
                Collections.sort(item.getList());
                // From an "others" section only types 9, 4, 6 and 8 are kept, and onItemClick
                // opens a separate screen for each of them.
                for (OptionItem option : item.getList()) {
                    if (option.type == 9
                            || option.type == 4
                            || option.type == 6
                            || option.type == 8) {
                        options.add(option);
                    }
                }
            }
        }
    }


    /**
     * Called after the options are shown. When the helper reports ready, the view is asked to
     * select at cashfreeIndex, which the fragment turns into an adapter insertion at that
     * position. A not-ready answer is only logged.
     */
    public final void selectCashfree() {
        if (appContext == null || cashfreeIndex == -1) return;
        PaymentAppHelper.notifyAppCallback(
                appContext, "cashfree", new CashfreeCallback() {
                    @Override
                    public void onReady() {
                        if (view != null)
                            view.selectOption(cashfreeIndex);
                    }

                    @Override
                    public void onNotReady() {
                        Logger.error(logger, "GooglePay is not ready");
                    }
                });
    }

    /**
     * Shows loading before the request. On success publishOptions hides it directly; on the
     * fallback path it is hidden when task 1 completes and publishes. The isCache flag is not
     * consulted.
     */
    @Override
    public void loadHomeConfig() {
        if (view != null)
            view.showLoading();
        boolean debug = PayManager.getInstance().isDebugMode();
        AppConfigRequest.requestAppConfig(activity, debug, new ResponseCallback<PayHomeConfig>() {
            @Override
            public void onSuccess(PayHomeConfig response, Object extra, boolean isCache) {
                if (response == null
                        || response.getAll() == null
                        || response.getAll().size() == 0) {
                    Logger.error(logger, "homeConfig list null");
                    // An empty response is handled like a failure: task 1 is started with reset
                    // set, and it loads the cache or the asset.
                    startLoad(1, true);
                    return;
                }
                configSections = response.getAll();
                // Options are published before the cache save starts, so the save never delays the
                // list.
                publishOptions();
                cacheJson = response.getTitle();
                startLoad(2, false);
            }

            @Override
            public void onFailure(Exception failure, Object extra) {
                Logger.error(logger, "onResponseFailure :" +
                        (failure == null ? "null" : failure.getMessage())
                );
                startLoad(1, true);
            }
        }).send();
    }

    /**
     * Debug mode uses its own key, so configs fetched in debug mode are stored apart from the
     * others.
     */
    public final String cacheKey() {
        if (PayManager.getInstance().isDebugMode()) {
            return "home_config_debug_cache";
        }
        return "home_config_cache";
    }

    /**
     * A found history item is inserted at historyIndex, the "recently" section's priority; without
     * such a section the value -1 is passed on unchanged.
     */
    public final void loadHistory() {
        PayHistory.checkPaymentHistory(activity, new PayHistory.PayHistoryCallback() {
            @Override
            public void onHistoryFound(OptionItem item) {
                Logger.info(logger, "startLoadHistory onSuccess :" + item.name);
                if (view != null && item != null) {
                    view.insertOption(historyIndex, item);
                }
            }

            @Override
            public void onHistoryNotFound() {
                Logger.info(logger, "startLoadHistory onFail");
            }
        });

    }

    /**
     * Builds the options, then gives the view a new list of OptionItem.copyOf results instead of
     * the presenter's own list, so a later rebuild that clears options does not empty what the
     * view holds. The deferred selection and the history lookup start only after the list is
     * shown, because both insert into it by position. Content and loading state are updated even
     * when nothing was built.
     */
    public final void publishOptions() {
        buildOptions();
        if (view != null && options != null) {
            List<OptionItem> tmpOptions = new ArrayList<>();
            for (OptionItem option : options) {
                tmpOptions.add(OptionItem.copyOf(option));
            }
            view.showOptions(tmpOptions);
            selectCashfree();
            loadHistory();
        }
        if (view != null) {
            view.showContent();
            view.hideLoading();
        }
    }

    /**
     * Cancels only unfinished tasks that report themselves cancelable. Dropping the activity and
     * the view makes every later callback, including pay listeners and history results, skip its
     * view update.
     */
    @Override
    public void onDone() {
        for (Map.Entry<Integer, ThreadUtils.LoadTask> entry : loadTasks.entrySet()) {
            ThreadUtils.LoadTask task = entry.getValue();
            if (task != null) {
                if (task.getStatus() != AsyncTask.Status.FINISHED && task.isCancelable()) {
                    task.cancel(true);
                }
            }
        }
        this.activity = null;
        this.view = null;
    }

    /**
     * An empty id or an unknown order leaves order null, and onItemClick then ignores every tap.
     */
    @Override
    public void loadOrder(String orderId) {
        if (TextUtils.isEmpty(orderId)) return;
        order = PayManager.getInstance().getOrder(orderId);
        if (order != null && view != null) view.showAmount(order.getPayAmount());
    }

    /**
     * Types 9, 6, 8 and 4 open a screen for the merchant order with its own request code and
     * report the click. Types 3, 5 and 7 start a pay task with the tapped item. Any other type,
     * such as the type 0 headers, matches no case and does nothing.
     */
    @Override
    public void onItemClick(OptionItem item) {
        Logger.debug(logger, "onItemClick :" + item.type);
        if (activity == null || order == null) {
            Logger.debug(logger, "onItemClick error:" + activity + ", " + order);
            return;
        }
        final String orderId = order.getMerchantOrderId();
        switch (item.type) {
            case 9:
                CardOptionActivity.start(activity, orderId, 10003);
                PayReportUtil.reportPayTypeClick(
                        activity,
                        orderId,
                        PayReportUtil.PayType.card
                );
                break;
            case 6:
                WalletsActivity.start(activity, orderId, 10002);
                PayReportUtil.reportPayTypeClick(
                        activity,
                        orderId,
                        PayReportUtil.PayType.wallets
                );
                break;
            case 8:
                NetBankingActivity.start(activity, orderId, 10001);
                PayReportUtil.reportPayTypeClick(
                        activity,
                        orderId,
                        PayReportUtil.PayType.netBanking
                );
                break;
            case 4:
                // The upi click is reported even when an empty id keeps the screen from opening.
                if (!TextUtils.isEmpty(orderId)) {
                    UpiClientActivity.start(activity, orderId, 10004);
                }
                PayReportUtil.reportPayTypeClick(
                        activity,
                        orderId,
                        PayReportUtil.PayType.upi
                );
                break;
            case 3:
                if (TextUtils.isEmpty(orderId)
                        || item == null
                        || TextUtils.isEmpty(item.code)) return;
                // On success the view shows loading and on cancel it hides it; other outcomes are
                // left to PayListenerAdapter.
                new PayTask.UpiTask.UpiTaskBuilder()
                        .setOrderNumber(item.code)
                        .setPaymentDetails(PayReportUtil.ReportContext.ReportLevel.levelOne)
                        .build()
                        .startPay(orderId, new PayListenerAdapter() {
                            @Override
                            public void onCancel() {
                                super.onCancel();
                                if (view != null) view.hideLoading();
                            }

                            @Override
                            public void onSuccess() {
                                super.onSuccess();
                                if (view != null) view.showLoading();
                            }
                        }, activity);
                break;
            case 5:
            case 7:
                if (TextUtils.isEmpty(orderId)
                        || item == null
                        || TextUtils.isEmpty(item.code)) return;
                // Types 5 and 7 share one task: the type chooses WALLETS or NET_BANKING, the
                // item's code is passed as the channel and its icon goes in as the extra.
                new PayTask.OptionTask.OptionTaskBuilder()
                        .setOrderNumber(item.name)
                        .setChannelCode(item.code)
                        .setExtra(item.icon)
                        .setPaymentDetails(PayReportUtil.ReportContext.ReportLevel.levelOne)
                        .setPaymentOption(item.type == 5 ?
                                PaymentOption.WALLETS : PaymentOption.NET_BANKING)
                        .build()
                        .startPay(orderId, new PayListenerAdapter() {
                            @Override
                            public void onSuccess() {
                                super.onSuccess();
                                if (view != null) view.showLoading();
                            }
                        }, activity);
                break;
        }
    }
}
