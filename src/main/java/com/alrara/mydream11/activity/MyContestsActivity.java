/*
 * Shows one match's contests. The match id, team names, team images, sport and status are read
 * from the intent into the header, and MyContestsAllFragment is placed in fl_content as the base
 * page. A detail page is pushed on top when a ContestsFragmentChangeEvent carries position 1 and a
 * ContestBean, and a back press or a backward event pops it; fragmentStack and titleStack move
 * together. The status string can override contestType before the base fragment is built, so both
 * the base and the detail fragments get the adjusted value. initData's order matters: register,
 * readIntentExtras, then setupAllContestsFragment.
 */
package com.alrara.mydream11.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.event.ContestsFragmentChangeEvent;
import com.alrara.mydream11.fragment.MyContestsAllFragment;
import com.alrara.mydream11.fragment.MyContestsDetailFragment;

import app.quiz.ui.TabFragmentAdapter;
import app.util2.Navigator;
import app.image.ImageLoader;
import app.config.AppSettings;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyContestsActivity extends BaseStatusBarActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {


    @BindView(R.id.iv_back)
    public ImageView tvBack;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_inprogress)
    public TextView tvInprogress;

    @BindView(R.id.tv_completed)
    public TextView tvCompleted;

    @BindView(R.id.tv_abandoned)
    public TextView tvAbandoned;

    @BindView(R.id.iv_left_img)
    public ImageView iv_left_img;

    @BindView(R.id.iv_right_img)
    public ImageView iv_right_img;

    @BindView(R.id.tv_left_match_name)
    public TextView tv_left_match_name;

    @BindView(R.id.tv_right_match_name)
    public TextView tv_right_match_name;

    @BindView(R.id.iv_match_bg)
    public ImageView iv_match_bg;

    @BindView(R.id.iv_pts)
    public ImageView iv_pts;

    @BindView(R.id.fl_content)
    public FrameLayout fl_content;

    @BindString(R.string.title_contest)
    public String titleContest;

    @BindString(R.string.title_contests)
    public String titleContests;

    @BindString(R.string.title_private_contest)
    public String titlePrivateContest;

    public TabFragmentAdapter contestManager;

    public FragmentManager fragmentManager;
    public MyContestsAllFragment allContestsFragment;
    public MyContestsDetailFragment detailFragment;

    // 1: in progress, 2: completed
    public int contestType;
    /**
     * Pushed detail pages above allContestsFragment, with the top page last; titleStack holds the
     * header text for each entry at the same index.
     */
    public List<Fragment> fragmentStack = new ArrayList<>();
    public List<Integer> positionStack = new ArrayList<>();

    public long matchId;

    public String leftTeamName = "";
    public String rightTeamName;
    public String leftTeamImg;
    public String rightTeamImg;

    public String matchTitle;
    public List<String> titleStack = new ArrayList<>();

    public int ballType;


    public String matchStatus;
    /**
     * Set only by applyMatchStatus, and both start false.
     */
    public boolean abandoned;
    public boolean inReview;

    /**
     * Fills the header from the extras. Team names are uppercased and images loaded only when
     * non-empty. matchTitle joins both names with " VS " and is used as the base title and as the
     * title of every pushed page. applyMatchStatus then runs and may replace the contestType read
     * from "key_type".
     */
    private void readIntentExtras() {
        matchId = getIntent().getLongExtra("key_match_id", 0);
        // Defaults to 1 when the extra is absent.
        contestType = getIntent().getIntExtra("key_type", 1);
        ballType = getIntent().getIntExtra("key_ball_type", 0);
        leftTeamName = getIntent().getStringExtra("key_left_team_name");
        rightTeamName = getIntent().getStringExtra("key_right_team_name");
        leftTeamImg = getIntent().getStringExtra("key_left_team_img");
        rightTeamImg = getIntent().getStringExtra("key_right_team_img");
        matchStatus = getIntent().getStringExtra("key_status");

        if (!TextUtils.isEmpty(leftTeamName)) {
            tv_left_match_name.setText(leftTeamName.toUpperCase());
        }
        if (!TextUtils.isEmpty(rightTeamName)) {
            tv_right_match_name.setText(rightTeamName.toUpperCase());
        }
        if (!TextUtils.isEmpty(leftTeamImg)) {
            ImageLoader.loadUrlWithCallback(this, leftTeamImg, iv_left_img);
        }
        if (!TextUtils.isEmpty(rightTeamImg)) {
            ImageLoader.loadUrlWithCallback(this, rightTeamImg, iv_right_img);
        }
        matchTitle = leftTeamName + " VS " + rightTeamName;
        tvTitle.setText(matchTitle);
        applyMatchStatus(matchStatus);

        // 1: football, 2: basketball, otherwise cricket
        switch (ballType) {
            case 1:
                iv_match_bg.setImageResource(R.mipmap.bg_football_big);
                break;
            case 2:
                iv_match_bg.setImageResource(R.mipmap.bg_basketball_big);
                iv_match_bg.setImageResource(R.mipmap.bg_basketball_big);
                break;
            default:
                iv_match_bg.setImageResource(R.mipmap.bg_cricket_big);
                break;
        }
    }

    /**
     * Must run after readIntentExtras, because the base page captures contestType and matchId at
     * creation. The transaction is passed to removeRestoredPages before the page is added.
     */
    private void setupAllContestsFragment() {
        allContestsFragment = new MyContestsAllFragment();
        allContestsFragment.setContest(contestType, matchId);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        removeRestoredPages(transaction);
        transaction.add(R.id.fl_content, allContestsFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Position of the last accepted forward event. A repeated forward event with the same position
     * is dropped until a back step resets this to -1.
     */
    public int lastFragmentPosition = -1;

    /**
     * Forward mode adds the top page and hides the page beneath it, which is allContestsFragment
     * when only one page is pushed. Backward mode removes the top page, shows the one beneath,
     * then pops both lists. Every pushed title is matchTitle, so the header reads matchTitle
     * whichever branch of the title choice is taken.
     */
    private void switchFragment(boolean forward, int index) {
        int showIndex = -1;
        if (forward) {
            if (fragmentStack.size() > 1) {
                showIndex = fragmentStack.size() - 2;
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);
            transaction.add(R.id.fl_content, fragmentStack.get(fragmentStack.size() - 1))
                    .hide(showIndex >= 0 ? fragmentStack.get(showIndex) : allContestsFragment)
                    .commitAllowingStateLoss();
            tvTitle.setText(titleStack.get(titleStack.size() - 1));

        } else {
            // Clearing the guard lets the same contest be opened again after going back.
            lastFragmentPosition = -1;
            if (fragmentStack.size() > 0) {
                if (fragmentStack.size() > 1) {
                    showIndex = fragmentStack.size() - 2;
                }
                FragmentTransaction transaction = fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
                transaction.remove(fragmentStack.get(fragmentStack.size() - 1))
                        .show(showIndex >= 0 ? fragmentStack.get(showIndex) : allContestsFragment)
                        .commitAllowingStateLoss();
                tvTitle.setText(titleStack.size() == fragmentStack.size()
                        && showIndex >= 0 ? titleStack.get(showIndex) : matchTitle);
                fragmentStack.remove(fragmentStack.size() - 1);
                titleStack.remove(titleStack.size() - 1);
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }


    public String getLeftTeamName() {
        return leftTeamName;
    }

    public long getMatchId() {
        return matchId;
    }

    public String getMatchStatus(){
        return matchStatus;
    }

    /**
     * Maps the four known status strings onto contestType and the two flags. "complete" and
     * "abandoned" set type 2, and "live" and "inreview" set type 1. A null or unknown status
     * leaves all three as they were. The labels follow: type 1 shows the in-progress label, worded
     * as in review when inReview is set. Type 2 shows exactly one of the abandoned and completed
     * labels. Any other type hides all three.
     */
    public void applyMatchStatus(String status){
        // Comparing from the literal keeps a null status from throwing.
        if("complete".equals(status)){
            contestType = 2;
            abandoned = false;
            inReview = false;
        }else if("abandoned".equals(status)){
            contestType = 2;
            abandoned = true;
            inReview = false;
        }else if("live".equals(status)){
            contestType = 1;
            abandoned = false;
            inReview = false;
        }else if("inreview".equals(status)){
            contestType = 1;
            abandoned = false;
            inReview = true;
        }

        tvInprogress.setVisibility(contestType == 1
                ? View.VISIBLE : View.GONE);
        tvInprogress.setText(getString(inReview ? R.string.match_status_inreview : R.string.INPROGRESS));
        if(contestType == 2){
            tvAbandoned.setVisibility(abandoned ? View.VISIBLE : View.GONE);
            tvCompleted.setVisibility(abandoned ? View.GONE : View.VISIBLE);
        }else{
            tvAbandoned.setVisibility(View.GONE);
            tvCompleted.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Pops one detail page while any are pushed; only an empty stack reaches the superclass.
        if (fragmentStack.size() > 0) {
            switchFragment(false, 0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_pts:
                // Opens the point-system web page in a web view screen titled with the
                // title_point_system string.
                Navigator.startWebViewActivity(this,
                        getResources().getString(R.string.title_point_system),
                        AppSettings.SYSTEM_POINT_URL);
                break;
        }
    }

    /**
     * A forward event records its position even if it pushes nothing. Only position 1 with a
     * ContestBean builds a detail page, which gets the current contestType, matchId and the bean.
     * A backward event pops one page when the stack is not empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContestsContentFragmentChangeEvent(ContestsFragmentChangeEvent event) {
        if (event.forward) {
            if (lastFragmentPosition == event.position) {
                return;
            }
            lastFragmentPosition = event.position;
            if (event.position == 1
                    && (event.data instanceof ContestBean)) {
                ContestBean bean = (ContestBean) event.data;
                bean.getType();

                MyContestsDetailFragment fragment = new MyContestsDetailFragment();
                fragment.setContestData(contestType, matchId, bean);
                fragmentStack.add(fragment);
                titleStack.add(matchTitle);
                switchFragment(true, 0);
            }

        } else {
            lastFragmentPosition = -1;
            if (fragmentStack.size() > 0) {
                switchFragment(false, 0);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        // EventBus throws on a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        readIntentExtras();
        setupAllContestsFragment();
        tvBack.setOnClickListener(this);
        iv_pts.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mycontests_new;
    }
}
