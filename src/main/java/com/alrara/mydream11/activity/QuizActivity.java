/*
 * Hosts the quiz screens in one container: a base page chosen from the intent's "key_type" and
 * "key_bean" extras, and a stack of pages pushed on top of it by QuizFragmentChangeEvent messages
 * from the EventBus. fragmentStack and titleStack grow and shrink together, and navigateFragment
 * adds or removes the top page while hiding or showing the one beneath it. Back presses, back
 * events and returnToStart pop one page or the whole stack, and the base page is shown again once
 * the stack is empty. After each change the invite and header icons follow the type of the visible
 * page. initData must run first: it registers for events, and fragmentManager is set only when a
 * base page is created.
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
import com.alrara.mydream11.event.QuizFragmentChangeEvent;
import com.alrara.mydream11.fragment.QuizDetailFragment;
import com.alrara.mydream11.fragment.QuizFragment;
import com.alrara.mydream11.fragment.QuizHistoryFragment;
import com.alrara.mydream11.widget.CashPopupView;

import app.util2.WhatsAppUtil;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuizActivity extends BaseStatusBarActivity implements View.OnClickListener {

    public static final String TAG = QuizActivity.class.getSimpleName();

    /**
     * Values of the "key_type" extra; TYPE_DETAIL is the default when the extra is absent.
     */
    public static final int TYPE_DETAIL = 0;
    public static final int TYPE_HISTORY = 1;
    public static final int TYPE_QUIZ = 2;

    /**
     * These are static, so every instance shares them and the last initData() to run sets them.
     * onStart sets openType again from this instance's intent. openType is also read when a
     * detail screen is pushed.
     */
    public static long tournamentId;

    public static int openType;

    @BindView(R.id.iv_back)
    public ImageView tvBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.fl_content)
    public FrameLayout fl_content;
    @BindView(R.id.iv_wallet)
    public ImageView iv_wallet;
    @BindView(R.id.iv_cs)
    public ImageView iv_cs;
    @BindView(R.id.iv_invite)
    public ImageView iv_invite;
    @BindView(R.id.cashPopupView)
    public CashPopupView cashPopupView;
    @BindView(R.id.iv_header)
    public ImageView iv_header;
    @BindString(R.string.quiz_tournament)
    public String titleTournament;

    /**
     * Read from the "key_bean" extra and may be null; in TYPE_QUIZ a null bean means no base page
     * is created.
     */
    public QuizeTournamentBean tournamentBean;
    public FragmentManager fragmentManager;
    /**
     * The base page. It is never put in fragmentStack and is shown again whenever the stack
     * empties.
     */
    public Fragment currentFragment;
    /**
     * Parallel lists: titleStack[i] is the title of fragmentStack[i], and the last element of each
     * is the visible page.
     */
    public List<Fragment> fragmentStack = new ArrayList<>();
    public List<String> titleStack = new ArrayList<>();
    public Handler handler = new Handler();
    /**
     * Position of the last forward event, or -1 after any back navigation. It blocks two pushes in
     * a row for the same position.
     */
    public int currentPosition = -1;
    /**
     * Title of the base page, restored when the stack empties.
     */
    public String currentTitle;
    public double amount;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_wallet:
                cashPopupView.toggle();
                break;
            case R.id.iv_cs://客服
                WhatsAppUtil.openWhatsApp(QuizActivity.this, 4);
                break;
            case R.id.iv_invite:
                // Prize breakup is refreshed on the visible page: the top of the stack if it is a
                // detail page, otherwise the base page if it is one.
                if (fragmentStack.size() > 0 && fragmentStack.get(fragmentStack.size() - 1) instanceof QuizDetailFragment) {
                    ((QuizDetailFragment) fragmentStack.get(fragmentStack.size() - 1)).refreshPrizeBreakup();
                } else {
                    if (currentFragment instanceof QuizDetailFragment) {
                        ((QuizDetailFragment) currentFragment).refreshPrizeBreakup();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Each back press pops one pushed page; the activity itself only closes when nothing is
        // pushed.
        if (fragmentStack.size() > 0) {
            navigateFragment(false, 0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData, so events stop arriving once the activity is
        // destroyed.
        EventBus.getDefault().unregister(this);
        fragmentStack.clear();
        currentFragment = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuizFragmentChangeEvent(QuizFragmentChangeEvent event) {
        if (event.forward) {

            // For example, two history events in a row push only one history page; the -1 reset on
            // back lets the same position push again later.
            if (currentPosition == event.position) return;

            currentPosition = event.position;
            Fragment fragment = null;
            String title = null;
            // A detail push needs event.quizBean; when it is null, or for any position other than
            // 0 or 1, fragment stays null and nothing is pushed.
            if (event.position == 0) {  // Detail
                if (event.quizBean != null) {
                    fragment = new QuizDetailFragment();
                    ((QuizDetailFragment) fragment).setQuiz(event.quizBean, openType);
                    title = titleTournament;
                }
            } else if (event.position == 1) {  // History
                fragment = new QuizHistoryFragment();
                title = titleTournament;
            }
            if (fragment != null) {
                // The title is pushed together with the fragment, so navigateFragment can read it
                // from the top of titleStack.
                fragmentStack.add(fragment);
                titleStack.add(title);
                navigateFragment(true, event.position);
            }
        } else {
            currentPosition = -1;
            // backToStart drops every pushed page at once; otherwise only the top page is popped.
            if (event.backToStart) {
                returnToStart();

            } else {
                navigateFragment(false, event.position);

            }
        }
    }

    /**
     * Removes all pushed pages, top first, in one animated transaction, then shows the base page
     * and its title. The icons are reset from the base page even when the stack was already empty.
     */
    private void returnToStart() {
        currentPosition = -1;
        if (fragmentStack.size() > 0) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
            for (int i = fragmentStack.size() - 1; i >= 0; i--) {
                ft.remove(fragmentStack.get(i));
            }
            ft.show(currentFragment);
            ft.commitAllowingStateLoss();
            tvTitle.setText(currentTitle);
            fragmentStack.clear();
            titleStack.clear();
        }
        iv_invite.setVisibility(currentFragment instanceof QuizDetailFragment ? View.VISIBLE : View.GONE);
        iv_header.setVisibility(currentFragment instanceof QuizFragment ? View.VISIBLE : View.GONE);
    }

    /**
     * The wallet icon follows the popup: the open image while it shows, the closed one after it is
     * dismissed.
     */
    private void initCashPopup() {
        iv_wallet.setImageResource(R.mipmap.ic_wallet);
        cashPopupView.setListener(new CashPopupView.CashPopupListener() {
            @Override
            public void onShow() {
                iv_wallet.setImageResource(R.mipmap.ic_wallet_open);
            }

            @Override
            public void onDismiss() {
                iv_wallet.setImageResource(R.mipmap.ic_wallet);
            }
        });
    }

    /**
     * Builds the base page from openType, sets the icons and currentTitle for it, then adds it to
     * fl_content. If no case creates a fragment, nothing is committed and fragmentManager stays
     * unset.
     */
    private void addInitialFragment() {
        switch (openType) {
            case TYPE_DETAIL:
                currentFragment = new QuizDetailFragment();
                ((QuizDetailFragment) currentFragment).setQuiz(tournamentBean, TYPE_DETAIL);
                iv_invite.setVisibility(View.VISIBLE);
                iv_header.setVisibility(View.GONE);
                currentTitle = titleTournament;
                break;
            case TYPE_HISTORY:
                currentFragment = new QuizHistoryFragment();
                iv_invite.setVisibility(View.GONE);
                iv_header.setVisibility(View.GONE);
                currentTitle = titleTournament;
                break;
            case TYPE_QUIZ:
                if (tournamentBean != null) {
                    currentFragment = new QuizFragment();
                    ((QuizFragment) currentFragment).setTabType(tournamentBean.getBankType());
                    iv_invite.setVisibility(View.GONE);
                    // The header image is only shown and loaded when the bean has a non-empty icon
                    // URL.
                    if (!TextUtils.isEmpty(tournamentBean.getIcon())) {
                        iv_header.setVisibility(View.VISIBLE);
                        ImageLoader.loadUrlWithCallback(this, tournamentBean.getIcon(), iv_header);
                    }
                    currentTitle = tournamentBean.getTitle();
                }
                break;
        }
        if (currentFragment != null) {
            // This is the only place fragmentManager is set; every later transaction uses it.
            fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            removeRestoredPages(ft);
            ft.add(R.id.fl_content, currentFragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * The caller has already pushed the new page before a forward call. Forward adds that page and
     * hides the one below it: index size-2, or the base page when the stack holds one. With stack
     * [History, Detail], History (index 0) is hidden. Back removes the top and shows the page
     * beneath. From [History, Detail] it shows History titled titleStack[0] and leaves [History].
     * A second back shows the base page with currentTitle.
     */
    private void navigateFragment(boolean forward, int pos) {
        if (forward) {
            int postion = -1;
            if (fragmentStack.size() > 1) {
                postion = fragmentStack.size() - 2;
            }
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
                    .add(R.id.fl_content, fragmentStack.get(fragmentStack.size() - 1))
                    .hide(postion >= 0 ? fragmentStack.get(postion) : currentFragment)
                    .commitAllowingStateLoss();
            tvTitle.setText(titleStack.get(titleStack.size() - 1));
        } else {
            currentPosition = -1;
            if (fragmentStack.size() > 0) {
                int postion = -1;
                if (fragmentStack.size() > 1) {
                    postion = fragmentStack.size() - 2;
                }
                Fragment f = postion >= 0 ? fragmentStack.get(postion) : currentFragment;
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out)
                        .remove(fragmentStack.get(fragmentStack.size() - 1))
                        .show(f)
                        .commitAllowingStateLoss();
                // The title at index size-2 is only used while both stacks are the same length;
                // otherwise the base title is used.
                tvTitle.setText(titleStack.size() == fragmentStack.size() && postion >= 0 ? titleStack.get(postion) : currentTitle);
                fragmentStack.remove(fragmentStack.size() - 1);
                titleStack.remove(titleStack.size() - 1);
            }
        }
        // The icons follow the new top page, or the base page when nothing is pushed.
        if (fragmentStack.size() > 0) {
            iv_invite.setVisibility(fragmentStack.get(fragmentStack.size() - 1) instanceof QuizDetailFragment ? View.VISIBLE : View.GONE);
            iv_header.setVisibility(fragmentStack.get(fragmentStack.size() - 1) instanceof QuizFragment ? View.VISIBLE : View.GONE);
        } else {
            iv_invite.setVisibility(currentFragment instanceof QuizDetailFragment ? View.VISIBLE : View.GONE);
            iv_header.setVisibility(currentFragment instanceof QuizFragment ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        openType = getIntent().getIntExtra("key_type", TYPE_DETAIL);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int getLayoutId() {

        // The same layout holds fl_content, which every fragment transaction here targets.
        return R.layout.activity_tournament;
    }

    @Override
    public void initData() {
        // EventBus throws if an already registered subscriber registers again, so registration is
        // checked first.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        tournamentBean = getIntent().getParcelableExtra("key_bean");
        // A missing extra yields TYPE_DETAIL, so the base page becomes a detail page even when
        // tournamentBean is null.
        openType = getIntent().getIntExtra("key_type", TYPE_DETAIL);
        if (tournamentBean != null) {
            tournamentId = tournamentBean.getId();
        }
        // addInitialFragment sets currentTitle, which the title view reads a few lines below, so
        // it must run first.
        addInitialFragment();
        initCashPopup();

        tvTitle.setText(currentTitle);
        tvBack.setOnClickListener(this);
        iv_wallet.setOnClickListener(this);
        iv_cs.setOnClickListener(this);
        iv_invite.setOnClickListener(this);
    }
}
