/*
 * Binds LoginActivity's four header views and five title strings from a root view, defaulting to
 * the window's decor view. unbind clears only the four view fields; the strings stay set. Butter
 * Knife's required lookup throws when an id is missing or has the wrong type.
 */
package com.alrara.mydream11.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // The decor view covers the whole window, so ids anywhere in the activity layout are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_skip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tv_skip'", TextView.class);
        target.iv_cs = Utils.findRequiredViewAsType(source, R.id.iv_cs, "field 'iv_cs'", ImageView.class);

        // Strings come from the view's context resources, so they follow its current locale.
        Resources resources = source.getContext().getResources();
        target.title_log_in = resources.getString(R.string.title_log_in);
        target.title_register = resources.getString(R.string.title_register);
        target.title_right_skip = resources.getString(R.string.title_right_skip);
        target.title_add_cash = resources.getString(R.string.title_add_cash);
        target.title_verify_mobile = resources.getString(R.string.title_verify_mobile);

    }

    @CallSuper
    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind fails fast instead of silently clearing an already-cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binder no longer holds the activity.
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.tv_skip = null;
        target.iv_cs = null;
    }
}
