/*
 * Backs the select screen. It holds the session values read from the fragment's arguments, loads
 * the state list over the network once and caches it, and remembers the chosen birth date along
 * with the allowed date range. The view is fixed at construction, while the activity is set
 * separately and cleared by onDone, which stops any later fetch from starting. A year of 0 means
 * no date has been chosen yet, and maxDateMillis then fills in a default.
 */
package app.pancard.select;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import app.arealist.AreaListRequest;
import app.arealist.AreaListResponse;
import app.state.FieldState;
import app.util.DateFormatUtils;

import c.a.a.network.ResponseCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectPresenterImpl implements SelectPresenter {

    public boolean isDebug;

    public SelectView<SelectPresenterImpl> view;

    public Activity activity;

    public String mid;

    public String uid;

    public String token;

    public List<FieldState> items;

    public int year;

    public int month;

    public int day;

    public SelectPresenterImpl(SelectView<SelectPresenterImpl> view) {
        this.view = view;
        // Hands itself to the view at once; this is how SelectFragment's presenter field gets set.
        view.onTaskDone(this);
    }

    @Override
    public void onDone() {
        this.activity = null;
    }

    public void readArguments(Bundle params) {
        // A null bundle leaves the earlier values; missing keys fall back to empty strings and
        // false.
        if (params == null) return;
        this.mid = params.getString("mid", "");
        this.uid = params.getString("uid", "");
        this.token = params.getString("token", "");
        params.getString("user_source", "");
        this.isDebug = params.getBoolean("isDebug", false);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void load() {
        fetchStates();
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public String setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        return formatDate(year, month, day);
    }

    public String formatDate(int year, int month, int day) {
        return DateFormatUtils.formatDate(year, month, day);
    }

    // Latest selectable birth date is 18 years ago; also sets the initial date when none is chosen yet.
    public long maxDateMillis() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // If the current year is Y, the limit is today's month and day in Y - 18, keeping the
        // current time of day; on a leap day whose Y - 18 is not a leap year, the lenient Calendar
        // rolls forward to March 1.
        calendar.set(year - 18, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (this.year == 0) {
            // The default year is Y - 19, a year inside the limit; the month and day are read
            // after the set above, so the leap-day roll carries over.
            this.year = year - 18 - 1;
            // Calendar.MONTH counts from 0, so a value of 4 is stored as 5; stored months are
            // 1-based.
            this.month = calendar.get(Calendar.MONTH) + 1;
            this.day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        return calendar.getTimeInMillis();
    }

    // Earliest selectable birth date is January 1st, 100 years ago.
    public long minDateMillis() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        calendar.set(year - 100, Calendar.JANUARY, 1);
        return calendar.getTimeInMillis();
    }

    public final void fetchStates() {
        // A non-empty cached list is served without a request; an empty list counts as not loaded.
        if (view != null && items != null && !items.isEmpty()) {
            view.showStates(items);
            return;
        }
        // Without mid, or after onDone has cleared the activity, nothing is requested and the view
        // gets no list.
        if (TextUtils.isEmpty(mid) || activity == null) return;
        AreaListRequest request = AreaListRequest.create(activity, isDebug, mid, uid, token,
                new ResponseCallback<AreaListResponse>() {
                    @Override
                    public void onSuccess(AreaListResponse response, Object userData, boolean fromCache) {
                        fillItems(response);
                    }

                    @Override
                    public void onFailure(Exception cause, Object userData) {

                    }
                });
        request.send();
    }

    public final void fillItems(AreaListResponse response) {
        // A failed or empty response returns early, keeping any earlier list and leaving the view
        // unchanged.
        if (response == null || !response.isSuccess() || response.getAreaList() == null
                || response.getAreaList().isEmpty()) return;
        // The same list object is cleared and refilled rather than replaced, with each area name
        // becoming one FieldState.
        if (items == null) items = new ArrayList<>();
        items.clear();
        for (String area : response.getAreaList()) {
            FieldState state = new FieldState();
            state.text = area;
            items.add(state);
        }
        if (view != null) view.showStates(items);
    }
}
