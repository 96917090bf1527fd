/*
 * Lists the matches returned by getMyMatches(2), fetching them again each time the fragment
 * becomes visible, with a loading overlay and an empty panel. onFragmentVisible clears matchList,
 * requests the matches and refills the list from DreamTeamUtils.extractMatches. It then toggles
 * the panel through refreshEmptyViews and updateEmptyState. Tapping a match reports a click event
 * and opens MyContestsActivity with that match's id, team short names, logos, status and
 * MainActivity's selected ball. The empty-panel button switches the host MainActivity to its first
 * tab.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.activity.MainActivity;
import com.alrara.mydream11.adapter.MatchesAdapter;
import com.alrara.mydream11.bean.MatchBean;
import com.alrara.mydream11.bean.UpcomingMatchBean;
import com.alrara.mydream11.constants.Dot;

import api.ResponseObserver;
import api.profile.HttpHelper;
import api.profile.UserApiCalls;
import app.base.BaseFragment2;
import app.util2.DreamTeamUtils;
import app.util2.Navigator;

import java.util.ArrayList;
import java.util.List;

public class MyMatchesCompleteFragment extends BaseFragment2 implements MatchesAdapter.OnItemClickListener, View.OnClickListener {

    public static String TAG = MyMatchesCompleteFragment.class.getSimpleName();

    @BindView(R.id.rv)
    public RecyclerView mRv;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    @BindView(R.id.cv_empty_btn)
    public CardView cvEmptyBtn;
    @BindView(R.id.fl_loading)
    public FrameLayout fl_loading;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mymatches_upcoming;
    }
    /**
     * Shared with the adapter and always cleared and refilled in place, so the adapter's reference
     * stays current.
     */
    public List<MatchBean> matchList = new ArrayList<>();
    public MatchesAdapter adapter;
    public boolean isLoaded = true;

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();

        //界面可见的时候刷新
        if (mRv != null && isFragmentVisible()) {
            fl_loading.setVisibility(View.VISIBLE);
            // Empties the list on screen before the request, so old matches do not linger under
            // the loading overlay.
            matchList.clear();
            adapter.setMatches(matchList);
            HttpHelper.getMyMatches(2, new ResponseObserver<UpcomingMatchBean>() {
                @Override
                public void onComplete() {
                    super.onComplete();
                    // The overlay is hidden when the request completes, if the view still exists.
                    if (fl_loading != null) fl_loading.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(UpcomingMatchBean upcomingMatchBean) {
                    if (upcomingMatchBean != null) {
                        // A body without matches leaves the list empty from the earlier clear, but
                        // the empty panel below is still updated.
                        if (upcomingMatchBean.getMatches() != null) {
                            matchList.clear();
                            matchList.addAll(DreamTeamUtils.extractMatches(upcomingMatchBean, true));
                            adapter.setMatches(matchList);
                        }
                        // The empty state is refreshed only while both views are bound.
                        if (llEmpty != null && mRv != null) refreshEmptyViews(MyMatchesCompleteFragment.this);
                    }
                }
            });
        }
    }

    @Override
    public void initView() {
        adapter = new MatchesAdapter(getActivity(), matchList, 3);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        cvEmptyBtn.setOnClickListener(this);
    }

    private void updateEmptyState() {
        // The empty panel and the list are shown one at a time: the panel at 0 matches, the list
        // otherwise.
        llEmpty.setVisibility((matchList.size() == 0) ? View.VISIBLE : View.GONE);
        mRv.setVisibility((matchList.size() == 0) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_empty_btn:
                // The button only acts when the host is MainActivity.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).switchToTab(0);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick2(int position) {
        // The click is reported with the match id as a string, before navigation.
        UserApiCalls.reportDot(Dot.MY_MATCH_COMPLETE_CLICK.getValue(), matchList.get(position).getMatchId() + "", new ResponseObserver<>(false));

        // Every field comes from the tapped entry, so position must be within matchList.
        Navigator.startMyContestsActivityForResult(getActivity(), matchList.get(position).getMatchId(), 2,
                matchList.get(position).getTeams().getA().getShortName(), matchList.get(position).getTeams().getB().getShortName(),
                matchList.get(position).getStatus(), matchList.get(position).getTeams().getA().getUrl(), matchList.get(position).getTeams().getB().getUrl(), MainActivity.getSelectedBall());
    }

    /**
     * A static helper that the response callback calls with the fragment instance.
     */
    private static void refreshEmptyViews(MyMatchesCompleteFragment myMatchesCompleteFragment) {
        myMatchesCompleteFragment.updateEmptyState();
    }
}
