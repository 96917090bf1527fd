/*
 * Drives the wallets payment screen. init reads the order id and creates the item list, so it must
 * run before loadWallets or showWallets. loadWallets tries the in-memory PayCache first and then
 * the app config request. A good reply is shown and saved by task 1, while an empty reply or a
 * failure triggers task 2, which reads the disk cache or the bundled asset; onAsyncTaskFinish
 * redraws once task 2 ends. Clicking a wallet starts a PayTask for the order, and release drops
 * the activity so that later callbacks return early.
 */
package app.wallet.ui;

import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;

import c.a.a.network.ResponseCallback;
import app.pay.api.AppConfigRequest2;
import app.pay.api.WalletConfig;
import pay.callback.PayListenerAdapter;
import app.pay.util.JsonUtils;
import app.pay.util.PayCache;
import app.pay.util.PayReportUtil;
import app.util2.CacheStore;
import app.pay.sdk.common.Logger;

import com.lanreza.paysdk.pay.impl.pay.PayTask;
import com.lanreza.paysdk.pay.model.PaymentOption;

import app.pay.bridge.PayManager;
import com.cricpanga.cricket.R;
import app.payment.model.ErrorCodedItem;
import app.payment.model.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class WalletsPresenter extends BasePresenter {
    /**
     * release clears this field, and every method that uses it checks it for null first.
     */
    public ComponentActivity activity;
    public String orderId;
    /**
     * Display list: a header followed by the wallets. init creates it and showWallets rebuilds it.
     */
    public List<NamedItem> itemList;
    public WalletsView<BasePresenter> view;
    /**
     * Holds the wallets from memory, the network, the disk cache or the asset file, whichever
     * source supplied them last.
     */
    public List<ErrorCodedItem> walletList;
    public final Logger.LogTag logger = new Logger.LogTag("WalletsPresenter");
    public WalletsPresenter(ComponentActivity activity, WalletsView<BasePresenter> view) {
        this.activity = activity;
        this.view = view;
        // Hands this presenter to the view as soon as the presenter is constructed.
        view.onTaskDone(this);
    }

    @Override
    public void openHelp() {
        if (activity != null) {
            PayReportUtil.reportPayTypeBack(activity, orderId, PayReportUtil.PayType.wallets);
        }
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    /**
     * Debug and production use separate keys, so switching mode never reads the other mode's
     * wallets.
     */
    public final String getCacheKey() {
        return PayManager.getInstance().isDebugMode() ?
                "wallets_debug_cache" : "wallets_cache";
    }

    public final void showWallets() {
        if (activity == null) {
            return;
        }
        // With no wallets the previous itemList is kept and still shown. With three wallets it
        // becomes four entries: the upper-cased header at index 0, then the wallets.
        if (walletList != null && walletList.size() > 0) {
            itemList.clear();
            itemList.add(0, new NamedItem(activity.getString(R.string.pay_native_wallets).toUpperCase()));
            itemList.addAll(walletList);
        }
        if (view != null) {
            view.showItems(itemList);
            view.showAddCard();
        }
    }

    @Override
    public void loadWallets() {
        if (activity == null) {
            return;
        }
        walletList = PayCache.getWallets();
        // A memory hit skips the network entirely and starts neither task.
        if (walletList != null && walletList.size() > 0) {
            showWallets();
            return;
        }
        if (view != null) {
            view.onPaySuccess();
        }
        AppConfigRequest2.requestAppConfig(activity, PayManager.getInstance().isDebugMode(),
                new ResponseCallback<WalletConfig>() {
                    @Override
                    public void onSuccess(WalletConfig result, Object cast, boolean fromCache) {
                        // A null result, a missing list or an empty list counts as failure and
                        // takes the same fallback as onFailure.
                        if (result == null || result.getWallets() == null || result.getWallets().size() == 0) {
                            Logger.error(logger, "wallets list null");
                            runAsync(2, true);
                            return;
                        }
                        walletList = result.getWallets();
                        showWallets();
                        // Task 1 persists the list that was just shown.
                        runAsync(1, false);
                    }

                    @Override
                    public void onFailure(Exception e, Object error) {
                        Logger.error(logger, "onResponseFailure :" +
                                (e == null ? "null" : e.getMessage()));
                        runAsync(2, true);
                    }
                }).send();
    }

    @Override
    public void onAsyncTaskFinish(int taskId) {
        super.onAsyncTaskFinish(taskId);
        Logger.debug(logger, "asyncTaskFinish " + taskId);
        // Only task 2 replaces walletList without showing it, so only its completion needs a
        // redraw.
        if (taskId == 2) {
            showWallets();
        }
    }

    @Override
    public void init(Intent intent) {
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
        }
        // A missing order id shows the error but does not stop init; the amount lookup still runs
        // with null.
        if (orderId == null) {
            Logger.error(logger, "mOrderId can not null");
            if (view != null) {
                view.showError();
            }
        }
        if (view != null) {
            view.showPhone(PayManager.getInstance().getAmount(orderId));
        }
        itemList = new ArrayList<>();
    }

    @Override
    public void openRecharge() {
        if (activity != null) {
            PayReportUtil.reportPayTypeShow(activity, orderId, PayReportUtil.PayType.wallets);
        }
    }

    @Override
    public void onItemClick(ErrorCodedItem item) {
        Logger.debug(logger, "itemClick:" + item.getName());
        if (activity == null) {
            return;
        }
        // Without an order id, a click does nothing beyond the debug log.
        if (!TextUtils.isEmpty(orderId)) {
            // The item's name, code and icon become the order number, channel code and extra of
            // the option task.
            new PayTask.OptionTask.OptionTaskBuilder()
                    .setOrderNumber(item.getName())
                    .setChannelCode(item.getCode())
                    .setExtra(item.getIcon())
                    .setPaymentDetails(PayReportUtil.ReportContext.ReportLevel.levelTwo)
                    .setPaymentOption(PaymentOption.WALLETS)
                    .build()
                    .startPay(orderId, new PayListenerAdapter() {
                        @Override
                        public void onCancel() {
                            super.onCancel();
                            if (view != null) {
                                view.showError();
                            }
                        }

                        @Override
                        public void onSuccess() {
                            super.onSuccess();
                            if (view != null) {
                                view.onPaySuccess();
                            }
                        }
                    }, activity);
        }
    }

    // Task 1 stores the fetched wallets; task 2 loads them from the cache or the bundled asset.
    @Override
    public void startAsyncTask(int taskId) {
        super.startAsyncTask(taskId);
        Logger.debug(logger, "startAsyncTask " + taskId);
        if (activity == null) {
            return;
        }
        if (taskId == 1) {
            // There is nothing to save when the list is null or empty.
            if (walletList == null || walletList.size() == 0) {
                return;
            }
            // The memory cache is filled first, so a later loadWallets returns before any network
            // call.
            PayCache.setWallets(walletList);
            String json = JsonUtils.toJson(walletList);
            if (!TextUtils.isEmpty(json) && activity != null) {
                // cached for seven days
                CacheStore.getInstance(activity.getApplicationContext())
                        .put(getCacheKey(), json, 86400 * 7);
                Logger.debug(logger, "save cache finish");
            }
        } else if (taskId == 2) {
            // A list already in memory wins over any cached copy.
            if (walletList != null && walletList.size() != 0) {
                return;
            }
            String text = CacheStore.getInstance(activity.getApplicationContext())
                    .get(getCacheKey());
            if (!TextUtils.isEmpty(text)) {
                try {
                    Logger.debug(logger, "load cache");
                    // A successful parse returns here; a parse exception falls through to the
                    // asset file.
                    walletList = JsonUtils.fromJsonList(text, ErrorCodedItem.class);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                Logger.debug(logger, "load assets cache");
                // Last resort is the wallets list shipped in the app's assets; if this also fails,
                // walletList stays as it was.
                walletList = JsonUtils.fromJsonList(
                        JsonUtils.readAssetText(activity.getApplicationContext(), "data/WalletsList.json"),
                        ErrorCodedItem.class);
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
    }

    @Override
    public void release() {
        // The base cleanup runs first, then the activity reference is dropped.
        super.release();
        activity = null;
    }
}
