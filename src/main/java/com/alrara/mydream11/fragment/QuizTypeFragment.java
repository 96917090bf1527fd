/*
 * Shows quiz bank types in a two-column grid and starts a quiz or contest flow from them. The data
 * comes from the bundled JSON asset when the host is QuizGreenHandActivity, and from the server
 * otherwise. Both loaders refill the shared quizTypes list and pass it to the adapter, and
 * refreshData is the one entry point for reloads from onStart, a swipe, or a server retry. A
 * tapped type becomes a QuizeTournamentBean that is either posted as an event or opened as a quiz.
 * An InviteContestSuccess event fetches tournaments and opens one or offers it through a reused
 * dialog whose cancel repeats that lookup.
 */
package com.alrara.mydream11.fragment;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrara.mydream11.activity.MainActivity;
import com.alrara.mydream11.activity.QuizGreenHandActivity;
import com.alrara.mydream11.adapter.QuizTypeAdapter;
import com.alrara.mydream11.bean.JsonListResult;
import com.alrara.mydream11.bean.QuizBankType;
import com.alrara.mydream11.bean.QuizeTournamentBean;
import com.alrara.mydream11.event.InviteContestSuccess;
import com.alrara.mydream11.event.QuizGreenHandFragmentChangeEvent;

import api.ResponseObserver;
import api.profile.QuizApi;
import app.base.BaseFragment2;
import app.dialog.QuizRecommendDialog;
import app.util2.AssetReader;
import app.util2.QuizGuideManager;
import app.util2.Navigator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen to display the different quiz types
 */
public class QuizTypeFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, QuizTypeAdapter.TypeClickListener {
    /**
     * Used only as the tag of the log line in onRefresh.
     */
    public static String TAG = QuizTypeFragment.class.getSimpleName();
    /**
     * Both loaders clear and refill this list in place rather than replacing it, and onTypeClick
     * indexes it by adapter position, so a position maps to an entry only while the adapter shows
     * this same list.
     */
    public List<QuizBankType> quizTypes = new ArrayList<>();
    public QuizTypeAdapter quizTypeAdapter;
    /**
     * Created on the first showJoinDialog call and reused after that, so its listener is set only
     * once.
     */
    public QuizRecommendDialog joinContestDialog;
    // The invite of the dialog's current showing; the reused listener looks it up again.
    public InviteContestSuccess joinInvite;

    /**
     * Filled by QuizTypeFragment_ViewBinding and set back to null by its unbind, which is why
     * refreshData, findItemView and the server callback check views for null.
     */
    @BindView(R.id.rv_tournament)
    public RecyclerView rv_tournament;

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    /**
     * This card and cv_how_to_play stay visible in normal mode and are hidden in green-hand mode
     * by refreshData.
     */
    @BindView(R.id.cv_enter_contest_code)
    public CardView cv_enter_contest_code;
    @BindView(R.id.cv_how_to_play)
    public CardView cv_how_to_play;
    @BindView(R.id.tv_title)
    public TextView tv_title;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_quiz_type;
    }

    @Override
    public void refreshData() {
        super.refreshData();

        // Returns early when the views are not bound, so a late call after unbind does nothing.
        if (mSwipeRefreshLayout == null) return;

        // A swipe has already turned the spinner on, so this turns it on only for refreshes
        // started from code.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }

        if(isGreenHandMode()){
            cv_enter_contest_code.setVisibility(View.GONE);
            cv_how_to_play.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);

            // The asset read below runs synchronously, so the spinner is stopped at once; the
            // server path stops it in onComplete instead.
            mSwipeRefreshLayout.setRefreshing(false);
            loadQuizTypesFromAsset();
        }else {
            loadQuizTypesFromServer();
        }
    }

    @Override
    public void initViews() {

        // Without this check a second initViews call would register again, and greenrobot EventBus
        // throws when the same subscriber registers twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh works only while the app bar is fully expanded at offset 0; at
                // offset -40, for example, it is disabled, so a downward drag expands the bar
                // instead of reloading.
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });

        // The adapter gets the same quizTypes list that the loaders later refill.
        quizTypeAdapter = new QuizTypeAdapter(getActivity(), quizTypes);
        rv_tournament.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        rv_tournament.setAdapter(quizTypeAdapter);
        quizTypeAdapter.setTypeListener(this);

        cv_enter_contest_code.setOnClickListener(this);
        cv_how_to_play.setOnClickListener(this);
        // The title starts hidden and is shown only by refreshData in green-hand mode.
        tv_title.setVisibility(View.GONE);

    }

    public boolean isGreenHandMode(){
        // The host activity decides both where the types are loaded from and what a tap on a type
        // does.
        return getActivity() instanceof QuizGreenHandActivity;
    }

    @Override
    public void onClick(View v) {
        // Disables the tapped card for 500 ms, so a second tap inside that window is ignored and
        // cannot launch a second screen.
        v.setEnabled(false);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(v!=null) {
                    v.setEnabled(true);
                }
            }
        }, 500);
        switch (v.getId()){
            case R.id.cv_enter_contest_code:
                Navigator.startInviteCodeActivity(getActivity(),null);
                break;
            case R.id.cv_how_to_play:
                Navigator.startQuizGreenHandActivity(getActivity());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteContestSuccess(final InviteContestSuccess event) {
        // Only events of type 1 are handled; a MainActivity host is first switched to tab 3, and
        // then the matching tournament is looked up.
        if(event.type==1){
            if(getActivity() instanceof MainActivity){
                ((MainActivity)getActivity()).switchToTab(3);
            }

            findMatchingTournament(event);
        }
    }

    @Override
    public void onRefresh() {
        refreshData();
        Log.e(TAG, "mSwipeRefreshLayout onRefresh()");
    }


    @Override
    public void onStart() {
        super.onStart();
        // A start reloads the list unless skipRefresh is set; clearing the flag afterwards means
        // it suppresses at most one start.
        if(!skipRefresh && isReadyToRefresh()){
            refreshData();
        }
        skipRefresh = false;
    }

    /**
     * Load quiz types from server
     */
    private void loadQuizTypesFromServer() {

        QuizApi.getQuizBankTypes(new ResponseObserver<JsonListResult<QuizBankType>>() {

            @Override
            public void onSuccess(JsonListResult<QuizBankType> result) {
                // A null reply or null data leaves the current list and grid unchanged.
                if (result != null && result.getData() != null) {
                    quizTypes.clear();
                    quizTypes.addAll(result.getData());
                    if(quizTypeAdapter!=null) {
                        quizTypeAdapter.setData(quizTypes);
                    }

                }
            }

            @Override
            public void onErrorCode(long code) {
                // Error code 70003 reruns the whole refresh, which also turns the spinner back on;
                // every other code is left to the base observer.
                if (code == 70003L) {
                    refreshData();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The null check matters because the reply can arrive after the views have been
                // unbound.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void loadQuizTypesFromAsset(){
        try {
            // A null read leaves the list untouched, and any exception from reading or parsing is
            // caught below and only printed.
            String tournament = AssetReader.readAssetFile(getActivity(), "quiz/quiz_type.json");
            if(tournament!=null){

                quizTypes.clear();
                quizTypes.addAll(new Gson().fromJson(tournament,new TypeToken<List<QuizBankType>>(){}.getType()));
                if(quizTypeAdapter!=null) {
                    quizTypeAdapter.setData(quizTypes);
                    // The 200 ms delay lets the grid lay out its first cell. The guide is anchored
                    // to that cell and shown only if QuizGuideManager reports it not shown yet and
                    // position 0 has a view.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!QuizGuideManager.getInstance().isTypeShown() && findItemView(0) != null) {
                                QuizGuideManager.getInstance().showTypeGuide(QuizTypeFragment.this.getActivity(), findItemView(0));
                            }
                        }
                    }, 200);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the item view at a layout position, or null when the list is unbound or no view
     * holder is laid out there yet.
     */
    private View findItemView(int pos){
        if(rv_tournament!=null){
           RecyclerView.ViewHolder viewHolder =  rv_tournament.findViewHolderForLayoutPosition(pos);
           if(viewHolder!=null){
              return viewHolder.itemView;
           }
        }
        return null;
    }

    @Override
    public void onTypeClick(int pos) {
        // Both branches copy the tapped type's id as bank type, plus its title, icon and total
        // price pool. Green-hand mode posts the bean inside a QuizGreenHandFragmentChangeEvent,
        // and normal mode opens the quiz screen with argument 2.
        if(isGreenHandMode()){
           QuizGreenHandFragmentChangeEvent quizGreenHandFragmentChangeEvent =  new QuizGreenHandFragmentChangeEvent(true,1);
            QuizeTournamentBean quizeTournamentBean = new QuizeTournamentBean();
            quizeTournamentBean.setBankType(quizTypes.get(pos).getId());
            quizeTournamentBean.setTitle(quizTypes.get(pos).getTitle());
            quizeTournamentBean.setIcon(quizTypes.get(pos).getIcon());
            quizeTournamentBean.setPrizePool(quizTypes.get(pos).getTotalPricePool());
            quizGreenHandFragmentChangeEvent.quizBean = quizeTournamentBean;
            EventBus.getDefault().post(quizGreenHandFragmentChangeEvent);
        }else {
            QuizeTournamentBean quizeTournamentBean = new QuizeTournamentBean();
            quizeTournamentBean.setBankType(quizTypes.get(pos).getId());
            quizeTournamentBean.setTitle(quizTypes.get(pos).getTitle());
            quizeTournamentBean.setIcon(quizTypes.get(pos).getIcon());
            quizeTournamentBean.setPrizePool(quizTypes.get(pos).getTotalPricePool());
            Navigator.startQuizActivity(getActivity(), quizeTournamentBean, 2);
        }
    }

    /**
     * Looks for the tournament of the invite by its id; if none is opened that way,
     * falls back to the first tournament with the same rule
     */
    private void findMatchingTournament(final InviteContestSuccess event){
        // Nothing happens when the invite carries no quizCodeInfo; otherwise tournaments are
        // fetched for the invite's bank type.
        if(event.quizCodeInfo!=null){
            QuizApi.getTournaments(event.quizCodeInfo.getBankType()   , new ResponseObserver<JsonListResult<QuizeTournamentBean>>() {

                @Override
                public void onSuccess(JsonListResult<QuizeTournamentBean> result) {
                    if (result != null && result.getData() != null) {
                        // A direct match needs event.match > 0 and a roomExpire of 0. Example:
                        // match 15, tableId 7 and tableExpire 0 opens tournament 15 straight away;
                        // with tableId 0 it is offered in the dialog instead.
                        if(event.match>0 && event.quizCodeInfo!=null && event.quizCodeInfo.getRoomExpire() == 0) {
                            for (QuizeTournamentBean quizeTournamentBean : result.getData()) {
                                if(quizeTournamentBean!=null && quizeTournamentBean.getId() == event.match){
                                    if(event.quizCodeInfo.getTableId()>0 && event.quizCodeInfo.getTableExpire() == 0){
                                        Navigator.startQuizActivity(QuizTypeFragment.this.getActivity(), quizeTournamentBean, 0);
                                    }else {
                                        showJoinDialog(quizeTournamentBean,event);
                                    }
                                    // Returning here skips the rule-based fallback. If no
                                    // tournament has id event.match, the loop ends and the
                                    // fallback below still runs.
                                    return;
                                }
                            }
                        }
                        // Fallback: only the first tournament whose rule id equals the invite's is
                        // offered, and when none matches nothing is shown.
                        for (QuizeTournamentBean quizeTournamentBean : result.getData()) {
                            if(quizeTournamentBean!=null && quizeTournamentBean.getRuleId() == event.quizCodeInfo.getRuleId()){
                                showJoinDialog(quizeTournamentBean,event);
                                break;
                            }
                        }
                    }
                }

            });
        }
    }

    private void showJoinDialog(QuizeTournamentBean quizeTournamentBean, final InviteContestSuccess event){
        // Stored before the dialog is reused, because the listener built once below reads
        // joinInvite rather than the event captured at creation, so a cancel always retries the
        // latest invite.
        joinInvite = event;
        if(joinContestDialog==null){
            joinContestDialog = new QuizRecommendDialog(getActivity());
            joinContestDialog.setListener(new QuizRecommendDialog.QuizActionListener(){

                @Override
                public void onJoin(QuizeTournamentBean quizeTournamentBean) {
                    // Joining opens the chosen tournament with argument 0, as a direct match does.
                    Navigator.startQuizActivity(QuizTypeFragment.this.getActivity(), quizeTournamentBean, 0);
                }

                @Override
                public void onCancel(QuizeTournamentBean quizeTournamentBean) {
                    // Cancelling runs the whole lookup again for the current invite with a fresh request.
                    if(quizeTournamentBean!=null){
                        findMatchingTournament(joinInvite);
                    }
                }

            });
        }
        // The same dialog instance shows each newly offered tournament.
        joinContestDialog.showQuiz(null,quizeTournamentBean);
    }

}
