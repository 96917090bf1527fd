/*
 * Pre-join screen for a visitor: it shows a chosen match's start time and offers join and
 * point-system actions. saveMatchInfo() must receive the match before initViews() for the start
 * time to appear. It also stores a VisitorTeam built from that match in UserSession. Tapping join
 * reports a visitor dot and posts a VisitorFragmentChangeEvent(true, 4) carrying the saved match
 * on the default EventBus. The check-system text opens the point-system page in a web view.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.VisitorTeam;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.VisitorFragmentChangeEvent;

import api.ResponseObserver;
import api.profile.UserApiCalls;
import app.base.BaseFragment2;
import app.config.AppSettings;
import app.util2.DateTimeUtils;
import app.util2.Navigator;
import app.util2.UserSession;

import org.greenrobot.eventbus.EventBus;

public class VisitorReadyJoinFragment extends BaseFragment2 implements View.OnClickListener {

    @BindView(R.id.btn_join)
    public Button btn_join;
    @BindView(R.id.tv_start_time)
    public TextView tv_start_time;
    @BindView(R.id.tv_check_system)
    public TextView tv_check_system;


    /**
     * Set only by saveMatchInfo() with a non-null value; null until then, in which case the start
     * time stays empty and the join event carries null data.
     */
    public VisitorFragmentChangeEvent.Bean matchInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ready_join;
    }

    @Override
    public void initViews() {
        btn_join.setOnClickListener(this);
        tv_check_system.setOnClickListener(this);
        if (null != matchInfo) {
            // The formatted IST time has lowercase "am"/"pm" replaced with uppercase anywhere in
            // the string, e.g. a result ending in "pm" ends in "PM".
            String sd = DateTimeUtils.formatDateIst(matchInfo.startTime).replace("am","AM").replace("pm","PM");
            tv_start_time.setText(sd);
        }
    }


    public void saveMatchInfo(VisitorFragmentChangeEvent.Bean matchInfo) {
        // Null input is ignored, so an earlier match and the stored session team are kept.
        if (matchInfo != null) {
            this.matchInfo = matchInfo;
            VisitorTeam visitorTeam = new VisitorTeam();
            visitorTeam.setMatchId(this.matchInfo.matchId);
            // The session team starts with no teams, only the match's id, time, names and images.
            visitorTeam.setTeams(null);
            visitorTeam.setStartTime(this.matchInfo.startTime);
            visitorTeam.setLeftName(this.matchInfo.leftName);
            visitorTeam.setRightName(this.matchInfo.rightName);
            visitorTeam.setMatchName(this.matchInfo.matchName);
            visitorTeam.setLeftImg(this.matchInfo.leftImg);
            visitorTeam.setRightImg(this.matchInfo.rightImg);

            UserSession.setVisitorTeam(visitorTeam);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_join:
                // The report goes out before the event, and this code does not wait for its
                // result.
                UserApiCalls.reportDot(Dot.VISITOR_CLICK_JOINCONTESTS.getValue(), "", new ResponseObserver(false));
                VisitorFragmentChangeEvent curEvent = new VisitorFragmentChangeEvent(true, 4);
                curEvent.data = matchInfo;
                EventBus.getDefault().post(curEvent);
                break;
            case R.id.tv_check_system:
                Navigator.startWebViewActivity(context, context.getResources().getString(R.string.title_point_system),AppSettings.SYSTEM_POINT_URL);
                break;

        }
    }

}
