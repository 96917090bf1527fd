/*
 * Hosts the referrals screen as a stack of fragments inside fl_content, with a ShareCodeFragment
 * at the bottom that the back path never removes. Pages are pushed and popped by
 * MyReferralsFragmentChangeEvent, delivered on the main thread by EventBus. fragments and titles
 * are parallel stacks of pushed pages and their toolbar titles. currentPage remembers the last
 * pushed position so a repeated forward event is ignored. Back pops one page at a time before the
 * activity may close, and the referral code from the launching intent is held for getReferralCode.
 */
package com.alrara.mydream11.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.event.MyReferralsFragmentChangeEvent;
import com.alrara.mydream11.fragment.ShareCodeFragment;
import com.alrara.mydream11.fragment.ShareFriendInfoFragment;

import app.core.common.cache.result.ActivityResultDispatcher;
import app.util2.SnackbarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyReferralsActivity extends BaseStatusBarActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.iv_des)
    public ImageView iv_des;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindString(R.string.title_my_referrals)
    public String titleMyReferrals;

    /**
     * Pushed pages only, oldest first; the root share code page is not in this list, so an empty
     * list means only the root is showing.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Title for the entry of fragments at the same index; switchFragment pops both lists together.
     */
    public List<String> titles = new ArrayList<>();
    public FragmentManager fragmentManager;
    public ShareCodeFragment shareCodeFragment;
    public String rootTitle;
    /**
     * Position of the page last pushed, or -1 when nothing has been pushed since the last back
     * step.
     */
    public int currentPage = -1;
    public String referralCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_referrals;
    }

    @Override
    public void initData() {
        // Registration is guarded by isRegistered because EventBus throws when an already
        // registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Null when the launching intent has no key_code extra, in which case getReferralCode
        // returns null.
        referralCode = getIntent().getStringExtra("key_code");

        initFirstFragment();
        iv_back.setOnClickListener(this);
        iv_des.setOnClickListener(this);
    }

    public String getReferralCode() {
        return referralCode;
    }

    private void initFirstFragment() {
        shareCodeFragment = new ShareCodeFragment();
        rootTitle = titleMyReferrals;
        tv_title.setText(rootTitle);

        // The manager is kept for switchFragment and clearFragments, which build their
        // transactions on it, so this must run before any page switch.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        removeRestoredPages(transaction);
        transaction.add(R.id.fl_content, shareCodeFragment);
        // commitAllowingStateLoss does not throw after the activity's state has been saved, but
        // then this change can be lost if the activity is restored from that state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The shared dispatcher receives each result first, and the base class then handles it as
        // usual.
        ActivityResultDispatcher.getInstance().dispatchResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyReferralsFragmentChangeEvent(MyReferralsFragmentChangeEvent event) {
        // A forward event pushes a page and any other event pops the top one; the position is
        // checked only on the forward path.
        if (event.forward) {
            // Stops the same page from stacking twice: two forward events for position 1 in a row
            // push only one ShareFriendInfoFragment.
            if (currentPage == event.position) {
                return;
            }
            currentPage = event.position;
            Fragment showFragment = null;
            String titleMyEmpty = null;
            // Only position 1 maps to a page. For any other forward position, currentPage still
            // changes but nothing is pushed and the screen stays as it was.
            if (event.position == 1) {
                showFragment = new ShareFriendInfoFragment();
                titleMyEmpty = titleMyReferrals;
            }

            if (showFragment != null) {
                fragments.add(showFragment);
                titles.add(titleMyEmpty);
                switchFragment(true, event.position);
            }
        } else {
            currentPage = -1;
            switchFragment(false, event.position);
        }
    }

    /**
     * With from true, the last entry of fragments is added over the page beneath it, and the
     * caller must have pushed onto both lists first. With from false, the top entry is removed,
     * the page beneath is shown, and both lists are popped here.
     */
    private void switchFragment(boolean from, int tabIndex) {
        if (from) {
            int lastIndex = -1;
            // The page beneath the new top sits at size minus two, or is the root when one page is
            // pushed: with one page lastIndex stays -1 and shareCodeFragment is hidden, and with
            // two pages entry 0 is hidden.
            if (fragments.size() > 1) {
                lastIndex = fragments.size() - 2;
            }

            Fragment hideFragment = (lastIndex >= 0) ? fragments.get(lastIndex) : shareCodeFragment;
            FragmentTransaction transaction = fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
                    .add(R.id.fl_content, fragments.get(fragments.size() - 1))
                    .hide(hideFragment);
            transaction.commitAllowingStateLoss();

            tv_title.setText(titles.get(titles.size() - 1));
        } else {
            currentPage = -1;
            if (fragments.size() > 0) {
                int lastIndex = -1;
                if (fragments.size() > 1) {
                    lastIndex = fragments.size() - 2;
                }
                Fragment showFragment = (lastIndex >= 0) ? fragments.get(lastIndex) : shareCodeFragment;
                FragmentTransaction transaction = fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out)
                        .remove(fragments.get(fragments.size() - 1))
                        .show(showFragment);
                transaction.commitAllowingStateLoss();

                // The title is chosen before the pops below, using the index of the page being
                // revealed; if the two lists ever differ in length it falls back to rootTitle.
                tv_title.setText((titles.size() == fragments.size()) ? ((lastIndex >= 0) ? titles.get(lastIndex) : rootTitle) : rootTitle);
                // Both stacks shrink only after the transaction and the title have used their
                // current top, so these steps must stay in this order.
                fragments.remove(fragments.size() - 1);
                titles.remove(titles.size() - 1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_des:
                SnackbarUtils.showShortAlert(this, getString(R.string.warn_coming_soon));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Each back press pops one pushed page; the default behaviour that finishes the activity
        // runs only once none are left.
        if (fragments.size() > 0) {
            switchFragment(false, 0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData so that no change events reach the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    private void clearFragments() {
        currentPage = -1;
        if (fragments.size() > 0) {
            FragmentTransaction transaction = fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
            for (int i = fragments.size() - 1; i >= 0; i--) {
                transaction.remove(fragments.get(i));
            }
            transaction.show(shareCodeFragment);
            transaction.commitAllowingStateLoss();

            tv_title.setText(titleMyReferrals);
            fragments.clear();
            titles.clear();
        }
    }
}
