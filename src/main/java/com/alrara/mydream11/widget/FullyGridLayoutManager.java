/*
 * Grid layout manager that sizes its RecyclerView from its items instead of from the parent's
 * space. onMeasure walks every position and has measureChild measure the adapter's first item into
 * the shared childSize array. It adds one child's size per row (vertical) or per column
 * (horizontal), while the cross size is a single child's. A dimension whose spec is EXACTLY takes
 * the parent's size instead.
 */
package com.alrara.mydream11.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Scratch array reused by every measureChild call: index 0 holds width plus left and right
     * margins, index 1 holds height plus top and bottom margins. Values persist between calls.
     */
    public int[] childSize = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                              int heightSpec, int[] sizes) {
        // Positions past the item count are skipped and leave sizes unchanged; since the first
        // item is what gets measured, every in-range position yields the same size.
        if (position < getItemCount()) {
            try {
                //下面这句话执行后，会调用onBindViewHolder()
                // the first item is always measured as the representative child size
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);

                    sizes[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    sizes[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // The measured view goes back to the recycler so the later layout pass can
                    // reuse it.
                    recycler.recycleView(view);
                }

            } catch (Exception e) {
                // On failure the error is printed and sizes keeps its earlier values, which are
                // zeros on the very first call.
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;

        // With zero items the loop never runs, so the result is 0 by 0 unless a spec is EXACTLY.
        int count = getItemCount();

        int span = getSpanCount();
        for (int i = 0; i < count; i++) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);

            if (getOrientation() == GridLayoutManager.HORIZONTAL) {
                // A new column starts at every multiple of span, so only those items add width;
                // height is the first child's.
                if (i % span == 0) {
                    width = width + childSize[0];
                }
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                // Example: vertical, span 3, seven items, child height 100 px. Rows start at i =
                // 0, 3 and 6, so height becomes 300 while width stays one child's width.
                if (i % span == 0) {
                    height = height + childSize[1];
                }
                if (i == 0) {
                    width = childSize[0];
                }
            }
        }

        // Only EXACTLY overrides the result; AT_MOST and UNSPECIFIED keep the computed content
        // size.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }

        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }

        setMeasuredDimension(width, height);
    }
}
