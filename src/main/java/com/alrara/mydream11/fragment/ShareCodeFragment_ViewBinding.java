/*
 * Connects each of the seventeen annotated view fields of ShareCodeFragment to its view in the
 * inflated layout, and later clears them. The constructor looks each view up by id in source and
 * assigns it with a type check. unbind nulls the same fields so the fragment drops its view
 * references. It can succeed only once per binding.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.google.android.material.textfield.TextInputLayout;

public class ShareCodeFragment_ViewBinding implements Unbinder {

    /**
     * unbind sets this to null, and a null value is how a second unbind call is detected.
     */
    public ShareCodeFragment target;

    @UiThread
    public ShareCodeFragment_ViewBinding(ShareCodeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
        // another type. A layout that drops one of these ids therefore fails here at binding time
        // rather than at first use.
        target.tv_bonus_size		= Utils.findRequiredViewAsType(source, R.id.tv_bonus_size, "field 'tv_bonus_size'", TextView.class);
        target.tv_how				= Utils.findRequiredViewAsType(source, R.id.tv_how, "field 'tv_how'", TextView.class);
        target.tv_rules				= Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tv_rules'", TextView.class);
        target.tv_code				= Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
        target.iv_copy				= Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'iv_copy'", ImageView.class);
        target.rl_invite_whatsapp	= Utils.findRequiredViewAsType(source, R.id.rl_invite_whatsapp, "field 'rl_invite_whatsapp'", RelativeLayout.class);
        target.tv_invite_whatsapp	= Utils.findRequiredViewAsType(source, R.id.tv_invite_whatsapp, "field 'tv_invite_whatsapp'", TextView.class);
        target.iv_whatsapp			= Utils.findRequiredViewAsType(source, R.id.iv_whatsapp, "field 'iv_whatsapp'", ImageView.class);
        target.tv_more_options		= Utils.findRequiredViewAsType(source, R.id.tv_more_options, "field 'tv_more_options'", TextView.class);
        target.ll_friends_info		= Utils.findRequiredViewAsType(source, R.id.ll_friends_info, "field 'll_friends_info'", LinearLayout.class);
        target.tv_friend_count		= Utils.findRequiredViewAsType(source, R.id.tv_friend_count, "field 'tv_friend_count'", TextView.class);
        target.tv_money				= Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.et_invite_code		= Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'et_invite_code'", EditText.class);
        target.til_invite_code		= Utils.findRequiredViewAsType(source, R.id.til_invite_code, "field 'til_invite_code'", TextInputLayout.class);
        target.tv_register			= Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
        target.tv_bonus_des			= Utils.findRequiredViewAsType(source, R.id.tv_bonus_des, "field 'tv_bonus_des'", TextView.class);
        target.ll_get_rewards		= Utils.findRequiredViewAsType(source, R.id.ll_get_rewards, "field 'll_get_rewards'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared before the views are nulled, so a
        // repeated call throws IllegalStateException instead of running twice.
        ShareCodeFragment target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor sets is nulled here, so a new annotated field needs a
        // matching line in both places.
        target.tv_bonus_size		=	null;
        target.tv_how				=	null;
        target.tv_rules				=	null;
        target.tv_code				=	null;
        target.iv_copy				=	null;
        target.rl_invite_whatsapp	=	null;
        target.tv_invite_whatsapp	=	null;
        target.iv_whatsapp			=	null;
        target.tv_more_options		=	null;
        target.ll_friends_info		=	null;
        target.tv_friend_count		=	null;
        target.tv_money				=	null;
        target.et_invite_code		=	null;
        target.til_invite_code		=	null;
        target.tv_register			=	null;
        target.tv_bonus_des			=	null;
        target.ll_get_rewards		=	null;
    }
}
