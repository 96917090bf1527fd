/*
 * Saves the user's last payment choice in shared preferences and later rebuilds it as an
 * OptionItem, reporting the result through PayHistoryCallback. savePaymentHistory writes the
 * option name plus the details for its kind. restorePaymentHistory reads them back: wallet and
 * net-banking choices are checked against a freshly requested server config by checkWallets or
 * checkNetBanking, and UPI choices are checked against the installed apps through
 * findInstalledApp. Those two checks answer later through a network or app callback, not before
 * the calling method returns. When a check finds the saved code no longer offered,
 * clearPaymentHistory resets the saved option.
 */
package app.pay.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.pay.sdk.common.Logger;
import app.pay.sdk.common.Logger.LogTag;
import app.util2.SharedPrefs;
import c.a.a.network.ResponseCallback;
import app.pay.api.AppConfigRequest2;
import app.pay.api.NetBankingConfig;
import app.pay.api.NetBankingRequest;
import app.pay.api.WalletConfig;

import lib.checkout.sdk.payment.callback.CashfreeCallback;
import app.pay.bridge.PayManager;
import lib.pay.client.R;
import app.payment.model.CodedItem;
import app.payment.model.ErrorCodedItem;
import app.payment.model.OptionItem;

import com.lanreza.paysdk.pay.impl.pay.PayTask;
import com.lanreza.paysdk.pay.model.PaymentOption;

import java.util.List;

public class PayHistory {

    /**
     * onHistoryFound carries the rebuilt item; onHistoryNotFound covers null input, missing keys,
     * empty or failed responses and codes that no longer match.
     */
    public interface PayHistoryCallback {

        void onHistoryNotFound();

        void onHistoryFound(@NonNull OptionItem optionItem);
    }

    public static final LogTag log = new LogTag("PayHistoryUtil");

    public static LogTag getLogger() {
        return log;
    }

    /**
     * Repeats restorePaymentHistory's null-activity check and then hands the same arguments to it.
     */
    public static void checkPaymentHistory(@Nullable final Activity activity,
                                           @Nullable final PayHistoryCallback callback) {
        if (activity == null) {
            if (callback != null) {
                callback.onHistoryNotFound();
            }
            return;
        }

        restorePaymentHistory(activity, callback);
    }

    public static void restorePaymentHistory(@Nullable final Activity activity,
                                             @Nullable final PayHistoryCallback callback) {
        if (activity == null) {
            if (callback != null) {
                callback.onHistoryNotFound();
            }
            return;
        }

        final Context context = activity.getApplicationContext();
        // An absent entry reads as the NULL option's name, so a fresh install is parsed the same
        // way as a cleared history.
        final PaymentOption paymentOption = PaymentOption.get(
                SharedPrefs.get(context, "historyPaymentOption", PaymentOption.NULL.getName()));

        if (PaymentOption.isWallets(paymentOption)
                || PaymentOption.isNetBanking(paymentOption)) {
            final String name = SharedPrefs.get(context, "historyName", null);
            final String code = SharedPrefs.get(context, "historyCode", null);
            final String url = SharedPrefs.get(context, "historyIcon", null);
            // All three saved strings are needed to rebuild the item; if any is empty, not-found
            // is reported without a network request.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(code) || TextUtils.isEmpty(url)) {
                if (callback != null) {
                    callback.onHistoryNotFound();
                }
                return;
            }

            // Only PaymentOption.NET_BANKING gets type 7 and any other wallet or net-banking
            // option gets 5; the icon is the saved URL string.
            OptionItem optionItem = new OptionItem.Builder(
                    paymentOption == PaymentOption.NET_BANKING ? 7 : 5, name)
                    .setCode(code)
                    .setIcon(url)
                    .build();
            // Both checks answer asynchronously, so this method returns before the callback fires.
            if (PaymentOption.isWallets(paymentOption)) {
                checkWallets(activity, optionItem, callback);
            } else if (PaymentOption.isNetBanking(paymentOption)) {
                checkNetBanking(activity, optionItem, callback);
            }
            return;
        }

        if (paymentOption == PaymentOption.UPI) {
            // For UPI, savePaymentHistory stores the task's orderNumber under historyClient, and
            // here it is read back as a package name.
            final String packageName = SharedPrefs.get(context, "historyClient", null);
            if (TextUtils.isEmpty(packageName)) {
                if (callback != null) {
                    callback.onHistoryNotFound();
                }
                return;
            }
            try {
                // A match needs the package to be in the installed list and findInstalledApp to
                // return an item; a null item keeps the loop going, and a NameNotFoundException
                // ends it and falls through to not-found.
                final String[] installedApps = InstalledAppUtil.getInstalledApps(context);
                for (String app : installedApps) {
                    if (TextUtils.equals(app, packageName)) {
                        final OptionItem optionItem = findInstalledApp(context, packageName);
                        if (optionItem != null) {
                            if (callback != null) {
                                callback.onHistoryFound(optionItem);
                            }
                            return;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Reached for any option outside the three kinds above and for a UPI choice without a
        // usable installed app.
        if (callback != null) {
            callback.onHistoryNotFound();
        }
    }

    /**
     * Only the option key is overwritten; the saved name, code, icon and client keys stay, and
     * they are read only when a saved option selects them again.
     */
    public static void clearPaymentHistory(@Nullable final Context context) {
        if (context == null) {
            return;
        }

        Logger.log(log, "clearHistory");
        SharedPrefs.put(context, "historyPaymentOption", PaymentOption.NULL);
    }

    /**
     * The details must be written for the task's kind before the option name, because restore
     * trusts the option name to pick which keys to read.
     */
    public static void savePaymentHistory(@Nullable final Context context,
                                          @NonNull final PaymentOption paymentOption,
                                          @NonNull final PayTask payTask) {
        if (context == null) {
            return;
        }

        if (payTask instanceof PayTask.UpiTask) {
            // UpiTask is tested first, so a UPI task stores only historyClient whatever the option
            // is.
            SharedPrefs.put(context, "historyClient", ((PayTask.UpiTask) payTask).orderNumber);
        } else {
            if (PaymentOption.isWallets(paymentOption)
                    || PaymentOption.isNetBanking(paymentOption)) {
                // orderNumber, channelCode and extra become the name, code and icon that restore
                // rebuilds the item from.
                SharedPrefs.put(context, "historyName", ((PayTask.OptionTask) payTask).orderNumber);
                SharedPrefs.put(context, "historyCode", ((PayTask.OptionTask) payTask).channelCode);
                SharedPrefs.put(context, "historyIcon", ((PayTask.OptionTask) payTask).extra);
            }
        }

        // Written for every option, so an option outside these kinds is still recorded but
        // restores as not found.
        SharedPrefs.put(context, "historyPaymentOption", paymentOption.getName());
    }

    public static void checkNetBanking(@Nullable final Activity activity,
                                       @Nullable final OptionItem optionItem,
                                       @Nullable final PayHistoryCallback callback) {
        if (activity == null || optionItem == null) {
            if (callback != null) {
                callback.onHistoryNotFound();
            }
            return;
        }

        Logger.log(log, "checkNetBanking code:" + optionItem.code);
        final Context context = activity.getApplicationContext();
        // The debug flag comes from PayManager, and the request starts only when send() is called.
        NetBankingRequest.requestNetBanking(activity,
                PayManager.getInstance().isDebugMode(),
                new ResponseCallback<NetBankingConfig>() {
                    @Override
                    public void onSuccess(NetBankingConfig result, @Nullable Object tag, boolean offline) {
                        Logger.log(log, "checkNetBanking onResponseSuccess");
                        // Both lists must be non-empty. They are cached in PayCache, the full list
                        // as pay types and the popular list as card types, before matching. An
                        // empty response reports not-found without clearing, so a later restore
                        // can try again.
                        if (result != null
                                && result.getAll() != null
                                && result.getPopular() != null
                                && result.getAll().size() != 0
                                && result.getPopular().size() != 0) {
                            PayCache.setPayTypes(result.getAll());
                            PayCache.setCardTypes(result.getPopular());
                        } else {
                            if (callback != null) {
                                callback.onHistoryNotFound();
                            }
                            return;
                        }

                        // The saved code is matched only against the full list; for example, a
                        // saved bank code missing from getAll() clears the history even if popular
                        // lists it.
                        for (CodedItem codedItem : result.getAll()) {
                            if (TextUtils.equals(optionItem.code, codedItem.getCode())) {
                                if (callback != null) {
                                    callback.onHistoryFound(optionItem);
                                }
                                return;
                            }
                        }

                        clearPaymentHistory(context);
                        if (callback != null) {
                            callback.onHistoryNotFound();
                        }
                    }

                    @Override
                    public void onFailure(Exception e, @Nullable Object tag) {
                        // A failed request leaves the saved history untouched, unlike a successful
                        // response with no matching code.
                        Logger.log(log, "checkNetBanking onResponseFailure");
                        if (callback != null) {
                            callback.onHistoryNotFound();
                        }
                    }
                }).send();
    }

    /**
     * Throws NameNotFoundException when the package is not installed. It returns null when the
     * package name or label is empty or the icon is null, and otherwise returns a type-3 item
     * whose code is the package name and whose image is the loaded drawable.
     */
    public static OptionItem findInstalledApp(@NonNull final Context context, String packageName) throws PackageManager.NameNotFoundException {
        final PackageManager packageManager= context.getApplicationContext().getPackageManager();
        final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_GIDS);
        if(packageInfo != null){
            final String name = packageInfo.applicationInfo.loadLabel(packageManager).toString();
            final Drawable drawable = packageInfo.applicationInfo.loadIcon(packageManager);
            if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(name) && drawable != null) {
                OptionItem optionItem = new OptionItem.Builder(3, name)
                        .setCode(packageName)
                        .setDrawable(drawable)
                        .build();
                return optionItem;
            }
        }
        return null;
    }

    public static void checkWallets(@Nullable final Activity activity,
                                    @Nullable final OptionItem optionItem,
                                    @Nullable final PayHistoryCallback callback) {
        if (activity == null || optionItem == null) {
            if (callback != null) {
                callback.onHistoryNotFound();
            }
            return;
        }

        final Context context = activity.getApplicationContext();
        Logger.log(log, "checkWallets code:" + optionItem.code);
        // Code "-4000" stands for native Google Pay
        if ("-4000".equals(optionItem.code)) {
            // This code skips the config request; PaymentAppHelper's answer decides the result. On
            // success the item is rebuilt from app resources rather than the saved name and icon;
            // on failure not-found is reported first and the history is then cleared.
            PaymentAppHelper.notifyAppCallback(
                    activity.getApplicationContext(),
                    "cashfree",
                    new CashfreeCallback() {
                        @Override
                        public void onSuccess() {
                            OptionItem optionItem = new OptionItem.Builder(
                                    5, context.getString(R.string.pay_native_google_pay))
                                    .setCode("-4000")
                                    .setIcon(ResourceUtils.getResourceUri(context, R.drawable.nemo_pay_ic_pay_native_google_pay))
                                    .build();
                            if (callback != null) {
                                callback.onHistoryFound(optionItem);
                            }
                        }

                        @Override
                        public void onFailure() {
                            if (callback != null) {
                                callback.onHistoryNotFound();
                            }

                            clearPaymentHistory(context);
                        }
                    });
            return;
        }

        // Every other wallet code is checked against the wallet list from the app config request.
        AppConfigRequest2.requestAppConfig(activity,
                PayManager.getInstance().isDebugMode(),
                new ResponseCallback<WalletConfig>() {
                    @Override
                    public void onSuccess(WalletConfig result, @Nullable Object tag, boolean offline) {
                        Logger.log(log, "checkWallets onResponseSuccess");
                        // A null or empty wallet list reports not-found without clearing the
                        // history, in the same way as a failed request.
                        if (result == null
                                || result.getWallets() == null
                                || result.getWallets().size() == 0) {
                            if (callback != null) {
                                callback.onHistoryNotFound();
                            }
                            return;
                        }

                        // The wallet list is cached before matching, so PayCache is refreshed even
                        // when the saved code is no longer offered.
                        PayCache.setWallets(result.getWallets());
                        for (final ErrorCodedItem wallet : result.getWallets()) {
                            if (TextUtils.equals(optionItem.code, wallet.getCode())) {
                                if (callback != null) {
                                    callback.onHistoryFound(optionItem);
                                }
                                return;
                            }
                        }


                        // No wallet code matched, so the saved choice is cleared before not-found
                        // is reported.
                        clearPaymentHistory(context);
                        if (callback != null) {
                            callback.onHistoryNotFound();
                        }
                    }

                    @Override
                    public void onFailure(Exception e, @Nullable Object tag) {
                        Logger.log(log, "checkWallets onResponseFailure");
                        if (callback != null) {
                            callback.onHistoryNotFound();
                        }
                    }
                }).send();
    }
}
