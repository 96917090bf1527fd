/*
 * Receives a request's outcome; onFailure returning true suppresses the default error handling.
 */
package app.net.api;

import android.content.Context;

public interface ApiCallback {
    void onSuccess(Context context, ApiResponse res);

    boolean onFailure(Exception e, Context context, ApiResponse res);
}
