/*
 * Runs account verification as a stack of pages over a root VerifyAccountFragment in fl_content.
 * initData registers with EventBus, adds the root page and sets the title. A forward
 * VerifyFragmentChangeEvent pushes a page and its title onto two parallel lists, and
 * switchFragment(true) adds that page while hiding the one below it. Back presses, the back icon
 * and backward events pop through switchFragment(false), which removes the top page, shows the one
 * beneath and restores its title. currentPosition blocks a repeated push for the same position and
 * returns to -1 on every pop.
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
import com.alrara.mydream11.event.VerifyFragmentChangeEvent;
import com.alrara.mydream11.fragment.VerifyAccountFragment;
import com.alrara.mydream11.fragment.VerifyCodeFragment;

import app.util2.WhatsAppUtil;
import app.util2.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerifyAccountActivity extends BaseStatusBarActivity implements View.OnClickListener {

  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.tv_title)
  public TextView tv_title;
  @BindView(R.id.iv_cs)
  public ImageView iv_cs;

  @BindString(R.string.title_verify_account)
  public String titleVerifyAccount;

  public FragmentManager fragmentManager;
  public List<Fragment> fragmentStack = new ArrayList<>();
  public List<String> titleStack = new ArrayList<>();
  public int currentPosition = -1;
  public String currentTitle;

  public VerifyAccountFragment accountFragment;

  @Override public int getLayoutId() {
    return R.layout.activity_verify_account;
  }

  private void clearFragmentStack() {
    currentPosition = -1;
    if (fragmentStack.size() > 0) {
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
      for (int i = fragmentStack.size() - 1; i >= 0; i--) {
        transaction.remove(fragmentStack.get(i));
      }
      transaction.show(accountFragment);
      transaction.commitAllowingStateLoss();
      tv_title.setText(currentTitle);
      fragmentStack.clear();
      titleStack.clear();
    }
  }

  private void addRootFragment() {
    accountFragment = new VerifyAccountFragment();
    fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    removeRestoredPages(transaction);
    transaction.add(R.id.fl_content, accountFragment);
    transaction.commitAllowingStateLoss();
  }

  /**
   * Forward expects the caller to have pushed the new page and its title already. It hides the
   * entry below the top, or the root when the top is the only entry; for example, with three pages
   * it adds index 2 and hides index 1.
   */
  public void switchFragment(boolean forward) {
    int index = -1;
    if (forward) {
      if (fragmentStack.size() > 1) {
        index = fragmentStack.size() - 2;
      }

      FragmentTransaction transaction =
          fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);
      transaction.add(R.id.fl_content, fragmentStack.get(fragmentStack.size() - 1))
          .hide(index >= 0 ? fragmentStack.get(index) : accountFragment)
          .commitAllowingStateLoss();

      tv_title.setText(titleStack.get(titleStack.size() - 1));
    } else {
      // Backward on an empty stack only resets currentPosition. With two pages, index is 0: page 1
      // is removed, page 0 is shown and its title restored. With one page, the root returns under
      // currentTitle.
      currentPosition = -1;
      if (fragmentStack.size() > 0) {
        if (fragmentStack.size() > 1) {
          index = fragmentStack.size() - 2;
        }

        FragmentTransaction transaction =
            fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);

        transaction.remove(fragmentStack.get(fragmentStack.size() - 1))
            .show(index >= 0 ? fragmentStack.get(index) : accountFragment)
            .commitAllowingStateLoss();

        // When the two lists differ in length, or the root is showing again, the title falls back
        // to currentTitle.
        tv_title.setText(titleStack.size() != fragmentStack.size() || index < 0 ? currentTitle : titleStack.get(index));
        // The lists shrink only after the transaction and the title step, because both use the old
        // sizes to pick indices.
        fragmentStack.remove(fragmentStack.size() - 1);
        titleStack.remove(titleStack.size() - 1);
      }
    }
  }

  @Override
  public void onBackPressed() {
    KeyboardUtils.hideKeyboardFromFocus(VerifyAccountActivity.this);
    // The keyboard is hidden first. With no pushed pages the back press leaves the activity;
    // otherwise it pops one page.
    if (fragmentStack.size() == 0) {
      super.onBackPressed();
    } else {
      switchFragment(false);
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        onBackPressed();
        break;
      case R.id.iv_cs:
        WhatsAppUtil.openWhatsApp(this, 4);
        break;
      default:
        break;
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // This pairs with the registration in initData.
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onVerifyFragmentEvent(VerifyFragmentChangeEvent event) {
    if (event.forward) {
      // A repeated forward event for the position already shown is ignored, so the same page is
      // not pushed twice.
      if (currentPosition == event.position) {
        return;
      }
      currentPosition = event.position;

      Fragment fragment = null;
      String title = null;
      // Only position 1 with String data builds a page. Other positions still update
      // currentPosition but push nothing.
      if (event.position == 1 && event.data instanceof String) {
        title = titleVerifyAccount;
        fragment = new VerifyCodeFragment();
        ((VerifyCodeFragment) fragment).setPhoneAndType((String) event.data, 3);
      }
      if (fragment != null) {
        fragmentStack.add(fragment);
        titleStack.add(title);
        switchFragment(true);
      }
    } else {
      currentPosition = -1;
      switchFragment(false);
    }
  }

  @Override
  public void initData() {
    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    // The root fragment must be added here, because this step also sets fragmentManager, which
    // every later transaction uses.
    addRootFragment();

    currentTitle = titleVerifyAccount;
    tv_title.setText(currentTitle);

    ivBack.setOnClickListener(VerifyAccountActivity.this);
    iv_cs.setOnClickListener(this);
  }
}
