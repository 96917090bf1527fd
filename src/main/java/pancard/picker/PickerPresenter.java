/*
 * Drives picking for a PickerView: it creates an ImagePicker on the first pick, gives it every
 * activity result, and treats request code 203 as a crop result. A successful crop's URI becomes a
 * file path, which is compressed on a background thread and sent to the view's showSavedPath on
 * the UI thread. The picker's own callbacks send a URI to showImage for cropping or a finished
 * path to showSavedPath. onDone clears the held activity, which makes compression that has not yet
 * started stop.
 */
package pancard.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.util.FileUtils;
import app.util.ImageCompressor;
import app.util.ImagePicker;

import app.pay.sdk.common.Logger;
import app.pay.sdk.common.ThreadUtils;

import com.lanreza.paysdk.pancard.crop.CropImageView;

import imagecropper.lib.core.view.crop.CropRequest;

public class PickerPresenter implements PickerItem {

    public static final Logger.LogTag LOG = new Logger.LogTag("PanCardPicPresenter");

    public PickerView<PickerPresenter> view;

    /**
     * Null until the first pickImage with an activity, so earlier results skip it.
     */
    public ImagePicker cropHelper;

    public Activity activity;

    public PickerPresenter(Activity activity, PickerView<PickerPresenter> view) {
        this.view = view;
        this.activity = activity;
        // Hands this presenter to the view at once; the view must not be null.
        this.view.onTaskDone(this);
    }

    @Override
    public void onDone() {
        activity = null;
    }

    /**
     * A URI from the picker goes to the view for cropping; a compressed path goes straight to the
     * view as the final result.
     */
    public ImagePicker.ImagePickerCallback helperListener = new ImagePicker.ImagePickerCallback() {
        @Override
        public void onImageUri(Uri uri) {
            if (view != null) {
                view.showImage(uri);
            }
        }

        @Override
        public void onImageCompressed(String path, int maxSize) {
            if (view != null) {
                view.showSavedPath(path);
            }
        }
    };

    /**
     * Passes an activity result to the image picker, then handles it as a possible crop result.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug(LOG, "request code:" + requestCode + ", result code:" + resultCode + ", data:" + data);

        if (cropHelper != null) {
            cropHelper.onActivityResult(requestCode, resultCode, data);
        }

        // Runs for every result after the picker has seen it; handleCropResult ignores any request
        // code other than 203.
        handleCropResult(requestCode, resultCode, data);
    }

    public final void handleCropResult(int requestCode, int resultCode, Intent data) {
        // 203: crop request code, 204: crop error result code
        if (requestCode == 203) {
            final CropImageView.CropResult result = CropRequest.getResult(data);
            if (result == null) return;

            Logger.debug(LOG, "data:" + result.toString());
            Logger.debug(LOG, "bitmaP:" + result.getBitmap());
            result.getError();
            Logger.debug(LOG, "origin bitmapt:" + result.getOriginalBitmap());
            Logger.debug(LOG, "oriign uri:" + result.getOriginalUri());
            Logger.debug(LOG, "sample size:" + result.getSampleSize());
            Logger.debug(LOG, "uri:" + result.getUri());
            Logger.debug(LOG, "is suc:" + result.isSuccessful());
            if (resultCode == Activity.RESULT_OK) {
                Logger.info(LOG, "Cropping successful, Sample: " + result.getSampleSize());

                if (view == null) return;
                if (activity == null) {
                    // Recovers the activity after onDone cleared it; the cast needs the view to be
                    // a PickerFragment.
                    activity = ((PickerFragment)view).getActivity();
                }

                // The path is resolved on the calling thread, before the background work starts.
                final String path = FileUtils.getPath(activity, result.getUri());

                ThreadUtils.runOnBackground(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the activity when the task runs, so an onDone in between stops the
                        // compression.
                        final Activity currentActivity = getActivity2(PickerPresenter.this);
                        if (path == null || currentActivity == null) return;

                        final String compressedPath = ImageCompressor.compress(path, currentActivity);

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A missing view or an empty or null compressed path ends the flow
                                // silently.
                                if (getView(PickerPresenter.this) == null
                                    || TextUtils.isEmpty(compressedPath))
                                {
                                    return;
                                }

                                getView(PickerPresenter.this).showSavedPath(compressedPath);
                            }
                        });
                    }
                });

            } else if (resultCode == 204) {
                Logger.debug(LOG, "Cropping failed: " + result.getError());

            }
        }
    }

    public void pickImage(int source, Activity activity) {
        if (cropHelper == null) {
            // With no activity no picker is made and this pick is dropped; a later call can still
            // create one.
            if (activity == null) return;

            cropHelper = new ImagePicker(activity);

            cropHelper.setCallback(helperListener);
        }

        cropHelper.onSourceSelected(source);
    }

    /**
     * Static accessors let the anonymous runnables read the current fields instead of values
     * captured earlier.
     */
    public static Activity getActivity2(PickerPresenter presenter) {
        return presenter.activity;
    }

    public static PickerView getView(PickerPresenter presenter) {
        return presenter.view;
    }
}
