/*
 * Shows a main offers fragment in the fl_content container and keeps a stack of further pages
 * above it, driven by CouponsFragmentChangeEvent posts received through EventBus. fragmentStack
 * and titleStack grow and shrink together. A forward switch adds the top page and hides the page
 * below it. A backward switch removes the top page and shows the one below, or the main fragment
 * once the stack is empty. A back press pops one page while any are stacked and otherwise leaves
 * the screen. initData sets up fragmentManager, offersFragment and the default title, all of which
 * the event and back paths rely on.
 */
package com.alrara.mydream11.activity;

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
import com.alrara.mydream11.event.CouponsFragmentChangeEvent;
import com.alrara.mydream11.fragment.InactiveCouponsFragment;
import com.alrara.mydream11.fragment.OffersAndCouponsFragment;

import app.util2.KeyboardUtils;
import app.util2.SnackbarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RewardsAndOffersActivity extends BaseStatusBarActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_des)
    public ImageView ivDes;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindString(R.string.title_offers_coupons)
    public String title_rewards_offers;
    /**
     * Title shown when no page is stacked; initData copies it from title_rewards_offers.
     */
    public String defaultTitle;

    public OffersAndCouponsFragment offersFragment;
    public FragmentManager fragmentManager;

    /**
     * Pages pushed above offersFragment, with the visible one last; index i here belongs with
     * index i in titleStack.
     */
    public List<Fragment> fragmentStack = new ArrayList<>();
    public List<String> titleStack = new ArrayList<>();
    /**
     * Position of the last forward event, or -1 when none applies; a forward event with the same
     * value is ignored.
     */
    public int currentCouponPosition = -1;

    /**
     * Pops every stacked page in one transaction and returns to the main fragment; with an empty
     * stack it changes nothing, not even the title.
     */
    private void resetFragments() {
        currentCouponPosition = -1;
        if (fragmentStack.size() > 0) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
            // remove all fragments but the main
            for (int i = fragmentStack.size() - 1; i >= 0; i--) {
                // Removing from the top down matches the order in which the pages were added.
                ft.remove(fragmentStack.get(i));
            }
            // The main fragment was hidden by the first forward switch, so it has to be shown
            // again.
            ft.show(offersFragment);
            // commitAllowingStateLoss still commits if the state was already saved; the change can
            // then be lost when the activity is restored.
            ft.commitAllowingStateLoss();

            // reset the title
            tv_title.setText(defaultTitle);

            // The lists are cleared only after the transaction has been built from them.
            fragmentStack.clear();
            titleStack.clear();
        }
    }

    /**
     * Must run before any switchFragment call, because it assigns fragmentManager and
     * offersFragment.
     */
    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Pages restored by the fragment manager: keep the main one and drop the stacked ones,
        // since fragmentStack starts empty.
        for (Fragment restored : fragmentManager.getFragments()) {
            // Fragments that sit in other containers are left alone.
            if (restored.getId() != R.id.fl_content) {
                continue;
            }
            // Only the first restored OffersAndCouponsFragment is kept; a second one, or any other
            // page, is removed in the same transaction.
            if (offersFragment == null && restored instanceof OffersAndCouponsFragment) {
                offersFragment = (OffersAndCouponsFragment) restored;
            } else {
                ft.remove(restored);
            }
        }
        // Fresh start with nothing restored: the main fragment is created and added.
        if (offersFragment == null) {
            offersFragment = new OffersAndCouponsFragment();
            //initialize the main fragment
            ft.add(R.id.fl_content, offersFragment);
        } else {
            // A restored main fragment may have been hidden when the state was saved, so it is
            // shown explicitly.
            ft.show(offersFragment);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * For forward, the new page and its title must already be appended to both stacks. Example:
     * with stack size 1, prePosition stays -1 and offersFragment is hidden; with size 3,
     * prePosition is 1 and fragmentStack[1] is hidden.
     */
    public void switchFragment(boolean forward) {
        int prePosition = -1;
        if (forward) {
            if (fragmentStack.size() > 1) {
                prePosition = fragmentStack.size() - 2;
            }
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);
            // The new page is added without a back-stack entry; popping it is handled by this
            // class, not by the FragmentManager.
            ft.add(R.id.fl_content, fragmentStack.get(fragmentStack.size() - 1));
            Fragment fragment = (prePosition >= 0) ? fragmentStack.get(prePosition) : offersFragment;
            ft.hide(fragment).commitAllowingStateLoss();
            tv_title.setText(titleStack.get(titleStack.size() - 1));
        } else {
            // Going back always clears the repeat guard, so the same page can be opened again.
            currentCouponPosition = -1;
            // With an empty stack nothing happens, so a stray backward event is harmless.
            if (fragmentStack.size() > 0) {
                if (fragmentStack.size() > 1) {
                    prePosition = fragmentStack.size() - 2;
                }
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
                ft.remove(fragmentStack.get(fragmentStack.size() - 1));
                // if pre Position, find the pre Fragment, otherwise the main
                Fragment fragment = (prePosition >= 0) ? fragmentStack.get(prePosition) : offersFragment;
                ft.show(fragment).commitAllowingStateLoss();

                // reset title
                tv_title.setText((titleStack.size() != fragmentStack.size()) ? defaultTitle : (prePosition >= 0) ? titleStack.get(prePosition) : defaultTitle);

                // Entries are removed only after the transaction has used the top index.
                fragmentStack.remove(fragmentStack.size() - 1);
                titleStack.remove(titleStack.size() - 1);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before any page change or finish, so it does not stay open over
        // the next screen.
        KeyboardUtils.hideKeyboardFromFocus(this);
        if (fragmentStack.size() != 0) {
            switchFragment(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_des:
                //info coming soon
                SnackbarUtils.showShortAlert(this, getString(R.string.warn_coming_soon));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rewards_offers;
    }

    /**
     * Registration comes before the fragments are created, so any event delivered afterwards finds
     * the stacks ready on the main thread.
     */
    @Override
    public void initData() {
        //Register EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //Initialize Fragments
        initFragments();
        //title
        defaultTitle = title_rewards_offers;
        tv_title.setText(defaultTitle);
        //back button
        ivBack.setOnClickListener(this);
        //info button
        ivDes.setVisibility(View.GONE);
    }

    /**
     * Delivered on the main thread, so fragment transactions and view updates here run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponsFragmentChangeEvent(CouponsFragmentChangeEvent event) {
        if (event.forward) {
            //forward to other fragment
            if (currentCouponPosition == event.position) {
                return;
            }
            currentCouponPosition = event.position;
            String title = null;
            Fragment fragment = null;
            // Only position 1 maps to a page. Another position still updates currentCouponPosition
            // but pushes nothing; for example, position 2 sets it to 2 and leaves the stack
            // unchanged.
            if (event.position == 1) {
                title = title_rewards_offers;
                fragment = new InactiveCouponsFragment();
            }
            if (fragment != null) {
                fragmentStack.add(fragment);
                titleStack.add(title);
                switchFragment(true);
            }
        } else {
            currentCouponPosition = -1;
            switchFragment(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this activity once it has been destroyed.
        EventBus.getDefault().unregister(this);
    }
}
