/*
 * Lets the user top up an account whose balance cannot cover a payment, optionally applying one
 * coupon. setLowBalance fills the balance rows and proposes the shortfall as the amount, and
 * loadBonusList fills the coupon list and preselects the first coupon. On submit, submitRecharge
 * checks the amount and phone, then submitWithBonus works out the discounted price. It then
 * creates a server order and hands a signed PayOrder to PayManager. A RechargeEvent either starts
 * status polling through the shared Handler or opens the failure dialog, and orderId and
 * rechargeAmount carry state between these steps.
 */
package com.alrara.mydream11.fragment;

import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.lanreza.paysdk.pay.model.PayOrder;
import com.alrara.mydream11.activity.MyBalanceActivity;
import com.alrara.mydream11.adapter.BonusSelectAdapter;
import com.alrara.mydream11.bean.BonusBean;
import com.alrara.mydream11.bean.BonusList;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.LowBalanceBean;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.BindPhoneEvent;
import com.alrara.mydream11.event.CashFragmentChangeEvent;
import com.alrara.mydream11.event.RechargeEvent;

import app.base.ContestFragment;
import app.config.AppSettings;
import app.dialog.FailedTransactionDialog;
import app.dialog.LoadingDialog;
import app.dialog.TransactionDialog;
import app.core.common.comparator.BonusComparator;
import app.filter.DecimalInputFilter;
import app.pay.bridge.PayManager;
import app.util2.CurrencyFormatter;
import app.util2.DreamTeamUtils;
import app.util2.Navigator;
import app.util2.PhoneUtils;
import app.util2.PopupUtils;
import app.util2.SnackbarUtils;
import app.util2.StringUtils;
import app.util2.UserSession;
import app.util2.WhatsAppUtil;
import api.ApiClient;
import api.ResponseObserver;
import api.profile.AccountApi;
import api.profile.HttpHelper;
import api.profile.UserApiCalls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资金不足时的余额充值页面
 */
public class LowBalanceFragment extends ContestFragment implements View.OnClickListener, TransactionDialog.TransactionResultListener, BonusSelectAdapter.OnBonusSelectListener {

    @BindView(R.id.iv_info)
    public ImageView ivInfo;
    @BindView(R.id.tv_winner_prize)
    public TextView tvWinnerPrize;
    @BindView(R.id.tv_bonus)
    public TextView tvBonus;
    @BindView(R.id.tv_cash_1)
    public TextView tvCash1;
    @BindView(R.id.tv_cash_2)
    public TextView tvCash2;
    @BindView(R.id.tv_cash_3)
    public TextView tvCash3;
    @BindView(R.id.tv_total_pay)
    public TextView tvTotalPay;
    @BindView(R.id.et_pay_result)
    public EditText etPayResult;
    @BindView(R.id.tv_add_cash)
    public TextView tvAddCash;
    @BindView(R.id.ll_bonus)
    public LinearLayout ll_bonus;
    @BindView(R.id.tv_bonus_info)
    public TextView tvBonusInfo;
    @BindView(R.id.iv_arrows)
    public ImageView iv_arrows;
    @BindView(R.id.rv_bonus)
    public RecyclerView rv_bonus;
    @BindView(R.id.cl_cur_bonus)
    public ConstraintLayout cl_cur_bonus;
    @BindView(R.id.iv_bonus)
    public ImageView iv_bonus;
    @BindView(R.id.tv_bonus_select)
    public TextView tv_bonus_select;
    @BindView(R.id.tv_expires)
    public TextView tv_expires;
    @BindView(R.id.tv_cash_bonus_des)
    public TextView tv_cash_bonus_des;
    @BindView(R.id.tv_no_coupons)
    public TextView tv_no_coupons;


    /**
     * Built on demand by the info icon click and dismissed by a second click or a tap inside it.
     */
    public PopupWindow bonusPopup;//bonus说明弹窗
    /**
     * Starts as the session phone in initViews; a BindPhoneEvent can replace it, and the later
     * order and pay calls use it.
     */
    public String mobileNumber; // 待充值手机号码
    public TransactionDialog payStatusDialog;//充值状态弹窗
    public FailedTransactionDialog noBalanceDialog;//充值失败弹窗
    /**
     * May be set before the views are bound; refreshBalanceViews reads it whenever the view is
     * drawn or refreshed.
     */
    public LowBalanceBean lowBalance;//账户余额详情
    public BonusSelectAdapter bonusAdapter;
    public LoadingDialog waitDialog;
    /**
     * Checked in onStart to resubmit, and cleared at the start of each submitRecharge.
     */
    public boolean retryAddCash;
    /**
     * Merchant order id of the last pay transaction, used by pollOrderStatus and queryOrderStatus.
     */
    public String orderId;//充值请求Id
    /**
     * Carries the delayed status polls; onDestroyView and a successful query both clear it.
     */
    public Handler handler = new Handler();
    /**
     * Amount credited to the account, shown in the transaction dialog; it is set before the order
     * request, so it holds even if the request fails.
     */
    public long rechargeAmount;
    /**
     * Shared with bonusAdapter as the list it draws, so it is refilled in place rather than
     * replaced.
     */
    public List<BonusBean> bonusList = new ArrayList<>();
    /**
     * Defaults to 0; submitWithBonus checks it against the list size, so an empty list means a
     * plain cash order.
     */
    public int selectedBonusIndex; //当前选中的可用代金券索引

    /**
     * When the views are not yet bound the bean is only stored, and refreshBalanceViews draws it
     * later. Bound views are first blanked so that no values from an earlier bean remain.
     */
    public void setLowBalance(LowBalanceBean lowBalance) {
        this.lowBalance = lowBalance;
        if (tvWinnerPrize != null) {
            //clear
            clearBalanceViews();
            //refresh
            refreshBalanceViews();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_low_balance;
    }

    @Override
    public void checkRefresh2() {
        refreshBalanceViews();
    }

    @Override
    public void initViews() {
        // EventBus throws on a second registration of the same subscriber, so the check makes
        // repeated initViews calls harmless.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        payStatusDialog = new TransactionDialog(getActivity());
        payStatusDialog.setListener(this);
        tvAddCash.setOnClickListener(this);
        tvCash1.setOnClickListener(this);
        tvCash2.setOnClickListener(this);
        tvCash3.setOnClickListener(this);
        ivInfo.setOnClickListener(this);
        // Limits typed amounts to two decimal places and six characters.
        etPayResult.setFilters(new InputFilter[]{
                new DecimalInputFilter(2), new InputFilter.LengthFilter(6)
        });
        mobileNumber = UserSession.getPhone2();
        /*********************Bonus*********************/
        initBonusList();
        // initBonusList must run first so that the adapter exists when loadBonusList calls
        // updateItems.
        loadBonusList();
        /*********************Bonus*********************/
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters and clears pending polls so that no event or delayed query touches views
        // after they are destroyed.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        // Dismisses both dialogs and detaches their listeners so neither calls back into this
        // fragment after the view is gone.
        if (payStatusDialog != null) {
            payStatusDialog.dismiss();
            payStatusDialog.setListener(null);
        }
        if (noBalanceDialog != null) {
            noBalanceDialog.dismiss();
            noBalanceDialog.setListener(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneEvent(BindPhoneEvent event) {
        // Later orders are placed for the newly bound number.
        mobileNumber = event.mobile;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_cash: //确认充值
                // Disabled to block double submits; each failure path, onRechargeEvent and onStart
                // re-enable it.
                tvAddCash.setEnabled(false);
                submitRecharge();
                break;
            case R.id.tv_cash_1:
                // The chips show "₹" plus a whole number, so stripping the sign leaves plain
                // digits; the cursor is then moved to the end for editing.
                etPayResult.setText(tvCash1.getText().toString().replace("₹", ""));
                etPayResult.setSelection(etPayResult.getText().length());
                break;
            case R.id.tv_cash_2:
                etPayResult.setText(tvCash2.getText().toString().replace("₹", ""));
                etPayResult.setSelection(etPayResult.getText().length());
                break;
            case R.id.tv_cash_3:
                etPayResult.setText(tvCash3.getText().toString().replace("₹", ""));
                etPayResult.setSelection(etPayResult.getText().length());
                break;
            case R.id.iv_info: // 优惠
                if (bonusPopup != null && bonusPopup.isShowing()) {
                    bonusPopup.dismiss();
                } else {
                    View view = View.inflate(context, R.layout.popup_bonus_large, null);
                    //获取文本内容
                    TextView tv_content = view.findViewById(R.id.pop_content);
                    //设置文本
                    if (lowBalance.getQuizBonus() > 0) {
                        tv_content.setText(String.format(context.getString(R.string.popup_bonus_quiz), CurrencyFormatter.formatDecimal(lowBalance.getQuizBonus())));
                    } else {
                        tv_content.setText(String.format(context.getString(R.string.popup_bonus_large_1), AppSettings.getMaxBonusOneBet(), lowBalance.getBonusPercent() + "%"));
                    }
                    //设置弹窗点击事件
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bonusPopup != null) {
                                bonusPopup.dismiss();
                            }
                        }
                    });
                    // Anchored below the bonus info text and kept in bonusPopup so that the next
                    // icon click can close it.
                    bonusPopup = PopupUtils.createActivityDropDownWindow(getActivity(), tvBonusInfo, view, 0);
                }
                break;
            case R.id.cl_cur_bonus:
                // Tapping the current coupon toggles the coupon list; toggleBonusList also swaps
                // the add cash button and the arrow icon.
                if (rv_bonus.getVisibility() == View.VISIBLE) {
                    toggleBonusList(false);
                } else {
                    toggleBonusList(true);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeEvent(RechargeEvent event) {
        tvAddCash.setEnabled(true);
        switch (event.state) {
            case 0:
                pollOrderStatus();
                break;
            case 1:
                showNoBalanceDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the wait dialog opened by createPayOrder, typically when the pay screen covers
        // this one.
        dismissWaitDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Coming back from the pay or login screens leaves the button usable again.
        tvAddCash.setEnabled(true);
        //retry
        if (retryAddCash) submitRecharge();
    }

    private void loadBonusList() {
        //获取用户的可用代金券列表.
        HttpHelper.getBonusList(3, new ResponseObserver<BonusList>() {
            @Override
            public void onSuccess(BonusList data) {
                if (data != null && data.getItems() != null) {
                    bonusList.clear();
                    bonusList.addAll(data.getItems());
                    // Filtering happens before the size check, so a response whose coupons are all
                    // filtered out shows the no coupons text.
                    DreamTeamUtils.filterBonuses(true, bonusList);
                    if (bonusList.size() > 0) {
                        tv_no_coupons.setVisibility(View.GONE);
                        cl_cur_bonus.setVisibility(View.VISIBLE);
                        // 对优惠券列表进行排序
                        Collections.sort(bonusList, new BonusComparator(true));
                        for (int i = 0; i < bonusList.size(); i++) {
                            bonusList.get(i).setSelect(i == 0);
                        }
                    } else {
                        tv_no_coupons.setVisibility(View.VISIBLE);
                        cl_cur_bonus.setVisibility(View.GONE);
                    }
                    bonusAdapter.updateItems(bonusList);
                    // Runs after updateItems, so the adapter already holds the sorted list when
                    // index 0 is shown.
                    if (bonusList.size() > 0) {
                        selectBonus(0);
                    }
                }

            }
        });
    }

    private void initBonusList() {
        rv_bonus.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) rv_bonus.getItemAnimator()).setSupportsChangeAnimations(false);
        bonusAdapter = new BonusSelectAdapter(getActivity(), bonusList);
        bonusAdapter.setOnBonusSelectListener(this);
        rv_bonus.setAdapter(bonusAdapter);
        // Starts collapsed, with the no coupons text showing until loadBonusList finds usable
        // coupons.
        toggleBonusList(false);
        tv_no_coupons.setVisibility(View.VISIBLE);
        cl_cur_bonus.setVisibility(View.GONE);
        cl_cur_bonus.setOnClickListener(this);
    }

    /**
     * Records the index used by submitWithBonus and fills the summary row. Types 1 and 2 show the
     * amount in prop1 and the time until expiry. Type 3 treats prop1 as the percentage still paid,
     * prop2 as the base of the cash discount and prop3 as the minimum amount. For example prop1
     * 80, prop2 200 and prop3 100 show "20% off on 100" with a cash discount of 200*20/100 = 40.
     * Any other type leaves the row as it was.
     */
    private void selectBonus(int index) {
        selectedBonusIndex = index;
        BonusBean bonusBean = bonusList.get(index);
        int type = bonusBean.getType();
        switch (type) {
            case 1:
            case 2: {
                tv_expires.setVisibility(View.VISIBLE);
                tv_cash_bonus_des.setVisibility(View.GONE);
                iv_bonus.setImageResource(type == 1 ? R.mipmap.ic_bonus2 : R.mipmap.ic_bonus1);
                tv_bonus_select.setText(CurrencyFormatter.formatCroreLakh(bonusBean.getProp1()) + " " + context.getString(type == 1 ? R.string.personal_cash_bonus : R.string.coupons_cash_deposited));
                tv_expires.setText(formatExpiry(bonusBean.getDeadSecondTime()));
                break;
            }
            case 3: {
                tv_expires.setVisibility(View.GONE);
                tv_cash_bonus_des.setVisibility(View.VISIBLE);
                iv_bonus.setImageResource(R.mipmap.ic_bonus3);
                //百分比抵扣
                String percent = CurrencyFormatter.formatDecimal(100 - bonusBean.getProp1());
                tv_bonus_select.setText(percent + "%" + context.getString(R.string.coupons_off) + context.getString(R.string.coupons_on) + CurrencyFormatter.formatDecimal(bonusBean.getProp3()));
                //现金折扣
                String cashDis = CurrencyFormatter.formatDecimal((bonusBean.getProp2() * (100 - bonusBean.getProp1())) / 100);
                tv_cash_bonus_des.setText(context.getString(R.string.coupons_cash_off, CurrencyFormatter.formatDecimal(bonusBean.getProp3()), cashDis));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onBonusSelected(int index) {
        //切换选中的代金券
        selectBonus(index);
        toggleBonusList(false);
    }

    private void submitRecharge() {
        // Cleared first so a failed attempt does not repeat on every onStart.
        retryAddCash = false;
        String amountString = etPayResult.getText().toString();
        try {
            // Only a whole number inside the configured min and max range is submitted; a decimal
            // such as "99.5" fails isNumeric and takes the else branch.
            if (StringUtils.isNumeric(amountString) && Long.parseLong(amountString) >= AppSettings.getMinDepositedAmount()
                    && Long.parseLong(amountString) <= AppSettings.getMaxDepositedAmount()) {
                long amount = Long.parseLong(amountString);
                //是否绑定手机号
                if (PhoneUtils.isValidPhone(mobileNumber)) {
                    //检查代金券
                    submitWithBonus(amount);
                    PayManager.getInstance().payBtnClickReport(getActivity(), "YOUR_MERCHANT_ID", String.valueOf(UserSession.getUserId()), "no_vdm");
                } else {
                    Navigator.startLoginActivity(getActivity(), 2);
                }
            }else {
                // Parses again as a double only to choose the message. An amount below the min or
                // above the max gets its alert, while an in-range decimal or unparseable text gets
                // none.
                try {
                    double rechargeNum = Double.parseDouble(amountString);
                    if(rechargeNum<AppSettings.getMinDepositedAmount()){
                        SnackbarUtils.showShortAlert(getActivity(),getResources().getString(R.string.warn_recharge_min,CurrencyFormatter.formatCroreLakh(AppSettings.getMinDepositedAmount())));
                    }else if(rechargeNum>AppSettings.getMaxDepositedAmount()) {
                        SnackbarUtils.showShortAlert(getActivity(),getResources().getString(R.string.warn_recharge_max,CurrencyFormatter.formatDecimal(AppSettings.getMaxDepositedAmount())));
                    }
                }catch (Exception exception){
                    exception.printStackTrace();
                }
                tvAddCash.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //检查代金券
    private void submitWithBonus(final long amount) {
        if (selectedBonusIndex >= 0 && selectedBonusIndex < bonusList.size()) {
            BonusBean bonus = bonusList.get(selectedBonusIndex);
            //计算折扣
            double rechargeAmount = amount;
            // Above prop2, only prop2 is discounted: with amount 500, prop2 200 and prop1 80 the
            // price is 300 + 160 = 460. Between prop3 and prop2 the whole amount is discounted, so
            // 150 becomes 120. Below prop3 the amount is unchanged.
            if (rechargeAmount > bonus.getProp2()) {
                //减少现金
                rechargeAmount = rechargeAmount - bonus.getProp2();
                //再计算代金券优惠
                rechargeAmount = rechargeAmount + (bonus.getProp2() * bonus.getProp1()) / 100;
            } else if (rechargeAmount >= bonus.getProp3()) {
                rechargeAmount = (rechargeAmount * bonus.getProp1()) / 100;
            }
            // Rounds any fraction up, so 120.4 becomes 121.
            long payAmount = (long) rechargeAmount;
            if (rechargeAmount > payAmount) payAmount++;
            if (bonus.getStatus() == 0) {
                //状态为0时先请求该代金券，成功后标记为1再创建订单，失败则按现金充值
                final long amount2 = payAmount;
                HttpHelper.activateBonus(bonusList.get(selectedBonusIndex).getId(), new ResponseObserver<JsonResult>() {
                    @Override
                    public void onErrorCode(long errCode) {
                        super.onErrorCode(errCode);
                        createCashOrder(amount);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        createCashOrder(amount);
                    }

                    @Override
                    public void onSuccess(JsonResult data) {
                        // Marked active locally so a retry skips activation and goes straight to
                        // the coupon order.
                        bonus.setStatus(1);
                        //创建订单
                        createBonusOrder(amount, amount2, bonus.getId());
                    }
                });
            } else if (bonus.getStatus() == 1) {
                //创建订单
                createBonusOrder(amount, payAmount, bonusList.get(selectedBonusIndex).getId());
            } else {
                createCashOrder(amount);
            }
        } else {
            //不使用代金券
            createCashOrder(amount);
        }
    }

    /**
     * Also empties the amount field, which refreshBalanceViews refills with a proposed value.
     */
    public void clearBalanceViews() {
        tvWinnerPrize.setText("");
        tvBonus.setText("");
        tvCash1.setText("");
        tvCash2.setText("");
        tvCash3.setText("");
        tvTotalPay.setText("");
        etPayResult.setText("");
    }

    private void refreshBalanceViews() {
        if (lowBalance != null) {
            tvWinnerPrize.setText(CurrencyFormatter.formatCroreLakh(lowBalance.getAllBalance()));
            tvBonus.setText(CurrencyFormatter.formatCroreLakh(lowBalance.getBonus()));
            tvCash1.setText("₹" + (int) lowBalance.getCash_1());
            tvCash2.setText("₹" + (int) lowBalance.getCash_2());
            tvCash3.setText("₹" + (int) lowBalance.getCash_3());
            tvTotalPay.setText(CurrencyFormatter.formatCroreLakh(lowBalance.getTotalPay()));
            // 充值金额= 待支付金额-优惠金额-用户总余额
            double rechargeAmount = lowBalance.getTotalPay() - lowBalance.getBonus() - lowBalance.getAllBalance();
            int numerator = (int) rechargeAmount;
            if (rechargeAmount > numerator) numerator++;
            etPayResult.setText(String.valueOf(numerator));
            //代金券
            ll_bonus.setVisibility(lowBalance.isCanUseBonus() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Creates a server order for the full amount. A non-empty token in the reply becomes the
     * merchant order id of the pay order, and any failure or empty reply only re-enables the
     * button.
     */
    private void createCashOrder(final long amount) {
        this.rechargeAmount = amount;
        /*********************Bonus*********************/
        AccountApi.createChargeOrder(amount, mobileNumber, new ResponseObserver<JsonResult<String>>() {
            @Override
            public void onErrorCode(long errCode) {
                super.onErrorCode(errCode);
                tvAddCash.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                tvAddCash.setEnabled(true);
            }

            @Override
            public void onSuccess(JsonResult<String> data) {
                if (data != null && !TextUtils.isEmpty(data.getData())) {
                    createPayOrder(amount, data.getData());
                } else {
                    tvAddCash.setEnabled(true);
                }
            }
        });

        /*********************Bonus*********************/
    }

    /**
     * Creates an order that credits rechargeAmount but charges payAmount under the coupon. The
     * payment is then started for payAmount, while the dialog later reports rechargeAmount.
     */
    private void createBonusOrder(final long rechargeAmount, final long payAmount, long bonusId) {
        this.rechargeAmount = rechargeAmount;
        /*********************Bonus*********************/
        AccountApi.createChargeOrderWithExt(rechargeAmount, payAmount, bonusId, mobileNumber, new ResponseObserver<JsonResult<String>>() {
            @Override
            public void onErrorCode(long errCode) {
                super.onErrorCode(errCode);
                tvAddCash.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                tvAddCash.setEnabled(true);
            }

            @Override
            public void onSuccess(JsonResult<String> data) {
                if (data != null && !TextUtils.isEmpty(data.getData())) {
                    createPayOrder(payAmount, data.getData());
                } else {
                    tvAddCash.setEnabled(true);
                }
            }
        });

        /*********************Bonus*********************/
    }

    /**
     * Builds the PayOrder, has the server sign it and starts the pay transaction. Its success path
     * is the only place that sets orderId and opens the wait dialog.
     */
    private void createPayOrder(final long amount, final String payToken) {
        PayOrder payOrder = new PayOrder();
        payOrder.setMerchantId("YOUR_MERCHANT_ID");  //商户号
        payOrder.setMerchantOrderId(payToken);   //商户订单号
        payOrder.setUserId(String.valueOf(UserSession.getLoginInfo().getId()));  // 用户ID
        payOrder.setPayAmount(String.valueOf(amount)); //充值金额
        // mobileNumber is expected without its "+" prefix.
        payOrder.setPhoneNumber("+" + mobileNumber); // 待充值手机号
        payOrder.setCallbackUrl(ApiClient.baseUrl + "notify/vidmatePayCallback"); // 服务端回调地址
        payOrder.setClientType("WAP");
        // The flag is true only when the paying number is the logged-in user's own phone.
        boolean isCurUser = (mobileNumber != null) && (mobileNumber.equals(UserSession.getPhone2()));
        payOrder.setRealPhone(isCurUser);
        // 拼接待签名字符串，获取签名
        String signStr = payOrder.getCallbackUrl() + payOrder.getClientType() + payOrder.getMerchantOrderId() + payOrder.getMerchantId() + payOrder.getPayAmount() + payOrder.getPhoneNumber() + payOrder.getUserId();
        AccountApi.signOrder(signStr, new ResponseObserver<JsonResult<String>>() {
            @Override
            public void onErrorCode(long errCode) {
                super.onErrorCode(errCode);
                tvAddCash.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                tvAddCash.setEnabled(true);
            }

            @Override
            public void onSuccess(JsonResult<String> data) {
                if (data != null && data.getData() != null) {
                    //开启等待
                    showWaitDialog();
                    // Stored before the transaction starts so that pollOrderStatus has an id when
                    // the RechargeEvent arrives.
                    orderId = payOrder.getMerchantOrderId();
                    if (getActivity() instanceof MyBalanceActivity)
                        ((MyBalanceActivity) getActivity()).setPayToken(orderId);
                    payOrder.setChecksum(data.getData());
                    // Starts the pay flow with request code 101; its outcome comes back as a
                    // RechargeEvent.
                    PayManager.getInstance().startPayTransaction(getActivity(), payOrder, "no_vdm", null, 101);
                } else {
                    tvAddCash.setEnabled(true);
                }
            }
        });
    }

    /**
     * Shows the pending result, then queries the status at 1, 5 and 10 seconds. It closes the
     * dialog at 12 seconds unless a successful query has already removed all pending callbacks.
     * Nothing happens without an orderId.
     */
    private void pollOrderStatus() {
        if (orderId != null) {
            if (payStatusDialog != null)
                payStatusDialog.showResult(false, rechargeAmount);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    queryOrderStatus();
                }
            }, 1000);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    queryOrderStatus();
                }
            }, 5 * 1000);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    queryOrderStatus();
                }
            }, 10 * 1000);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (payStatusDialog != null && payStatusDialog.isShowing())
                        payStatusDialog.dismiss();
                }
            }, 12 * 1000);
        }
    }

    public void queryOrderStatus() {
        // Only a status of exactly 10031 counts. Any other value or a failed call changes nothing
        // and leaves the remaining scheduled queries to run.
        AccountApi.getOrderStatus(orderId, new ResponseObserver<JsonResult<Integer>>(false) {
            @Override
            public void onSuccess(JsonResult<Integer> data) {
                if (data != null && data.getData() != null && data.getData() == 10031) {
                    UserApiCalls.reportDot(Dot.RECHARGE_ORDER_STATUES_SUCCESS.getValue(), orderId, new ResponseObserver(false));
                    // Cancels the later queries and the 12 second dismissal, so the success result
                    // stays on screen.
                    handler.removeCallbacksAndMessages(null);
                    if (payStatusDialog != null)
                        payStatusDialog.showResult(true, rechargeAmount);
                    //Dot
                    PayManager.getInstance().paySucIssuedReport(getActivity(), "YOUR_MERCHANT_ID", String.valueOf(UserSession.getUserId()), orderId, "no_vdm");
                }
            }
        });
    }

    private void showNoBalanceDialog() {
        // Created once and reused; its retry clicks the add cash button, which runs the whole
        // submit path again.
        if (noBalanceDialog == null) {
            noBalanceDialog = new FailedTransactionDialog(getActivity());
            noBalanceDialog.setListener(new FailedTransactionDialog.FailedTransactionListener() {
                @Override
                public void onHelp() {
                    WhatsAppUtil.openWhatsApp(getActivity(), 2);
                }

                @Override
                public void onRetry() {
                    //retry
                    tvAddCash.performClick();
                }
            });
        }
        if (!noBalanceDialog.isShowing()) noBalanceDialog.show();
    }

    private void dismissWaitDialog() {
        try {
            //关闭等待
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfirm() {
        EventBus.getDefault().post(new CashFragmentChangeEvent(false, 0));
        getActivity().finish();

    }

    /**
     * The open coupon list replaces the add cash button, so the user must pick a coupon or
     * collapse the list before paying.
     */
    private void toggleBonusList(boolean toShow) {
        if (toShow) {
            rv_bonus.setVisibility(View.VISIBLE);
            tvAddCash.setVisibility(View.GONE);
            iv_arrows.setImageResource(R.mipmap.ic_cash_arrows_up);
        } else {
            rv_bonus.setVisibility(View.GONE);
            tvAddCash.setVisibility(View.VISIBLE);
            iv_arrows.setImageResource(R.mipmap.ic_cash_arrows_down);
        }
    }

    /**
     * Reuses one dialog; show errors are caught and logged.
     */
    private void showWaitDialog() {
        try {
            //开启等待
            if (waitDialog == null) {
                waitDialog = new LoadingDialog(getActivity());
                waitDialog.setMessage(getString(R.string.dialog_title_wait));
            }
            waitDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts an expiry time in epoch seconds into whole hours left, truncated. For example 7200
     * s gives "2 hours" and 90000 s gives 25 hours, which is shown as 1 day. Once expired by an
     * hour or more, it shows 0 hours.
     */
    public String formatExpiry(long deadSeconds) {
        long diff = deadSeconds - (System.currentTimeMillis() / 1000);
        int hours = (int) (diff / 3600);
        if (hours >= 0) {
            if (hours < 24) {
                return context.getString(R.string.coupons_expire_hours, hours);
            } else {
                return context.getString(R.string.coupons_expire, hours / 24);
            }
        } else {
            return context.getString(R.string.coupons_expire_hours, 0);
        }
    }
}
