package com.lanreza.paysdk.pancard.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import imagecropper.lib.core.view.crop.CropMoveHandler;
import imagecropper.lib.core.view.crop.CropOptions;

import java.io.IOException;
import java.io.InputStream;

import pancard.crop.geometry.CropWindow;

/**
 * Shows an image with a crop window on top that the user can move and resize, and crops the
 * image to it.
 */
public class CropImageView extends View {

    /**
     * Shape of the crop window.
     */
    public enum CropShape {
        RECTANGLE, OVAL
    }

    /**
     * When the guidelines (rule of thirds) are drawn in the crop window.
     */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    /**
     * How the image is fitted into the view.
     */
    public enum ScaleType {
        FIT_CENTER, CENTER, CENTER_CROP, CENTER_INSIDE
    }

    /**
     * The outcome of a crop: the source and result images, the sample size the source was
     * decoded with, and the error if it failed.
     */
    public static class CropResult {
        private final Bitmap originalBitmap;
        private final Uri originalUri;
        private final Bitmap bitmap;
        private final Uri uri;
        private final Exception error;
        private final int sampleSize;

        public CropResult(Bitmap originalBitmap, Uri originalUri, Bitmap bitmap, Uri uri,
                          Exception error, int sampleSize) {
            this.originalBitmap = originalBitmap;
            this.originalUri = originalUri;
            this.bitmap = bitmap;
            this.uri = uri;
            this.error = error;
            this.sampleSize = sampleSize;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Exception getError() {
            return error;
        }

        public Bitmap getOriginalBitmap() {
            return originalBitmap;
        }

        public Uri getOriginalUri() {
            return originalUri;
        }

        public int getSampleSize() {
            return sampleSize;
        }

        public Uri getUri() {
            return uri;
        }

        public boolean isSuccessful() {
            return error == null;
        }

        @Override
        public String toString() {
            return "CropResult{uri=" + uri + ", originalUri=" + originalUri + ", sampleSize="
                    + sampleSize + ", error=" + error + "}";
        }
    }

    private static final int MAX_DECODE_SIZE = 2048;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    private final CropWindow cropWindow = new CropWindow();
    private final float touchRadius;

    private CropOptions options = new CropOptions();
    private Bitmap bitmap;
    private Uri imageUri;
    private int sampleSize = 1;
    private CropMoveHandler moveHandler;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics()));
        guidelinePaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setColor(0xAAFFFFFF);
        guidelinePaint.setStrokeWidth(1);
        dimPaint.setColor(0xB0000000);
    }

    public void setOptions(CropOptions options) {
        this.options = options == null ? new CropOptions() : options;
        resetCropRect();
        invalidate();
    }

    /**
     * Decodes the image (sampled down to at most 2048 px a side) and shows it.
     */
    public void setImageUri(Uri uri) throws IOException {
        imageUri = uri;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            if (in != null) {
                in.close();
            }
        }
        sampleSize = 1;
        while (bounds.outWidth / sampleSize > MAX_DECODE_SIZE || bounds.outHeight / sampleSize > MAX_DECODE_SIZE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sampleSize;
        in = getContext().getContentResolver().openInputStream(uri);
        try {
            bitmap = BitmapFactory.decodeStream(in, null, decode);
        } finally {
            if (in != null) {
                in.close();
            }
        }
        if (bitmap == null) {
            throw new IOException("can not decode image: " + uri);
        }
        cropWindow.setImageSize(bitmap.getWidth(), bitmap.getHeight());
        resetCropRect();
        invalidate();
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public int getSampleSize() {
        return sampleSize;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * The part of the image inside the crop window, scaled to the output size when one is set.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null || imageRect.width() <= 0 || imageRect.height() <= 0) {
            return null;
        }
        float scale = bitmap.getWidth() / imageRect.width();
        int left = clamp(Math.round((cropRect.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round((cropRect.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
        int width = clamp(Math.round(cropRect.width() * scale), 1, bitmap.getWidth() - left);
        int height = clamp(Math.round(cropRect.height() * scale), 1, bitmap.getHeight() - top);
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        if (options.outputWidth > 0 && options.outputHeight > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, options.outputWidth, options.outputHeight, true);
        }
        return cropped;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cropWindow.setViewSize(w, h);
        resetCropRect();
    }

    private float getAspectRatio() {
        if (options.fixAspectRatio && options.aspectRatioX > 0 && options.aspectRatioY > 0) {
            return (float) options.aspectRatioX / options.aspectRatioY;
        }
        return 0;
    }

    /**
     * Fits the image into the view and puts the crop window in its middle.
     */
    private void resetCropRect() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        float scale = Math.min(getWidth() / bw, getHeight() / bh);
        if (options.scaleType == ScaleType.CENTER || options.scaleType == ScaleType.CENTER_INSIDE) {
            scale = Math.min(scale, 1f);
        }
        float dw = bw * scale;
        float dh = bh * scale;
        imageRect.set((getWidth() - dw) / 2, (getHeight() - dh) / 2, (getWidth() + dw) / 2, (getHeight() + dh) / 2);
        cropWindow.setCropState(imageRect.left, imageRect.top, scale, scale);

        float aspect = getAspectRatio();
        float cw = dw * 0.9f;
        float ch = dh * 0.9f;
        if (aspect > 0) {
            if (cw / ch > aspect) {
                cw = ch * aspect;
            } else {
                ch = cw / aspect;
            }
        }
        cropRect.set(imageRect.centerX() - cw / 2, imageRect.centerY() - ch / 2,
                imageRect.centerX() + cw / 2, imageRect.centerY() + ch / 2);
        cropWindow.setCropRect(cropRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);

        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(imageRect, Path.Direction.CW);
        if (options.cropShape == CropShape.OVAL) {
            outside.addOval(cropRect, Path.Direction.CW);
        } else {
            outside.addRect(cropRect, Path.Direction.CW);
        }
        canvas.drawPath(outside, dimPaint);

        if (options.guidelines == Guidelines.ON
                || (options.guidelines == Guidelines.ON_TOUCH && moveHandler != null)) {
            float thirdW = cropRect.width() / 3;
            float thirdH = cropRect.height() / 3;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(cropRect.left + thirdW * i, cropRect.top, cropRect.left + thirdW * i, cropRect.bottom, guidelinePaint);
                canvas.drawLine(cropRect.left, cropRect.top + thirdH * i, cropRect.right, cropRect.top + thirdH * i, guidelinePaint);
            }
        }
        if (options.cropShape == CropShape.OVAL) {
            canvas.drawOval(cropRect, borderPaint);
        } else {
            canvas.drawRect(cropRect, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cropWindow.setCropRect(cropRect);
                moveHandler = cropWindow.getTouchHandle(event.getX(), event.getY(), touchRadius, options.cropShape);
                invalidate();
                return moveHandler != null;
            case MotionEvent.ACTION_MOVE:
                if (moveHandler != null) {
                    moveHandler.move(cropRect, event.getX(), event.getY(), imageRect,
                            options.minCropWindowWidth, getAspectRatio());
                    cropWindow.setCropRect(cropRect);
                    invalidate();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (moveHandler != null) {
                    moveHandler = null;
                    invalidate();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
