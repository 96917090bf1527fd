/*
 * Drives a net banking payment screen: it reads the order id from the launching intent, builds a
 * list of popular and all banks, and starts a payment when a bank is picked. loadData first uses
 * the lists in PayCache; if either is empty it shows loading and requests them over the network. A
 * good reply is shown at once, and async task 1 then stores it in PayCache and CacheStore. A
 * failed or empty reply schedules task 2, which reloads from CacheStore or else from bundled asset
 * files, and onAsyncTaskFinish redraws the list after task 2. onDestroy clears the activity field,
 * and most uses check it for null first.
 */
package app.pay.netbanking;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.annotation.MainThread;

import app.util2.CacheStore;
import app.pay.sdk.common.Logger;
import c.a.a.network.ResponseCallback;
import app.pay.api.NetBankingConfig;
import app.pay.api.NetBankingRequest;
import pay.callback.PayListenerAdapter;
import app.pay.util.JsonUtils;
import app.pay.util.PayCache;
import app.pay.util.PayReportUtil;

import com.lanreza.paysdk.pay.impl.pay.PayTask;
import com.lanreza.paysdk.pay.model.PaymentOption;

import app.pay.bridge.PayManager;
import lib.payment.bridge.R;
import app.payment.model.CodedItem;
import app.payment.model.NamedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends NetBankingView2 and hands itself to the view in the constructor; the bank lists live in
 * public fields that the network callback and both async tasks read and replace.
 */
public class NetBankingPresenter extends NetBankingView2 {
    public final Logger.LogTag logger = new Logger.LogTag("NetBankingPresenter");
    /**
     * Set only by parseIntent from the "orderId" extra; onBankSelected ignores taps while it is
     * null or empty.
     */
    public String orderId;
    public NetBankingView<NetBankingView2> view;
    /**
     * Cleared in onDestroy so late callbacks find it null and stop.
     */
    public ComponentActivity activity;
    /**
     * Filled from PayCache, the network reply, CacheStore or assets; the bank list is only rebuilt
     * when both this and popularBanks are non-empty.
     */
    public List<CodedItem> allBanks;
    public List<CodedItem> popularBanks;
    /**
     * Created in parseIntent, so parseIntent must run before updateBankList clears and fills it.
     */
    public List<NamedItem> displayItems;

    public NetBankingPresenter(ComponentActivity activity, NetBankingView<NetBankingView2> view) {
        this.activity = activity;
        this.view = view;
        this.view.onTaskDone(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference lets the pending network reply, pay listener and async tasks see
        // through their null checks that the screen is gone.
        activity = null;
    }

    @Override
    @MainThread
    public void onAsyncTaskFinish(final int index) {
        super.onAsyncTaskFinish(index);
        Logger.debug(logger, "asyncTaskFinish " + index);
        // Only task 2 needs a redraw here, because the success path already called updateBankList
        // before scheduling task 1.
        if(index == 2) {
            updateBankList();
        }
    }

    // 1: store the fetched lists in memory and local cache; 2: load lists from local cache or bundled assets
    @Override
    @MainThread
    public void startAsyncTask(final int index) {
        super.startAsyncTask(index);

        if(activity == null){
            return;
        }

        Logger.debug(logger, "startAsyncTask " + index);
        if (index == 1) {
            // Saves only when both lists hold data; if popularBanks is empty, nothing is written
            // to PayCache or CacheStore.
            if (isNotEmpty(allBanks) && isNotEmpty(popularBanks)) {
                PayCache.setPayTypes(allBanks);
                PayCache.setCardTypes(popularBanks);
                String popularListJson = JsonUtils.toJson(popularBanks);
                String allListJson = JsonUtils.toJson(allBanks);

                // If either list gives empty JSON, neither is written to CacheStore, though
                // PayCache already holds both lists.
                if (TextUtils.isEmpty(popularListJson) || TextUtils.isEmpty(allListJson)) {
                    return;
                }

                Activity a = activity;
                if(a != null) {
                    //保存到缓存
                    CacheStore lc = CacheStore.getInstance(a.getApplicationContext());
                    // The third argument is 7 * 24 * 3600 = 604800, the number of seconds in seven
                    // days.
                    lc.put(getCacheKey(true), allListJson, 7* 24 * 3600);
                    lc.put(getCacheKey(false), popularListJson, 7* 24 * 3600);
                    Logger.debug(logger, "save cache finish");
                }
            }
        }else if(index == 2) {
            // Runs only when a list is missing or empty; if both already hold data the task does
            // nothing.
            if(!isNotEmpty(allBanks) || !isNotEmpty(popularBanks)){
                CacheStore lc = CacheStore.getInstance(activity.getApplicationContext());
                String popularListJson = lc.get(getCacheKey(false));
                String allListJson = lc.get(getCacheKey(true));
                // Both cached strings must be present; if either is missing the code goes straight
                // to the assets.
                if(!TextUtils.isEmpty(popularListJson) && !TextUtils.isEmpty(allListJson)){
                    try {
                        Logger.debug(logger, "load cache");
                        popularBanks = JsonUtils.fromJsonList(popularListJson, CodedItem.class);
                        allBanks = JsonUtils.fromJsonList(allListJson, CodedItem.class);
                        // A good cache parse skips the asset fallback below.
                        return;
                    } catch (Exception e) {
                        // Both lists are cleared so a half-parsed pair is not used, and the assets
                        // are tried next.
                        popularBanks = null;
                        allBanks = null;
                        e.printStackTrace();
                    }
                }
                // If the assets also fail, both lists stay null and updateBankList passes the
                // unchanged displayItems to the view.
                try {
                    Logger.debug(logger, "load assets cache");
                    popularListJson = JsonUtils.readAssetText(activity.getApplicationContext(), "data/PopularNetBankingList.json");
                    popularBanks = JsonUtils.fromJsonList(popularListJson, CodedItem.class);
                    allListJson = JsonUtils.readAssetText(activity.getApplicationContext(), "data/AllNetBankingList.json");
                    allBanks = JsonUtils.fromJsonList(allListJson, CodedItem.class);
                } catch (Exception e) {
                    popularBanks = null;
                    allBanks = null;
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void loadData() {
        final Activity a = activity;
        if(a == null) {
            return;
        }

        // Lists saved by an earlier task 1 let the screen skip the network request.
        allBanks = PayCache.getPayTypes();
        popularBanks = PayCache.getCardTypes();

        if(allBanks != null && popularBanks != null && allBanks.size() > 0 && popularBanks.size() > 0){
            updateBankList();
        }else{
            if(view != null) {
                view.showLoading();
            }

            // The same debug flag drives getCacheKey, so debug and release lists are cached under
            // separate keys.
            NetBankingRequest.requestNetBanking(activity, PayManager.getInstance().isDebugMode(), new ResponseCallback<NetBankingConfig>() {
                @Override
                public void onSuccess(NetBankingConfig response, Object tag, boolean cache) {
                    // A null reply, or a null or empty list in it, is handled like a failure and
                    // falls back to task 2.
                    if(response == null || response.getAll() == null || response.getPopular()== null || response.getAll().size() == 0 || response.getPopular().size() == 0) {
                        Logger.error(logger, "net banking list null");
                        scheduleAsyncTask(2, true);
                        return;
                    }

                    allBanks = response.getAll();
                    popularBanks = response.getPopular();
                    updateBankList();
                    // The list is shown before task 1 saves it.
                    scheduleAsyncTask(1, false);
                }

                @Override
                public void onFailure(Exception ex, Object tag) {
                    Logger.error(logger, "onResponseFailure :" + (ex != null ? ex.getMessage() : "null"));
                    scheduleAsyncTask(2, true);
                }
            }).send();
        }
    }

    @Override
    public void reportShow() {
        Activity a = activity;
        if(a != null) {
            PayReportUtil.reportPayTypeShow(a, orderId, PayReportUtil.PayType.netBanking);
        }
    }

    @Override
    public void reportBack() {
        Activity a = activity;
        if(a != null) {
            PayReportUtil.reportPayTypeBack(a, orderId, PayReportUtil.PayType.netBanking);
        }
    }

    @Override
    public void onBankSelected(CodedItem bank){
        // With no order id the tap does nothing.
        if (!TextUtils.isEmpty(orderId)) {
            // The bank name goes in as order number, its code as channel code and its icon as
            // extra.
            new PayTask.OptionTask.OptionTaskBuilder()
                    .setOrderNumber(bank.getName())
                    .setChannelCode(bank.getCode())
                    .setExtra(bank.getIcon())
                    .setPaymentOption(PaymentOption.NET_BANKING)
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
        // and displayItems is still created.
        if (orderId == null) {
            Logger.error(logger, "mOrderId can not null");
            if(view != null) {
                view.close();
            }
        }

        if(view != null){
            view.showPhone(PayManager.getInstance().getAmount(orderId));
        }

        this.displayItems = new ArrayList<>();
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    /**
     * Gives one of four keys; for example, all=true in debug mode gives "banking_all_debug_cache".
     */
    public final String getCacheKey(boolean all) {
        boolean debug = PayManager.getInstance().isDebugMode();
        String k;
        if (all) {
            k = debug ? "banking_all_debug_cache" : "banking_all_cache";
        } else {
            k = debug ? "banking_popular_debug_cache" : "banking_popular_cache";
        }
        return k;
    }

    /**
     * Flattens both lists under two header items: popular header, popular banks, all header, all
     * banks. For example, 3 popular and 20 banks in all give 25 items. If either list is empty,
     * displayItems keeps its old content but is still sent to the view.
     */
    public final void updateBankList() {
        Activity a = activity;
        if (a == null) {
            return;
        }
        if (isNotEmpty(allBanks) && isNotEmpty(popularBanks)) {
            displayItems.clear();
            displayItems.add(new NamedItem(a.getString(R.string.pay_banking_popular)));
            displayItems.addAll(popularBanks);
            displayItems.add(new NamedItem(a.getString(R.string.pay_banking_all)));
            displayItems.addAll(allBanks);
        }

        if(view != null) {
            view.showBankList(displayItems);
            view.showAddCard();
        }
    }

    /**
     * Treats null and an empty list the same way.
     */
    public final boolean isNotEmpty(List<CodedItem> data) {
        return data != null && data.size() != 0;
    }
}
