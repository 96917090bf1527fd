/*
 * Stand-in for XUI's com.xuexiang.xui.widget.guidview.FocusShape (XUI is not on Maven Central):
 * the shape of the clear hole a GuideCaseView cuts around the view it points at.
 */
package com.xuexiang.xui.widget.guidview;

public enum FocusShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}
