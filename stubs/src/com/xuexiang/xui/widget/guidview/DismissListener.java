/*
 * Stand-in for XUI's com.xuexiang.xui.widget.guidview.DismissListener (XUI is not on Maven
 * Central): told when a GuideCaseView is hidden (onDismiss). onSkipped is for a guide that is not
 * shown at all; this stand-in always shows, so it never calls it.
 */
package com.xuexiang.xui.widget.guidview;

public interface DismissListener {
    void onDismiss(String id);

    void onSkipped(String id);
}
