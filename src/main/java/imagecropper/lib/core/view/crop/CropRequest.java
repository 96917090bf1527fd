package imagecropper.lib.core.view.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lanreza.paysdk.pancard.crop.CropImageActivity;
import com.lanreza.paysdk.pancard.crop.CropImageView;

/**
 * Builds a crop of one image and starts the crop screen for it (request code 203). The screen
 * answers RESULT_OK with the cropped image, 204 when cropping failed, or RESULT_CANCELED;
 * getResult reads its answer.
 */
public class CropRequest {

    public static final int REQUEST_CODE = 203;
    public static final int RESULT_ERROR = 204;

    public static final String EXTRA_SOURCE = "crop_source";
    public static final String EXTRA_OPTIONS = "crop_options";
    public static final String EXTRA_URI = "crop_uri";
    public static final String EXTRA_ORIGINAL_URI = "crop_original_uri";
    public static final String EXTRA_SAMPLE_SIZE = "crop_sample_size";
    public static final String EXTRA_ERROR = "crop_error";

    private final Uri source;
    private final CropOptions options = new CropOptions();

    private CropRequest(Uri source) {
        this.source = source;
    }

    public static CropRequest forUri(Uri source) {
        return new CropRequest(source);
    }

    public CropRequest setGuidelines(CropImageView.Guidelines guidelines) {
        options.guidelines = guidelines;
        return this;
    }

    public CropRequest setAspectRatio(int aspectRatioX, int aspectRatioY) {
        options.aspectRatioX = aspectRatioX;
        options.aspectRatioY = aspectRatioY;
        return this;
    }

    public CropRequest setFixAspectRatio(boolean fixAspectRatio) {
        options.fixAspectRatio = fixAspectRatio;
        return this;
    }

    public CropRequest setCropShape(CropImageView.CropShape cropShape) {
        options.cropShape = cropShape;
        return this;
    }

    public CropRequest setScaleType(CropImageView.ScaleType scaleType) {
        options.scaleType = scaleType;
        return this;
    }

    public CropRequest setOutputSize(int width, int height) {
        options.outputWidth = width;
        options.outputHeight = height;
        return this;
    }

    public CropRequest setCropOnly(boolean cropOnly) {
        options.cropOnly = cropOnly;
        return this;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_OPTIONS, options);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * The crop screen's answer, or null when there is none.
     */
    public static CropImageView.CropResult getResult(Intent data) {
        if (data == null) {
            return null;
        }
        Uri uri = data.getParcelableExtra(EXTRA_URI);
        Uri originalUri = data.getParcelableExtra(EXTRA_ORIGINAL_URI);
        Exception error = (Exception) data.getSerializableExtra(EXTRA_ERROR);
        if (uri == null && originalUri == null && error == null) {
            return null;
        }
        return new CropImageView.CropResult(null, originalUri, null, uri, error,
                data.getIntExtra(EXTRA_SAMPLE_SIZE, 1));
    }
}
