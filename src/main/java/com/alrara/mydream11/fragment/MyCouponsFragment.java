/*
 * Lists coupon bonuses with an empty panel and handles the coupon actions. The get-coupons button
 * and the coupon-code card both post a GetCouponsEvent. Claiming shows a success message and
 * removes the item locally, and an offer-detail tap shows a coming-soon alert. Nothing in this
 * class adds to bonusList; it only shrinks it.
 */
package com.alrara.mydream11.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.adapter.BonusAdapter;
import com.alrara.mydream11.bean.BonusBean;
import com.alrara.mydream11.event.GetCouponsEvent;

import app.base.SimpleFragment;
import app.util2.SnackbarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCouponsFragment extends SimpleFragment implements View.OnClickListener, BonusAdapter.OnBonusActionListener  {

  @BindView(R.id.rv_bonus)
  public RecyclerView rv_bonus;
  @BindView(R.id.ll_empty)
  public LinearLayout ll_empty;
  @BindView(R.id.btn_get_coupons)
  public Button btn_get_coupons;
  @BindView(R.id.cv_coupon_code)
  public CardView cv_coupon_code;


  @Override
  public int getContentLayoutId() {
    return R.layout.fragment_offers_coupons;
  }

  public BonusAdapter adapter;
  /**
   * Shared with the adapter, so removals here show up after notifyDataSetChanged.
   */
  public List<BonusBean> bonusList = new ArrayList<>();

  @Override
  public void setUpViews() {
    adapter = new BonusAdapter(getActivity(), bonusList);
    rv_bonus.setAdapter(adapter);
    rv_bonus.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter.setListener(this);

    btn_get_coupons.setOnClickListener(this);
    cv_coupon_code.setOnClickListener(this);

    // The list starts empty here, so the empty panel is visible unless entries were added before
    // setUpViews.
    ll_empty.setVisibility((bonusList.size() == 0) ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_get_coupons:
      // Both views fall through to the same event.
      case R.id.cv_coupon_code:
        EventBus.getDefault().post(new GetCouponsEvent());
        break;

      default:
        break;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onClaimClick(int position) {
    // The success message appears before the removal, and no request is made.
    SnackbarUtils.showLong(getActivity(), getString(R.string.success_claim_coupon));
    Log.e("dbg", "remove:" + position);
    // position must be a valid index; later items shift down by one.
    bonusList.remove(position);
    refreshEmptyState();
  }

  private void refreshEmptyState() {
    // Redraws the whole list, and the empty panel appears once the last coupon is claimed.
    adapter.notifyDataSetChanged();
    ll_empty.setVisibility((bonusList.size() == 0) ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onOfferDetailClick(int position) {
    SnackbarUtils.showShortAlert(getActivity(), getString(R.string.warn_coming_soon));
  }

  @Override
  public void onInactiveClick(int position) {

  }
}
