/*
 * Shows a balance screen whose base page is chosen from the launch intent, then stacks more pages
 * on top of it as CashFragmentChangeEvent posts and back presses arrive. The base page stays in
 * currentFragment and is only hidden or shown by the stack code, never removed. Pushed pages and
 * their titles live in the paired lists fragmentStack and titleStack, which are always grown and
 * shrunk together. initData must run first: it registers for events, reads the extras and builds
 * the base page, which also sets the fragmentManager that every later stack operation uses.
 * Payment results that come back through onActivityResult go to PayManager with the stored token,
 * and the listener rebroadcasts each outcome as a RechargeEvent code.
 */
package com.alrara.mydream11.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.LowBalanceBean;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.CashFragmentChangeEvent;
import com.alrara.mydream11.event.RechargeEvent;
import com.alrara.mydream11.fragment.AddCashFragment;
import com.alrara.mydream11.fragment.ChooseTransationEmailPeriodFragment;
import com.alrara.mydream11.fragment.EmailSuccessFragment;
import com.alrara.mydream11.fragment.LowBalanceFragment;
import com.alrara.mydream11.fragment.MyBalanceFragment;
import com.alrara.mydream11.fragment.RecentTransationsFragment;

import app.pay.bridge.PayManager;
import app.pay.bridge.PayResultListener;
import app.payment.model.PayError;
import api.ResponseObserver;
import api.profile.UserApiCalls;
import app.util2.KeyboardUtils;
import app.util2.WhatsAppUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBalanceActivity extends BaseStatusBarActivity implements View.OnClickListener {

    /**
     * Values of the "key_type" intent extra. setupInitialFragment treats any other value as
     * TYPE_MY_BALANCE.
     */
    public static final int TYPE_MY_BALANCE = 0;
    public static final int TYPE_LOW_BALANCE = 1;
    public static final int TYPE_ADD_CASH = 2;

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.iv_email)
    public ImageView iv_email;

    @BindView(R.id.iv_cs)
    public ImageView iv_cs;

    @BindString(R.string.title_my_balance)
    public String titleMyBalance;

    @BindString(R.string.title_add_cash)
    public String titleAddCash;

    @BindString(R.string.title_recent_transactions)
    public String title_recent_transactions;

    @BindString(R.string.title_transaction_statement)
    public String title_transaction_statement;

    /**
     * Read from the intent in initData. lowBalanceBean is filled only for TYPE_LOW_BALANCE and
     * bonusId only for TYPE_ADD_CASH; in every other case bonusId stays 0.
     */
    public int balanceType;
    public LowBalanceBean lowBalanceBean;
    public long bonusId;

    /**
     * Null until setupInitialFragment runs, and clearFragmentStack and switchFragment both
     * dereference it.
     */
    public FragmentManager fragmentManager;
    /**
     * The base page under the stack and its title; currentTitle is put back in the header whenever
     * the stack empties.
     */
    public Fragment currentFragment;
    public String currentTitle;

    /**
     * Pages pushed above the base page, with the top page last. titleStack holds the header text
     * for each entry at the same index.
     */
    public List<Fragment> fragmentStack = new ArrayList<>();
    public List<String> titleStack = new ArrayList<>();

    /**
     * Set through setPayToken. onActivityResult forwards results only while this is non-empty.
     */
    public String payToken;

    /**
     * Created with the constructing thread's looper, the main thread for an activity. It is used
     * only to re-enable clicked views after a delay.
     */
    public Handler handler = new Handler();

    /**
     * Picks the base page from balanceType. For example, TYPE_LOW_BALANCE gives a
     * LowBalanceFragment that is handed lowBalanceBean, under the add-cash title. The transaction
     * is passed to removeRestoredPages before the new page is added to fl_content.
     */
    private void setupInitialFragment() {
        switch (balanceType) {
            case TYPE_LOW_BALANCE:
                currentTitle = titleAddCash;
                currentFragment = new LowBalanceFragment();
                ((LowBalanceFragment) currentFragment).setLowBalance(lowBalanceBean);
                break;
            case TYPE_ADD_CASH:
                currentTitle = titleAddCash;
                currentFragment = new AddCashFragment();
                break;
            case TYPE_MY_BALANCE:
            default:
                currentTitle = titleMyBalance;
                currentFragment = new MyBalanceFragment();
                break;
        }
        tv_title.setText(currentTitle);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        removeRestoredPages(transaction);
        transaction.add(R.id.fl_content, currentFragment);
        // commitAllowingStateLoss lets the commit go ahead even after the activity's state has
        // been saved, instead of throwing.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Drops every pushed page at once, removing them top-down in one transaction and showing the
     * base page again with its title. lastCashPosition is always reset, so the same page can be
     * opened again. When the stack is already empty, that reset is the only effect.
     */
    public void clearFragmentStack() {
        lastCashPosition = -1;
        if (fragmentStack.size() > 0) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
            for (int i = fragmentStack.size() - 1; i >= 0; i--) {
                transaction.remove(fragmentStack.get(i));
            }
            transaction.show(currentFragment);
            transaction.commitAllowingStateLoss();
            tv_title.setText(currentTitle);
            fragmentStack.clear();
            titleStack.clear();
        }
    }

    public long getBonusId() {
        return bonusId;
    }

    /**
     * Forward mode expects the caller to have appended the new page and its title already. It adds
     * the top page and hides the one beneath it: with one pushed page showIndex stays -1, so the
     * base page is hidden; with three it hides index 1. Backward mode removes the top page and
     * shows the one beneath. The email icon is shown afterwards only if the new top page is a
     * RecentTransationsFragment.
     */
    public void switchFragment(boolean forward) {
        int showIndex = -1;
        if (forward) {
            if (fragmentStack.size() > 1) {
                showIndex = fragmentStack.size() - 2;
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);
            transaction.add(R.id.fl_content, fragmentStack.get(fragmentStack.size() - 1))
                    .hide(showIndex >= 0 ? fragmentStack.get(showIndex) : currentFragment)
                    .commitAllowingStateLoss();
            tv_title.setText(titleStack.get(titleStack.size() - 1));

        } else {
            // Clearing the duplicate guard lets a page that was just closed be reopened by an
            // event with the same position.
            lastCashPosition = -1;
            if (fragmentStack.size() > 0) {
                if (fragmentStack.size() > 1) {
                    showIndex = fragmentStack.size() - 2;
                }
                FragmentTransaction transaction = fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
                transaction.remove(fragmentStack.get(fragmentStack.size() - 1))
                        .show(showIndex >= 0 ? fragmentStack.get(showIndex) : currentFragment)
                        .commitAllowingStateLoss();
                // Uses pre-pop indices. For example, with two pushed pages showIndex is 0 and the
                // header shows titleStack[0]; with one page it falls back to currentTitle.
                tv_title.setText(titleStack.size() == fragmentStack.size()
                        && showIndex >= 0 ? titleStack.get(showIndex) : currentTitle);
                // The lists are popped only after the title is chosen, because showIndex refers to
                // their size before removal.
                fragmentStack.remove(fragmentStack.size() - 1);
                titleStack.remove(titleStack.size() - 1);

                // Going back to the base page calls loadBalance when that base is
                // MyBalanceFragment, so it reloads after a pushed page such as add cash closes.
                if (fragmentStack.size() == 0 && currentFragment instanceof MyBalanceFragment) {
                    ((MyBalanceFragment) currentFragment).loadBalance();
                }
            }
        }

        if (fragmentStack.size() > 0
                && fragmentStack.get(fragmentStack.size() - 1) instanceof RecentTransationsFragment) {
            iv_email.setVisibility(View.VISIBLE);
        } else {
            iv_email.setVisibility(View.GONE);
        }
    }

    public void setPayToken(String token) {
        this.payToken = token;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Without a token, the result gets only the superclass handling and payListener is never
        // called.
        if (!TextUtils.isEmpty(payToken)) {
            PayManager.onActivityResult(payToken, requestCode, resultCode, intent, payListener);
        }
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboardFromFocus(this);
        if (fragmentStack.size() != 0) {
            if (fragmentStack.get(fragmentStack.size() -1) instanceof EmailSuccessFragment) {
                clearFragmentStack();
            } else {
                switchFragment(false);
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Position of the last accepted forward event. A forward event with the same position is
     * ignored until a back step or clearFragmentStack resets this to -1; two quick position-2
     * events push only one recent-transactions page.
     */
    public int lastCashPosition = -1;

    /**
     * Maps forward positions to pages: 1 with Double data, 2, 3, and 4 with String data.
     * lastCashPosition is recorded before the mapping, so a position that pushes nothing still
     * blocks an identical later event. For example, position 1 carrying non-Double data pushes no
     * page, yet it blocks the next position-1 event until a reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCashChangeEvent(CashFragmentChangeEvent event) {
        if (event.forward) {
            if (lastCashPosition == event.position) {
                return;
            }
            lastCashPosition = event.position;
            Fragment fragment = null;
            String title = null;
            if (event.position == 1
                    && (event.data instanceof Double)) {
                //update add cash page
                title = titleAddCash;
                fragment = new AddCashFragment();
                ((AddCashFragment) fragment).updateBalance((double) event.data);

            } else if (event.position == 2) {
                //show RecentTransactions page
                title = title_recent_transactions;
                fragment = new RecentTransationsFragment();

            } else if (event.position == 3) {
                //show ChooseTransationEmailPeriodFragment page
                title = title_transaction_statement;
                fragment = new ChooseTransationEmailPeriodFragment();

            } else if (event.position == 4
                    && (event.data instanceof String)) {
                //show EmailSuccessFragment page
                title = title_transaction_statement;
                fragment = new EmailSuccessFragment();
                ((EmailSuccessFragment) fragment).setEmail((String) event.data);
            }
            if (fragment != null) {
                fragmentStack.add(fragment);
                titleStack.add(title);
                switchFragment(true);
            }

        } else {
            // A backward event follows the same rule as a back press, but without hiding the
            // keyboard.
            lastCashPosition = -1;

            if (fragmentStack.size() > 0
                    && fragmentStack.get(fragmentStack.size() - 1) instanceof EmailSuccessFragment) {
                clearFragmentStack();
            } else {
                switchFragment(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Disables the tapped view for 500 ms so repeated taps in that window are ignored; the
        // handler re-enables it.
        view.setEnabled(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 500);
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_email:
                // Calls the event handler directly with a forward position-3 event rather than
                // posting it. It is still subject to the lastCashPosition duplicate check.
                onCashChangeEvent(
                        new CashFragmentChangeEvent(true, 3));
                break;
            case R.id.iv_cs:
                WhatsAppUtil.openWhatsApp(MyBalanceActivity.this, 4);
                break;
        }
    }

    /**
     * Rebroadcasts each payment outcome as a RechargeEvent: 0 success, 1 error, 2 cancel, 3
     * pending. Success, error and cancel also report the matching Dot value with the order id;
     * pending reports nothing.
     */
    public PayResultListener payListener = new PayResultListener() {

        @Override
        public void onPaySuccess(String orderId) {
            Log.e("zsg", "PayServiceListener -- onPaySuccess : " + orderId);
            //支付成功
            EventBus.getDefault().post(new RechargeEvent(0));
            UserApiCalls.reportDot(Dot.RECHARGE_SDK_SUCCESS.getValue(), orderId, new ResponseObserver(false));
        }

        @Override
        public void onPayError(String orderId, PayError error) {
            Log.e("zsg", "PayServiceListener -- onPayError : " + orderId + "---" + error.getCode() + "," + error.getMessage());
            EventBus.getDefault().post(new RechargeEvent(1));
            UserApiCalls.reportDot(Dot.RECHARGE_SDK_ERROR.getValue(), orderId, new ResponseObserver(false));
        }

        @Override
        public void onPayCancel(String orderId) {
            Log.e("zsg", "PayServiceListener -- onBackPressedCancel : " + orderId);
            EventBus.getDefault().post(new RechargeEvent(2));
            UserApiCalls.reportDot(Dot.RECHARGE_SDK_CANCEL.getValue(), orderId, new ResponseObserver(false));
        }

        @Override
        public void onPayPending(String orderId, String error) {
            Log.e("zsg", "PayServiceListener -- onTranPending : " + orderId + "---" + error);
            EventBus.getDefault().post(new RechargeEvent(3));
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads the balance on every return to this activity while the base page is
        // MyBalanceFragment, even if pushed pages cover it.
        if (currentFragment instanceof MyBalanceFragment) {
            ((MyBalanceFragment) currentFragment).loadBalance();
        }
    }

    @Override
    public void initData() {
        // EventBus throws if a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        balanceType = getIntent().getIntExtra("key_type", TYPE_MY_BALANCE);
        if (balanceType == TYPE_LOW_BALANCE) {
            lowBalanceBean = getIntent().getParcelableExtra("key_low_balance_bean");

        } else if (balanceType == TYPE_ADD_CASH) {
            // The bonus id defaults to 0 when the extra is absent.
            bonusId = getIntent().getLongExtra("key_bonus_id", 0);
        }
        setupInitialFragment();
        ivBack.setOnClickListener(this);
        iv_email.setOnClickListener(this);
        iv_cs.setOnClickListener(this);
        // Starts hidden; only switchFragment shows it, once a recent-transactions page is on top.
        iv_email.setVisibility(View.GONE);
        PayManager.getInstance().setDebugMode(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_balance;
    }
}
