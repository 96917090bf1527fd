/*
 * Keeps the state of a crop window over an image: the live crop rectangle, the image bounds, the
 * view size, the crop offset and the scale. getTouchHandle turns a touch into a handle type with
 * findOvalHandle or findHandle, chosen by crop shape, and wraps that type with this window and the
 * touch point in a CropMoveHandler. The static hit tests compare a point with corners, edges and
 * the interior. The min and max getters combine the stored bounds with the scale factors, so the
 * rectangle and sizes should be set before handles or limits are asked for.
 */
package pancard.crop.geometry;

import imagecropper.lib.core.view.crop.CropMoveHandler;
import imagecropper.lib.core.view.crop.CropOptions;

import android.graphics.RectF;

import com.lanreza.paysdk.pancard.crop.CropImageView;

public final class CropWindow {

    /**
     * The live crop rectangle, compared directly with the touch coordinates given to
     * getTouchHandle; setCropRect replaces its contents.
     */
    public final RectF cropRect;

    /**
     * Scratch copy returned by getCropRect so callers read the rectangle without holding cropRect
     * itself; each call overwrites it.
     */
    public final RectF tempRect;

    public float viewWidth;

    public float viewHeight;

    public float imageLeft;

    public float imageTop;

    public float imageRight;

    public float imageBottom;

    public float cropX;

    public float cropY;

    public float scaleX;

    public float scaleY;

    public CropWindow() {
        cropRect = new RectF();
        tempRect = new RectF();
        // Scales start at 1 so the divisions in the min and max getters return the raw bounds
        // until setCropState sets real factors.
        scaleX = 1;
        scaleY = 1;
    }

    /**
     * Sets only the right and bottom bounds; imageLeft and imageTop keep their earlier values,
     * which are zero on a new window.
     */
    public void setImageSize(int width, int height) {
        imageRight = width;
        imageBottom = height;
    }

    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    public void setCropState(float cropX, float cropY, float scaleX, float scaleY) {
        this.cropX = cropX;
        this.cropY = cropY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * Overwrites all four image bounds and both view sizes from six option values, paired exactly
     * as assigned below.
     */
    public void setImageInfo(CropOptions imageInfo) {
        imageLeft = imageInfo.minCropWindowWidth;
        imageTop = imageInfo.minCropWindowHeight;
        imageRight = imageInfo.minCropResultWidth;
        imageBottom = imageInfo.minCropResultHeight;
        viewWidth = imageInfo.maxCropResultWidth;
        viewHeight = imageInfo.maxCropResultHeight;
    }

    public void setCropRect(RectF rect) {
        cropRect.set(rect);
    }

    /**
     * Returns null when findHandle matches nothing; findOvalHandle always yields a type, so the
     * oval shape always gets a handler.
     */
    public CropMoveHandler getTouchHandle(float x, float y, float targetRadius, CropImageView.CropShape cropStyle) {
        CropMoveHandler.Type mode;
        if (cropStyle == CropImageView.CropShape.OVAL)
            mode = findOvalHandle(x, y);
        else
            mode = findHandle(x, y, targetRadius);

        return mode != null ? new CropMoveHandler(mode, this, x, y) : null;
    }

    // Corners win over the centre; the centre is checked before the edges only when the window is too small.
    public final CropMoveHandler.Type findHandle(float x, float y, float targetRadius) {
        CropMoveHandler.Type mode = null;

        // Example with targetRadius 24 and cropRect (100,100,300,200): (110,95) is within 24 of
        // the top-left corner on both axes, so TOP_LEFT. (200,110) misses every corner, and the
        // window is 200 by 100 so not too small; it is within 24 of the top edge, so TOP. With a
        // bottom of 180 the same touch returns CENTER.
        if (isNearPoint(x, y, cropRect.left, cropRect.top, targetRadius))
            mode = CropMoveHandler.Type.TOP_LEFT;
        else if (isNearPoint(x, y, cropRect.right, cropRect.top, targetRadius))
            mode = CropMoveHandler.Type.TOP_RIGHT;
        else if (isNearPoint(x, y, cropRect.left, cropRect.bottom, targetRadius))
            mode = CropMoveHandler.Type.BOTTOM_LEFT;
        else if (isNearPoint(x, y, cropRect.right, cropRect.bottom, targetRadius))
            mode = CropMoveHandler.Type.BOTTOM_RIGHT;
        else if (containsPoint(x, y, cropRect.left, cropRect.top, cropRect.right, cropRect.bottom) && isTooSmall())
            mode = CropMoveHandler.Type.CENTER;
        else if (isOnHorizontalEdge(x, y, cropRect.left, cropRect.right, cropRect.top, targetRadius))
            mode = CropMoveHandler.Type.TOP;
        else if (isOnHorizontalEdge(x, y, cropRect.left, cropRect.right, cropRect.bottom, targetRadius))
            mode = CropMoveHandler.Type.BOTTOM;
        else if (isOnVerticalEdge(x, y, cropRect.left, cropRect.top, cropRect.bottom, targetRadius))
            mode = CropMoveHandler.Type.LEFT;
        else if (isOnVerticalEdge(x, y, cropRect.right, cropRect.top, cropRect.bottom, targetRadius))
            mode = CropMoveHandler.Type.RIGHT;
        else if (containsPoint(x, y, cropRect.left, cropRect.top, cropRect.right, cropRect.bottom) && !isTooSmall())
            mode = CropMoveHandler.Type.CENTER;

        // Null means the touch hit no corner, edge band or interior.
        return mode;
    }

    // The rectangle is split into sixths: the outer sixth on each side picks an edge or corner.
    public final CropMoveHandler.Type findOvalHandle(float x, float y) {
        CropMoveHandler.Type mode = null;

        final float left = cropRect.left;
        // Example: a 120 by 60 rectangle at left 0 gives slices 20 wide and 10 high; x below 20 is
        // the left column and x from 100 up is the right column.
        final float sliceWidth = cropRect.width() / 6;
        final float top = cropRect.top;
        final float sliceHeight = cropRect.height() / 6;

        // Points left of the rectangle also fall into the first column and points past it into the
        // last, so this method never returns null.
        if (x < left + sliceWidth) {
            if (y < top + sliceHeight) {
                mode = CropMoveHandler.Type.TOP_LEFT;
            } else if (y < top + 5 * sliceHeight) {
                mode = CropMoveHandler.Type.LEFT;
            } else {
                mode = CropMoveHandler.Type.BOTTOM_LEFT;
            }
        } else if (x < left + 5 * sliceWidth) {
            if (y < top + sliceHeight) {
                mode = CropMoveHandler.Type.TOP;
            } else if (y < top + 5 * sliceHeight) {
                mode = CropMoveHandler.Type.CENTER;
            } else {
                mode = CropMoveHandler.Type.BOTTOM;
            }
        } else {
            if (y < top + sliceHeight) {
                mode = CropMoveHandler.Type.TOP_RIGHT;
            } else if (y < top + 5 * sliceHeight) {
                mode = CropMoveHandler.Type.RIGHT;
            } else {
                mode = CropMoveHandler.Type.BOTTOM_RIGHT;
            }
        }

        return mode;
    }

    /**
     * Each side must be at least 100, and a side of exactly 100 counts as large enough.
     */
    public boolean isLargeEnough() {
        return !(cropRect.width() < 100) && !(cropRect.height() < 100);
    }

    /**
     * Example: imageLeft 0, imageRight 800 and scaleX 2 give max(0, 400) = 400.
     */
    public float getMaxCropX() {
        return Math.max(imageLeft, imageRight / scaleX);
    }

    public float getMaxCropY() {
        return Math.max(imageTop, imageBottom / scaleY);
    }

    public float getMinCropX() {
        return Math.min(cropX, viewWidth / scaleX);
    }

    public float getMinCropY() {
        return Math.min(cropY, viewHeight / scaleY);
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    /**
     * Returns the shared tempRect, so a kept reference changes on the next call; copy it to keep
     * the value.
     */
    public RectF getCropRect() {
        tempRect.set(cropRect);
        return tempRect;
    }

    /**
     * The band reaches targetRadius on both sides of edgeX, but y must lie strictly between top
     * and bottom, so a point level with a corner never matches.
     */
    public static boolean isOnVerticalEdge(float x, float y, float edgeX, float top, float bottom,
                                           float targetRadius) {
        return Math.abs(x - edgeX) <= targetRadius && y > top && y < bottom;
    }

    public static boolean isOnHorizontalEdge(float x, float y, float left, float right,
                                             float edgeY, float targetRadius) {
        return x > left && x < right && Math.abs(y - edgeY) <= targetRadius;
    }

    /**
     * Tests a square of half-width targetRadius, not a circle, and includes its boundary.
     */
    public static boolean isNearPoint(float x, float y, float pointX, float pointY,
                                      float targetRadius) {
        return Math.abs(x - pointX) <= targetRadius && Math.abs(y - pointY) <= targetRadius;
    }

    /**
     * The inequalities are strict, so a point exactly on a side is not contained.
     */
    public static boolean containsPoint(float x, float y, float left, float top, float right,
                                        float bottom) {
        return x > left && x < right && y > top && y < bottom;
    }

    public final boolean isTooSmall() {
        return !isLargeEnough();
    }
}
