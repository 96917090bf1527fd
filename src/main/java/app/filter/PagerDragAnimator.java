/*
 * Scrolls a ViewPager2 to another page with a simulated drag: a ValueAnimator runs from 0 to the
 * full drag distance, and each frame passes the change since the previous frame to fakeDragBy,
 * between beginFakeDrag and endFakeDrag. The static lastOffset keeps the latest animated value.
 */
package app.filter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.viewpager2.widget.ViewPager2;

public class PagerDragAnimator {

    public static int lastOffset;

    public static int getLastOffset() {
        return lastOffset;
    }

    public static int setLastOffset(int offset) {
        lastOffset = offset;
        return lastOffset;
    }

    public static void animateFakeDrag(final ViewPager2 viewPager, int targetPosition, long duration) {

        lastOffset = 0;
        // Array of one so the anonymous listener can keep the previous frame's value.
        final int[] previousValue = {0};
        final int currentPosition = viewPager.getCurrentItem();
        // A 1080 px wide pager going from page 1 to page 3 drags 2160 px; a target before the
        // current page gives a negative distance.
        int totalDragDistance = viewPager.getWidth() * (targetPosition - currentPosition);

        ValueAnimator animator = ValueAnimator.ofInt(0, totalDragDistance);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (int) animation.getAnimatedValue();
                float currentPxToDrag = (currentValue - previousValue[0]);
                // Negated because a negative fake-drag offset moves ViewPager2 toward the next
                // page in a left-to-right horizontal layout.
                viewPager.fakeDragBy(-currentPxToDrag);
                previousValue[0] = currentValue;
                setLastOffset(currentValue);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                viewPager.beginFakeDrag();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                viewPager.endFakeDrag();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.start();
    }


}
