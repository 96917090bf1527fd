/*
 * A horizontal RecyclerView that shows banner page dots through an IndicatorAdapter. setCount
 * builds the adapter and layout manager on its first call. setCurIndex then forwards the stored
 * count and the new index to that adapter.
 */
package com.alrara.mydream11.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.indicator.IndicatorAdapter;

public class BannerIndicator extends RecyclerView {

    public IndicatorAdapter adapter;
    public Context context;

    public int count;
    //这里分别是下标和总数
    public int curIndex;

    public BannerIndicator(Context context) {
        super(context);
        this.context = context;
    }

    public void setCount(int count) {
        this.count = count;
        // Only the first call builds the adapter; later calls just store the count, which reaches
        // the adapter on the next setCurIndex.
        if (adapter == null) {
            adapter = new IndicatorAdapter(context, count, curIndex);
            //设置布局管理器
            setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            //设置适配器
            setAdapter(adapter);
        }
    }

    public void setCurIndex(int cur) {
        this.curIndex = cur;
        // Before setCount, the index is only stored, and it is passed in when the adapter is
        // built.
        if (adapter != null) {
            adapter.updateIndex(count, cur);
        }
    }

    public BannerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BannerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
}
