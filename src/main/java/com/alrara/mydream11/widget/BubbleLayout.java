/*
 * Lays out children like a FrameLayout and paints behind them a rounded-rectangle bubble with a
 * triangular arrow that sits in the padding on one side. onSizeChanged fixes the bubble rectangle
 * inside the padding and puts the centre of the arrow's base at the middle of the chosen side,
 * shifted by arrowOffset; onDraw then builds one path from the rectangle and the arrow and fills
 * it with a shadowed paint. The padding on the arrow's side sets the arrow's size.
 */
package com.alrara.mydream11.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.cricpanga.cricket.R;

public class BubbleLayout extends FrameLayout {

    /**
     * Values for arrowPosition, read from the layout attribute with ARROW_BOTTOM as the default;
     * any other value leaves arrowPoint at (0,0), so nothing is drawn.
     */
    public static final int ARROW_LEFT = 1;

    public static final int ARROW_TOP = 2;

    public static final int ARROW_RIGHT = 3;

    public static final int ARROW_BOTTOM = 4;

    public Paint bubblePaint;

    public Path bubblePath;

    public RectF bubbleRect;

    /**
     * Centre of the arrow's base on the bubble edge; it stays (0,0) until onSizeChanged, and
     * onDraw skips drawing while it does.
     */
    public Point arrowPoint;

    /**
     * arrow position
     */
    @ArrowPosition
    public int arrowPosition;

    /**
     * offset the arrow position
     */
    public int arrowOffset;

    public int cornerRadius;

    public BubbleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BubbleLayout);

        int background = ta.getColor(0, Color.WHITE);
        int shadowColor = ta.getColor(4, Color.parseColor("#999999"));
        // COMPLEX_UNIT_PX leaves the value unchanged, so the default shadow radius is 4 pixels.
        int shadowRadius = ta.getDimensionPixelSize(5, (int) TypedValue.applyDimension(TypedValue
                .COMPLEX_UNIT_PX, 4, getResources().getDisplayMetrics()));
        cornerRadius = ta.getDimensionPixelSize(3, 0);
        arrowPosition = ta.getInt(1, ARROW_BOTTOM);
        arrowOffset = ta.getDimensionPixelOffset(2, 0);

        ta.recycle();

        bubblePaint = new Paint();
        bubblePaint.setAntiAlias(true);
        bubblePaint.setColor(background);
        bubblePaint.setShadowLayer(shadowRadius, 0, 0, shadowColor);

        bubblePath = new Path();
        bubbleRect = new RectF();
        arrowPoint = new Point();

        // ViewGroups skip onDraw by default; this turns the bubble drawing on.
        setWillNotDraw(false);

        // turn off hardware acceleration
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * The rectangle and the arrow are added to one path and filled together, so zero left padding
     * draws nothing at all, not even the rectangle; with padding 20 the arrow's base runs 20px
     * along the edge and its tip sits 10px out.
     */
    private void drawLeftArrow(Canvas canvas) {
        int h = getPaddingLeft();
        if (h == 0) {
            return;
        }

        bubblePath.addRoundRect(bubbleRect, cornerRadius, cornerRadius, Path.Direction.CCW);

        bubblePath.moveTo(arrowPoint.x, arrowPoint.y - (h / 2));
        bubblePath.lineTo(arrowPoint.x - (h / 2), arrowPoint.y);
        bubblePath.lineTo(arrowPoint.x, arrowPoint.y + (h / 2));
        bubblePath.close();

        canvas.drawPath(bubblePath, bubblePaint);
    }

    /**
     * Mirror of drawLeftArrow using the right padding, with the tip h/2 to the right of the edge.
     */
    private void drawRightArrow(Canvas canvas) {
        int h = getPaddingRight();
        if (h == 0) {
            return;
        }

        bubblePath.addRoundRect(bubbleRect, cornerRadius, cornerRadius, Path.Direction.CCW);

        bubblePath.moveTo(arrowPoint.x, arrowPoint.y - (h / 2));
        bubblePath.lineTo(arrowPoint.x + (h / 2), arrowPoint.y);
        bubblePath.lineTo(arrowPoint.x, arrowPoint.y + (h / 2));
        bubblePath.close();

        canvas.drawPath(bubblePath, bubblePaint);
    }

    /**
     * Uses the top padding; the tip sits h/2 above the top edge.
     */
    private void drawTopArrow(Canvas canvas) {
        int h = getPaddingTop();
        if (h == 0) {
            return;
        }
        bubblePath.addRoundRect(bubbleRect, cornerRadius, cornerRadius, Path.Direction.CCW);

        bubblePath.moveTo(arrowPoint.x + (h / 2), arrowPoint.y);
        bubblePath.lineTo(arrowPoint.x, arrowPoint.y - (h / 2));
        bubblePath.lineTo(arrowPoint.x - (h / 2), arrowPoint.y);
        bubblePath.close();

        canvas.drawPath(bubblePath, bubblePaint);
    }

    /**
     * Uses the bottom padding; the tip sits h/2 below the bottom edge.
     */
    private void drawBottomArrow(Canvas canvas) {
        int h = getPaddingBottom();
        if (h == 0) {
            return;
        }
        bubblePath.addRoundRect(bubbleRect, cornerRadius, cornerRadius, Path.Direction.CCW);

        bubblePath.moveTo(arrowPoint.x + (h / 2), arrowPoint.y);
        bubblePath.lineTo(arrowPoint.x, arrowPoint.y + (h / 2));
        bubblePath.lineTo(arrowPoint.x - (h / 2), arrowPoint.y);
        bubblePath.close();

        canvas.drawPath(bubblePath, bubblePaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cleared every frame because the arrow methods append to the same path.
        bubblePath.reset();
        // Skips drawing before the first size change, and whenever an offset pushes the point to 0
        // or below.
        if (arrowPoint.x <= 0 || arrowPoint.y <= 0) {
            return;
        }
        switch (arrowPosition) {
            case ARROW_BOTTOM:
                drawBottomArrow(canvas);
                break;
            case ARROW_LEFT:
                drawLeftArrow(canvas);
                break;
            case ARROW_TOP:
                drawTopArrow(canvas);
                break;
            case ARROW_RIGHT:
                drawRightArrow(canvas);
                break;
            default:
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        bubbleRect.left = getPaddingLeft();
        bubbleRect.top = getPaddingTop();
        bubbleRect.right = w - getPaddingRight();
        bubbleRect.bottom = h - getPaddingBottom();

        switch (arrowPosition) {
            case ARROW_BOTTOM:
                arrowPoint.x = w / 2;
                arrowPoint.y = h - getPaddingBottom();
                break;
            case ARROW_LEFT:
                arrowPoint.x = getPaddingLeft();
                arrowPoint.y = h / 2;
                break;
            case ARROW_TOP:
                arrowPoint.x = w / 2;
                arrowPoint.y = getPaddingTop();
                break;
            case ARROW_RIGHT:
                arrowPoint.x = w - getPaddingRight();
                arrowPoint.y = h / 2;
                break;
            default:
        }

        // The positions above are centred, so only a non-zero offset needs the extra pass.
        if (arrowOffset != 0) {
            updateArrowOffset();
        }
    }

    /**
     * set the offset of the triangle with the position of arrow
     *
     * @param offset triangle offset
     */
    public void setTriangleOffset(int offset) {
        // Can run before layout; onSizeChanged applies the offset again once the size is known.
        arrowOffset = offset;
        updateArrowOffset();
        invalidate();
    }

    /**
     * adjust the offset of the triangle
     */
    private void updateArrowOffset() {
        // Only the coordinate along the arrow's side moves; e.g. width 300 and offset 40 put a top
        // or bottom arrow at x 190, and height 120 and offset -20 put a side arrow at y 40.
        switch (arrowPosition) {
            case ARROW_BOTTOM:
            case ARROW_TOP:
                // The offset is applied to the centred position on the chosen side.
                arrowPoint.x = getWidth() / 2 + arrowOffset;
                break;
            case ARROW_LEFT:
            case ARROW_RIGHT:
                arrowPoint.y = getHeight() / 2 + arrowOffset;
                break;
            default:
        }
    }

    public @interface ArrowPosition {
    }
}
