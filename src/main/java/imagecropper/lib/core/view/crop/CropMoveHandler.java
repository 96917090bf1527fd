package imagecropper.lib.core.view.crop;

import android.graphics.RectF;

import pancard.crop.geometry.CropWindow;

/**
 * Moves or resizes the crop window while a touch drags one of its handles.
 */
public class CropMoveHandler {

    /**
     * The part of the crop window a touch grabbed.
     */
    public enum Type {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, LEFT, TOP, RIGHT, BOTTOM, CENTER
    }

    private final Type type;
    private float lastX;
    private float lastY;

    public CropMoveHandler(Type type, CropWindow window, float touchX, float touchY) {
        this.type = type;
        this.lastX = touchX;
        this.lastY = touchY;
    }

    public Type getType() {
        return type;
    }

    /**
     * Applies the drag to (x, y) to rect, kept inside bounds and at least minSize wide and high.
     * With aspectRatio > 0 a resize keeps width / height at that ratio (edges then move nothing).
     */
    public void move(RectF rect, float x, float y, RectF bounds, float minSize, float aspectRatio) {
        float dx = x - lastX;
        float dy = y - lastY;
        lastX = x;
        lastY = y;
        if (type == Type.CENTER) {
            dx = Math.max(bounds.left - rect.left, Math.min(dx, bounds.right - rect.right));
            dy = Math.max(bounds.top - rect.top, Math.min(dy, bounds.bottom - rect.bottom));
            rect.offset(dx, dy);
            return;
        }
        boolean left = type == Type.TOP_LEFT || type == Type.BOTTOM_LEFT || type == Type.LEFT;
        boolean right = type == Type.TOP_RIGHT || type == Type.BOTTOM_RIGHT || type == Type.RIGHT;
        boolean top = type == Type.TOP_LEFT || type == Type.TOP_RIGHT || type == Type.TOP;
        boolean bottom = type == Type.BOTTOM_LEFT || type == Type.BOTTOM_RIGHT || type == Type.BOTTOM;
        if (aspectRatio > 0) {
            if (!(left || right) || !(top || bottom)) {
                return;
            }
            // The width follows the horizontal drag; the height follows the width.
            float width = rect.width() + (left ? -dx : dx);
            float maxWidth = (left ? rect.right - bounds.left : bounds.right - rect.left);
            float maxHeight = (top ? rect.bottom - bounds.top : bounds.bottom - rect.top);
            width = Math.min(width, Math.min(maxWidth, maxHeight * aspectRatio));
            width = Math.max(width, Math.max(minSize, minSize * aspectRatio));
            float height = width / aspectRatio;
            if (left) {
                rect.left = rect.right - width;
            } else {
                rect.right = rect.left + width;
            }
            if (top) {
                rect.top = rect.bottom - height;
            } else {
                rect.bottom = rect.top + height;
            }
            return;
        }
        if (left) {
            rect.left = Math.max(bounds.left, Math.min(rect.left + dx, rect.right - minSize));
        }
        if (right) {
            rect.right = Math.min(bounds.right, Math.max(rect.right + dx, rect.left + minSize));
        }
        if (top) {
            rect.top = Math.max(bounds.top, Math.min(rect.top + dy, rect.bottom - minSize));
        }
        if (bottom) {
            rect.bottom = Math.min(bounds.bottom, Math.max(rect.bottom + dy, rect.top + minSize));
        }
    }
}
