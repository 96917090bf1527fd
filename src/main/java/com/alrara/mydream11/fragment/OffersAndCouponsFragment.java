/*
 * Shows the user's bonus offers in a list and lets them enter and apply a coupon code. initViews
 * wires the shared bonusList into the adapter and sets the click and text listeners. onStart then
 * fetches bonuses from the server, refills that same list in place, appends an inactive
 * placeholder, and refreshes the adapter and the empty state. Applying a coupon or claiming a
 * bonus sends a request and, on success, reloads or shrinks the list. The coupon card and the
 * placeholder row post a CouponsFragmentChangeEvent instead of acting locally.
 */
package com.alrara.mydream11.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.textfield.TextInputLayout;
import com.alrara.mydream11.adapter.BonusAdapter;
import com.alrara.mydream11.bean.BonusBean;
import com.alrara.mydream11.bean.BonusList;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.event.CouponsFragmentChangeEvent;

import api.ResponseObserver;
import api.profile.ApiRequests2;
import api.profile.HttpHelper;
import app.base.ContestFragment;
import app.config.AppSettings;
import app.util2.DreamTeamUtils;
import app.util2.Navigator;
import app.util2.SnackbarUtils;
import app.util2.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OffersAndCouponsFragment extends ContestFragment implements BonusAdapter.OnBonusActionListener, View.OnClickListener {

    @BindView(R.id.cv_coupon_code)
    public CardView cv_coupon_code;
    @BindView(R.id.rv_bonus)
    public RecyclerView rv_bonus;
    @BindView(R.id.tv_apply_code)
    public TextView tv_apply_code;
    @BindView(R.id.et_coupon_code)
    public EditText et_coupon_code;
    @BindView(R.id.ll_empty)
    public LinearLayout ll_empty;
    @BindView(R.id.til_coupon_code)
    public TextInputLayout til_coupon_code;
    @BindView(R.id.tv_list_title)
    public TextView tv_list_title;

    public BonusAdapter adapter;
    /**
     * The adapter is given this same list object, so it is only changed in place (clear, addAll,
     * add, remove) and each change is followed by notifyDataSetChanged.
     */
    public List<BonusBean> bonusList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_offers_coupons;
    }

    @Override
    public void initViews() {
        adapter = new BonusAdapter(getActivity(), bonusList);
        rv_bonus.setAdapter(adapter);
        rv_bonus.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setListener(this);
        cv_coupon_code.setOnClickListener(this);
        tv_apply_code.setOnClickListener(this);
        et_coupon_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears a previous server error and re-evaluates the button: "ABC12" (5
                // characters) keeps Apply disabled, while "ABC123" enables it.
                til_coupon_code.setErrorEnabled(false);
                tv_apply_code.setEnabled(et_coupon_code.getText().length() >= 6);
            }
        });
        // Runs while the list is still empty, so the empty layout shows until the first load
        // finishes.
        updateEmptyState();
    }

    @Override
    public void onOfferDetailClick(int position) {
        Navigator.startWebViewActivity(getActivity(), getResources().getString(R.string.title_offer_detail),
                AppSettings.OFFER_DETAILS_URL);
    }

    @Override
    public void onInactiveClick(int position) {
        // The placeholder row appended by loadBonuses reports inactive clicks, and it posts the
        // same event as the coupon card.
        EventBus.getDefault().post(new CouponsFragmentChangeEvent(true,1));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_coupon_code:
                EventBus.getDefault().post(new CouponsFragmentChangeEvent(true,1));
                break;
            case R.id.tv_apply_code:
                KeyboardUtils.hideKeyboardFromFocus(getActivity());
                applyCoupon();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so returning to the fragment refetches the offers.
        loadBonuses();
    }

    private void applyCoupon() {
        String couponCode = et_coupon_code.getText().toString();
        // An empty code sends no request; the button is normally disabled below six characters
        // anyway.
        if (!TextUtils.isEmpty(couponCode))
            ApiRequests2.applyCode(couponCode, new ResponseObserver<JsonResult>() {
                @Override
                public void onSuccess(JsonResult result) {
                    SnackbarUtils.showLong(getActivity(), getString(R.string.success_apply_coupon));
                    // Reloading shows any bonus that the applied code added.
                    loadBonuses();
                }

                @Override
                public void showErrorMessage(long statusCode, String text) {
                    // Stays disabled until the user edits the code, when the watcher re-enables it
                    // for six or more characters and removes the error.
                    tv_apply_code.setEnabled(false);
                    til_coupon_code.setErrorEnabled(true);
                    // Each known status code picks its own message; any other code falls back to
                    // the generic invalid-code text.
                    if(statusCode == 61005L) {
                        til_coupon_code.setError(getString(R.string.coupons_error_code_not_exist));
                    }else if(statusCode == 61007L) {
                        til_coupon_code.setError(getString(R.string.coupons_error_code_expired));
                    }else if(statusCode == 61006L) {
                        til_coupon_code.setError(getString(R.string.coupons_error_code_used));
                    }else {
                        til_coupon_code.setError(getString(R.string.coupons_error_code_invalid));
                    }
                }
            });
    }

    private void loadBonuses() {
        HttpHelper.getBonusList(0, new ResponseObserver<BonusList>() {
            @Override
            public void onSuccess(BonusList result) {
                // A null response or item list leaves the current list and views untouched.
                if (result == null || result.getItems() == null) {
                    return;
                }

                bonusList.clear();
                bonusList.addAll(result.getItems());

                // Filtering runs before the placeholder is added, so the placeholder itself never
                // passes through the filter.
                DreamTeamUtils.filterBonuses(true, bonusList);

                // an inactive placeholder entry closes a non-empty list
                if(bonusList.size() > 0){
                    BonusBean object = new BonusBean();
                    object.setInactive(true);
                    bonusList.add(object);
                }
                adapter.notifyDataSetChanged();
                updateEmptyState();
            }
        });
    }

    private void updateEmptyState() {
        // A list holding only the placeholder counts as empty. For example, two bonuses plus the
        // placeholder give size 3 and the list shows; after both are claimed, size 1 with the
        // inactive entry shows the empty layout.
        if (bonusList.size() == 0 ||
                (bonusList.size() == 1 && bonusList.get(0).isInactive())) {
            ll_empty.setVisibility(View.VISIBLE);
            tv_list_title.setVisibility(View.GONE);
            rv_bonus.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.GONE);
            tv_list_title.setVisibility(View.VISIBLE);
            rv_bonus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClaimClick(final int position) {
        // A bonus whose type is 3 opens the balance screen with its id instead of being activated
        // here.
        if(bonusList.get(position).getType() == 3){
            Navigator.startMyBalanceActivityForBonus(getActivity(), bonusList.get(position).getId());
        } else {
            final BonusBean claimed = bonusList.get(position);
            HttpHelper.activateBonus(claimed.getId(), new ResponseObserver<JsonResult>() {
                @Override
                public void onSuccess(JsonResult responseBody) {
                    SnackbarUtils.showLong(getActivity(),getString(R.string.success_claim_coupon));
                    Log.e("zsg","remove:"+position);
                    // Removes the bonus captured at click time, once the claim request
                    // succeeds.
                    bonusList.remove(claimed);
                    adapter.notifyDataSetChanged();
                    // Rechecked because removing the last real bonus leaves only the placeholder,
                    // which must switch to the empty layout.
                    updateEmptyState();
                }
            });
        }
    }

}
