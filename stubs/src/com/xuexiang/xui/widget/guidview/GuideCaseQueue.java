/*
 * Stand-in for XUI's com.xuexiang.xui.widget.guidview.GuideCaseQueue (XUI is not on Maven
 * Central): shows guides one after another. Each guide is shown when the one before it is
 * dismissed; after the last one the complete listener is told. cancel stops the sequence.
 */
package com.xuexiang.xui.widget.guidview;

import java.util.LinkedList;
import java.util.Queue;

public class GuideCaseQueue {

    private final Queue<GuideCaseView> queue = new LinkedList<>();
    private GuideCaseView current;
    private OnCompleteListener completeListener;

    public GuideCaseQueue add(GuideCaseView guideCaseView) {
        queue.add(guideCaseView);
        return this;
    }

    public GuideCaseQueue setCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
        return this;
    }

    /** Shows the next guide, or tells the complete listener when none is left. */
    public void show() {
        current = queue.poll();
        if (current != null) {
            current.setQueue(this);
            current.show();
        } else if (completeListener != null) {
            completeListener.onComplete();
        }
    }

    /** Called by the shown guide when it is dismissed. */
    void onGuideDismissed(GuideCaseView guideCaseView) {
        if (guideCaseView == current) {
            show();
        }
    }

    /**
     * Drops the guides not shown yet; the one on screen is hidden too when hideCurrent is true.
     * The complete listener is not told.
     */
    public void cancel(boolean hideCurrent) {
        queue.clear();
        GuideCaseView shown = current;
        current = null;
        if (shown != null) {
            shown.setQueue(null);
            if (hideCurrent) {
                shown.hide();
            }
        }
    }
}
