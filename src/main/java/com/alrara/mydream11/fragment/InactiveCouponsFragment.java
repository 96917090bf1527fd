/*
 * Shows the user's inactive bonus coupons in a list. initViews gives an adapter this fragment's
 * bonusList. Every onStart fetches the bonus list from the server, clears and refills bonusList in
 * place, filters it with filterBonuses(false, ...) and tells the adapter to redraw. Tapping any
 * item's offer detail opens a web page.
 */
package com.alrara.mydream11.fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.adapter.InactiveBonusAdapter;
import com.alrara.mydream11.bean.BonusBean;
import com.alrara.mydream11.bean.BonusList;

import api.ResponseObserver;
import api.profile.HttpHelper;
import app.base.ContestFragment;
import app.config.AppSettings;
import app.util2.DreamTeamUtils;
import app.util2.Navigator;

import java.util.ArrayList;
import java.util.List;

public class InactiveCouponsFragment extends ContestFragment implements InactiveBonusAdapter.OfferDetailListener {
    @BindView(R.id.rv_bonus)
    public RecyclerView rv_bonus;
    @BindView(R.id.tv_list_title)
    public TextView tv_list_title;
    public InactiveBonusAdapter adapter;
    /**
     * The list handed to the adapter in initViews. loadCoupons mutates this instance rather than
     * replacing it, then calls notifyDataSetChanged.
     */
    public List<BonusBean> bonusList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_inactive_coupons;
    }

    @Override
    public void initViews() {
        adapter = new InactiveBonusAdapter(getActivity(), bonusList);
        rv_bonus.setAdapter(adapter);
        rv_bonus.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setListener(this);

    }


    @Override
    public void onOfferDetailClick(int position) {
        Navigator.startWebViewActivity(getActivity(), getResources().getString(R.string.title_offer_detail), AppSettings.OFFER_DETAILS_URL);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        loadCoupons();
    }

    private void loadCoupons() {
        HttpHelper.getBonusList(0, new ResponseObserver<BonusList>() {
            @Override
            public void onSuccess(BonusList data) {
                // A null response or a null item list leaves the current entries on screen.
                // Otherwise the old entries are replaced and the filter runs on the new ones
                // before the redraw.
                if (data != null && data.getItems() != null) {
                    bonusList.clear();
                    bonusList.addAll(data.getItems());
                    DreamTeamUtils.filterBonuses(false, bonusList);

                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

}
