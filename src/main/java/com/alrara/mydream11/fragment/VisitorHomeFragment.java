/*
 * Visitor home screen: a row of ball-type tabs above a nested home fragment. initViews() first
 * puts a HomeFragmentNew into fl_content through the child fragment manager, then builds the tabs,
 * and shows the home guide once per the VisitorGuide flag. The tabs are cricket, football and
 * basketball, in that order. Selecting a tab restyles its icon and text and posts a
 * BallPositionChangeEvent with the tab's index on the default EventBus. The homeFragment field
 * links this screen to the nested one, so that checkRefresh4() and reset() can pass refresh
 * requests down to it.
 */
package com.alrara.mydream11.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.event.BallPositionChangeEvent;

import app.base.SimpleFragment;
import app.util2.VisitorGuide;

import org.greenrobot.eventbus.EventBus;

public class VisitorHomeFragment extends SimpleFragment implements View.OnClickListener {
    @BindView(R.id.tl_ball)
    public TabLayout mTlBall;
    @BindString(R.string.cricket)
    public String textCricket;
    @BindString(R.string.football)
    public String textFootball;
    @BindString(R.string.basketbal)
    public String textBasketball;
    @BindString(R.string.volleyBall)
    public String textVolleyball;
    @BindView(R.id.view_guide)
    public View view_guide;

    /**
     * Updated only by the tab listener, so it stays 0 until the user or reset() picks another tab.
     */
    public int selectedTabPosition;
    /**
     * Set in initHomeFragment(); refresh calls are forwarded to it.
     */
    public HomeFragmentNew homeFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_visitor_home;
    }

    @Override
    public void initViews() {
        // The child fragment is set up before the tabs, so the nested home fragment is in place
        // when the tab listener starts posting position events.
        initHomeFragment();
        initTabs();

        // The guide is anchored to view_guide and is shown only while VisitorGuide reports it as
        // not yet shown.
        if (!VisitorGuide.getInstance().isHomeGuideShown()) {
            VisitorGuide.getInstance().showHomeGuide(getActivity(), view_guide);
        }
    }

    private void initHomeFragment() {
        homeFragment = new HomeFragmentNew();
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fl_content, homeFragment);
        // Committing while allowing state loss means the replace still goes through after the
        // host's state has been saved, at the risk of the transaction being lost if that state is
        // later restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void checkRefresh4() {
        super.checkRefresh4();
        // Forwards the refresh to the nested home fragment after the base class has handled it.
        homeFragment.checkRefresh4();
    }

    /**
     * Back to the start of the visitor flow after the visitor team is cleared: the first ball type
     * and a fresh match list, so no match still offers the discarded team.
     */
    public void reset() {
        // Selecting tab 0 fires the listener, which restyles the tab and posts a
        // BallPositionChangeEvent with 0. If tab 0 is already selected, nothing is selected again,
        // so no event is posted and only the refresh below runs.
        if (mTlBall != null && mTlBall.getSelectedTabPosition() != 0) {
            mTlBall.getTabAt(0).select();
        }
        if (homeFragment != null) {
            homeFragment.checkRefresh4();
        }
    }

    private void initTabs() {
        // The order in which tabs are added fixes the index posted in events: cricket 0, football
        // 1, basketball 2.
        mTlBall.addTab(mTlBall.newTab().setText(textCricket));
        mTlBall.addTab(mTlBall.newTab().setText(textFootball));
        mTlBall.addTab(mTlBall.newTab().setText(textBasketball));

        //添加自定义视图
        mTlBall.getTabAt(0).setCustomView(createTabView(textCricket,
                R.mipmap.ic_cricket, R.layout.item_ball_tab));
        mTlBall.getTabAt(1).setCustomView(createTabView(textFootball,
                R.mipmap.ic_football, R.layout.item_ball_tab));
        mTlBall.getTabAt(2).setCustomView(createTabView(textBasketball,
                R.mipmap.ic_baskteball, R.layout.item_ball_tab));

        // TabLayout selects the first added tab on its own, but the listener is not attached yet,
        // so the selected style for tab 0 has to be applied here by hand.
        applySelectedTabStyle(mTlBall.getTabAt(0));

        mTlBall.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTabPosition = mTlBall.getSelectedTabPosition();

                applySelectedTabStyle(tab);
                // Other parts of the app learn about the change only through this event, which
                // carries the position just read, e.g. 2 for basketball.
                EventBus.getDefault().post(new BallPositionChangeEvent(selectedTabPosition));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                applyUnselectedTabStyle(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public View createTabView(String text, int resId, int resLayoutId) {
        // Inflating with no parent means the root layout parameters in the item layout are
        // ignored. The layout must contain views with the ids textview and imageview.
        View view = LayoutInflater.from(getActivity()).inflate(resLayoutId, null);
        TextView textview = view.findViewById(R.id.textview);
        textview.setText(text);
        ImageView imageview = view.findViewById(R.id.imageview);
        imageview.setImageResource(resId);
        return view;
    }

    /**
     * Picks the selected icon by matching the tab's label against the bound sport strings, e.g. a
     * label equal to textFootball gets ic_football_selected. A label that matches none of them
     * only gets the text colour change and keeps its current icon.
     */
    private void applySelectedTabStyle(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        ImageView imageview = view.findViewById(R.id.imageview);
        TextView textview = view.findViewById(R.id.textview);
        textview.setTextColor(getResources().getColor(R.color.color_tab_text_selected));

        if (textview.getText().toString().equals(textCricket)) {
            imageview.setImageResource(R.mipmap.ic_cricket_selected);
        } else if (textview.getText().toString().equals(textFootball)) {
            imageview.setImageResource(R.mipmap.ic_football_selected);
        } else if (textview.getText().toString().equals(textBasketball)) {
            imageview.setImageResource(R.mipmap.ic_baskteball_selected);
        } else if (textview.getText().toString().equals(textVolleyball)) {
            imageview.setImageResource(R.mipmap.ic_volleyball_selected);
        }
    }

    /**
     * Mirror of applySelectedTabStyle: restores the plain text colour and the unselected icon that
     * matches the tab's label.
     */
    private void applyUnselectedTabStyle(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        ImageView imageview = view.findViewById(R.id.imageview);
        TextView textview = view.findViewById(R.id.textview);
        textview.setTextColor(getResources().getColor(R.color.color_tab_text));
        if (textview.getText().toString().equals(textCricket)) {
            imageview.setImageResource(R.mipmap.ic_cricket);
        } else if (textview.getText().toString().equals(textFootball)) {
            imageview.setImageResource(R.mipmap.ic_football);
        } else if (textview.getText().toString().equals(textBasketball)) {
            imageview.setImageResource(R.mipmap.ic_baskteball);
        } else if (textview.getText().toString().equals(textVolleyball)) {
            imageview.setImageResource(R.mipmap.ic_volleyball);
        }
    }


    @Override
    public void onClick(View v) {

    }
}
