/*
 * Shows the notification list, read from a local NotificationStore, topped up from the server and
 * grouped under a today or older header. initData sets up the RecyclerView, loads the first stored
 * page, and then asks the server for anything after latestId. Scrolling to the bottom appends
 * older stored pages, and a NotificationRefreshEvent prepends newer stored entries. Every path
 * shares the notifications list, whose index 0 holds the newest entry or a type 0 header
 * placeholder, along with the latestId and oldestId bounds. Each path rebuilds headers through
 * updateDateTitles before passing the list to the adapter.
 */
package com.alrara.mydream11.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.adapter.NotificationAdapter;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.NotificationBean;
import com.alrara.mydream11.bean.NotificationList;
import com.alrara.mydream11.event.NotificationRefreshEvent;
import com.alrara.mydream11.service.NotificationService;

import api.ResponseObserver;
import api.profile.ApiRequests2;
import app.core.common.comparator.NotificationComparator;
import app.notification.NotificationStore;
import app.util2.Navigator;
import app.util2.SharedPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotifyActivity extends BaseStatusBarActivity implements View.OnClickListener, NotificationAdapter.OnItemClickListener {

    /**
     * Page size for store reads; a page returned with at least this many entries is taken to mean
     * more older entries may exist.
     */
    public static final int PAGE_SIZE = 30;
    @BindString(R.string.notify_today)
    public String notify_today;
    @BindString(R.string.notify_older)
    public String notify_older;

    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    public NotificationAdapter adapter;
    public List<NotificationBean> notifications = new ArrayList<>();
    /**
     * Id of the entry at index 0 after each load, used as the bound for loadNewer and for the
     * server request.
     */
    public long latestId;
    /**
     * Id of the last entry, used as the bound when reading older pages; it is 0 until the first
     * page is loaded.
     */
    public long oldestId;
    /**
     * Controls both the bottom-of-list load in the scroll listener and the adapter's bottom
     * margin.
     */
    public boolean hasMore;

    @Override
    public void initData() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationAdapter(this, notifications);
        rv.setAdapter(adapter);
        adapter.setListener(this);
        ivBack.setOnClickListener(this);


        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Direction of the latest scroll step. A load at the bottom happens only after a
            // downward scroll, because an upward step, or a layout pass reporting dy of 0, leaves
            // this false.
            public boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (!hasMore)
                    return;

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int visible = manager.findLastCompletelyVisibleItemPosition();
                // Loads only when the list has come to rest with its last item fully visible and
                // the user was scrolling down.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && visible == manager.getItemCount() - 1) {

                    if (scrolledDown)
                        loadOlder();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy > 0 向下
                // dy < 0 向上
                scrolledDown = dy > 0;
            }
        });


        loadInitial();

        // Opening the screen counts as reading, so the unread flag is cleared straight away.
        SharedPrefs.putValue("key_noti_unread", false);
    }


    private void loadInitial() {
        // The store is read only while the list is empty, but the server request below runs either
        // way.
        if (notifications.size() == 0) {
            List<NotificationBean> olderList = NotificationStore.getInstance().loadNotificationsBefore(oldestId, PAGE_SIZE);


            if (olderList != null && olderList.size() > 0) {
                notifications.addAll(olderList);

                latestId = notifications.get(0).getId();
                oldestId = notifications.get(notifications.size() - 1).getId();
                // A full page of 30 means more may be stored; a shorter page, for example 12,
                // stops loading older entries.
                hasMore = olderList.size() >= PAGE_SIZE;
                adapter.setShowBottomMargin(hasMore);

                updateDateTitles();
                adapter.setItems(notifications);
            } else {
                hasMore = false;
                adapter.setShowBottomMargin(false);

                // updateDateTitles still runs on an empty list so that the today header
                // placeholder is inserted.
                updateDateTitles();
                adapter.setItems(notifications);
            }
        }

        fetchRemoteNotifications();
    }

    private void loadNewer() {
        List<NotificationBean> newerList = NotificationStore.getInstance().loadNotificationsAfter(latestId, PAGE_SIZE);
        if (newerList != null && newerList.size() > 0) {
            // The header placeholder at the top is removed before prepending; updateDateTitles
            // adds it back only if the new top is still older than today.
            if (notifications.size() > 0 && notifications.get(0).getType() == 0)
                notifications.remove(0);

            notifications.addAll(0, newerList);
            latestId = notifications.get(0).getId();

            updateDateTitles();
            adapter.setItems(notifications);
        }
    }


    /**
     * Returns midnight of the current day in the device's time zone, in seconds, which is the
     * value item times are compared against. The milliseconds field is never reset, but dividing
     * by 10000 and multiplying by 10 drops it: a midnight of 600000 ms plus 321 ms gives 600321 /
     * 10000 * 10 = 600.
     */
    private long getTodayStartTime() {
        Date today = new Date(System.currentTimeMillis());
        today.setHours(0);
        today.setMinutes(0);
        today.setSeconds(0);
        long time = today.getTime();
        return time / 10000 * 10;
    }

    /*刷新时间分组*/
    private void updateDateTitles() {
        String dateTitle = null;
        for (int i = 0; i < notifications.size(); i++) {
            NotificationBean item = notifications.get(i);
            if (i == 0) {
                dateTitle = (item.getTime() >= getTodayStartTime()) ? notify_today : notify_older;
                item.setDateStr(dateTitle);
                item.setShowTitle(true);
            } else {
                if (notify_today.equals(dateTitle)) {
                    //上一条是今日
                    if (item.getTime() < getTodayStartTime()) {
                        // 这条应该属于今天之前
                        dateTitle = notify_older;
                        item.setDateStr(dateTitle);
                        item.setShowTitle(true);
                    } else {
                        item.setShowTitle(false);
                    }
                } else {
                    //上一条更久之前
                    item.setShowTitle(false);
                }
            }
        }

        // When nothing belongs to today, a type 0 entry carrying only the today header is put at
        // index 0, so that header shows even over an empty day.
        if (notifications.size() == 0 || notifications.get(0).getTime() < getTodayStartTime()) {
            NotificationBean item = new NotificationBean();
            item.setShowTitle(true);
            item.setDateStr(notify_today);
            item.setType(0);
            notifications.add(0, item);
        }
    }

    private void loadOlder() {
        List<NotificationBean> list = NotificationStore.getInstance().loadNotificationsBefore(oldestId, PAGE_SIZE);
        if (list != null && list.size() > 0) {
            // Headers are recomputed only while the tail is still in today, because the boundary
            // to older can then fall inside the new page; once the tail is already older, appended
            // entries stay in the older section.
            if (this.notifications.size() == 0 || this.notifications.get(this.notifications.size() - 1).getTime() >= getTodayStartTime()) {
                this.notifications.addAll(list);
                updateDateTitles();
            } else {
                this.notifications.addAll(list);
            }

            // Read from the tail after appending, so the next page starts below the oldest entry
            // now shown.
            oldestId = this.notifications.get(this.notifications.size() - 1).getId();
            hasMore = list.size() >= PAGE_SIZE;
            adapter.setShowBottomMargin(hasMore);

            adapter.setItems(this.notifications);
        }
    }

    private void fetchRemoteNotifications() {
        ApiRequests2.loadNotifications(latestId, new ResponseObserver<NotificationList>() {
            @Override
            public void onSuccess(NotificationList result) {
                // Nothing is merged without a non-empty result list or an adapter.
                if (result == null || result.getNoti() == null || result.getNoti().isEmpty())
                    return;

                if (adapter == null)
                    return;

                // The fetched entries are saved to the store and sorted with the comparator before
                // being prepended; latestId is then read from whichever entry lands at index 0.
                NotificationStore.getInstance().saveNotifications(result.getNoti());
                Collections.sort(result.getNoti(), new NotificationComparator(true));

                if (notifications.size() > 0 && notifications.get(0).getType() == 0)
                    notifications.remove(0);

                notifications.addAll(0, result.getNoti());
                latestId = notifications.get(0).getId();

                // Only ever raises the shared last notification id in NotificationService and
                // never lowers it.
                if (latestId > NotificationService.lastNotificationId)
                    NotificationService.lastNotificationId = latestId;

                updateDateTitles();
                adapter.setItems(notifications);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // 返回事件
                onBackPressed();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationRefreshEvent(NotificationRefreshEvent event) {
        // Reads only the store, not the server, for entries after latestId, and clears the unread
        // flag because the screen is open.
        SharedPrefs.putValue("key_noti_unread", false);
        loadNewer();
    }

    @Override
    public void onItemClick(int position) {
        // Type 7 closes the screen and types 1 to 6 and 8 open the balance screen; any other type,
        // including the type 0 header placeholder, does nothing.
        switch (notifications.get(position).getType()) {
            case 7:
                finish();
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
                Navigator.startMyBalanceActivity(this);
                break;
        }
    }
}
