package app.checkout.core.analytics.tracking;

import android.util.Log;

import com.dorlera.cashfreesdk.analytics.Analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Records the checkout's analytics events in order, with their time, and logs them.
 */
public class Tracker {
    private static final String TAG = "CheckoutTracker";

    private final List<String> events = new ArrayList<>();

    public synchronized void track(Analytics.Event event) {
        events.add(System.currentTimeMillis() + ":" + event.name());
        Log.d(TAG, event.name());
    }

    public synchronized List<String> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}
