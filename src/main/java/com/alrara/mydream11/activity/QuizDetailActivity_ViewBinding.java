/*
 * Connects QuizDetailActivity's view and string fields to its layout, using either the activity's
 * decor view or a given root view. Each view is looked up by id and cast to its field type, and
 * both titles are read from the root's resources once, when binding happens. unbind clears the
 * view fields and the stored target.
 */
package com.alrara.mydream11.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class QuizDetailActivity_ViewBinding implements Unbinder {
    public QuizDetailActivity target;

    @UiThread
    public QuizDetailActivity_ViewBinding(QuizDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuizDetailActivity_ViewBinding(QuizDetailActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
        // another type.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'tvBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
        Resources res = source.getContext().getResources();
        target.titleLeaderboard = res.getString(R.string.tab_leaderboard);
        target.titleBreakup = res.getString(R.string.tab_prize_breakup);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuizDetailActivity target = this.target;
        // A second unbind finds the target already null and throws. The string fields are left as
        // they are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.fl_content = null;
    }
}
