/*
 * Shows a confirmation screen with an email address and a link that posts a
 * CashFragmentChangeEvent. setEmail must be called before initViews for the address to appear.
 */
package com.alrara.mydream11.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.event.CashFragmentChangeEvent;

import app.base.ContestFragment;

import org.greenrobot.eventbus.EventBus;

public class EmailSuccessFragment extends ContestFragment implements View.OnClickListener{

    @BindView(R.id.tv_go_to)
    public TextView tv_go_to;

    @BindView(R.id.tv_email)
    public TextView tv_email;

    /**
     * Read only once, in initViews; setting it later does not update the text view.
     */
    public String email;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_email_success;
    }

    @Override
    public void initViews() {

        tv_go_to.setOnClickListener(this);

        // A null or empty email leaves tv_email showing its layout text.
        if(!TextUtils.isEmpty(email)) {
            tv_email.setText(email);
        }

    }

    public void setEmail(String email){
        this.email = email;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_go_to:
                // Posted on the default EventBus; whichever subscriber receives it decides the
                // screen change.
                CashFragmentChangeEvent event = new CashFragmentChangeEvent(false, 0);
                EventBus.getDefault().post(event);
                break;
        }
    }
}
