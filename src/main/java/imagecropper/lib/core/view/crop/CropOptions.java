package imagecropper.lib.core.view.crop;

import com.lanreza.paysdk.pancard.crop.CropImageView;

import java.io.Serializable;

/**
 * The options of one crop: the limits of the crop window and of the result, the aspect ratio,
 * shape, guidelines, scale type and output size. Handed from CropRequest to the crop screen.
 */
public class CropOptions implements Serializable {
    public float minCropWindowWidth = 42;
    public float minCropWindowHeight = 42;
    public float minCropResultWidth = 40;
    public float minCropResultHeight = 40;
    public float maxCropResultWidth = 99999;
    public float maxCropResultHeight = 99999;

    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    public CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
    public CropImageView.ScaleType scaleType = CropImageView.ScaleType.FIT_CENTER;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public boolean fixAspectRatio;
    /**
     * 0 keeps the cropped size.
     */
    public int outputWidth;
    public int outputHeight;
    /**
     * Crop at once, without rotating or flipping first.
     */
    public boolean cropOnly;
}
