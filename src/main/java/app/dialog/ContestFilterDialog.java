/*
 * A full-screen filter sheet with four groups of FilterBean choices: entry fee, team number, prize
 * pool and contest type. Each group is shown in its own two-column RecyclerView. The adapters show
 * the beans' select flags. Each group keeps two lists. One is the list of beans, whose select
 * flags hold the live choices. The other is a list of selected positions, which records the state
 * as of the last apply. Apply copies the live flags into the position lists and then calls
 * FilterApplyCallback.onApply. Every show() rebuilds the flags from the position lists, so changes
 * made before a close without apply are lost. Callers read the result through hasSelection and
 * getSelectedFilters.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.adapter.ContestFilterAdapter;
import com.alrara.mydream11.bean.FilterBean;
import com.alrara.mydream11.widget.FullyGridLayoutManager;

import app.util2.HomeDataFactory;

import java.util.ArrayList;
import java.util.List;

public class ContestFilterDialog extends Dialog {
    public Context context;

    public ImageView closeButton;
    public RecyclerView entryRecycler;
    public RecyclerView teamNumberRecycler;
    public RecyclerView prizePoolRecycler;
    public RecyclerView contestTypeRecycler;
    public TextView clearAllButton;
    public TextView applyButton;

    public ContestFilterAdapter entryAdapter;
    public ContestFilterAdapter teamNumberAdapter;
    public ContestFilterAdapter prizePoolAdapter;
    public ContestFilterAdapter contestTypeAdapter;

    public FilterApplyCallback callback;

    /**
     * Each bean list is paired with an index list holding the positions in that bean list that
     * were selected at the last collectSelectedIndices call.
     */
    public List<FilterBean> entryFilters = new ArrayList<>();
    public List<Integer> selectedEntryIndices = new ArrayList<>();

    public List<FilterBean> teamNumberFilters = new ArrayList<>();
    public List<Integer> selectedTeamNumberIndices = new ArrayList<>();

    public List<FilterBean> prizePoolFilters = new ArrayList<>();
    public List<Integer> selectedPrizePoolIndices = new ArrayList<>();

    public List<FilterBean> contestTypeFilters = new ArrayList<>();
    public List<Integer> selectedContestTypeIndices = new ArrayList<>();

    /**
     * Loads the default filter groups but leaves the index lists empty. So the first show() clears
     * any select flags the defaults were built with.
     */
    public ContestFilterDialog(@NonNull Context context) {
        super(context);

        this.context = context;

        loadFilters();
    }

    public ContestFilterDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        this.context = context;

        loadFilters();
    }

    public ContestFilterDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        this.context = context;

        loadFilters();
    }

    public void setCallback(FilterApplyCallback callback) {
        this.callback = callback;
    }

    /**
     * Besides replacing the groups, this records their current select flags as the applied state.
     * So beans passed in already selected stay selected on the next show().
     */
    public void setFilters(List<FilterBean> entryFilters, List<FilterBean> teamNumberFilters, List<FilterBean> prizePoolFilters, List<FilterBean> contestTypeFilters) {
        this.entryFilters = entryFilters;
        this.teamNumberFilters = teamNumberFilters;
        this.prizePoolFilters = prizePoolFilters;
        this.contestTypeFilters = contestTypeFilters;

        collectSelectedIndices();
    }

    /**
     * Takes the groups from the caller instead of loading defaults, and records their current
     * selection like setFilters does.
     */
    public ContestFilterDialog(@NonNull Context context, List<FilterBean> entryFilters, List<FilterBean> teamNumberFilters, List<FilterBean> prizePoolFilters, List<FilterBean> contestTypeFilters) {
        super(context);

        this.context = context;

        this.entryFilters = entryFilters;
        this.teamNumberFilters = teamNumberFilters;
        this.prizePoolFilters = prizePoolFilters;
        this.contestTypeFilters = contestTypeFilters;

        collectSelectedIndices();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_contest_filter);

        setCanceledOnTouchOutside(false);
        // The layout values of -1 are MATCH_PARENT, so the window covers the whole screen over a
        // translucent background color.
        getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.color_44000000)));
        getWindow().setLayout(-1, -1);

        initViews();
    }

    private void initViews() {
        clearAllButton = findViewById(R.id.tv_clear_all);
        closeButton = findViewById(R.id.iv_close);
        entryRecycler = findViewById(R.id.rv_entry);
        teamNumberRecycler = findViewById(R.id.rv_team_number);
        prizePoolRecycler = findViewById(R.id.rv_prize_pool);
        contestTypeRecycler = findViewById(R.id.rv_contest_type);
        applyButton = findViewById(R.id.tv_apply);

        // The adapters are built from the lists held at creation time. Lists given later through
        // setFilters reach them only via setFilters in refreshAdapters.
        entryAdapter = new ContestFilterAdapter(context, entryFilters);
        teamNumberAdapter = new ContestFilterAdapter(context, teamNumberFilters);
        prizePoolAdapter = new ContestFilterAdapter(context, prizePoolFilters);
        contestTypeAdapter = new ContestFilterAdapter(context, contestTypeFilters);

        entryRecycler.setLayoutManager(new FullyGridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        entryRecycler.setAdapter(entryAdapter);

        teamNumberRecycler.setLayoutManager(new FullyGridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        teamNumberRecycler.setAdapter(teamNumberAdapter);

        prizePoolRecycler.setLayoutManager(new FullyGridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        prizePoolRecycler.setAdapter(prizePoolAdapter);

        contestTypeRecycler.setLayoutManager(new FullyGridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        contestTypeRecycler.setAdapter(contestTypeAdapter);

        entryRecycler.setHasFixedSize(true);
        entryRecycler.setNestedScrollingEnabled(false);

        teamNumberRecycler.setHasFixedSize(true);
        teamNumberRecycler.setNestedScrollingEnabled(false);

        prizePoolRecycler.setHasFixedSize(true);
        prizePoolRecycler.setNestedScrollingEnabled(false);

        contestTypeRecycler.setHasFixedSize(true);
        contestTypeRecycler.setNestedScrollingEnabled(false);

        // Closing does not collect the indices, so toggles made since the last apply are dropped
        // by restoreSelection on the next show().
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }

                // The indices must be collected before onApply, because the callback is expected
                // to read the new state through hasSelection or getSelectedFilters.
                collectSelectedIndices();

                if (callback != null) {
                    callback.onApply();
                }
            }
        });

        // Clear all only unselects the beans on screen and leaves the index lists alone. Until
        // apply is pressed, closing and reopening brings the earlier selection back.
        clearAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFilters();

                entryAdapter.notifyDataSetChanged();
                teamNumberAdapter.notifyDataSetChanged();
                prizePoolAdapter.notifyDataSetChanged();
                contestTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void resetFilters() {
        for (FilterBean filterBean : entryFilters) {
            filterBean.setSelect(false);
        }

        for (FilterBean filterBean : teamNumberFilters) {
            filterBean.setSelect(false);
        }

        for (FilterBean filterBean : prizePoolFilters) {
            filterBean.setSelect(false);
        }

        for (FilterBean filterBean : contestTypeFilters) {
            filterBean.setSelect(false);
        }
    }

    private void loadFilters() {
        entryFilters = HomeDataFactory.buildEntryFeeFilters();
        teamNumberFilters = HomeDataFactory.buildWinnerCountFilters();
        prizePoolFilters = HomeDataFactory.buildPrizePoolFilters();
        contestTypeFilters = HomeDataFactory.buildContestTypeFilters(context);
    }

    /**
     * Rebuilds each index list from the select flags. For example, entry beans flagged false,
     * true, true give selectedEntryIndices = [1, 2].
     */
    private void collectSelectedIndices() {
        selectedEntryIndices.clear();
        for (int i = 0; i < entryFilters.size(); i++) {
            FilterBean bean = entryFilters.get(i);
            if (bean.isSelect()) {
                selectedEntryIndices.add(i);
            }
        }

        selectedTeamNumberIndices.clear();
        for (int i = 0; i < teamNumberFilters.size(); i++) {
            FilterBean bean = teamNumberFilters.get(i);
            if (bean.isSelect()) {
                selectedTeamNumberIndices.add(i);
            }
        }

        selectedPrizePoolIndices.clear();
        for (int i = 0; i < prizePoolFilters.size(); i++) {
            FilterBean bean = prizePoolFilters.get(i);
            if (bean.isSelect()) {
                selectedPrizePoolIndices.add(i);
            }
        }

        selectedContestTypeIndices.clear();
        for (int i = 0; i < contestTypeFilters.size(); i++) {
            FilterBean bean = contestTypeFilters.get(i);
            if (bean.isSelect()) {
                selectedContestTypeIndices.add(i);
            }
        }
    }

    /**
     * Needs the adapters created in initViews, so it may run only after the dialog's onCreate.
     * show() ensures this by calling super.show() first.
     */
    private void refreshAdapters() {
        restoreSelection();

        entryAdapter.setFilters(entryFilters);
        teamNumberAdapter.setFilters(teamNumberFilters);
        prizePoolAdapter.setFilters(prizePoolFilters);
        contestTypeAdapter.setFilters(contestTypeFilters);
    }

    // Drops unapplied changes and reselects the last applied filters
    private void restoreSelection() {
        resetFilters();

        // The indices come from collectSelectedIndices on these same lists, and setFilters
        // re-collects whenever the lists change, so each index is in range here.
        for (int index : selectedEntryIndices) {
            FilterBean bean = entryFilters.get(index);

            bean.setSelect(true);
        }

        for (int index : selectedTeamNumberIndices) {
            FilterBean bean = teamNumberFilters.get(index);

            bean.setSelect(true);
        }

        for (int index : selectedPrizePoolIndices) {
            FilterBean bean = prizePoolFilters.get(index);

            bean.setSelect(true);
        }

        for (int index : selectedContestTypeIndices) {
            FilterBean bean = contestTypeFilters.get(index);

            bean.setSelect(true);
        }
    }

    /**
     * Reads the applied index lists, not the live flags. Beans toggled but not applied do not
     * count.
     */
    public boolean hasSelection() {
        return selectedEntryIndices.size() != 0 ||
                selectedContestTypeIndices.size() != 0 ||
                selectedTeamNumberIndices.size() != 0 ||
                selectedPrizePoolIndices.size() != 0;
    }

    /**
     * Returns every bean of all four groups, selected or not, in the order entry, team number,
     * prize pool, contest type. Callers must check isSelect themselves. When nothing is applied,
     * it returns null rather than an empty list.
     */
    public ArrayList<FilterBean> getSelectedFilters() {
        if (hasSelection()) {
            ArrayList<FilterBean> selectedFilters = new ArrayList<>();

            selectedFilters.addAll(entryFilters);
            selectedFilters.addAll(teamNumberFilters);
            selectedFilters.addAll(prizePoolFilters);
            selectedFilters.addAll(contestTypeFilters);

            return selectedFilters;
        }

        return null;
    }

    @Override
    public void show() {
        // super.show() must come first: on the first show it runs onCreate, which creates the
        // adapters that refreshAdapters uses.
        super.show();

        refreshAdapters();
    }

    /**
     * With true, all flags are cleared and the empty state is recorded as applied, so the dialog
     * opens blank and hasSelection turns false. With false, it is a plain show().
     */
    public void showWithReset(boolean resetSelection) {
        if (resetSelection) {
            resetFilters();

            collectSelectedIndices();
        }

        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface FilterApplyCallback {
        void onApply();
    }
}
