/*
 * Stand-in for XUI's com.xuexiang.xui.widget.guidview.OnCompleteListener (XUI is not on Maven
 * Central): told when the last guide of a GuideCaseQueue has been dismissed.
 */
package com.xuexiang.xui.widget.guidview;

public interface OnCompleteListener {
    void onComplete();
}
