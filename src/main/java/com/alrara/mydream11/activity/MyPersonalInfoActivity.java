/*
 * Shows the user's profile: avatar, name, level, contest and match history counts, and progress
 * toward the next level with that level's reward. Each onStart fires three independent requests,
 * and each success callback fills only its own group of views, so they may arrive in any order. A
 * collapsing app bar cross-fades the level label and the experience block. Taps open the avatar
 * dialog, the team-name screen or web pages.
 */
package com.alrara.mydream11.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.appbar.AppBarLayout;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.LevelInfo;
import com.alrara.mydream11.bean.PlayingHistory;
import com.alrara.mydream11.bean.UserInfo;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.widget.AppBarStateChangeListener;

import api.ResponseObserver;
import api.profile.ApiRequests2;
import api.profile.UserApiCalls;
import app.config.AppSettings;
import app.dialog.SelectHeaderDialog;
import app.image.ImageLoader;
import app.util2.CurrencyFormatter;
import app.util2.Navigator;
import app.util2.UserSession;

public class MyPersonalInfoActivity extends BaseStatusBarActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.iv_header)
    public ImageView iv_header;
    @BindView(R.id.iv_share)
    public ImageView iv_share;
    @BindView(R.id.iv_edit_name)
    public ImageView iv_edit_name;
    @BindView(R.id.iv_next_des)
    public ImageView iv_next_des;
    @BindView(R.id.iv_bonus)
    public ImageView iv_bonus;
    @BindView(R.id.iv_completed_play)
    public ImageView iv_completed_play;
    @BindView(R.id.iv_completed_join)
    public ImageView iv_completed_join;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_level)
    public TextView tv_level;
    @BindView(R.id.tv_his_contest_count)
    public TextView tv_his_contest_count;
    @BindView(R.id.tv_his_matches_count)
    public TextView tv_his_matches_count;
    @BindView(R.id.tv_his_series_count)
    public TextView tv_his_series_count;
    @BindView(R.id.tv_his_wins_count)
    public TextView tv_his_wins_count;
    @BindView(R.id.tv_bonus)
    public TextView tv_bonus;
    @BindView(R.id.tv_cash_bonus_des1)
    public TextView tv_cash_bonus_des1;
    @BindView(R.id.tv_cash_bonus_des2)
    public TextView tv_cash_bonus_des2;
    @BindView(R.id.tv_offer_detail)
    public TextView tv_offer_detail;
    @BindView(R.id.tv_task_single)
    public TextView tv_task_single;
    @BindView(R.id.tv_player_for_money)
    public TextView tv_player_for_money;
    @BindView(R.id.tv_player_for)
    public TextView tv_player_for;
    @BindView(R.id.tv_join_count)
    public TextView tv_join_count;
    @BindView(R.id.tv_join_more)
    public TextView tv_join_more;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    @BindView(R.id.tv_level_left)
    public TextView tv_level_left;
    @BindView(R.id.tv_level_right)
    public TextView tv_level_right;
    @BindView(R.id.tv_level_unit_right)
    public TextView tv_level_unit_right;
    @BindView(R.id.tv_next_level)
    public TextView tv_next_level;
    @BindView(R.id.tv_unlocks_level)
    public TextView tv_unlocks_level;
    @BindView(R.id.tv_bonus_off)
    public TextView tv_bonus_off;@BindView(R.id.tv_and_or)
    public TextView tv_and_or;@BindView(R.id.tv_join)
    public TextView tv_join;
    @BindView(R.id.rl_level_root)
    public RelativeLayout rl_level_root;
    @BindView(R.id.rl_empirical)
    public RelativeLayout rl_empirical;
    @BindView(R.id.rl_task_double)
    public RelativeLayout rl_task_double;

    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.fl_header)
    public FrameLayout fl_header;

    /**
     * Created on the first tap on the header and reused for later taps.
     */
    public SelectHeaderDialog editNameDialog;

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so coming back from the team-name screen or a web page shows
        // fresh data.
        loadAll();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mypersonal_info;
    }


    @Override
    public void initData() {
        UserApiCalls.reportDot(Dot.OPEN_MY_PROFILE.getValue(),"",new ResponseObserver(false));
        iv_back.setOnClickListener(this);
        tv_offer_detail.setOnClickListener(this);
        iv_next_des.setOnClickListener(this);
        fl_header.setOnClickListener(this);
        iv_edit_name.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        // percent drives both alphas in opposite directions; for example, 0.25 gives the level
        // label alpha 0.25 and the experience block alpha 0.75. COLLAPSED pins the final state,
        // with the label fully shown and the block fully hidden.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state==State.COLLAPSED){
                    tv_level.setAlpha(1);
                    rl_empirical.setAlpha(0);
                }
            }

            @Override
            public void onPercentChanged(AppBarLayout appBarLayout, float percent) {
                tv_level.setAlpha(percent);
                rl_empirical.setAlpha(1-percent);

            }
        });


    }

    private void loadAll() {
        loadUserInfo();
        loadPlayingHistory();
        loadLevelInfo();
    }

    private void loadLevelInfo() {
        ApiRequests2.loadLevelInfo(new ResponseObserver<LevelInfo>() {
            @Override
            public void onSuccess(LevelInfo info) {
                if (info!=null){
                    bindLevelInfo(info);
                }
            }
        });
    }

    private void loadPlayingHistory() {
        ApiRequests2.loadPlayingHistory(new ResponseObserver<PlayingHistory>() {
            @Override
            public void onSuccess(PlayingHistory history) {
                // The null check on a bound view makes a response that arrives when the views are
                // null do nothing.
                if (history!=null&&tv_his_wins_count!=null){
                    tv_his_contest_count.setText(String.valueOf(history.getContestCnt()));
                    tv_his_matches_count.setText(String.valueOf(history.getMatchCnt()));
                    tv_his_series_count.setText(String.valueOf(history.getSeriesCnt()));
                    tv_his_wins_count.setText(String.valueOf(history.getWinCnt()));
                }
            }
        });
    }

    private void loadUserInfo() {
        ApiRequests2.loadUserInfo(new ResponseObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo!=null){
                    // The user info is stored in the session before it is bound, so the header
                    // dialog's listener, which reads back from UserSession, sees the latest data.
                    UserSession.setUserInfo(userInfo);
                    refreshUserInfo(MyPersonalInfoActivity.this,userInfo);
                }
            }
        });
    }

    private void showEditNameDialog() {
        if (editNameDialog==null){
            editNameDialog=new SelectHeaderDialog(this);
            editNameDialog.setListener(new SelectHeaderDialog.HeaderSelectListener() {
                @Override
                public void onHeaderSelected() {
                    // Rebinds from the session rather than from a response, so the new avatar
                    // appears only if the session copy has been updated by then.
                    refreshUserInfo(MyPersonalInfoActivity.this, UserSession.getUserInfo());
                }
            });
        }
        editNameDialog.show();
    }
    public static void refreshUserInfo(MyPersonalInfoActivity activity,UserInfo userInfo){
        activity.bindUserInfo(userInfo);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_header: {
                showEditNameDialog();
            }
            break;
            case R.id.iv_back: {
                finish();
            }
            break;
            case R.id.iv_edit_name: {
                Navigator.startSelectTeamNameActivity(this);
            }
            break;
            case R.id.iv_next_des:
            {
                Navigator.startWebViewActivity(this, getResources().getString(R.string.title_champions), AppSettings.CHAMPIONS_URL);
            }
            break;
            case R.id.tv_offer_detail:
                Navigator.startWebViewActivity(this, getResources().getString(R.string.title_offer_detail), AppSettings.OFFER_DETAILS_URL);
                break;
        }

    }

    private void bindUserInfo(UserInfo userInfo) {
        // A null iv_header means the views are not bound, so nothing is drawn.
        if (userInfo == null || iv_header == null) {
            return;
        }
        if (!TextUtils.isEmpty(userInfo.getHeadImg())) {
            ImageLoader.loadUrlWithCallback(this,userInfo.getHeadImg(), iv_header);
        }
        if (userInfo.getName() != null) {
            tv_name.setText(userInfo.getName());
        }
        // The edit icon shows only while the rename count is zero or below; any recorded rename
        // hides it.
        if (userInfo.getUpdateNameCount()<=0){
            iv_edit_name.setVisibility(View.VISIBLE);
        }else{
            iv_edit_name.setVisibility(View.GONE);
        }
        tv_level.setVisibility(View.VISIBLE);
        tv_level.setText(getString(R.string.profile_level)+" "+userInfo.getUserLevel());

    }

    public void bindLevelInfo(LevelInfo levelInfo){
        if (levelInfo!=null&&tv_level_left!=null){
            // At or past the top level, only the current level is shown. The next-level parts are
            // hidden, the bar is set to 100, and the method returns before the reward and task
            // sections are touched.
            if (levelInfo.getLevel()>=levelInfo.getNextLevel()){
                tv_level_left.setText(String.valueOf(levelInfo.getLevel()));
                tv_level_unit_right.setVisibility(View.GONE);
                tv_level_right.setVisibility(View.GONE);
                rl_level_root.setVisibility(View.GONE);
                progressBar.setProgress(100);
                return;
            }
            tv_level_left.setText(String.valueOf(levelInfo.getLevel()));
            tv_level_right.setText(String.valueOf(levelInfo.getNextLevel()));
            tv_next_level.setText(String.format(getString(R.string.personal_next_level),
                    levelInfo.getNextLevel())) ;
            tv_unlocks_level.setText(String.format(getString(R.string.personal_unlock_level),
                    levelInfo.getBonusLevel()));
            // Types 1 and 2 show prop1 as a cash amount and differ only in icon and first
            // description. Type 3 shows prop1 as a percentage off. Any other type leaves these
            // views as they were.
            switch (levelInfo.getBonusType()){
                case 1:
                    tv_bonus_off.setVisibility(View.GONE);
                    tv_cash_bonus_des1.setVisibility(View.VISIBLE);
                    iv_bonus.setImageResource(R.mipmap.ic_bonus2);
                    tv_bonus.setText(CurrencyFormatter.formatAmount(levelInfo.getProp1()));
                    tv_bonus.setTextColor(getResources().getColor(R.color.color_323232));
                    tv_cash_bonus_des1.setText(activity.getString(R.string.personal_cash_bonus));
                    tv_cash_bonus_des2.setText(activity.getString(R.string.personal_bonus_des));
                    break;
                case 2:
                    tv_bonus_off.setVisibility(View.GONE);
                    tv_cash_bonus_des1.setVisibility(View.VISIBLE);
                    iv_bonus.setImageResource(R.mipmap.ic_bonus1);
                    tv_bonus.setText(CurrencyFormatter.formatAmount(levelInfo.getProp1()));
                    tv_bonus.setTextColor(getResources().getColor(R.color.color_323232));
                    tv_cash_bonus_des1.setText(activity.getString(R.string.coupons_cash_deposited));
                    tv_cash_bonus_des2.setText(activity.getString(R.string.personal_bonus_des));
                    break;
                case 3:
                    tv_bonus_off.setVisibility(View.VISIBLE);
                    tv_cash_bonus_des1.setVisibility(View.GONE);
                    iv_bonus.setImageResource(R.mipmap.ic_bonus3);
                    tv_bonus.setText(CurrencyFormatter.formatNumber(levelInfo.getProp1())+"%"+activity.getString(R.string.coupons_off));
                    tv_bonus.setTextColor(getResources().getColor(R.color.color_00B137));
                    tv_bonus_off.setText(activity.getString(R.string.coupons_on)+CurrencyFormatter.formatNumber(levelInfo.getProp3()));
                    // For example, prop2 = 200 and prop1 = 20 give 200 × 80 / 100 = 160.
                    String offAmount=CurrencyFormatter.formatNumber(levelInfo.getProp2()*(100.0-levelInfo.getProp1())/100.0);
                    tv_cash_bonus_des2.setText(activity.getString(R.string.coupons_cash_off,CurrencyFormatter.formatNumber(levelInfo.getProp3()),offAmount));
                    break;
            }
            // Levels 0, 1 and 2 show a single task text with an empty bar. Any other level,
            // including a negative one, shows the two-condition panel.
            switch (levelInfo.getLevel()){
                case 0:
                    tv_task_single.setVisibility(View.VISIBLE);
                    rl_task_double.setVisibility(View.GONE);
                    tv_task_single.setText(getString(R.string.task_level0));
                    progressBar.setProgress(0);
                    break;
                case 1:
                    tv_task_single.setVisibility(View.VISIBLE);
                    rl_task_double.setVisibility(View.GONE);
                    tv_task_single.setText(getString(R.string.task_level1));
                    progressBar.setProgress(0);
                    break;
                default:
                    if (levelInfo.getLevel()==2){
                        tv_task_single.setVisibility(View.VISIBLE);
                        rl_task_double.setVisibility(View.GONE);
                        tv_task_single.setText(getString(R.string.task_level2));
                        progressBar.setProgress(0);
                    }else{
                        tv_task_single.setVisibility(View.GONE);
                        rl_task_double.setVisibility(View.VISIBLE);
                        // Condition type 2 joins the two conditions with the "and" text; any other
                        // value uses "or".
                        tv_and_or.setText(getString(levelInfo.getConditionType()==2?R.string.personal_and:R.string.personal_or));
                        // Once the amount is reached, the row is marked done and shows the full
                        // target. Otherwise it shows what is still missing: with nextCost 500 and
                        // cost 350, it shows 150.
                        if (levelInfo.getCost()>=levelInfo.getNextCost()){
                            iv_completed_play.setVisibility(View.VISIBLE);
                            tv_player_for_money.setEnabled(false);
                            tv_player_for.setEnabled(false);
                            tv_player_for_money.setText(CurrencyFormatter.formatAmount(levelInfo.getNextCost()));
                        }else{
                            iv_completed_play.setVisibility(View.GONE);
                            tv_player_for_money.setEnabled(true);
                            tv_player_for.setEnabled(true);
                            tv_player_for_money.setText(CurrencyFormatter.formatAmount(levelInfo.getNextCost()-levelInfo.getCost()));
                        }
                        // Same rule for joins: with a target of 10 and 4 joins, it shows 6 still
                        // to go.
                        if (levelInfo.getJoinCnt()>=levelInfo.getNextJoinCnt()){
                            iv_completed_join.setVisibility(View.VISIBLE);
                            tv_join.setEnabled(false);
                            tv_join_count.setEnabled(false);
                            tv_join_more.setEnabled(false);
                            tv_join_count.setText(CurrencyFormatter.formatNumber(levelInfo.getNextJoinCnt()));
                        }else{
                            iv_completed_join.setVisibility(View.GONE);
                            tv_join.setEnabled(true);
                            tv_join_count.setEnabled(true);
                            tv_join_more.setEnabled(true);
                            tv_join_count.setText(CurrencyFormatter.formatNumber(levelInfo.getNextJoinCnt()-levelInfo.getJoinCnt()));
                        }
                        int progress;
                        if (levelInfo.getConditionType()==2){
                            // both conditions are required: each one fills at most half of the bar
                            int costProgressPercent = levelInfo.getNextCost() == 0 ? 50 : (int) (levelInfo.getCost()*50.0 / levelInfo.getNextCost());
                            int joinProgressPerecent=levelInfo.getNextJoinCnt() == 0 ? 50 : (int) (levelInfo.getJoinCnt()*50.0 / levelInfo.getNextJoinCnt());
                            if (costProgressPercent>50){
                                costProgressPercent=50;
                            }
                            if (joinProgressPerecent>50){
                                joinProgressPerecent=50;
                            }
                             progress=costProgressPercent+joinProgressPerecent;

                        }else{
                            // either condition suffices: the further one decides the progress
                            progress = levelInfo.getNextCost() == 0 ? 100 : (int) (levelInfo.getCost()*100.0 / levelInfo.getNextCost());
                            int joinProgressPerecent=levelInfo.getNextJoinCnt() == 0 ? 100 : (int) (levelInfo.getJoinCnt()*100.0 / levelInfo.getNextJoinCnt());
                            if (progress<joinProgressPerecent){
                                progress=joinProgressPerecent;
                            }

                        }
                        progressBar.setProgress(progress);

                    }
                    break;
            }

        }
    }

}
