/*
 * A bottom sheet that lays out a fantasy cricket team by role (wicket keeper, batsmen,
 * all-rounders, bowlers) and shows a mode-dependent header with total points or credits. Callers
 * pick one of the show methods, which store the team name, ids and player list in fields and then
 * call show(). show() clears the role rows and calls renderPreview to rebuild them from those
 * fields. In the refresh modes, loadTeams fetches the user's teams and then the match player
 * stats, replaces the player list and re-renders. dismiss() clears the rows and zeroes the match
 * and contest ids.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cricpanga.cricket.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrara.mydream11.bean.OpInfo;
import com.alrara.mydream11.bean.PlayerStatsNew;
import com.alrara.mydream11.bean.Team;
import com.alrara.mydream11.bean.TeamInfoPlayer;
import com.alrara.mydream11.bean.TeamList;

import api.ResponseObserver;
import api.profile.HttpHelper;
import app.config.AppSettings;
import app.image.ImageLoader;
import app.util2.CurrencyFormatter;
import app.util2.DensityUtil;
import app.util2.DreamTeamUtils;
import app.util2.Navigator;
import app.util2.UserSession;

import java.util.List;

public class TeamPreviewDialog extends BottomSheetDialog {
    public Context context;

    public String seriesName;
    public String teamName;
    public List<TeamInfoPlayer> players;
    public long contestId;
    public long matchId;
    public BottomSheetBehavior<View> behavior;
    public View rootView;
    /**
     * One of the MODE_ constants. It decides which header, icons and per-player label
     * renderPreview shows, and it must be set before show() because rendering reads it there.
     */
    public int previewType = 0;
    /**
     * The mode values are compared directly against previewType in if tests and switch cases, and
     * renderPreview also tests the literal 0 for MODE_LINEUP, so their numbers must stay as they
     * are.
     */
    public static final int MODE_LINEUP = 0;
    public static final int MODE_BATTING = 1;
    public static final int MODE_ALL_ROUNDER = 2;
    public static final int MODE_BOWLING = 3;
    public static final int MODE_POINTS_ONLY = 4;
    public static final int MODE_TOP_PLAYERS = 5;
    public static final int MODE_TOP_PLAYERS_REFRESH = 6;
    public static final int MODE_CREDITS = 7;
    public static final int MODE_POINTS = 8;
    public static final int MODE_OPERATION = 9;
    public PreviewActionListener actionListener;

    public ImageView closeIcon;
    public ImageView editIcon;
    public ImageView refreshIcon;
    public TextView startButton;
    public TextView teamNameText;
    public LinearLayout wicketKeeperContainer;
    public LinearLayout batsmanContainer;
    public LinearLayout batsmanContainer2;
    public LinearLayout allRounderContainer;
    public LinearLayout bowlerContainer;
    public LinearLayout bowlerContainer2;
    public LinearLayout topPlayersContainer;
    public OpInfo opInfo;

    public View redPoint;
    public RelativeLayout emptyView;
    public RelativeLayout topPointsLayout;
    public View bottomMargin;
    public TextView topPointsText;
    public TextView totalPointsDesc;
    public TextView addOpButton;
    public TextView copyOpDesc;
    public ImageView pointsInfoIcon;
    /**
     * Sent with the team and player-info requests. When it is 0 it is replaced with the current
     * user id just before use, and from then on that id is kept in the field.
     */
    public long requestTime;

    public TeamPreviewDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public TeamPreviewDialog(@NonNull Context context, String seriesName) {
        super(context);
        this.context = context;
        this.seriesName = seriesName;
    }

    public TeamPreviewDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public TeamPreviewDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public void showPreview(String teamName, List<TeamInfoPlayer> players, int previewType) {
        this.previewType = previewType;
        showTeam(teamName, players);
    }

    /**
     * With a null info only the mode and opInfo are set and nothing is shown. Otherwise the title
     * comes from a string resource and the players come from the info.
     */
    public void showOperation(OpInfo info) {
        previewType = MODE_OPERATION;
        opInfo = info;
        if (null != info) {
            showTeam(context.getString(R.string.preview_title_op), opInfo.getPlayers());
        }
    }

    /**
     * The series name stored here is what fetchPlayers later passes to
     * DreamTeamUtils.applyTeamCounts, and the time becomes requestTime for later requests.
     */
    public void showContest(String seriesName, long time, long contestId, long matchId, String teamName, List<TeamInfoPlayer> players, int previewType) {
        requestTime = time;
        this.seriesName = seriesName;
        showContestTeams(contestId, matchId, teamName, players, previewType);
    }

    public void showContestTeams(long contestId, long matchId, String teamName, List<TeamInfoPlayer> players, int previewType) {
        this.contestId = contestId;
        this.matchId = matchId;
        this.previewType = previewType;
        showTeam(teamName, players);
    }

    public void showTeam(String teamName, List<TeamInfoPlayer> players) {
        this.teamName = teamName;
        // In these two modes the name must contain both parentheses, with "(" before the last ")";
        // otherwise substring receives a negative or reversed range and throws. For example "Kings
        // (t2)" is cut to "t2", upper-cased to "T2" and becomes "Team 2".
        if (previewType == MODE_BATTING || previewType == MODE_ALL_ROUNDER) {
            // keep only the label inside the last parentheses, e.g. "(T1)" becomes "Team 1"
            this.teamName = this.teamName.substring(this.teamName.lastIndexOf("(") + 1, this.teamName.lastIndexOf(")"));
            // Upper-casing runs before the replace so that a lower-case "t" is also turned into
            // "Team ".
            this.teamName = this.teamName.toUpperCase();
            this.teamName = this.teamName.replace("T", "Team ");
        }
        showWithPlayers(players);
    }

    /**
     * The list is kept by reference, not copied. fetchPlayers later clears and refills this same
     * object, so the caller's list must be mutable and will see those changes.
     */
    public void showWithPlayers(List<TeamInfoPlayer> players) {
        this.players = players;
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_preview_team);
        setCanceledOnTouchOutside(false);
        // A semi-transparent color is used for the window background, and the window is made full
        // screen, so the area around the sheet is dimmed.
        getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.color_44000000)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        bindViews();
    }

    @Override
    public void show() {
        super.show();
        // The call to super.show() comes first because the first show triggers onCreate, which
        // binds rootView. Before that call rootView is still null.
        behavior = BottomSheetBehavior.from((View) rootView.getParent());
        // Setting the peek height to the full screen height makes the sheet open fully expanded
        // rather than half way.
        behavior.setPeekHeight(DensityUtil.getScreenHeight(context));
        // Rows are only ever appended to, so they are cleared before every render; otherwise
        // showing again would duplicate each player.
        clearContainers();
        renderPreview();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        clearContainers();
        // Zeroing the ids disables the player-click navigation and loadTeams until a later
        // showContest or showContestTeams sets them again.
        matchId = 0;
        contestId = 0;
    }

    /**
     * Must run after setContentView in onCreate. Every view reference used by renderPreview and
     * clearContainers is assigned here.
     */
    private void bindViews() {
        rootView = findViewById(R.id.rl_root);
        teamNameText = findViewById(R.id.tv_team_name);
        closeIcon = findViewById(R.id.iv_close);
        refreshIcon = findViewById(R.id.iv_refresh);
        editIcon = findViewById(R.id.iv_edit);
        wicketKeeperContainer = findViewById(R.id.ll_wk_container);
        batsmanContainer = findViewById(R.id.ll_bat_container);
        batsmanContainer2 = findViewById(R.id.ll_bat_container_2);
        allRounderContainer = findViewById(R.id.ll_ar_container);
        bowlerContainer = findViewById(R.id.ll_bowl_container);
        bowlerContainer2 = findViewById(R.id.ll_bowl_container_2);
        startButton = findViewById(R.id.iv_start);
        redPoint = findViewById(R.id.red_point);
        emptyView = findViewById(R.id.rl_empty);
        topPointsLayout = findViewById(R.id.rl_top_points);
        topPointsText = findViewById(R.id.tv_top_points);
        pointsInfoIcon = findViewById(R.id.iv_pts);
        topPlayersContainer = findViewById(R.id.ll_top_players);
        bottomMargin = findViewById(R.id.bottom_margin);
        totalPointsDesc = findViewById(R.id.tv_top_points_des);
        addOpButton = findViewById(R.id.tv_add_op);
        copyOpDesc = findViewById(R.id.tv_copy_op_des);

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        // The sheet closes before onEdit is called. The add-op button below does the reverse,
        // calling onAddOp first and then dismissing.
        editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
                if (null != actionListener) {
                    actionListener.onEdit();
                }
            }
        });

        // The icon hides itself so it cannot be tapped again while a request is in flight. A
        // successful reload re-renders, and renderPreview shows the icon again in the two refresh
        // modes.
        refreshIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshIcon.setVisibility(View.GONE);
                loadTeams();
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        pointsInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startWebViewActivity(context, context.getResources().getString(R.string.title_point_system), AppSettings.SYSTEM_POINT_URL);
            }
        });

        addOpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != actionListener) {
                    actionListener.onAddOp();
                }
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    private void renderPreview() {
        // The team name is hidden only in MODE_LINEUP. An empty or null name is shown as the fixed
        // text "Team -1".
        teamNameText.setVisibility(0 != previewType ? View.VISIBLE : View.GONE);
        teamNameText.setText(TextUtils.isEmpty(teamName) ? "Team -1" : teamName);
        // Every optional header view is reset to its default here, so nothing set by an earlier
        // mode leaks into this render; the mode switch at the end turns the needed ones back on.
        topPointsLayout.setVisibility(View.GONE);
        topPlayersContainer.setVisibility(View.GONE);
        editIcon.setVisibility(View.GONE);
        refreshIcon.setVisibility(View.GONE);
        bottomMargin.setVisibility(View.VISIBLE);
        totalPointsDesc.setText(context.getString(R.string.preview_total_points));
        addOpButton.setVisibility(View.GONE);
        copyOpDesc.setVisibility(View.GONE);

        // The empty placeholder appears only in MODE_LINEUP. In any other mode an empty or null
        // list still goes down the else branch, leaving the rows empty and a total of 0.
        if ((null == players || players.size() == 0) && 0 == previewType) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            double totalPoints = 0;

            if (null != players) {
                for (TeamInfoPlayer player : players) {
                    // captain scores double, vice captain one and a half
                    double points = player.getPoints();
                    if (player.isC()) {
                        points = 2 * points;
                    } else if (player.isVc()) {
                        points = 1.5 * points;
                    }

                    // In MODE_OPERATION the header sums raw credits instead of points. For
                    // example, players worth 9.5 and 8 credits give a total of 17.5, and the
                    // captain multiplier does not apply.
                    if (MODE_OPERATION == previewType) { // op operation
                        totalPoints += player.getCredits();
                    } else {
                        // The summed value is the multiplied one. A captain with 40 points adds 80
                        // and a vice captain with 40 adds 60, so a team of those two alone totals
                        // 140.
                        totalPoints += points;
                    }

                    View view = View.inflate(context, R.layout.item_preview_person_info, null);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.weight = 1;

                    ImageView topIcon = view.findViewById(R.id.iv_top);
                    // The top-player badge needs both a positive in-dream-team value and one of
                    // the two modes MODE_TOP_PLAYERS or MODE_CREDITS.
                    if (player.getInDreamTeam() > 0) {
                        topIcon.setVisibility(MODE_TOP_PLAYERS == previewType || MODE_CREDITS == previewType ? View.VISIBLE : View.GONE);
                    } else {
                        topIcon.setVisibility(View.GONE);
                    }

                    TextView starText = view.findViewById(R.id.tv_c);
                    if (player.isC() || player.isVc()) {
                        starText.setVisibility(View.VISIBLE);
                        starText.setText(player.isC() ? "C" : "VC");
                    } else {
                        starText.setVisibility(View.GONE);
                    }

                    TextView nameText = view.findViewById(R.id.tv_name);
                    nameText.setText(player.getName());
                    // The cast assumes the name label's background in the item layout is a shape
                    // drawable. It is tinted blue for left-team players and red for the others.
                    GradientDrawable gradientDrawable = (GradientDrawable) nameText.getBackground();
                    gradientDrawable.setColor(player.isLeftTeam() ? ContextCompat.getColor(context, R.color.color_3759A5) : ContextCompat.getColor(context, R.color.color_C61D23));

                    // These six modes label each player with the multiplied points, so a 40-point
                    // captain reads "80 Pts". Every other mode shows unmultiplied credits with "
                    // Cr".
                    if (MODE_POINTS == previewType || MODE_BOWLING == previewType || MODE_POINTS_ONLY == previewType || MODE_TOP_PLAYERS == previewType || MODE_TOP_PLAYERS_REFRESH == previewType || MODE_CREDITS == previewType) {
                        TextView creditText = view.findViewById(R.id.tv_credits);
                        creditText.setText(CurrencyFormatter.formatDecimal(points) + " Pts");
                    } else {
                        TextView creditText = view.findViewById(R.id.tv_credits);
                        creditText.setText(CurrencyFormatter.formatDecimal(player.getCredits()) + " Cr");
                    }

                    ImageView headerIcon = view.findViewById(R.id.iv_header);
                    if (!TextUtils.isEmpty(player.getIcon())) {
                        ImageLoader.loadUrlWithCallback(context, player.getIcon(), headerIcon);
                    } else {
                        headerIcon.setImageResource(R.mipmap.ic_header_preview);
                    }

                    // Player types other than these four strings still add to the total, but their
                    // view is never attached, so they are not displayed.
                    switch (player.getType()) {
                        case "WK":
                            wicketKeeperContainer.addView(view, lp);
                            break;
                        case "BAT":
                            // Each of these rows holds four players. When the first row already
                            // has four, the next player goes into the second row, which is made
                            // visible; for example, five batsmen fill row one and put the fifth in
                            // row two.
                            if (batsmanContainer.getChildCount() == 4) {
                                batsmanContainer2.setVisibility(View.VISIBLE);
                                batsmanContainer2.addView(view, lp);
                            } else {
                                batsmanContainer2.setVisibility(View.GONE);
                                batsmanContainer.addView(view, lp);
                            }
                            break;
                        case "ALL":
                            allRounderContainer.addView(view, lp);
                            break;
                        case "BOWL":
                            if (bowlerContainer.getChildCount() == 4) {
                                bowlerContainer2.setVisibility(View.VISIBLE);
                                bowlerContainer2.addView(view, lp);
                            } else {
                                bowlerContainer2.setVisibility(View.GONE);
                                bowlerContainer.addView(view, lp);
                            }
                            break;
                    }
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Navigation happens only outside MODE_OPERATION and only when at
                            // least one id is positive. The flag sent is 1 in MODE_POINTS and 0
                            // otherwise, and requestTime falls back to the user id as it does in
                            // loadTeams.
                            if (MODE_OPERATION != previewType && (matchId > 0 || contestId > 0)) {
                                requestTime = 0 == requestTime ? UserSession.getUserId() : requestTime;
                                Navigator.startPlayerInfoActivityWithTeam(context, contestId, matchId, player.getName(), MODE_POINTS == previewType ? 1 : 0, requestTime);
                            }
                        }
                    });
                }
            }

            // Runs once after all players are added, so totalPoints is final here. MODE_LINEUP and
            // MODE_BATTING add nothing to the defaults set at the top of renderPreview.
            switch (previewType) {
                case MODE_LINEUP:
                    break;
                case MODE_BATTING:
                    break;
                case MODE_ALL_ROUNDER:
                    editIcon.setVisibility(View.VISIBLE);
                    break;
                case MODE_BOWLING:
                    topPointsLayout.setVisibility(View.VISIBLE);
                    bottomMargin.setVisibility(View.GONE);
                    editIcon.setVisibility(View.VISIBLE);
                    topPointsText.setText(CurrencyFormatter.formatDecimal(totalPoints));
                    break;
                case MODE_POINTS_ONLY:
                    topPointsLayout.setVisibility(View.VISIBLE);
                    bottomMargin.setVisibility(View.GONE);
                    topPointsText.setVisibility(View.VISIBLE);
                    refreshIcon.setVisibility(View.VISIBLE);
                    topPointsText.setText(CurrencyFormatter.formatDecimal(totalPoints));
                    break;
                case MODE_TOP_PLAYERS:
                    topPointsLayout.setVisibility(View.VISIBLE);
                    bottomMargin.setVisibility(View.GONE);
                    topPlayersContainer.setVisibility(View.VISIBLE);
                    topPointsText.setVisibility(View.VISIBLE);
                    topPointsText.setText(CurrencyFormatter.formatDecimal(totalPoints));
                    break;
                case MODE_TOP_PLAYERS_REFRESH:
                    topPointsLayout.setVisibility(View.VISIBLE);
                    bottomMargin.setVisibility(View.GONE);
                    topPointsText.setVisibility(View.VISIBLE);
                    refreshIcon.setVisibility(View.VISIBLE);
                    topPointsText.setText(CurrencyFormatter.formatDecimal(totalPoints));
                    break;
                case MODE_CREDITS:
                    topPointsLayout.setVisibility(View.VISIBLE);
                    bottomMargin.setVisibility(View.GONE);
                    topPlayersContainer.setVisibility(View.VISIBLE);
                    topPointsText.setVisibility(View.VISIBLE);
                    topPointsText.setText(CurrencyFormatter.formatDecimal(totalPoints));
                    break;
                case MODE_POINTS:
                    topPointsLayout.setVisibility(View.VISIBLE);
                    bottomMargin.setVisibility(View.GONE);
                    topPointsText.setVisibility(View.VISIBLE);
                    topPointsText.setText(CurrencyFormatter.formatDecimal(totalPoints));
                    break;
                case MODE_OPERATION:
                    topPointsLayout.setVisibility(View.VISIBLE);
                    bottomMargin.setVisibility(View.GONE);
                    topPointsText.setVisibility(View.VISIBLE);
                    addOpButton.setVisibility(View.VISIBLE);

                    // An op that already has a positive team id is offered as a copy, together
                    // with its description. Otherwise the button offers to add a new one.
                    if (null != opInfo && opInfo.getTeamId() > 0) {
                        addOpButton.setText(context.getString(R.string.preview_copy_op));
                        copyOpDesc.setVisibility(View.VISIBLE);
                    } else {
                        addOpButton.setText(context.getString(R.string.preview_add_op));
                    }
                    topPointsText.setText(CurrencyFormatter.formatDecimal(totalPoints));
                    // In this mode the header label is switched to total credits, matching the
                    // credit sum built in the loop.
                    totalPointsDesc.setText(context.getString(R.string.preview_total_credits));
                    break;
            }
        }
    }

    /**
     * Only the six role rows are cleared. The header views are reset by renderPreview itself.
     */
    private void clearContainers() {
        wicketKeeperContainer.removeAllViews();
        batsmanContainer.removeAllViews();
        batsmanContainer2.removeAllViews();
        allRounderContainer.removeAllViews();
        bowlerContainer.removeAllViews();
        bowlerContainer2.removeAllViews();
    }

    /**
     * Does nothing unless both ids are positive, so it is inert after dismiss() or when the sheet
     * was opened without a contest. Results arrive asynchronously and are applied only on success
     * with a non-empty team list.
     */
    public void loadTeams() {
        if (contestId > 0 && matchId > 0) {
            requestTime = 0 == requestTime ? UserSession.getUserId() : requestTime;
            HttpHelper.getUserTeams(contestId, matchId, requestTime, new ResponseObserver<TeamList>() {
                @Override
                public void onSuccess(TeamList teamList) {
                    if (null != teamList && null != teamList.getTeams() && teamList.getTeams().size() > 0) {
                        fetchPlayers(teamList.getTeams());
                    }
                }
            });
        }
    }

    private void fetchPlayers(List<Team> teams) {
        // The stats request uses contestId alone. Its callback reads the current fields at the
        // time it runs, not the values from when loadTeams was called.
        if (null != teams && teams.size() > 0 && null != teams.get(0)) {
            HttpHelper.getMatchPlayerStats(contestId, new ResponseObserver<PlayerStatsNew>() {
                @Override
                public void onSuccess(PlayerStatsNew playerStats) {
                    if (null != playerStats && null != playerStats.getPlayers()) {
                        // Only the first team returned after applyTeamCounts is displayed; any
                        // others are ignored.
                        List<Team> selectedTeams = DreamTeamUtils.applyTeamCounts(seriesName, teams, playerStats.getPlayers(), false);
                        List<TeamInfoPlayer> infoPlayers = selectedTeams.get(0).getPlayers();
                        // When a list already exists it is refilled in place rather than replaced,
                        // so any other holder of the same list object sees the new players.
                        if (null != players) {
                            players.clear();
                            players.addAll(infoPlayers);
                        } else {
                            players = infoPlayers;
                        }
                        // The same clear-then-render order as in show(), so the reloaded players
                        // replace the old rows instead of being appended after them.
                        clearContainers();
                        renderPreview();
                    }
                }
            });
        }
    }

    public void setActionListener(PreviewActionListener listener) {
        this.actionListener = listener;
    }

    public interface PreviewActionListener {
        void onEdit();
        void onAddOp();
    }
}
