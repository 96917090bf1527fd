/*
 * Lets the user enter an invite code and join what it points to. initViews hooks up the join
 * button and prefills the field with the host InviteCodeActivity's code when there is one. On
 * submit, a code starting with "1" goes to the quiz code endpoint; on success the activity is
 * finished and an InviteContestSuccess event is posted. Any other code is looked up as a private
 * contest. A valid contest starts two independent requests: one caches member info for its match,
 * the other fills in contest details and hands the contest to showPrivateContest.
 */
package com.alrara.mydream11.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.textfield.TextInputLayout;
import com.alrara.mydream11.activity.InviteCodeActivity;
import com.alrara.mydream11.bean.ContestDetail;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.OpInfo;
import com.alrara.mydream11.bean.PrivateContest;
import com.alrara.mydream11.bean.QuizUseCodeInfo;
import com.alrara.mydream11.event.InviteContestSuccess;

import api.ResponseObserver;
import api.profile.HttpHelper;
import api.profile.QuizApi;
import app.base.InviteCodeFragment;
import app.cache.TeamCache;
import app.util2.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;

public class InviteCodeMainFragment extends InviteCodeFragment implements View.OnClickListener {
    @BindView(R.id.btn_join)
    public Button btn_join;
    @BindView(R.id.til_invite_code)
    public TextInputLayout tilInviteCode;
    @BindView(R.id.et_invite_code)
    public EditText etInviteCode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invite_code_main;
    }

    @Override
    public void initViews() {
        btn_join.setOnClickListener(this);
        // Under any other host activity the field simply starts empty.
        if (getActivity() instanceof InviteCodeActivity) {
            String inviteCode = ((InviteCodeActivity) getActivity()).getInviteCode();
            if (!TextUtils.isEmpty(inviteCode)) {
                etInviteCode.setText(inviteCode);
            }
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_join: {
                submitInviteCode();
                break;
            }
        }
    }

    private void submitInviteCode() {
        // Empty input does nothing at all: no keyboard hiding, no request and no message.
        if (!TextUtils.isEmpty(etInviteCode.getText().toString())) {
            KeyboardUtils.hideKeyboardFromFocus(getActivity());

            String code = etInviteCode.getText().toString();

            // codes starting with "1" are quiz room codes
            if (code.startsWith("1")) {
                QuizApi.useQuizCode(code, new ResponseObserver<JsonResult<QuizUseCodeInfo>>() {
                    @Override
                    public void onSuccess(JsonResult<QuizUseCodeInfo> result) {
                        // A null result or null data posts nothing and leaves the screen open.
                        if (result != null && result.getData() != null) {
                            InviteContestSuccess event = new InviteContestSuccess(result.getData().getRoomId(), 1);
                            event.quizCodeInfo = result.getData();
                            // The activity is finished before the event is posted, so the invite
                            // screen closes regardless of who handles the event.
                            getActivity().finish();
                            EventBus.getDefault().post(event);
                        }
                    }
                });
            } else {
                HttpHelper.getContestInfoByCode(code, new ResponseObserver<PrivateContest>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(PrivateContest contest) {
                        // A contest id of zero or less counts as no contest found, and nothing
                        // further happens. fetchOpInfo and loadContestDetail are separate
                        // requests, and neither waits for the other.
                        if (contest != null && contest.getContestId() > 0) {
                            fetchOpInfo(contest.getMatchId());
                            loadContestDetail(contest);
                        }
                    }
                });
            }

        }
    }

    /**
     * Looks up the full contest by the match id and contest id from the code lookup. The same
     * PrivateContest instance from that lookup is updated and passed to showPrivateContest. A null
     * contest sends no request.
     */
    private void loadContestDetail(PrivateContest contest) {
        if (contest != null) {
            HttpHelper.getContestDetail(contest.getMatchId(), contest.getContestId(), new ResponseObserver<ContestDetail>() {
                @Override
                public void onSuccess(ContestDetail detail) {
                    if (detail != null && detail.getContest() != null) {
                        // The looked-up contest is completed with the flag, type and entry from the
                        // fetched detail before it is shown. A null detail or contest shows
                        // nothing.
                        contest.setM(detail.getContest().isM());
                        contest.setContestType(detail.getContest().getType());
                        contest.setEntry(detail.getContest().getEntry());
                        showPrivateContest(contest);
                    }
                }
            });
        }
    }

    /**
     * On a response with a non-null member list, saveOpInfo runs before resolveOpInfo for the same
     * matchId. A null response or null members caches nothing.
     */
    private void fetchOpInfo(final long matchId) {
        HttpHelper.getOpInfo(matchId, new ResponseObserver<OpInfo>(false) {
            @Override
            public void onSuccess(OpInfo opInfo) {
                if (opInfo != null && opInfo.getMembers() != null) {
                    TeamCache.saveOpInfo(matchId, opInfo);
                    TeamCache.resolveOpInfo(matchId);
                }
            }
        });
    }
}
