/*
 * Lists the user's order history in pages of 30, grouped under date headers. initViews reports an
 * open event, resets paging, sets up the list and loads the first page. A scroll listener asks for
 * the next page when a downward scroll stops on the last item while the server total exceeds the
 * loaded count. Each reply is applied 200 ms later: its items are appended to records, the date
 * headers are recomputed over the whole list, and the list is handed to OrderRecordAdapter.
 */
package com.alrara.mydream11.fragment;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.adapter.OrderRecordAdapter;
import com.alrara.mydream11.bean.OrderHistory;
import com.alrara.mydream11.bean.OrderRecordBean;
import com.alrara.mydream11.constants.Dot;

import api.ResponseObserver;
import api.profile.ApiRequests2;
import api.profile.UserApiCalls;
import app.base.ContestFragment;
import app.util2.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that lists the recent transactions, grouped by date
 */
public class RecentTransationsFragment extends ContestFragment implements View.OnClickListener {
    @BindView(R.id.rv)
    public RecyclerView rv;
    public OrderRecordAdapter adapter;
    public List<OrderRecordBean> records=new ArrayList<>();
    /**
     * Holds the last page number applied from a reply, with 0 meaning nothing loaded yet; requests
     * ask for pageNo + 1, so the first request asks for page 1.
     */
    public int pageNo;
    public int pageSize=30;
    /**
     * Server-reported count of all records, used to stop paging once records.size() reaches it.
     */
    public int total;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_recent_transactions;
    }

    @Override
    public void initViews() {
        UserApiCalls.reportDot(Dot.OPEN_RECENT_TRANSACTIONS.getValue(), "", new ResponseObserver(false));
        pageNo=0;
        adapter=new OrderRecordAdapter(getActivity(),records);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
        ((SimpleItemAnimator)rv.getItemAnimator()).setSupportsChangeAnimations(false);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public boolean scrollingDown=false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager=(LinearLayoutManager)recyclerView.getLayoutManager();

                // Loads only when scrolling has stopped, the last item is fully visible, the last
                // movement was downward, and more records exist; for example, with total 75 it
                // loads again at 60 loaded and stops at 75.
                if(newState== RecyclerView.SCROLL_STATE_IDLE&&layoutManager.findLastCompletelyVisibleItemPosition()==layoutManager.getItemCount()-1&&scrollingDown&&total>records.size()) {
                    loadRecords();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the last onScrolled delta decides the direction, so a final upward nudge
                // blocks loading.
                if(dy>0){
                    scrollingDown=true;
                }else {
                    scrollingDown=false;
                }
            }
        });
        loadRecords();
    }
    private void loadRecords(){
        // A first-page load empties records before the request, and pageNo is reset to 0 only in
        // initViews.
        if(pageNo==0){
            records.clear();
        }
        ApiRequests2.loadOrderHistory(pageNo+1,pageSize, new ResponseObserver<OrderHistory>(pageNo==0) {


            @Override
            public void onSuccess(final OrderHistory result) {
                if(result!=null&&result.getItems()!=null){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The list and paging state change only inside this runnable, 200 ms
                            // after the reply. A page that has already been added is skipped.
                            if(pageNo!=0&&result.getPageNo()<=pageNo){
                                return;
                            }
                            records.addAll(result.getItems());
                            markDateHeaders();
                            total = result.getTotal();
                            // Taking the page number from the reply rather than incrementing it
                            // keeps the next request and the skip check above in step with what
                            // the server returned.
                            pageNo = result.getPageNo();
                            adapter.setTotalCount(total);
                            adapter.setItems(records);
                        }
                    },200);
                }
            }


        });
    }
    /**
     * Walks every record and groups runs of consecutive records that share a formatted date. Each
     * record gets its run's date string and the index where the run starts, and only the first
     * record of a run shows the title. Example: dates A, A, B give showTitle true, false, true and
     * startItem 0, 0, 2. A date that comes back after another date starts a new run with its own
     * header.
     */
    private void markDateHeaders(){
        int startIndex=0;

        String lastDate=null;
        for (int i=0;i<records.size();i++){
            OrderRecordBean record=records.get(i);
            if(i==0){
                lastDate=DateTimeUtils.formatDate(record.getCreateAt());
                record.setShowTitle(true);
                record.setStartItem(i);
                record.setDateStr(lastDate);
                startIndex=i;
            }
            else {
                if(lastDate.equals(DateTimeUtils.formatDate(record.getCreateAt()))){
                    record.setShowTitle(false);
                    record.setStartItem(startIndex);
                    record.setDateStr(lastDate);
                }
                else {
                    startIndex=i;
                    lastDate=DateTimeUtils.formatDate(record.getCreateAt());
                    record.setShowTitle(true);
                    record.setStartItem(startIndex);
                    record.setDateStr(lastDate);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
    }
}
