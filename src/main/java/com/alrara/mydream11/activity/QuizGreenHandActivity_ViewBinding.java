/*
 * Connects QuizGreenHandActivity's four view fields and its quiz title to the layout, looking each
 * view up by id under the decor view or a given root and casting it to the field's type. The title
 * string is read once from the root's resources when binding happens. unbind clears the view
 * fields and the target.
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

public class QuizGreenHandActivity_ViewBinding implements Unbinder {
    public QuizGreenHandActivity target;

    @UiThread
    public QuizGreenHandActivity_ViewBinding(QuizGreenHandActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuizGreenHandActivity_ViewBinding(QuizGreenHandActivity target, View source) {
        this.target = target;
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'tvBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
        // Like the other lookups, this throws with the field's name when iv_header is absent or is
        // not an ImageView.
        target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
        Resources res = source.getContext().getResources();
        target.titleQuiz = res.getString(R.string.QUIZ);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuizGreenHandActivity target = this.target;
        // Guards against a second unbind, since the target is cleared on the first; titleQuiz is
        // not cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.fl_content = null;
        target.iv_header = null;
    }
}
