/*
 * Binds MyBalanceActivity's annotated fields in the Butter Knife style. It looks up four required
 * views by id under a root view, the window's decor view by default, and writes them into the
 * activity's public fields. It then loads four title strings from the root view's resources.
 * unbind sets the view fields and the stored target to null, leaves the strings in place, and
 * throws on a second call.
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

public class MyBalanceActivity_ViewBinding implements Unbinder {

    public MyBalanceActivity target;

    @UiThread
    public MyBalanceActivity_ViewBinding(MyBalanceActivity target) {
        // Uses the whole window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBalanceActivity_ViewBinding(MyBalanceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_email = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'iv_email'", ImageView.class);
        target.iv_cs = Utils.findRequiredViewAsType(source, R.id.iv_cs, "field 'iv_cs'", ImageView.class);

        Resources res = source.getContext().getResources();
        target.titleMyBalance = res.getString(R.string.title_my_balance);
        target.titleAddCash = res.getString(R.string.title_add_cash);
        target.title_recent_transactions = res.getString(R.string.title_recent_transactions);
        target.title_transaction_statement = res.getString(R.string.title_transaction_statement);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBalanceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the IllegalStateException above.
        this.target = null;

        target.ivBack = null;
        target.tv_title = null;
        target.iv_email = null;
        target.iv_cs = null;
    }
}
