/*
 * Stand-in for XUI's com.xuexiang.xui.widget.guidview.OnViewInflateListener (XUI is not on Maven
 * Central): receives the custom layout a GuideCaseView inflated, to bind its views.
 */
package com.xuexiang.xui.widget.guidview;

import android.view.View;

public interface OnViewInflateListener {
    void onViewInflated(View view);
}
