/*
 * Runs the quiz flow for new players: a quiz type list as the base page, a quiz page for a chosen
 * type above it, and a detail page above that. Navigation uses a push and pop model: pages sit in
 * fragmentStack, their titles sit in titleStack at matching indexes, and requests arrive as
 * QuizGreenHandFragmentChangeEvent on EventBus. QuizGuideManager's flags are reset when the screen
 * starts and marked as each page opens. A visible guide is dismissed before a back press can pop a
 * page. A header image above the content is loaded from the chosen type's icon.
 */
package com.alrara.mydream11.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.QuizeTournamentBean;
import com.alrara.mydream11.event.QuizGreenHandFragmentChangeEvent;
import com.alrara.mydream11.fragment.QuizDetailFragment;
import com.alrara.mydream11.fragment.QuizFragment;
import com.alrara.mydream11.fragment.QuizTypeFragment;

import app.image.ImageLoader;
import app.util2.ActivityTracker;
import app.util2.QuizGuideManager;
import app.util2.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuizGreenHandActivity extends BaseStatusBarActivity implements View.OnClickListener {

    public static final String TAG = QuizGreenHandActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    public ImageView tvBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.fl_content)
    public FrameLayout fl_content;
    @BindView(R.id.iv_header)
    public ImageView iv_header;
    @BindString(R.string.QUIZ)
    public String titleQuiz;
    public List<Fragment> fragmentStack = new ArrayList<>();
    public List<String> titleStack = new ArrayList<>();
    public Handler handler = new Handler();
    public int currentPosition = -1;
    public Fragment currentFragment;
    public FragmentManager fragmentManager;

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.color_black);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quiz_greenhand;
    }

    @Override
    public void initData() {
        // Clears the saved answer preference and every guide flag before any page appears, so each
        // visit starts from the first step.
        SharedPrefs.remove("sp_quiz_greenhand_answer");

        QuizGuideManager.getInstance().resetAllFlags();

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        addInitialFragment();

        tvBack.setOnClickListener(this);
        // Hidden at start because the base page is the type list.
        iv_header.setVisibility(View.GONE);
    }

    /**
     * The type list becomes the base page in the same transaction that removeRestoredPages works
     * on, committed even if state was already saved.
     */
    private void addInitialFragment() {
        currentFragment = new QuizTypeFragment();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        removeRestoredPages(beginTransaction);
        beginTransaction.add(R.id.fl_content, currentFragment);
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * A forward move expects the new page to be last in both lists already and hides the page
     * beneath it, or the base when one page is pushed; a backward move with an empty stack changes
     * nothing but still recomputes the header.
     */
    private void changeFragment(boolean isForward, int position) {
        if (isForward) {
            int hidePosition = fragmentStack.size() > 1 ? fragmentStack.size() - 2 : -1;
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_right_in,
                            R.anim.slide_left_out)
                    .add(R.id.fl_content, fragmentStack.get(fragmentStack.size() - 1))
                    .hide(hidePosition >= 0 ? fragmentStack.get(hidePosition) : currentFragment);
            beginTransaction.commitAllowingStateLoss();
            tvTitle.setText(titleStack.get(titleStack.size() - 1));
        } else {
            currentPosition = -1;
            if (fragmentStack.size() > 0) {
                int showPosition = fragmentStack.size() > 1 ? fragmentStack.size() - 2 : -1;
                Fragment show = showPosition >= 0 ? fragmentStack.get(showPosition) : currentFragment;
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_left_in,
                                R.anim.slide_right_out)
                        .remove(fragmentStack.get(fragmentStack.size() - 1))
                        .show(show)
                        .commitAllowingStateLoss();
                // Example: with [quiz page, detail page] and titles [type title, titleQuiz], a pop
                // shows the quiz page under the type title; one more pop shows the base page with
                // titleQuiz.
                tvTitle.setText(titleStack.size() == fragmentStack.size() && showPosition >= 0 ? titleStack.get(showPosition)
                        : titleQuiz);
                fragmentStack.remove(fragmentStack.size() - 1);
                titleStack.remove(titleStack.size() - 1);
            }
        }
        // The header is shown only while a QuizFragment is on top
        if (fragmentStack.size() > 0 && fragmentStack.get(fragmentStack.size() - 1) instanceof QuizFragment) {
            iv_header.setVisibility(View.VISIBLE);
        } else if (fragmentStack.size() <= 0 && currentFragment instanceof QuizFragment) {
            iv_header.setVisibility(View.VISIBLE);
        } else {
            iv_header.setVisibility(View.GONE);
        }
    }

    /**
     * An open guide takes the back press: when dismissCurrentGuide returns true the page stays.
     * Otherwise one page pops, or the default handling runs when none is pushed.
     */
    @Override
    public void onBackPressed() {
        if (QuizGuideManager.getInstance().dismissCurrentGuide()) {
            return;
        }
        if (fragmentStack.size() > 0) {
            changeFragment(false, 0);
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
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        fragmentStack.clear();
        currentFragment = null;
    }

    /**
     * Position 1 with a bean pushes a quiz page for its bank type, titled from the bean; position
     * 2 with a bean pushes its detail page under titleQuiz. Other positions and a null bean set
     * currentPosition but push nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuizGreenHandFragmentChangeEvent(QuizGreenHandFragmentChangeEvent event) {
        if (event.forward) {
            if (currentPosition == event.position) {
                return;
            }
            currentPosition = event.position;
            // Hidden first; changeFragment then sets the final visibility from the page that ends
            // on top.
            iv_header.setVisibility(View.GONE);
            Fragment fragment = null;
            String title = null;
            if (event.position == 1 && event.quizBean != null) {
                title = event.quizBean.getTitle();
                fragment = new QuizFragment();
                ((QuizFragment) fragment).setTabType(event.quizBean.getBankType());
                // The icon is loaded only when the bean supplies a non-empty one.
                if (!TextUtils.isEmpty(event.quizBean.getIcon())) {
                    iv_header.setVisibility(View.VISIBLE);
                    ImageLoader.loadUrlWithCallback(this, event.quizBean.getIcon(), iv_header);
                }
                // Records that the type step is done and closes any guide still open before the
                // quiz page goes in.
                QuizGuideManager.getInstance().markTypeShown();
                QuizGuideManager.getInstance().dismissCurrentGuide();
            } else if (event.position == 2 && event.quizBean != null) {
                title = titleQuiz;
                fragment = new QuizDetailFragment();
                ((QuizDetailFragment) fragment).setQuiz(event.quizBean, 0);
                QuizGuideManager.getInstance().markListShown();
                QuizGuideManager.getInstance().dismissCurrentGuide();
            }

            if (fragment != null) {
                fragmentStack.add(fragment);
                titleStack.add(title);
                changeFragment(true, event.position);
            }
        } else {
            // Clearing the position lets the same forward event push again later.
            currentPosition = -1;
            if (event.backToStart) {
                resetToStart();
            } else {
                changeFragment(false, event.position);
            }
        }
    }

    /**
     * An empty stack returns at once, leaving the title and the header untouched.
     */
    private void resetToStart() {
        currentPosition = -1;
        if (fragmentStack.size() <= 0) {
            return;
        }
        // One transaction removes every pushed fragment, top first, and reveals the base. The
        // header is hidden because the base is not a QuizFragment.
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.setCustomAnimations(R.anim.slide_left_in,
                R.anim.slide_right_out);
        for (int i = fragmentStack.size() - 1; i >= 0; i--) {
            beginTransaction.remove(fragmentStack.get(i));
        }
        beginTransaction.show(currentFragment);
        beginTransaction.commitAllowingStateLoss();

        tvTitle.setText(titleQuiz);
        fragmentStack.clear();
        titleStack.clear();
        iv_header.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports the stop to ActivityTracker under this class.
        ActivityTracker.onActivityStopped(QuizGreenHandActivity.class);
    }

}
