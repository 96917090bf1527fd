/*
 * Lets the user change their display name. A save click checks the typed name, sends a modified
 * copy of the stored user info to the server, and only on success stores that copy in the session
 * and closes the screen. Until the server confirms, the session keeps the old name.
 */
package com.alrara.mydream11.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.gson.Gson;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.UserInfo;

import api.ResponseObserver;
import api.profile.ApiRequests2;
import app.util2.SnackbarUtils;
import app.util2.UserSession;

public class SelectTeamNameActivity extends BaseStatusBarActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.et_name)
    public EditText et_name;
    @BindView(R.id.tv_save_name)
    public TextView tv_save_name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_team_name;
    }

    @Override
    public void initData() {
        iv_back.setOnClickListener(this);
        tv_save_name.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_save_name:
                saveTeamName();
                break;
        }
    }

    /**
     * Names shorter than 6 characters are rejected; for example, "abcde" has length 5 and only
     * shows an alert. The text is not trimmed, so spaces count toward the length.
     */
    private void saveTeamName() {
        final String name = et_name.getText().toString();
        if (name.length() < 6) {
            SnackbarUtils.showShortAlert(this, getString(R.string.warning_name_minimum));
            return;
        }
        // The comparison is exact and case-sensitive, so a change in letter case alone counts as a
        // new name.
        if (name.equals(UserSession.getUserName2())) {
            SnackbarUtils.showShortAlert(this, getString(R.string.warning_name_same));
            return;
        }
        // copy the stored user info before changing its name
        Gson gson = new Gson();
        // The JSON round trip gives a separate object, so the stored user info is unchanged if the
        // request does not succeed.
        final UserInfo userInfo = gson.fromJson(gson.toJson(UserSession.getUserInfo()), UserInfo.class);
        userInfo.setName(name);
        ApiRequests2.updateUserInfo(userInfo, new ResponseObserver<JsonResult>() {
            @Override
            public void onSuccess(JsonResult jsonResult) {
                // Only the success path updates the session and finishes the screen; any other
                // outcome is left to ResponseObserver, and the screen stays open.
                UserSession.setUserInfo(userInfo);
                SelectTeamNameActivity.this.finish();
            }
        });

    }
}
