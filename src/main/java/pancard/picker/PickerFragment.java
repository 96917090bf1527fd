/*
 * Shows camera, gallery and cancel choices for a card photo and hands the final image path to a
 * PickCallback. A tap on camera or gallery first checks storage permissions and requests them if
 * they are missing, then asks the PickerPresenter to launch that source. Activity results go to
 * the presenter, which calls showImage to start a fixed 3:2 rectangular crop and later
 * showSavedPath with a file path, after which the fragment closes itself with a back press. The
 * presenter is built in onActivityCreated and reaches the presenter field through onTaskDone.
 */
package pancard.picker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c.a.a.fragment.ActivityFragment;
import app.pay.sdk.helper.PermissionHelper;
import app.permission.PermissionManager;
import app.permission.PermissionResultHandler;

import com.lanreza.paysdk.pancard.crop.CropImageView;

import imagecropper.lib.core.view.crop.CropRequest;

import com.cricpanga.cricket.R;

public class PickerFragment extends ActivityFragment
        implements View.OnClickListener, PickerView<PickerPresenter>
{

    public LinearLayout cameraButton;

    public LinearLayout galleryButton;

    public TextView cancelButton;

    /**
     * May stay null; showSavedPath then skips the notification but still goes back.
     */
    public PickCallback callback;

    /**
     * Set only by onTaskDone, which the PickerPresenter constructor calls; null before
     * onActivityCreated.
     */
    public PickerPresenter presenter;

    @Override
    public void showSavedPath(String path) {
        if (callback != null) {
            callback.onPathSelected(path);
        }
        goBack();
    }

    public final void goBack() {
        // activity is set in onActivityCreated, so a call before that does nothing.
        if (activity == null) return;
        activity.onBackPressed();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        activity = getActivity();

        // the presenter registers itself with this view
        if (presenter == null) {
            // The null check keeps a repeated onActivityCreated from replacing a presenter that
            // may already hold an ImagePicker.
            new PickerPresenter(activity, this);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.nemo_pay_pan_card_pic_select_frm, container, false);
    }

    @Override
    public void onDestroy() {
        // onDone clears the presenter's activity, so background compression that has not started
        // yet gives up.
        if (presenter != null) presenter.onDone();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Must follow initViews, which sets the button fields these listeners are attached to.
        bindClickListeners();
    }

    @Override
    public void onClick(View v) {
        // source -1: camera, -2: gallery
        if (v.getId() == R.id.pan_card_pic_camera) {
            pickFromSource(-1);
        } else if (v.getId() == R.id.pan_card_pic_gallery) {
            pickFromSource(-2);
        } else if (v.getId() == R.id.pan_card_pic_cancel) {
            goBack();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (presenter != null) {
            // Every result is forwarded; the presenter picks out crop results by request code.
            presenter.handleActivityResult(requestCode, resultCode, data);
        }
    }

    public void setCallback(PickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTaskDone(PickerPresenter item) {
        this.presenter = item;
    }

    @Override
    public void showImage(Uri resultUri) {
        if (resultUri == null || activity == null) return;

        // The output 512 by 341 matches the fixed 3:2 aspect (512 / 1.5 is about 341); the crop is
        // started on the host activity.
        CropRequest.forUri(resultUri)
            .setGuidelines(CropImageView.Guidelines.ON)
            .setAspectRatio(3, 2)
            .setFixAspectRatio(true)
            .setCropShape(CropImageView.CropShape.RECTANGLE)
            .setScaleType(CropImageView.ScaleType.CENTER)
            .setOutputSize(512, 341)
            .setCropOnly(true)
            .start(activity);
    }

    public final void pickFromSource(final int source) {
        // Both storage permissions are checked together; if either is missing the request path
        // below runs.
        boolean isHasPermission = PermissionHelper.hasPermissions(activity, getStoragePermissions());

        if (isHasPermission) {
            launchSource(source);
        } else {
            // The handler is registered under 10015 before the request is made; its first runnable
            // retries launchSource with the same source and the second opens the app settings.
            PermissionManager
                .getInstance()
                .addRequest(new PermissionResultHandler(
                    10015,
                    new Runnable() {
                        @Override
                        public void run() {
                            launchSource(source);
                        }
                    },
                    new Runnable() {
                        @Override
                        public void run() {
                            PermissionManager
                                .getInstance()
                                .openAppSettings(activity);
                        }
                    }));

            Activity host = activity;
            // Uses the same code 10015 as the registered handler.
            PermissionHelper.requestPermissions(
                host,
                host.getString(R.string.storage_permission_msg),
                10015, getStoragePermissions());
        }
    }

    public final void launchSource(int source) {
        // Does nothing until the presenter exists; the presenter builds its picker from this
        // activity on the first call.
        if (presenter != null) {
            presenter.pickImage(source, activity);
        }
    }

    private String[] getStoragePermissions() {
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public final void initViews(@NonNull View view) {
        cameraButton = view.findViewById(R.id.pan_card_pic_camera);
        galleryButton = view.findViewById(R.id.pan_card_pic_gallery);
        cancelButton = view.findViewById(R.id.pan_card_pic_cancel);

        final ImageView sampleImage = view.findViewById(R.id.pan_card_pic_sample_im);
    }

    public final void bindClickListeners() {
        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Receives the path of the compressed or picked image.
     */
    public interface PickCallback {
        void onPathSelected(String path);
    }

}
