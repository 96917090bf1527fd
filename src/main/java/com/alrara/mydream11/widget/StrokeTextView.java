/*
 * A TextView that draws an outline behind its own text by keeping a second AppCompatTextView built
 * with the same attributes and a STROKE paint. Text, measure specs, layout bounds and layout
 * params are copied into that helper, and onDraw draws it onto the same canvas just before the
 * normal fill.
 */
package com.alrara.mydream11.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import app.R;

public class StrokeTextView extends AppCompatTextView {
    /**
     * It is never added to a view hierarchy; this view measures, lays out and draws it by hand.
     */
    public AppCompatTextView strokeText = null;

    public StrokeTextView(Context context) {
        super(context);
        strokeText = new AppCompatTextView(context);
        initStroke(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        strokeText = new AppCompatTextView(context, attributeSet);
        initStroke(context, attributeSet);
    }

    public StrokeTextView(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        strokeText = new AppCompatTextView(context, attributeSet, style);
        initStroke(context, attributeSet);
    }

    public void initStroke(Context context, AttributeSet attributeSet) {
        // The defaults, white and 3 px, apply when no attributes are given or the attributes leave
        // these values unset.
        int color = Color.WHITE;
        int strokeWidth = 3;

        if (attributeSet != null && context != null) {
            // Index 0 of the styleable is read as the outline color and index 1 as the outline
            // width in pixels.
            TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.StrokeTextView);
            color = a.getColor(0, Color.WHITE);
            strokeWidth = a.getDimensionPixelSize(1, 3);
            a.recycle();
        }
        TextPaint textPaint = strokeText.getPaint();
        textPaint.setStrokeWidth(strokeWidth);
        // STROKE makes the helper draw glyph outlines at the given width, so its text color
        // becomes the outline color.
        textPaint.setStyle(Paint.Style.STROKE);
        strokeText.setTextColor(color);
        // Gravity is copied once, at construction; later gravity changes on this view do not reach
        // the helper.
        strokeText.setGravity(getGravity());
    }

    @Override
    public void onDraw(Canvas canvas) {
        CharSequence tt = strokeText.getText();
        // The text is copied only when it differs, so an unchanged text does not reset the helper.
        if (tt == null || !tt.equals(this.getText())) {
            strokeText.setText(getText());
        }
        // The outline is drawn first, and super.onDraw then paints the filled text over it.
        strokeText.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Gives the helper the same width and height as this view, so its text wraps and aligns
        // the same way.
        strokeText.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence tt = strokeText.getText();
        // Text is copied during measure and draw, and only when it differs.
        if (tt == null || !tt.equals(this.getText())) {
            // When the text changed, the helper gets the new text and a redraw is requested.
            strokeText.setText(getText());
            this.postInvalidate();
        }
        // The same specs make the helper measure to the same size as this view.
        strokeText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // The helper gets the same layout params object as this view.
        strokeText.setLayoutParams(params);
    }
}
