/*
 * Shows two coupon tabs over a ViewPager: MyCouponsFragment first and GetCouponsFragment second.
 * initViews registers for events, then builds the pager, attaches the tabs and selects page 0. A
 * GetCouponsEvent jumps to the second page. The child fragments and titles are kept in fields, so
 * a recreated view reuses the same instances instead of making new ones.
 */
package com.alrara.mydream11.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.event.GetCouponsEvent;

import app.quiz.ui.TabFragmentTitleAdapter;
import app.base.ContestFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RewardsOffersFragment extends ContestFragment {

    @BindView(R.id.tl_tab)
    public TabLayout mTlTab;
    @BindView(R.id.vp)
    public ViewPager mVp;

    /**
     * Its order sets the page index: MyCouponsFragment is page 0 and GetCouponsFragment is page 1.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();
    public TabFragmentTitleAdapter adapter;
    public MyCouponsFragment myCouponsFragment;
    public GetCouponsFragment getCouponsFragment;
    @BindString(R.string.tab_my_coupons)
    public String tab_my_coupons;
    @BindString(R.string.tab_get_coupons)
    public String tab_get_coupons;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_rewards_offers;
    }

    @Override
    public void initViews() {

        // The guard avoids the exception EventBus throws on a second registration of the same
        // subscriber when the view is rebuilt.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The pager must get its adapter before initTabs calls setupWithViewPager, which reads the
        // pages from that adapter.
        initPager();
        initTabs();
        mVp.setCurrentItem(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void initTabs() {
        // Tabs are added only when the layout has none, so running this again does not duplicate
        // them.
        if (mTlTab.getTabCount() == 0) {

            mTlTab.addTab(mTlTab.newTab().setText(tab_my_coupons));
            mTlTab.addTab(mTlTab.newTab().setText(tab_get_coupons));
        }

        mTlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mTlTab.setupWithViewPager(mVp);


    }

    private void initPager() {
        // The size checks keep both lists at two entries across view recreation. The adapter
        // itself is rebuilt each time on the child fragment manager.
        if (tabTitles.size() == 0) {
            tabTitles.add(tab_my_coupons);
            tabTitles.add(tab_get_coupons);
        }

        if(fragments.size() ==0) {

            myCouponsFragment = new MyCouponsFragment();
            getCouponsFragment = new GetCouponsFragment();

            fragments.add(myCouponsFragment);
            fragments.add(getCouponsFragment);
        }
        adapter = new TabFragmentTitleAdapter(getChildFragmentManager(), fragments, tabTitles);
        mVp.setAdapter(adapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This matches the registration in initViews, so no GetCouponsEvent reaches a destroyed
        // view.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCouponsEvent(GetCouponsEvent event) {
        // Index 1 is GetCouponsFragment because initPager adds it second.
        mVp.setCurrentItem(1);
    }
}
