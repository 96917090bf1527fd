/*
 * Shows one-time onboarding overlays that spotlight a given view, and records in shared
 * preferences which of them have been shown. One shared instance holds the activity the guides
 * were built in, plus one field per guide. Every show method first drops all guide references if
 * the activity changed, then stores the new activity and builds a GuideCaseView from a custom
 * layout. It either shows that view at once or returns it for the four-step team queue in
 * showGuideSequence. Each layout's next button calls dismissCurrentGuide, and its skip button
 * calls resetGuides, which marks every guide as shown and can end a new visitor's session.
 */
package app.util2;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cricpanga.cricket.R;
import com.xuexiang.xui.widget.guidview.FocusShape;
import com.xuexiang.xui.widget.guidview.GuideCaseView;

import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.guidview.GuideCaseQueue;
import com.xuexiang.xui.widget.guidview.OnCompleteListener;
import com.xuexiang.xui.widget.guidview.OnViewInflateListener;

public class VisitorGuide {
    /**
     * Preference keys for the shown flags. Each holds a boolean and is read with false as the
     * default, so a key never written means that guide hasn't been shown. The team-pick, role and
     * detail steps have no key of their own; the whole sequence is recorded under
     * teamDeleteGuideKey.
     */
    public static final String homeGuideKey = "visitor_guide_home";
    public static final String teamDeleteGuideKey = "visitor_guide_team_delete";
    public static final String teamContinueGuideKey = "visitor_guide_team_continue";
    public static final String chooseGuideKey = "visitor_guide_choose_c";
    public static final String registerGuideKey = "visitor_guide_register";
    public static final String contestGuideKey = "visitor_guide_contest";

    /**
     * The activity the current guides were built in. The inflate and click listeners read it
     * through getActivity. Each show call replaces it and releaseActivity clears it.
     */
    public Activity activity;
    /**
     * Queue for the four-step team guide. It is non-null only between showGuideSequence and either
     * its completion listener or dismissSequence.
     */
    public GuideCaseQueue guideSequence;
    /**
     * One field per overlay. A field is set when its guide is built, and nulled when
     * dismissCurrentGuide hides it or releaseActivity drops it. So non-null means the guide was
     * built in the current activity and not yet hidden through this class.
     */
    public GuideCaseView homeGuide;
    public GuideCaseView deleteGuide;
    public GuideCaseView teamPickGuide;
    public GuideCaseView roleGuide;
    public GuideCaseView detailGuide;
    public GuideCaseView continueGuide;
    public GuideCaseView chooseGuide;
    public GuideCaseView contestGuide;
    public GuideCaseView registerGuide;

    /**
     * Returns the instance held by InstanceHolder, which is created once when that holder class is
     * initialized on first use.
     */
    public static VisitorGuide getInstance() {
        return InstanceHolder.getInstance();
    }

    public VisitorGuide() {

    }

    public static class InstanceHolder{
        public static VisitorGuide instance = new VisitorGuide();

        public static VisitorGuide getInstance() {
            return instance;
        }
    }

    public boolean isHomeGuideShown(){
        // Reads the persisted flag, which is false when never written. Within this class, only the
        // show methods and resetGuides write these flags.
        return (boolean)SharedPrefs.getValue(homeGuideKey, false);
    }

    public boolean isRegisterGuideShown(){
        return (boolean)SharedPrefs.getValue(registerGuideKey, false);
    }

    public boolean isChooseGuideShown(){
        return (boolean)SharedPrefs.getValue(chooseGuideKey, false);
    }

    public boolean isContestGuideShown(){
        return (boolean)SharedPrefs.getValue(contestGuideKey, false);
    }

    public boolean isDeleteGuideShown(){
        return (boolean)SharedPrefs.getValue(teamDeleteGuideKey, false);
    }

    public boolean isContinueGuideShown(){
        return (boolean)SharedPrefs.getValue(teamContinueGuideKey, false);
    }

    /**
     * Marks the register guide as shown, then builds an overlay that highlights view with a
     * rounded rectangle and displays it at once. The flag is written before the overlay is built,
     * so the guide counts as shown even if it never appears.
     */
    public void showRegisterGuide(Activity activity, View view){
        // The stored activity itself is passed, so releaseActivity's own equality check always
        // passes. Switching to a different activity therefore drops every guide reference from the
        // old one without hiding those overlays.
        if (activity != this.activity){
            releaseActivity(this.activity);
        }

        this.activity = activity;
        SharedPrefs.putValue(registerGuideKey, true);

        // Guide overlay on the target view with the custom guide layout
        registerGuide = new GuideCaseView.Builder(activity)
                .backgroundColor(ResUtils.getColor(R.color.color_guide_bg))
                .focusOn(view)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(30)
                .closeOnTouch(false)
                .customView(R.layout.view_guide_register, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View guideView) {
                        TextView tvTitle = guideView.findViewById(R.id.tv_title);
                        // getActivity is read when the layout inflates, after this.activity was
                        // set above, so the strings come from the activity passed to this call.
                        tvTitle.setText(getActivity().getString(R.string.visitor_guide_register_title));
                        TextView tvContent = guideView.findViewById(R.id.tv_content);
                        // The register layout keeps only a title and a got-it button; its content
                        // line is hidden.
                        tvContent.setVisibility(View.GONE);
                        TextView tvNext = guideView.findViewById(R.id.tv_next);
                        tvNext.setText(getActivity().getString(R.string.visitor_guide_got_it));
                        guideView.findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Skip ends all onboarding: resetGuides hides the first shown
                                // overlay, marks every guide as shown and, for a new visitor,
                                // finishes the activity.
                                resetGuides(getActivity());
                            }
                        });
                        guideView.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Hides the first guide that dismissCurrentGuide finds shown,
                                // checked in its fixed order. This is the register guide only when
                                // no earlier one in that order is showing.
                                dismissCurrentGuide();
                            }
                        });
                    }
                })
                .build();
        registerGuide.show();
    }

    public void showContestGuide(Activity activity, View view){
        if (activity != this.activity){
            releaseActivity(this.activity);
        }

        this.activity = activity;
        SharedPrefs.putValue(contestGuideKey, true);

        // After the assignment above, this.activity and activity are the same object, so building
        // with either gives the same result.
        contestGuide = new GuideCaseView.Builder(this.activity)
                .backgroundColor(ResUtils.getColor(R.color.color_guide_bg))
                .focusOn(view)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(30)
                .closeOnTouch(false)
                .customView(R.layout.view_guide_contest, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View guideView) {
                        ((TextView)guideView.findViewById(R.id.tv_title)).setText(getActivity().getString(R.string.visitor_guide_contest_title));
                        ((TextView)guideView.findViewById(R.id.tv_content)).setText(getActivity().getString(R.string.visitor_guide_contest_des));
                        guideView.findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VisitorGuide.this.resetGuides(VisitorGuide.this.getActivity());
                            }
                        });
                        guideView.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VisitorGuide.this.dismissCurrentGuide();
                            }
                        });
                    }
                })
                .build();
        contestGuide.show();
    }

    /**
     * Same flow as the register guide, but for the home layout. Only the title is set; tv_content
     * keeps whatever the layout defines.
     */
    public void showHomeGuide(Activity activity, View view){
        if (activity != this.activity){
            releaseActivity(this.activity);
        }

        this.activity = activity;
        SharedPrefs.putValue(homeGuideKey, true);

        homeGuide = new GuideCaseView.Builder(this.activity)
                .backgroundColor(ResUtils.getColor(R.color.color_guide_bg))
                .focusOn(view)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(30)
                .closeOnTouch(false)
                .customView(R.layout.view_guide_home, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View guideView) {
                        ((TextView)guideView.findViewById(R.id.tv_title)).setText(getActivity().getString(R.string.visitor_guide_home_title));
                        guideView.findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                resetGuides(getActivity());
                            }
                        });
                        guideView.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissCurrentGuide();
                            }
                        });
                    }
                })
                .build();
        homeGuide.show();
    }

    /**
     * Marks teamContinueGuideKey and shows the continue layout with a title and its content line
     * hidden.
     */
    public void showContinueGuide(Activity activity, View view){
        if (activity != this.activity){
            releaseActivity(this.activity);
        }

        this.activity = activity;
        SharedPrefs.putValue(teamContinueGuideKey, true);

        continueGuide = new GuideCaseView.Builder(this.activity)
                .backgroundColor(ResUtils.getColor(R.color.color_guide_bg))
                .focusOn(view)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(30)
                .closeOnTouch(false)
                .customView(R.layout.view_guide_continue, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View guideView) {
                        ((TextView)guideView.findViewById(R.id.tv_title)).setText(getActivity().getString(R.string.visitor_guide_continue_title));
                        ((TextView)guideView.findViewById(R.id.tv_content)).setVisibility(View.GONE);
                        guideView.findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                resetGuides(getActivity());
                            }
                        });
                        guideView.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissCurrentGuide();
                            }
                        });
                    }
                })
                .build();
        continueGuide.show();
    }

    /**
     * Runs the four team guides as one queue, in the order they are added: delete, team pick,
     * role, detail. Only teamDeleteGuideKey is written, so isDeleteGuideShown covers the whole
     * sequence. The four builder methods below only build and store their overlays; the queue's
     * show call is what starts displaying them.
     */
    public void showGuideSequence(Activity activity, View vDelete, View vVTeam, View vRole, View vDetail){
        if (activity != this.activity){
            releaseActivity(this.activity);
        }

        this.activity = activity;
        SharedPrefs.putValue(teamDeleteGuideKey, true);

        guideSequence = new GuideCaseQueue();
        // Clears the queue reference when the queue reports completion, so a finished sequence is
        // not cancelled again by a later dismissSequence.
        guideSequence.setCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete() {
                guideSequence = null;
            }
        });

        // Each builder runs its own activity check and stores its overlay in its field before the
        // queue receives it. That lets dismissCurrentGuide find and hide whichever step is
        // showing.
        guideSequence.add(showDeleteGuide(this.activity, vDelete))
                .add(showTeamPickGuide(this.activity, vVTeam))
                .add(showRoleGuide(this.activity, vRole))
                .add(showDetailGuide(this.activity, vDetail))
                .show();
    }

    /**
     * Builds the first sequence step without showing it, stores it in deleteGuide and returns it.
     * It is the only guide that sets no focus shape; it sets a focus circle radius factor of 3.0
     * instead of the 30 corner radius the others use.
     */
    public GuideCaseView showDeleteGuide(Activity activity, View view){
        if (activity != this.activity){
            releaseActivity(this.activity);
        }

        this.activity = activity;
        GuideCaseView guideCaseView = new GuideCaseView.Builder(activity)
                .backgroundColor(ResUtils.getColor(R.color.color_guide_bg))
                .focusOn(view)
                .focusCircleRadiusFactor(3.0)
                .closeOnTouch(false)
                .customView(R.layout.view_guide_delete, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View guideView) {
                        ((TextView)guideView.findViewById(R.id.tv_title)).setText(getActivity().getString(R.string.visitor_guide_delete_title));
                        ((TextView)guideView.findViewById(R.id.tv_content)).setText(getActivity().getString(R.string.visitor_guide_delete_des));
                        guideView.findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Inside the sequence, skip first cancels and drops the queue,
                                // then runs resetGuides to hide the shown step and mark all guides
                                // as shown.
                                dismissSequence();
                                resetGuides(VisitorGuide.this.getActivity());
                            }
                        });
                        guideView.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissCurrentGuide();
                            }
                        });
                    }
                })
                .build();
        deleteGuide = guideCaseView;
        return guideCaseView;
    }

    /**
     * Second step: it reuses the delete layout with the team-pick title and description, and
     * stores the result in teamPickGuide.
     */
    public GuideCaseView showTeamPickGuide(Activity activity, View view) {
        if (activity != this.activity) {
            releaseActivity(this.activity);
        }

        this.activity = activity;
        GuideCaseView guideCaseView = new GuideCaseView.Builder(activity)
                .backgroundColor(ResUtils.getColor(R.color.color_guide_bg))
                .focusOn(view)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(30)
                .closeOnTouch(false)
                .customView(R.layout.view_guide_delete, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View guideView) {
                        ((TextView) guideView.findViewById(R.id.tv_title)).setText(getActivity().getString(R.string.visitor_guide_team_pick_title));
                        ((TextView) guideView.findViewById(R.id.tv_content)).setText(getActivity().getString(R.string.visitor_guide_team_pick_des));
                        guideView.findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissSequence();
                                resetGuides(VisitorGuide.this.getActivity());
                            }
                        });
                        guideView.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissCurrentGuide();
                            }
                        });
                    }
                })
                .build();
        teamPickGuide = guideCaseView;
        return guideCaseView;
    }

    /**
     * Third step: the role layout, built the same way and stored in roleGuide.
     */
    public GuideCaseView showRoleGuide(Activity activity, View view){
        if (activity != this.activity){
            releaseActivity(this.activity);
        }

        this.activity = activity;
        GuideCaseView guideCaseView = new GuideCaseView.Builder(activity)
                .backgroundColor(ResUtils.getColor(R.color.color_guide_bg))
                .focusOn(view)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(30)
                .closeOnTouch(false)
                .customView(R.layout.view_guide_role, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View guideView) {
                        ((TextView)guideView.findViewById(R.id.tv_title)).setText(getActivity().getString(R.string.visitor_guide_team_role_title));
                        ((TextView)guideView.findViewById(R.id.tv_content)).setText(getActivity().getString(R.string.visitor_guide_team_role_des));
                        guideView.findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissSequence();
                                resetGuides(VisitorGuide.this.getActivity());
                            }
                        });
                        guideView.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissCurrentGuide();
                            }
                        });
                    }
                })
                .build();
        roleGuide = guideCaseView;
        return guideCaseView;
    }

    /**
     * Fourth and last step: the detail layout, stored in detailGuide. Like every step, its skip
     * cancels the whole queue before resetting.
     */
    public GuideCaseView showDetailGuide(Activity activity, View view){
        if (activity != this.activity){
            releaseActivity(this.activity);
        }

        this.activity = activity;
        GuideCaseView guideCaseView = new GuideCaseView.Builder(activity)
                .backgroundColor(ResUtils.getColor(R.color.color_guide_bg))
                .focusOn(view)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(30)
                .closeOnTouch(false)
                .customView(R.layout.view_guide_detail, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View guideView) {
                        ((TextView)guideView.findViewById(R.id.tv_title)).setText(getActivity().getString(R.string.visitor_guide_team_detail_title));
                        ((TextView)guideView.findViewById(R.id.tv_content)).setText(getActivity().getString(R.string.visitor_guide_team_detail_des));
                        guideView.findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissSequence();
                                resetGuides(VisitorGuide.this.getActivity());
                            }
                        });
                        guideView.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissCurrentGuide();
                            }
                        });
                    }
                })
                .build();
        detailGuide = guideCaseView;
        return guideCaseView;
    }

    /**
     * Marks chooseGuideKey and shows the choose layout with its title and description set. This is
     * a standalone guide, so its skip goes straight to resetGuides without touching guideSequence.
     */
    public void showChooseGuide(Activity activity, View view){
        if (activity != this.activity){
            releaseActivity(this.activity);
        }

        this.activity = activity;
        SharedPrefs.putValue(chooseGuideKey, true);

        chooseGuide = new GuideCaseView.Builder(this.activity)
                .backgroundColor(ResUtils.getColor(R.color.color_guide_bg))
                .focusOn(view)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(30)
                .closeOnTouch(false)
                .customView(R.layout.view_guide_choose_c, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View guideView) {
                        ((TextView)guideView.findViewById(R.id.tv_title)).setText(getActivity().getString(R.string.visitor_guide_choose_c_title));
                        ((TextView)guideView.findViewById(R.id.tv_content)).setText(getActivity().getString(R.string.visitor_guide_choose_c_des));
                        guideView.findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                resetGuides(VisitorGuide.this.getActivity());
                            }
                        });
                        guideView.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VisitorGuide.this.dismissCurrentGuide();
                            }
                        });
                    }
                })
                .build();
        chooseGuide.show();
    }

    /**
     * Listeners call this at inflate or click time rather than capturing an activity, so they see
     * whatever activity is stored at that moment. After releaseActivity it returns null.
     */
    private Activity getActivity(){
        return activity;
    }

    /**
     * Hides and forgets the first guide found on screen, checking from home to register in a fixed
     * order, and reports whether one was hidden. Only one overlay is closed per call, so if two
     * were up together the later one in this order stays visible. Returns false when every field
     * is null or its overlay is no longer shown.
     */
    public boolean dismissCurrentGuide(){
        if (homeGuide != null && homeGuide.isShown()){
            homeGuide.hide();
            homeGuide = null;
            return true;
        }

        if (deleteGuide != null && deleteGuide.isShown()){
            deleteGuide.hide();
            deleteGuide = null;
            return true;
        }

        if (teamPickGuide != null && teamPickGuide.isShown()){
            teamPickGuide.hide();
            teamPickGuide = null;
            return true;
        }

        if (roleGuide != null && roleGuide.isShown()){
            roleGuide.hide();
            roleGuide = null;
            return true;
        }

        if (detailGuide != null && detailGuide.isShown()){
            detailGuide.hide();
            detailGuide = null;
            return true;
        }

        if (continueGuide != null && continueGuide.isShown()){
            continueGuide.hide();
            continueGuide = null;
            return true;
        }

        if (chooseGuide != null && chooseGuide.isShown()){
            chooseGuide.hide();
            chooseGuide = null;
            return true;
        }

        if (contestGuide != null && contestGuide.isShown()){
            contestGuide.hide();
            contestGuide = null;
            return true;
        }

        if (registerGuide != null && registerGuide.isShown()){
            registerGuide.hide();
            registerGuide = null;
            return true;
        }

        return false;
    }

    /**
     * Ends onboarding permanently. It hides at most one shown guide and sets every shown flag to
     * true, so no guide shows again. If sp_new_user is true, it removes that flag, calls
     * UserSession.clearVisitorTeam and finishes activity, which must then be non-null.
     */
    public void resetGuides(Activity activity){
        dismissCurrentGuide();
        SharedPrefs.putValue(homeGuideKey, true);
        SharedPrefs.putValue(teamDeleteGuideKey, true);
        SharedPrefs.putValue(teamContinueGuideKey, true);
        SharedPrefs.putValue(chooseGuideKey, true);
        SharedPrefs.putValue(contestGuideKey, true);
        SharedPrefs.putValue(registerGuideKey, true);

        if ((boolean)SharedPrefs.getValue("sp_new_user", false)){
            SharedPrefs.remove("sp_new_user");
            UserSession.clearVisitorTeam();
            activity.finish();
        }
    }

    /**
     * Cancels the running team sequence and drops the reference. Does nothing when no sequence is
     * active.
     */
    public void dismissSequence(){
        if (guideSequence != null){
            guideSequence.cancel(false);
            guideSequence = null;
        }
    }

    /**
     * Drops every guide reference and the stored activity, but only when the given activity is the
     * stored one. Any other argument, including null while an activity is stored, returns with no
     * change. The overlays are only forgotten here, not hidden.
     */
    public void releaseActivity(Activity activity){
        if (activity != this.activity){
            return;
        }

        if (homeGuide != null){
            homeGuide = null;
        }

        if (deleteGuide != null){
            deleteGuide = null;
        }

        if (teamPickGuide != null){
            teamPickGuide = null;
        }

        if (roleGuide != null){
            roleGuide = null;
        }

        if (detailGuide != null){
            detailGuide = null;
        }

        if (continueGuide != null){
            continueGuide = null;
        }

        if (chooseGuide != null){
            chooseGuide = null;
        }

        if (contestGuide != null){
            contestGuide = null;
        }

        if (registerGuide != null){
            registerGuide = null;
        }

        // Cleared last, so getActivity returns null until the next show call stores an activity.
        this.activity = null;
    }
}
