/*
 * Shows the user's live matches in a list. checkRefresh3 clears the list, shows the loading
 * overlay and requests matches with argument 1, then refills the same matches list from the
 * response and toggles the empty view. The adapter is built in initViews around that list, so
 * initViews must run before checkRefresh3, which dereferences adapter. Tapping a row logs a click
 * and opens that match's contests screen. The empty-state button, and a 101 result for request
 * 1001, both send the host back to its first tab.
 */
package com.alrara.mydream11.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ResponseObserver;
import api.profile.HttpHelper;
import api.profile.UserApiCalls;
import app.base.BaseFragment2;
import app.util2.DreamTeamUtils;
import app.util2.Navigator;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.activity.MainActivity;
import com.alrara.mydream11.adapter.MatchesAdapter;
import com.alrara.mydream11.bean.MatchBean;
import com.alrara.mydream11.bean.UpcomingMatchBean;
import com.alrara.mydream11.constants.Dot;

import java.util.ArrayList;
import java.util.List;

public class MyMatchesLiveFragment extends BaseFragment2 implements MatchesAdapter.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.rv)
    public RecyclerView mRv;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    @BindView(R.id.fl_loading)
    public FrameLayout fl_loading;
    @BindView(R.id.cv_empty_btn)
    public CardView cvEmptyBtn;

    public static String TAG = MyMatchesLiveFragment.class.getSimpleName();
    public MatchesAdapter adapter;
    /**
     * Shared with the adapter and cleared and refilled in place, never reassigned, so click
     * positions from the adapter index this same list.
     */
    public List<MatchBean> matches = new ArrayList<>();

    /**
     * An empty list shows the placeholder and hides the RecyclerView, otherwise the reverse;
     * callers check both views are bound first.
     */
    private void updateEmptyView() {
        llEmpty.setVisibility(matches.size() == 0 ? View.VISIBLE : View.GONE);
        mRv.setVisibility(matches.size() == 0 ? View.GONE : View.VISIBLE);
    }

    private void switchToHomeTab() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).switchToTab(0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mymatches_live;
    }

    @Override
    public void checkRefresh3() {
        super.checkRefresh3();
        // Stops before touching fl_loading and adapter when the views are not bound yet or the
        // base class is not ready to load.
        if (mRv == null || !isReadyToLoad()) return;

        fl_loading.setVisibility(View.VISIBLE);
        // Clearing before the request means no stale rows are shown while the new data loads.
        matches.clear();
        adapter.setMatches(matches);

        HttpHelper.getMyMatches(1, new ResponseObserver<UpcomingMatchBean>() {
            @Override
            public void onComplete() {
                super.onComplete();
                // The null check covers a response that arrives after the views were unbound.
                if (fl_loading != null) fl_loading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(UpcomingMatchBean upcomingMatchBean) {
                // A null body or match list returns before updateEmptyView, so the list cleared
                // above stays empty and the empty view keeps its previous state.
                if (upcomingMatchBean == null || upcomingMatchBean.getMatches() == null)
                    return;

                if(upcomingMatchBean.getMatches()!=null) {
                    matches.clear();
                    matches.addAll(DreamTeamUtils.extractMatches(upcomingMatchBean, true));
                    adapter.setMatches(matches);
                }
                if (llEmpty != null && mRv != null) updateEmptyView();
            }
        });
    }

    @Override
    public void initViews() {
        adapter = new MatchesAdapter(getActivity(), matches, 2);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        cvEmptyBtn.setOnClickListener(this);
    }

    @Override
    public void onItemClick2(int position) {
        MatchBean match = matches.get(position);
        UserApiCalls.reportDot(Dot.MY_MATCH_LIVE_CLICK.getValue(), String.valueOf(match.getMatchId()), new ResponseObserver(false));
        if (match.getMatchId() <=0 || match.getTeams() == null || match.getTeams().getA() == null || match.getTeams().getB() == null)
            return;

        Navigator.startMyContestsActivityForResult(getActivity(), matches.get(position).getMatchId(), 1, matches.get(position).getTeams().getA().getShortName(),
                matches.get(position).getTeams().getB().getShortName(), matches.get(position).getStatus(), matches.get(position).getTeams().getA().getUrl(),
                matches.get(position).getTeams().getB().getUrl(), MainActivity.getSelectedBall());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact pair of codes switches to the first tab; any other result is ignored
        // here.
        if (requestCode == 1001 && resultCode == 101) {
            switchToHomeTab();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cv_empty_btn)
            switchToHomeTab();
    }
}
