/*
 * Custom view that draws a horizontal progress bar, either as a rectangle with rounded corners or,
 * when bevel is enabled, as a slanted parallelogram, optionally over a full-width track. Progress
 * values are percentages from 0 to 100 of the view width, and the fill spans from startProgress to
 * progress. XML attributes seed the fields in the constructor; shapes are rebuilt on every draw,
 * and the gradient is rebuilt on size or color changes. startAnimation drives progress from
 * startProgress to endProgress with an ObjectAnimator through setProgress, relaying start, update
 * and finish to an optional HorizontalProgressView listener.
 */
package com.alrara.mydream11.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.cricpanga.cricket.R;
import com.xuexiang.xui.widget.progress.HorizontalProgressView;

import app.util2.DensityUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BevelProgress extends View {

    /**
     * Source-only marker that lets lint restrict animateType and setAnimateType to the five
     * ANIMATE_ constants below.
     */
    @IntDef({ANIMATE_ACCELERATE_DECELERATE, ANIMATE_LINEAR, ANIMATE_ACCELERATE, ANIMATE_DECELERATE, ANIMATE_OVERSHOOT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AnimateType {

    }

    public static final int ANIMATE_ACCELERATE_DECELERATE = 0;
    public static final int ANIMATE_LINEAR = 1;
    public static final int ANIMATE_ACCELERATE = 2;
    public static final int ANIMATE_DECELERATE = 3;
    public static final int ANIMATE_OVERSHOOT = 4;
    @AnimateType
    public int animateType = ANIMATE_ACCELERATE_DECELERATE;

    /**
     * Progress values are percentages of the width in 0..100; progress is the current end of the
     * fill and moves during animation.
     */
    public float startProgress = 0;
    public float endProgress = 60;
    public float progress;
    /**
     * Field initializers run after the View superclass constructor, so getResources() is available
     * here; XML attributes may then override these defaults.
     */
    public int startColor = getResources().getColor(R.color.color_pb_start);
    public int endColor = getResources().getColor(R.color.color_pb_end);
    public boolean useSolidColor;
    public int solidColor = getResources().getColor(R.color.color_696969);
    public boolean trackEnabled = false;
    public int trackWidth = 6;
    public int trackColor = getResources().getColor(R.color.color_pb_bg);
    /**
     * Horizontal slant of the bevel as a fraction of the view height: 0.5 on a 20px-tall view
     * shifts the top edge 10px right of the bottom edge.
     */
    public float bevelRatio = 0.5f;
    public boolean bevelEnabled;
    public int progressDuration = 1200;
    public int progressCornerRadius = 30;
    public boolean drawProgressText;
    public boolean progressTextVisible = true;
    public int progressTextSize = 48;
    public int progressTextColor;
    public int progressTextPaddingBottom = 5;
    public boolean progressTextMoved = true;
    public int maxProgress = 100;
    public int extraPadding;
    public HorizontalProgressView.HorizontalProgressUpdateListener progressListener;
    public ObjectAnimator progressAnimator;
    public Interpolator animInterpolator;
    public Paint fillPaint;
    public Path trackPath;
    public Path progressPath;
    public RectF trackRect;
    public RectF progressRect;
    public LinearGradient gradient;
    public Paint textPaint;
    public String progressLabel;
    /**
     * Denominator shown after the slash in the progress text.
     */
    public String progressTotalText;
    public BevelProgress(Context context) {
        this(context, null);
    }

    public BevelProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: attributes are read before the paint is created and before the interpolator
     * is chosen from animateType.
     */
    public BevelProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
        initPaint();
        setObjectAnimatorType(animateType);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BevelProgress, defStyleAttr, 0);
        startProgress = array.getInt(R.styleable.BevelProgress_bpStartProgress, 0);
        endProgress = array.getInt(R.styleable.BevelProgress_bpEndProgress, 60);
        startColor = array.getColor(R.styleable.BevelProgress_bpStartColor, startColor);
        endColor = array.getColor(R.styleable.BevelProgress_bpEndColor, endColor);
        trackEnabled = array.getBoolean(R.styleable.BevelProgress_bpTrackEnabled, false);
        trackColor = array.getColor(R.styleable.BevelProgress_bpTrackColor, trackColor);
        progressDuration = array.getInt(R.styleable.BevelProgress_bpAnimationDuration, progressDuration);
        // Corner radius defaults to 0 when the attribute is absent, replacing the 30 set on the
        // field.
        progressCornerRadius = array.getDimensionPixelSize(R.styleable.BevelProgress_bpProgressCornerRadius, 0);
        bevelEnabled = array.getBoolean(R.styleable.BevelProgress_bpBevelEnabled, false);
        bevelRatio = array.getFloat(R.styleable.BevelProgress_bpBevelRatio, bevelRatio);

        array.recycle();
        // The bar starts drawn at startProgress, that is empty, until progress is set or animated.
        progress = startProgress;
    }

    private void initPaint() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient runs diagonally from the top-left to the bottom-right corner of the new
        // size. Solid mode uses the same color at both ends, so the fill is flat.
        if (useSolidColor) {
            gradient = new LinearGradient(0, 0, getWidth(), getHeight(), solidColor, solidColor, Shader.TileMode.CLAMP);
        } else {
            gradient = new LinearGradient(0, 0, getWidth(), getHeight(), startColor, endColor, Shader.TileMode.CLAMP);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Shapes are rebuilt from the current size and progress on each frame, so animation only
        // has to change progress and invalidate.
        updateShapes();
        drawTrack(canvas);
        // The shader is set after drawTrack, which cleared it to paint the track in trackColor, so
        // the fill is drawn on top of the track.
        fillPaint.setShader(gradient);
        if (!bevelEnabled) {
            canvas.drawRoundRect(progressRect, progressCornerRadius, progressCornerRadius, fillPaint);
        } else {
            canvas.drawPath(progressPath, fillPaint);
        }

        if (drawProgressText) {
            drawProgressText(canvas);
        }

    }

    private void drawTrack(Canvas canvas) {
        if (trackEnabled) {
            fillPaint.setShader(null);
            fillPaint.setColor(trackColor);
            if (bevelEnabled) {
                canvas.drawPath(trackPath, fillPaint);
            } else {
                canvas.drawRoundRect(trackRect, progressCornerRadius, progressCornerRadius, fillPaint);
            }
        }
    }

    private void updateShapes() {
        if (bevelEnabled) {
            progressPath = new Path();
            // Bevel math uses width W, height H and offset H*bevelRatio: positions scale over W
            // minus the offset, and the top edge is shifted right by the offset. With W=200, H=20,
            // ratio 0.5, start 0 and progress 50, the top edge runs from 10 to 105 and the bottom
            // edge from 0 to 95.
            progressPath.moveTo(startProgress * (getWidth() - getHeight() * bevelRatio) / 100 + getHeight() * bevelRatio, 0);
            progressPath.lineTo(progress * (getWidth() - getHeight() * bevelRatio) / 100 + getHeight() * bevelRatio, 0);
            progressPath.lineTo(progress * (getWidth() - getHeight() * bevelRatio) / 100, getHeight());
            progressPath.lineTo(startProgress * (getWidth() - getHeight() * bevelRatio) / 100, getHeight());
            progressPath.close();

            trackPath = new Path();
            // The track is the whole parallelogram: the top edge runs from the offset to the right
            // edge, and the bottom edge from 0 to the width minus the offset.
            trackPath.moveTo(getHeight() * bevelRatio, 0);
            trackPath.lineTo(getWidth(), 0);
            trackPath.lineTo(getWidth() - getHeight() * bevelRatio, getHeight());
            trackPath.lineTo(0, getHeight());
            trackPath.close();
        } else {
            // Without bevel, percentages map straight onto the width: a width of 200 with start 0
            // and progress 60 fills 0 to 120.
            progressRect = new RectF(startProgress * getWidth() / 100, 0, progress * getWidth() / 100, getHeight());
            trackRect = new RectF(0, 0, getWidth(), getHeight());
        }
    }

    /**
     * Rebuilds the gradient from startColor and endColor at the current size; setEndColor does the
     * same.
     */
    public void setStartColor(@ColorInt int color) {
        startColor = color;
        gradient = new LinearGradient(0, 0, getWidth(), getHeight(), startColor, endColor, Shader.TileMode.CLAMP);
        invalidateView();
    }

    public void setEndColor(@ColorInt int color) {
        endColor = color;
        gradient = new LinearGradient(0, 0, getWidth(), getHeight(), startColor, endColor, Shader.TileMode.CLAMP);
        invalidateView();
    }

    /**
     * 动画到某个进度
     */
    public void setEndProgress(float endProgress, boolean needAnim) {
        if (endProgress < 0 || endProgress > 100) {
            throw new IllegalArgumentException("Illegal progress value, please change it!");
        }
        this.endProgress = endProgress;
        // progress jumps to the target at once. With animation, the animator then overwrites it
        // starting from startProgress, so the bar replays from the start rather than from its
        // current position.
        progress = endProgress;
        if (needAnim) {
            startAnimation();
        } else {
            invalidateView();
        }
    }

    /**
     * 设置开始的值
     */
    public void setStartProgress(float progress) {
        if (progress < 0 || progress > 100) {
            throw new IllegalArgumentException("Illegal progress value, please change it!");
        }
        this.startProgress = progress;
        // Also resets the current fill to the new start, leaving an empty bar until progress
        // changes.
        this.progress = progress;
        invalidateView();
    }

    public void setTrackEnabled(boolean trackEnabled) {
        this.trackEnabled = trackEnabled;
        invalidateView();
    }

    public void setTrackWidth(int width) {
        trackWidth = DensityUtil.dpToPx(getContext(), width);
        invalidateView();
    }

    public void setTrackColor(@ColorInt int color) {
        trackColor = color;
        invalidateView();
    }

    /**
     * Does not request a redraw; the new shape appears on the next draw.
     */
    public void setBevel(boolean isEnenabled, float ratio) {
        bevelEnabled = isEnenabled;
        bevelRatio = ratio;
    }

    public void setProgressCornerRadius(int cornerRadiusDp) {
        // The argument is in dp and is stored in pixels, whereas the XML attribute is read already
        // in pixels.
        progressCornerRadius = DensityUtil.dpToPx(getContext(), cornerRadiusDp);
        invalidateView();
    }

    public void setProgressTextVisibility(boolean visible) {
        this.progressTextVisible = visible;
        invalidateView();
    }

    public void setProgressTextSize(int textSizeSp) {
        this.progressTextSize = DensityUtil.spToPx(getContext(), textSizeSp);
        invalidateView();
    }

    /**
     * This setter and the next two do not request a redraw; their values take effect on the next
     * draw.
     */
    public void setProgressTextColor(@ColorInt int color) {
        progressTextColor = color;
    }

    public void setProgressTextPaddingBottom(int progressTextPaddingBottom) {
        this.progressTextPaddingBottom = DensityUtil.dpToPx(getContext(), progressTextPaddingBottom);
    }

    public void setProgressTextMoved(boolean progressTextMoved) {
        this.progressTextMoved = progressTextMoved;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Also the setter used by the "progress" animator.
     */
    public void setProgress(float progress) {
        // Unlike setEndProgress, there is no range check, so values outside 0..100 are drawn as
        // given; the overshoot interpolator pushes progress past endProgress this way.
        this.progress = progress;
        invalidateView();
    }

    public void setProgressDuration(int duration) {
        this.progressDuration = duration;
    }


    /**
     * 设置animateType
     */
    public void setAnimateType(@AnimateType int type) {
        this.animateType = type;
        setObjectAnimatorType(type);
    }

    /**
     * Replaces the interpolator with a new one for the given type, while an unknown type keeps the
     * current interpolator. The constructor calls this with the default type, so animInterpolator
     * is set before any animation.
     */
    private void setObjectAnimatorType(@AnimateType int type) {
        switch (type) {
            case ANIMATE_ACCELERATE: {
                if (animInterpolator != null) {
                    animInterpolator = null;
                }
                animInterpolator = new AccelerateInterpolator();
                break;
            }
            case ANIMATE_ACCELERATE_DECELERATE: {
                if (animInterpolator != null) {
                    animInterpolator = null;
                }
                animInterpolator = new AccelerateDecelerateInterpolator();
                break;
            }
            case ANIMATE_DECELERATE: {
                if (animInterpolator != null) {
                    animInterpolator = null;
                }
                animInterpolator = new DecelerateInterpolator();
                break;
            }
            case ANIMATE_LINEAR: {
                if (animInterpolator != null) {
                    animInterpolator = null;
                }
                animInterpolator = new LinearInterpolator();
                break;
            }
            case ANIMATE_OVERSHOOT: {
                if (animInterpolator != null) {
                    animInterpolator = null;
                }
                animInterpolator = new OvershootInterpolator();
                break;
            }
            default:
                break;
        }
    }

    public void cancelAnimation() {
        if (progressAnimator != null) {
            // Drops the reference so that startAnimation always builds a new animator.
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    /**
     * 动画到设置的进度
     */
    public void startAnimation() {
        // Listeners are detached before cancelling because Animator.cancel also delivers
        // onAnimationEnd, which would otherwise report a finish to progressListener for the
        // abandoned run.
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
        }
        cancelAnimation();
        // Animates the property named progress, which the animator resolves to setProgress(float);
        // each step redraws the view.
        progressAnimator = ObjectAnimator.ofFloat(this, "progress", startProgress, endProgress);
        progressAnimator.setInterpolator(animInterpolator);
        progressAnimator.setDuration(progressDuration);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The value is looked up by the same property name that was given to ofFloat.
                float progress = (float) animation.getAnimatedValue("progress");
                if (progressListener != null) {
                    progressListener.onHorizontalProgressUpdate(BevelProgress.this, progress);
                }
            }
        });
        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (progressListener != null) {
                    progressListener.onHorizontalProgressStart(BevelProgress.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (progressListener != null) {
                    progressListener.onHorizontalProgressFinished(BevelProgress.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        progressAnimator.start();
    }


    private void drawProgressText(Canvas canvas) {
        if (this.progressTextVisible) {
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextSize(progressTextSize);
            textPaint.setColor(progressTextColor);
            textPaint.setTextAlign(Paint.Align.CENTER);

            // The label is the whole-number progress, a slash and progressTotalText: progress 42.7
            // with a total of 100 gives 42/100.
            String text = ((int) progress) + "/" + progressTotalText;
            if (progressTextMoved) {
                // The moving label's x follows the fill: the content width less 28dp, scaled by
                // progress/100, plus 10dp. At density 1 with width 300 and no padding, progress 50
                // centers it at 146. The baseline sits above the vertical middle by paddingTop
                // plus progressTextPaddingBottom.
                canvas.drawText(text, (getWidth() - getPaddingLeft() - getPaddingRight() - DensityUtil.dpToPx(getContext(), 28.0F)) * (progress / 100) + DensityUtil.dpToPx(getContext(), 10.0F), getHeight() / 2 - getPaddingTop() - progressTextPaddingBottom, textPaint);
            } else {
                canvas.drawText(text, (getWidth() - getPaddingLeft()) / 2, getHeight() / 2 - getPaddingTop() - progressTextPaddingBottom, textPaint);
            }

        }
    }

    private void invalidateView() {
        invalidate();
    }

    /**
     * Receives start, per-frame update and finish events only from startAnimation; setting
     * progress directly reports nothing.
     */
    public void setProgressViewUpdateListener(HorizontalProgressView.HorizontalProgressUpdateListener listener) {
        this.progressListener = listener;
    }


    public interface ProgressListener {
        void onProgressUpdate(View view, float progress);

        void onProgressStart(View view);

        void onProgressEnd(View view);
    }
}
