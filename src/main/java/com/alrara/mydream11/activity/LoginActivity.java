/*
 * Runs a login, register and mobile-verification flow as fragments stacked in one container. A
 * root fragment and its title are chosen from the intent's "key_type" extra. Pushed fragments and
 * their titles go onto two parallel lists. LoginFragmentChangeEvent messages from EventBus push or
 * pop screens, and the back press, back icon and skip button pop screens or close the activity. A
 * Facebook login callback asks the Graph API for the user's short name and picture, posts a
 * FacebookLoginEvent and sets facebookLoggedIn, which changes what back does on the verify-mobile
 * screen. initData must read the type before building the root fragment, and it creates the
 * fragmentManager that every later switch uses.
 */
package com.alrara.mydream11.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.ThirdLoginBean;
import com.alrara.mydream11.event.FacebookLoginEvent;
import com.alrara.mydream11.event.LoginEvent;
import com.alrara.mydream11.event.LoginFragmentChangeEvent;
import com.alrara.mydream11.fragment.LoginFragment;
import com.alrara.mydream11.fragment.RegisterFragment;
import com.alrara.mydream11.fragment.VerifyCodeFragment;
import com.alrara.mydream11.fragment.VerifyMobileFragment;

import app.base.SimpleFragment;
import app.core.common.cache.facebook.FacebookLoginCallback;
import app.core.common.cache.facebook.FacebookManager;
import app.util2.KeyboardUtils;
import app.util2.Navigator;
import app.util2.VisitorGuide;
import app.util2.WhatsAppUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.facebook.login.LoginResult;

public class LoginActivity extends BaseStatusBarActivity implements View.OnClickListener {

    /**
     * Screen types read from the "key_type" extra; initFragment maps each of the four values to a
     * root fragment and title, and TYPE_ADD_CASH also stops the skip button from opening the main
     * screen.
     */
    public static final int TYPE_LOGIN = 0;
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_ADD_CASH = 2;
    public static final int TYPE_VERIFY_MOBILE = 3;
    public static final String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.iv_back)
    public ImageView iv_back;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindString(R.string.title_log_in)
    public String title_log_in;

    @BindString(R.string.title_register)
    public String title_register;

    @BindView(R.id.tv_skip)
    public TextView tv_skip;

    @BindString(R.string.title_right_skip)
    public String title_right_skip;

    @BindView(R.id.iv_cs)
    public ImageView iv_cs;

    /**
     * Assigned only in initFragment, so resetFragments and switchFragment rely on initData having
     * run first.
     */
    public FragmentManager fragmentManager;
    /**
     * Holds only fragments pushed above the root currentFragment, never the root itself;
     * titleStack receives one entry for each push, in the same order.
     */
    public List<SimpleFragment> fragmentStack = new ArrayList<>();// fragment
    public List<String> titleStack = new ArrayList<>();// 对应的fragment的 title
    public int type;//界面的类型
    public SimpleFragment currentFragment;
    public String currentTitle;
    /**
     * Position of the last forward event that was handled, or -1 after any pop; a second forward
     * event for the same position is ignored until something resets it.
     */
    public int currentPosition = -1;

    @BindString(R.string.title_add_cash)
    public String title_add_cash;

    @BindString(R.string.title_verify_mobile)
    public String title_verify_mobile;

    // 是否是facebook授权登录
    public boolean facebookLoggedIn;

    /**
     * Pops every pushed fragment in one transaction, from the top down, and shows the root again.
     * The title becomes the login title whatever the root type is. With an empty stack it only
     * resets currentPosition.
     */
    private void resetFragments() {
        currentPosition = -1;
        if (fragmentStack.size() > 0) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
            for (int i = fragmentStack.size() - 1; i >= 0; i--) {
                transaction.remove(fragmentStack.get(i));
            }

            // Pushes hid the root, so it has to be shown again here, or the container would be
            // left blank.
            transaction.show(currentFragment);
            transaction.commitAllowingStateLoss();
            tv_title.setText(title_log_in);
            fragmentStack.clear();
            titleStack.clear();
        }
    }

    private void readIntentType() {
        Intent intent = getIntent();
        // With no extra, the screen opens as the login screen.
        type = intent.getIntExtra("key_type", TYPE_LOGIN);
    }

    /**
     * 初始化 facebook登录对象
     */
    private void initFacebookLogin() {
        FacebookManager facebookManager = FacebookManager.getInstance();


        // The callback only fires because onActivityResult forwards results to FacebookManager.
        facebookManager.registerCallback(new FacebookLoginCallback() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                if (loginResult != null) {
                    if (loginResult.getAccessToken() != null) {
                        // Nothing is posted when the result or its token is null, so a failed
                        // token silently ends the flow.
                        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {
                                        // The bean always carries the token and user id; when the
                                        // Graph call returns no object, the event is still posted
                                        // without a name or picture.
                                        AccessToken token = loginResult.getAccessToken();
                                        ThirdLoginBean bean = new ThirdLoginBean();
                                        bean.setAccessToken(token.getToken());
                                        bean.setId(token.getUserId());
                                        if (object != null) {
                                            Log.e("LoginLog", "object ::---" + object.toString());
                                            bean.setShortName(object.optString("short_name"));
                                            JSONObject jsonObject = object.optJSONObject("picture");
                                            if (jsonObject != null) {
                                                JSONObject object1 = jsonObject.optJSONObject("data");
                                                if (object1 != null) {
                                                    bean.setImgUrl(object1.optString("url"));
                                                }
                                            }
                                        }
                                        EventBus.getDefault().post(new FacebookLoginEvent(bean));
                                        // Set after posting, so a later back press on a
                                        // VerifyMobileFragment leaves for the main screen instead
                                        // of popping.
                                        facebookLoggedIn = true;
                                    }
                                });
                        Bundle parameters = new Bundle();
                        // Only these two fields are asked for; the picture URL is then read from
                        // picture.data.url in the callback above.
                        parameters.putString("fields", "short_name,picture");
                        request.setParameters(parameters);
                        request.executeAsync();
                        Log.e("LoginLog", "fbLogin---OnSuccess");
                    }
                }
            }

            @Override
            public void onCancel() {
                Log.e("LoginLog", "fbLogin---onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                Log.e("LoginLog", "fbLogin---onError:" + error.getMessage());
            }
        });
    }

    private void initFragment() {
        switch (type) {
            case TYPE_LOGIN:
                currentFragment = new LoginFragment();
                currentTitle = title_log_in;
                break;
            case TYPE_REGISTER:
                currentFragment = new RegisterFragment();
                currentTitle = title_register;
                break;
            case TYPE_ADD_CASH:
                currentFragment = new VerifyMobileFragment();
                ((VerifyMobileFragment) currentFragment).setType(2);
                currentTitle = title_add_cash;
                break;
            case TYPE_VERIFY_MOBILE:
                currentFragment = new VerifyMobileFragment();
                ((VerifyMobileFragment) currentFragment).setType(5);
                currentTitle = title_verify_mobile;
                break;

        }

        // The title is set before the fragment is attached, so it is already in place when the
        // first screen appears.
        tv_title.setText(currentTitle);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        removeRestoredPages(transaction);
        transaction.add(R.id.fl_content, currentFragment);
        // Allowing state loss avoids an exception if this runs after the state was saved, at the
        // cost of the change being dropped on restore.
        transaction.commitAllowingStateLoss();
    }

    public int getType() {
        return type;
    }

    /**
     * 停止facebook追踪
     */
    private void stopFacebookTracking() {
        FacebookManager.getInstance().stopTracking();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        // EventBus throws if the same subscriber registers twice, so the check keeps repeated
        // initData calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: initFragment switches on type, and Facebook results need the callback
        // registered before any login starts.
        readIntentType();
        initFacebookLogin();
        initFragment();

        iv_back.setOnClickListener(this);
        tv_skip.setOnClickListener(this);
        iv_cs.setOnClickListener(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the Facebook SDK so the callback registered in initFacebookLogin
        // receives the login outcome.
        FacebookManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboardFromFocus(this);
        // An open visitor guide takes the back press, and nothing else happens.
        if (VisitorGuide.getInstance().dismissCurrentGuide()) {
            return;
        }
        if (fragmentStack.size() > 0) {
            // This applies only when the top pushed screen is VerifyMobileFragment; a root
            // VerifyMobileFragment with an empty stack falls through to the default back
            // behaviour.
            if (facebookLoggedIn &&
                    fragmentStack.get(fragmentStack.size() - 1) instanceof VerifyMobileFragment) {
                Navigator.startMainActivity(this);//如果显示的是绑定手机界面 返回时直接去主页
                EventBus.getDefault().post(new LoginEvent());
                finish();
            } else {
                // Pops one pushed screen; the position argument does not change how a pop behaves.
                switchFragment(false, 0);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.tv_skip) {
            // The activity finishes in every case; only the main-screen launch and LoginEvent
            // depend on the type.
            if (type != TYPE_ADD_CASH) {//在添加现金界面点击跳过不跳转到主页面
                Navigator.startMainActivity(this);
                EventBus.getDefault().post(new LoginEvent());
            }
            KeyboardUtils.hideKeyboardFromFocus(this);
            finish();
        } else if (id == R.id.iv_cs) {
            WhatsAppUtil.openWhatsApp(this, 4);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData, so a finished activity stops getting
        // fragment-change events.
        EventBus.getDefault().unregister(this);
        stopFacebookTracking();
        VisitorGuide.getInstance().releaseActivity(this);
        fragmentStack.clear();
        currentFragment = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFragmentChangeEvent(LoginFragmentChangeEvent loginFragmentChangeEvent) {
        if (loginFragmentChangeEvent.forward) {
            // In the login flow, a forward event to position 0 returns to the previous screen
            // instead of stacking a second LoginFragment.
            if (type == TYPE_LOGIN) {
                int position = loginFragmentChangeEvent.position;
                if (position == 0) {
                    switchFragment(false, position);
                    return;
                }
            }
            // Drops repeated forward events, so a double tap cannot push the same screen twice.
            if (currentPosition == loginFragmentChangeEvent.position)
                return;
            // This is recorded even when no fragment is built. For example, position 2 with
            // non-String data sets currentPosition to 2 and pushes nothing, so a repeat of that
            // event is ignored too.
            currentPosition = loginFragmentChangeEvent.position;
            SimpleFragment fragment = null;
            String title = null;
            if (loginFragmentChangeEvent.position == 1) {
                fragment = new RegisterFragment();
                title = title_register;
            } else if (loginFragmentChangeEvent.position == 2
                    && loginFragmentChangeEvent.data instanceof String) {
                fragment = new VerifyCodeFragment();
                ((VerifyCodeFragment) fragment).setPhoneAndType((String) loginFragmentChangeEvent.data,
                        loginFragmentChangeEvent.type);
                // The code screen takes the title of the screen it was opened from: the top title,
                // or the root title when nothing is pushed.
                if (titleStack.size() > 0) {
                    title = titleStack.get(titleStack.size() - 1);
                } else {
                    title = currentTitle;
                }
            } else if (loginFragmentChangeEvent.position == 0) {
                fragment = new LoginFragment();
                title = title_log_in;
            } else if (loginFragmentChangeEvent.position == 3) {
                fragment = new VerifyMobileFragment();
                // the title follows the screen the mobile verification was opened from
                Object previousFragment;
                // Traces: root LoginFragment with an empty stack gives title_log_in, a pushed
                // RegisterFragment on top gives title_register, and a VerifyCodeFragment on top
                // gives title_add_cash.
                if (fragmentStack.size() > 0) {
                    previousFragment = fragmentStack.get(fragmentStack.size() - 1);
                } else {
                    previousFragment = currentFragment;
                }
                if (previousFragment instanceof LoginFragment) {
                    title = title_log_in;
                } else if ((previousFragment instanceof RegisterFragment)) {
                    title = title_register;
                } else {
                    title = title_add_cash;
                }
            }
            // Nothing is pushed for positions outside 0 to 3, or for position 2 without a String
            // phone.
            if (fragment != null) {
                fragmentStack.add(fragment);
                titleStack.add(title);
                switchFragment(true, loginFragmentChangeEvent.position);
            }
        } else {
            // A backward event always pops one screen, whatever position it carries.
            currentPosition = -1;
            switchFragment(false, loginFragmentChangeEvent.position);
        }
    }

    /**
     * Forward shows the newly pushed top fragment and hides the one below it, or the root.
     * Backward removes the top fragment and shows the one below it, or the root. The title is
     * updated each way, and afterwards the skip button is shown only if the top pushed fragment is
     * a VerifyMobileFragment.
     */
    private void switchFragment(boolean forward, int fragmentSize) {
        int index = -1;
        Fragment fragment = null;
        if (forward) {
            // With a stack size of 1, index stays -1, so the root is hidden. With a size of 3,
            // index is 1, the fragment just below the new top.
            if (fragmentStack.size() > 1) {
                index = fragmentStack.size() - 2;
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);
            transaction.add(R.id.fl_content, fragmentStack.get(fragmentStack.size() - 1))
                    .hide(index >= 0 ? fragmentStack.get(index) : currentFragment)
                    .commitAllowingStateLoss();
            // Reads the title that onLoginFragmentChangeEvent added just before calling this
            // method.
            tv_title.setText(titleStack.get(titleStack.size() - 1));
        } else {
            currentPosition = -1;
            // Popping with an empty stack changes nothing else, so the root can never be removed
            // here.
            if (fragmentStack.size() > 0) {
                if (fragmentStack.size() > 1) {
                    index = fragmentStack.size() - 2;
                }
                fragment = index >= 0 ? fragmentStack.get(index) : currentFragment;
                FragmentTransaction transaction = fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);

                //当退出是绑定手机界面,fragmentStack只剩绑定手机,不剩登录和注册,所以getTitle时返回默认的title
                transaction.remove(fragmentStack.get(fragmentStack.size() - 1))
                        .show(fragment)
                        .commitAllowingStateLoss();
                // Example: stacks [Register, VerifyCode] with titles [register, register] give
                // index 0, and the title becomes title_register. A single pushed screen gives
                // index -1, and the root title is used.
                tv_title.setText(titleStack.size() != fragmentStack.size() || index < 0 ? currentTitle
                        : titleStack.get(index));
                // Removal by int index uses List.remove(int); both lists shrink together so they
                // keep matching.
                fragmentStack.remove(fragmentStack.size() - 1);
                titleStack.remove(titleStack.size() - 1);
            }
        }

        // Checked after every switch, so skip appears only while a verify-mobile screen is on top
        // of the stack.
        if (fragmentStack.size() > 0 &&
                fragmentStack.get(fragmentStack.size() - 1) instanceof VerifyMobileFragment) {
            tv_skip.setVisibility(View.VISIBLE);
        } else {
            tv_skip.setVisibility(View.GONE);
        }
    }
}
