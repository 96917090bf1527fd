/*
 * Builds a menu screen that shows the app version and routes taps on its entries to other screens.
 * initViews sets the version text and makes the fragment the click listener for eleven entries.
 * onClick dispatches on the view id to the invite-code or referrals activity, a WhatsApp contact,
 * or a web view built from a title string and a URL in AppSettings. checkRefresh scrolls the menu
 * back to its top after the base class refresh.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.cricpanga.cricket.R;

import app.base.BaseFragment2;
import app.config.AppSettings;
import app.util2.DeviceInfo;
import app.util2.Navigator;
import app.util2.WhatsAppUtil;

public class MoreFragment extends BaseFragment2 implements View.OnClickListener {

    @BindView(R.id.tv_version)
    public TextView tv_version;
    @BindView(R.id.ll_invite_friends)
    public LinearLayout ll_invite_friends;
    @BindView(R.id.ll_contest_invite_code)
    public LinearLayout ll_contest_invite_code;
    @BindView(R.id.ll_fantasy_points_system)
    public LinearLayout ll_fantasy_points_system;
    @BindView(R.id.ll_how_to_play)
    public LinearLayout ll_how_to_play;
    @BindView(R.id.ll_helpdesk)
    public LinearLayout ll_helpdesk;
    @BindView(R.id.ll_contact_us)
    public LinearLayout ll_contact_us;
    @BindView(R.id.ll_about_us)
    public LinearLayout ll_about_us;
    @BindView(R.id.ll_legality)
    public LinearLayout ll_legality;
    @BindView(R.id.ll_terms_and_conditions)
    public LinearLayout ll_terms_and_conditions;
    @BindView(R.id.ll_privacy_policy)
    public LinearLayout ll_privacy_policy;
    @BindView(R.id.cl_invite_friend)
    public ConstraintLayout cl_invite_friend;
    @BindView(R.id.cl_enter_code)
    public ConstraintLayout cl_enter_code;
    @BindView(R.id.sv_more)
    public ScrollView sv_more;
    @BindView(R.id.ll_refund)
    public LinearLayout ll_refund;

    private void setupViews() {
        // The label is the localized prefix string joined directly to the version name from
        // DeviceInfo, with no separator added here.
        tv_version.setText(getString(R.string.more_version) + DeviceInfo.getVersionName(getContext()));
        // Every entry shares this fragment as its listener. onClick needs a branch for each id set
        // here, or taps on that entry do nothing.
        ll_fantasy_points_system.setOnClickListener(this);
        ll_how_to_play.setOnClickListener(this);
        ll_helpdesk.setOnClickListener(this);
        ll_contact_us.setOnClickListener(this);
        ll_about_us.setOnClickListener(this);
        ll_legality.setOnClickListener(this);
        ll_terms_and_conditions.setOnClickListener(this);
        ll_privacy_policy.setOnClickListener(this);
        cl_invite_friend.setOnClickListener(this);
        cl_enter_code.setOnClickListener(this);
        ll_refund.setOnClickListener(this);
    }

    @Override
    public void checkRefresh() {
        // The base refresh runs first, then the scroll reset.
        super.checkRefresh();
        scrollToTop();
    }

    @Override
    public void initViews() {
        setupViews();
    }

    public void scrollToTop(){
        // scrollTo jumps straight to the top without animating, unlike smoothScrollTo.
        sv_more.scrollTo(0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_more;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The ids are compared in an if/else chain, and the first match wins. An id with no branch
        // falls through with no effect.
        if (id == R.id.cl_enter_code) {
            Navigator.startInviteCodeActivity(getActivity(), null);
        } else if (id == R.id.cl_invite_friend) {
            Navigator.startMyReferralsActivity(getActivity(), null);
        } else if (id == R.id.ll_about_us) {
            Navigator.startWebViewActivity(getActivity(), getString(R.string.title_about_us), AppSettings.CONTACT_US_URL);
        } else if (id == R.id.ll_contact_us) {
            // Contact goes to WhatsApp through WhatsAppUtil instead of a web view.
            WhatsAppUtil.openWhatsApp(getActivity(), 5);
        } else if (id == R.id.ll_fantasy_points_system) {
            // getResources().getString returns the same string as the getString shortcut used in
            // the other branches.
            Navigator.startWebViewActivity(getActivity(), getResources().getString(R.string.title_point_system), AppSettings.SYSTEM_POINT_URL);
        } else if (id == R.id.ll_helpdesk) {
            Navigator.startWebViewActivity(getActivity(), getString(R.string.more_faq), AppSettings.FAQ_URL);
        } else if (id == R.id.ll_how_to_play) {
            Navigator.startWebViewActivity(getActivity(), getString(R.string.title_how_to_play), AppSettings.HOW_TO_PLAY_URL);
        }else if (id == R.id.ll_legality) {
            Navigator.startWebViewActivity(getActivity(), getString(R.string.title_legality), AppSettings.LEGALITY_URL);
        }else if (id == R.id.ll_terms_and_conditions) {
            Navigator.startWebViewActivity(getActivity(), getString(R.string.title_teams_and_conditions), AppSettings.TERMS_URL);
        }else if (id == R.id.ll_privacy_policy) {
            Navigator.startWebViewActivity(getActivity(), getString(R.string.more_privacy_policy), AppSettings.PRIVACY_URL);
        }else if(id == R.id.ll_refund){
            // Refund follows the same pattern as the other web pages: a title from resources plus
            // a fixed URL.
            Navigator.startWebViewActivity(getActivity(), getString(R.string.more_refund), AppSettings.REFUND_URL);
        }
    }
}
