/*
 * Hosts one quiz screen, either a leaderboard or a prize breakup chosen by the "key_type" intent
 * extra, and lets child fragments push further pages over it and pop them off. The base page goes
 * into fl_content once and stays there. Pages pushed later live in fragmentStack, with their
 * titles in titleStack at matching indexes. Children ask for navigation by posting
 * QuizFragmentChangeEvent on EventBus, and the main-thread subscriber turns each event into a
 * push, a single pop or a full reset. A back press, from the toolbar arrow or the system, pops one
 * page and leaves the screen only when nothing is pushed.
 */
package com.alrara.mydream11.activity;

import android.os.Handler;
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
import com.alrara.mydream11.bean.QuizLeaderBoardBean;
import com.alrara.mydream11.event.QuizFragmentChangeEvent;
import com.alrara.mydream11.fragment.QuizDetailFragment;
import com.alrara.mydream11.fragment.QuizHistoryFragment;
import com.alrara.mydream11.fragment.QuizLeaderboardFragment;
import com.alrara.mydream11.fragment.QuizPrizeBreakupFragment;

import app.util2.ActivityTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuizDetailActivity extends BaseStatusBarActivity implements View.OnClickListener {

    public static final String TAG = QuizDetailActivity.class.getSimpleName();
    public static final int TYPE_LEADERBOARD = 0;
    public static final int TYPE_PRIZE_BREAKUP = 1;
    @BindView(R.id.iv_back)
    public ImageView tvBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.fl_content)
    public FrameLayout fl_content;
    /**
     * These are static, so every instance shares them; each instance sets them again from its
     * intent in onStart.
     */
    public static long quizId;
    public static int tableId;
    public static int type;
    @BindString(R.string.tab_leaderboard)
    public String titleLeaderboard;
    @BindString(R.string.tab_prize_breakup)
    public String titleBreakup;
    /**
     * Pages pushed above the base page, oldest first, with the top as the last element; the base
     * page is held in currentFragment and is not added here.
     */
    public List<Fragment> fragmentStack = new ArrayList<>();
    /**
     * Holds the title for each pushed page at the same index as its fragment, so a pop can restore
     * the title of the page below.
     */
    public List<String> titleStack = new ArrayList<>();
    public Handler handler = new Handler();
    /**
     * Position of the last forward event handled, or -1 for none; a repeated forward event with
     * the same position is dropped until a backward move resets it.
     */
    public int currentPosition = -1;
    public Fragment currentFragment;
    public FragmentManager fragmentManager;
    /**
     * Passed to the leaderboard page; unlike the static ids it is read from the intent only in
     * initData.
     */
    public QuizLeaderBoardBean leaderBoardBean;

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.color_black);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quiz_leaderboard;
    }

    @Override
    public void initData() {
        // EventBus throws when one subscriber registers twice, so the check keeps a repeated call
        // from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Missing extras give id 0, table 0 and the leaderboard type.
        quizId = getIntent().getLongExtra("key_id", 0);
        tableId = getIntent().getIntExtra("key_table_id", 0);
        type = getIntent().getIntExtra("key_type", TYPE_LEADERBOARD);
        leaderBoardBean = getIntent().getParcelableExtra("key_bean");

        // Must follow the extras, since the base page is chosen and configured from type, quizId
        // and tableId.
        addInitialFragment();

        tvTitle.setText(type == TYPE_LEADERBOARD ? titleLeaderboard : titleBreakup);
        tvBack.setOnClickListener(this);
    }

    /**
     * Builds the base page from type and adds it in the same transaction that removeRestoredPages
     * works on, so both take effect in one commit; commitAllowingStateLoss commits even after
     * state is saved, at the cost that the change may be lost on restore.
     */
    private void addInitialFragment() {
        switch (type) {
            case TYPE_LEADERBOARD:
                currentFragment = new QuizLeaderboardFragment();
                ((QuizLeaderboardFragment) currentFragment).setArguments(quizId, true, leaderBoardBean, false);
                break;
            case TYPE_PRIZE_BREAKUP:
                currentFragment = new QuizPrizeBreakupFragment();
                ((QuizPrizeBreakupFragment) currentFragment).setContestAndMatch(quizId, tableId);
                break;
        }
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        removeRestoredPages(beginTransaction);
        beginTransaction.add(R.id.fl_content, currentFragment);
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * A forward move expects the new page to be last in both lists already; it adds that page and
     * hides the one beneath it, which is the base when one page is pushed and index 1 when three
     * are.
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
            if (fragmentStack.size() <= 0) {
                return;
            }
            int showPosition = fragmentStack.size() > 1 ? fragmentStack.size() - 2 : -1;
            Fragment show = showPosition >= 0 ? fragmentStack.get(showPosition) : currentFragment;
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_left_in,
                            R.anim.slide_right_out)
                    .remove(fragmentStack.get(fragmentStack.size() - 1))
                    .show(show)
                    .commitAllowingStateLoss();
            tvTitle.setText(titleStack.size() == fragmentStack.size() && showPosition >= 0 ? titleStack.get(showPosition)
                    : type == TYPE_LEADERBOARD ? titleLeaderboard : titleBreakup);
            // The lists shrink only after the transaction and the title have used the old sizes.
            fragmentStack.remove(fragmentStack.size() - 1);
            titleStack.remove(titleStack.size() - 1);
        }
    }

    @Override
    public void onBackPressed() {
        // Pops one pushed page if any; with only the base page left, the default back handling
        // runs.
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
        // Balances the registration made in initData.
        EventBus.getDefault().unregister(this);
        fragmentStack.clear();
        currentFragment = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuizFragmentChangeEvent(QuizFragmentChangeEvent event) {
        // Forward events map position 0 to a detail page and 1 to a history page, both titled by
        // type; any other position still sets currentPosition but pushes nothing.
        if (event.forward) {
            if (currentPosition == event.position) {
                return;
            }
            currentPosition = event.position;
            Fragment fragment = null;
            String title = null;
            switch (currentPosition) {
                case 0:
                    title = type == TYPE_LEADERBOARD ? titleLeaderboard : titleBreakup;
                    fragment = new QuizDetailFragment();
                    break;
                case 1://History
                    title = type == TYPE_LEADERBOARD ? titleLeaderboard : titleBreakup;
                    fragment = new QuizHistoryFragment();
                    break;
            }

            if (fragment != null) {
                fragmentStack.add(fragment);
                titleStack.add(title);
                changeFragment(true, event.position);
            }
        } else {
            // Clearing the position lets the next forward event reuse the same position.
            currentPosition = -1;
            if (event.backToStart) {
                resetToStart();
            } else {
                changeFragment(false, event.position);
            }
        }
    }

    /**
     * Removes every pushed page, top first, in one transaction and shows the base page again, then
     * restores the type title and empties both lists; an empty stack leaves the screen as it is.
     */
    private void resetToStart() {
        currentPosition = -1;
        if (fragmentStack.size() <= 0) {
            return;
        }
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.setCustomAnimations(R.anim.slide_left_in,
                R.anim.slide_right_out);
        for (int i = fragmentStack.size() - 1; i >= 0; i--) {
            beginTransaction.remove(fragmentStack.get(i));
        }
        beginTransaction.show(currentFragment);
        beginTransaction.commitAllowingStateLoss();

        tvTitle.setText(type == TYPE_LEADERBOARD ? titleLeaderboard : titleBreakup);
        fragmentStack.clear();
        titleStack.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the same defaults as initData; leaderBoardBean is not re-read here.
        quizId = getIntent().getLongExtra("key_id", 0);
        tableId = getIntent().getIntExtra("key_table_id", 0);
        type = getIntent().getIntExtra("key_type", TYPE_LEADERBOARD);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports the stop to ActivityTracker under this class after the base handling.
        ActivityTracker.onActivityStopped(QuizDetailActivity.class);
    }
}
