package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

/**
 * Binds the ready-join fragment's join button, start-time text and point-system text by id,
 * checking each view's type. unbind() clears those three fields and may run only once; a second
 * call throws.
 */
public class VisitorReadyJoinFragment_ViewBinding implements Unbinder {
    public VisitorReadyJoinFragment fragment;

    @UiThread
    public VisitorReadyJoinFragment_ViewBinding(VisitorReadyJoinFragment fragment, View view) {
        this.fragment = fragment;
        fragment.btn_join = Utils.findRequiredViewAsType(view,
                R.id.btn_join, "field 'btn_join'", Button.class);
        fragment.tv_start_time = Utils.findRequiredViewAsType(view,
                R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        fragment.tv_check_system = Utils.findRequiredViewAsType(view,
                R.id.tv_check_system, "field 'tv_check_system'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is taken before the binding's reference is cleared, so the view fields can
        // still be nulled afterwards.
        VisitorReadyJoinFragment target = this.fragment;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        target.btn_join = null;
        target.tv_start_time = null;
        target.tv_check_system = null;
    }
}
