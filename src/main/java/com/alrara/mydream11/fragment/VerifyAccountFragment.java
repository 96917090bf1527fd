/*
 * Shows two tabs, mobile and PAN, over a ViewPager, with a child fragment behind each tab.
 * initViews builds the pager first and then the tabs, and selects page 0. Two listeners keep the
 * tab strip and the pager in step, each following the other. A mask view covers the tabs while the
 * session has no phone number, and tapping it shows a warning that the mobile number must be
 * verified first.
 */
package com.alrara.mydream11.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.tabs.TabLayout;

import app.base.ContestFragment;
import app.quiz.ui.TabFragmentTitleAdapter;
import app.util2.SnackbarUtils;
import app.util2.UserSession;

import java.util.ArrayList;
import java.util.List;

public class VerifyAccountFragment extends ContestFragment
    implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

  @BindView(R.id.tl_tab) public TabLayout mTlTab;
  @BindView(R.id.vp) public ViewPager mVp;
  @BindView(R.id.tab_mask) public View tab_mask;

  @BindString(R.string.tab_mobile) public String tab_mobile;
  @BindString(R.string.tab_pan) public String tab_pan;

  public MobileFragment mobileFragment;
  public PanFragment panFragment;

  /**
   * These lists live on the fragment instance, so they survive view recreation; the size checks
   * below keep them from being filled twice.
   */
  public List<Fragment> fragments = new ArrayList<>();
  public List<String> titles = new ArrayList<>();
  /**
   * Rebuilt on every initViewPager call over the same fragment and title lists.
   */
  public TabFragmentTitleAdapter pagerAdapter;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_verify_account;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  private void refreshData() {
  }

  @Override
  public void checkRefresh2() {
    Log.e("checkRefresh", TAG);
    refreshData();
  }

  private void initViewPager() {
    // Titles are added only when the list is empty, so calling initViews again does not duplicate
    // the two tabs' labels.
    if (titles.size() == 0) {
      titles.add(tab_mobile);
      titles.add(tab_pan);
    }

    // The child fragments are created once, and the same instances are reused when the adapter is
    // rebuilt.
    if (fragments.size() == 0) {
      mobileFragment = new MobileFragment();
      panFragment = new PanFragment();
      fragments.add(mobileFragment);
      fragments.add(panFragment);
    }
    // Uses the child fragment manager because the pages are nested inside this fragment.
    pagerAdapter = new TabFragmentTitleAdapter(getChildFragmentManager(), fragments, titles);
    mVp.setAdapter(pagerAdapter);
  }

  private void initTabs() {
    // Tabs are added only when the strip is empty, so the order (mobile first, PAN second) matches
    // the pager pages.
    if (mTlTab.getTabCount() == 0) {
      mTlTab.addTab(mTlTab.newTab().setText(tab_mobile));
      mTlTab.addTab(mTlTab.newTab().setText(tab_pan));
    }
    // TextUtils.isEmpty treats both null and "" as empty, so the mask shows whenever no phone is
    // stored and hides once one exists.
    if(TextUtils.isEmpty(UserSession.getPhone2())){
      tab_mask.setVisibility(View.VISIBLE);
    }else {
      tab_mask.setVisibility(View.GONE);
    }

    // Swiping the pager moves the tab selection.
    mVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTlTab));
    mTlTab.addOnTabSelectedListener(
        new TabLayout.OnTabSelectedListener() {
          @Override
          public void onTabSelected(TabLayout.Tab tab) {
            // Selecting a tab moves the pager to the same index.
            mVp.setCurrentItem(mTlTab.getSelectedTabPosition());
          }

          @Override
          public void onTabUnselected(TabLayout.Tab tab) {}

          @Override
          public void onTabReselected(TabLayout.Tab tab) {}
        });
  }

  @Override
  public void initViews() {

    initViewPager();

    initTabs();

    // Page 0 is the mobile tab.
    mVp.setCurrentItem(0);
    tab_mask.setOnClickListener(this);
  }


  @Override
  public void onRefresh() {
    checkRefresh2();
  }

  @Override
  public void onClick(View view) {
    // Only the mask is registered with this listener, so this is the single click that matters
    // here.
    if (view.getId() == R.id.tab_mask){
      SnackbarUtils.showShortAlert(this.getActivity(), this.getString(R.string.warn_verify_mobile_first));
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }
}
