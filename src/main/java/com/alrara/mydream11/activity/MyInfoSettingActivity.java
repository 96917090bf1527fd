/*
 * Runs a settings screen as a hand-kept stack of fragments drawn over a root page inside
 * fl_content, with the header title following the top page. fragmentStack and titleStack are
 * parallel lists: callers append a page and its title, then call navigate(true). The back arrow
 * and the system back key both call navigate(false), which drops one page, and popToRoot drops
 * them all. initData must run before any navigation, because it sets fragmentManager and
 * rootFragment.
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
import com.alrara.mydream11.fragment.MyBalanceFragment;
import com.alrara.mydream11.fragment.SettingFragment;

import app.util2.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class MyInfoSettingActivity extends BaseStatusBarActivity implements View.OnClickListener {


    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindString(R.string.title_my_info_setting)
    public String title_my_info_setting;

    /**
     * The last element is the visible top page, and the root fragment is never in this list;
     * titleStack holds the matching header texts at the same indexes.
     */
    public List<Fragment> fragmentStack = new ArrayList<>();
    public List<String> titleStack=new ArrayList<>();

    public FragmentManager fragmentManager;
    public Fragment rootFragment;

    /**
     * Builds the root page as a SettingFragment. The transaction is passed through
     * removeRestoredPages before the root is added to fl_content.
     */
    private void initRootFragment() {
        rootFragment =new SettingFragment();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        removeRestoredPages(fragmentTransaction);
        fragmentTransaction.add(R.id.fl_content, rootFragment);
        // commitAllowingStateLoss lets the commit go ahead even after the activity state has been
        // saved, instead of throwing.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void popToRoot() {

        // Does nothing when only the root is showing. Otherwise it removes the pages from the top
        // down in one animated transaction, shows the root again, and empties both lists.
        if (fragmentStack.size() > 0) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
            for (int i = fragmentStack.size() - 1; i >= 0; i--) {
                fragmentTransaction.remove(fragmentStack.get(i));
            }
            fragmentTransaction.show(rootFragment);
            fragmentTransaction.commitAllowingStateLoss();
            tv_title.setText(title_my_info_setting);
            fragmentStack.clear();
            titleStack.clear();
        }
    }

    public void navigate(boolean forward) {
        if (forward) {
            // Index of the page that will sit just under the new top. For example, with three
            // pages the new one is at index 2 and index 1 gets hidden. With a single page, -1
            // means the root lies underneath.
            int preIndex=fragmentStack.size()>1?fragmentStack.size()-2:-1;
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);
            // Requires the new page to be appended to fragmentStack already, and its title to
            // titleStack; with an empty list, get(-1) throws.
            fragmentTransaction.add(R.id.fl_content, fragmentStack.get(fragmentStack.size() - 1));
            // The page underneath is hidden rather than removed, so it keeps its state for when
            // the user comes back to it.
            fragmentTransaction.hide(preIndex>=0?fragmentStack.get(preIndex):rootFragment);
            fragmentTransaction.commitAllowingStateLoss();
            tv_title.setText(titleStack.get(titleStack.size() - 1));


        } else {
            if (fragmentStack.size() > 0) {
                int preIndex=fragmentStack.size()>1?fragmentStack.size()-2:-1;
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
                fragmentTransaction.remove(fragmentStack.get(fragmentStack.size()-1));
                fragmentTransaction.show(preIndex>=0?fragmentStack.get(preIndex):rootFragment);
                fragmentTransaction.commitAllowingStateLoss();
                // Falls back to the default title when the root is revealed or when the two lists
                // differ in size. With two pages and two titles, preIndex is 0, so
                // titleStack.get(0) is shown.
                tv_title.setText(titleStack.size()==fragmentStack.size()&&preIndex>=0?
                        titleStack.get(preIndex):title_my_info_setting);
                // The lists are trimmed only after the transaction has been committed with
                // references to the old top and the page under it.
                fragmentStack.remove(fragmentStack.size() - 1);
                titleStack.remove(titleStack.size()-1);
                // When the stack becomes empty and the root is a MyBalanceFragment, its balance is
                // reloaded on return.
                if (fragmentStack.size()==0){
                    if (rootFragment instanceof MyBalanceFragment){
                        ((MyBalanceFragment)rootFragment).loadBalance();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboardFromFocus(this);
        // Back first unwinds the pushed pages one at a time, and leaves the activity only once
        // none remain; the keyboard is hidden in both cases.
        if (fragmentStack.size()!=0) {
            navigate(false);
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_info_setting;
    }

    @Override
    public void initData() {
        initRootFragment();
        ivBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back arrow goes through onBackPressed, so it follows the same pop-or-exit rule
            // as the system back key.
            case R.id.iv_back:
                onBackPressed();
                break;

        }
    }
}
