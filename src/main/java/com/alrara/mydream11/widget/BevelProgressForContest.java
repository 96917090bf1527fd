/*
 * Draws a horizontal progress bar as either a rounded rectangle or a slanted parallelogram, with
 * an optional background track, a triangle-and-text label under the current position and an
 * optional "MIN" marker above the bar. Each onDraw recomputes the bar's vertical position and
 * geometry from the view size and the progress fields, then paints the track, the fill and the
 * labels in that order. When showMinText is on, the first tenth of the bar's width covers
 * 0..minProgress and the other nine tenths cover minProgress..maxProgress; the fill and the labels
 * use this same mapping. startAnimation moves the progress field with an ObjectAnimator, whose
 * per-frame setProgress calls cause redraws, and passes start, update and finish events to an
 * optional listener.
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
import androidx.annotation.Nullable;

import com.cricpanga.cricket.R;
import com.xuexiang.xui.widget.progress.HorizontalProgressView;

import app.util2.CurrencyFormatter;
import app.util2.DensityUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 斜边条形进度
 */
public class BevelProgressForContest extends View {


    /**
     * Shared fill paint for the track and the progress fill; drawTrack clears its shader and sets
     * the track colour, and onDraw then installs a gradient shader for the fill.
     */
    public Paint fillPaint;
    /**
     * Used for the divider line, both triangles and both labels, so its colour and size are set
     * again before each use.
     */
    public Paint textPaint;
    /**
     * Parallelogram outlines rebuilt on every draw while bevel is on; in the other mode
     * progressRect and trackRect are used instead.
     */
    public Path bevelTrackPath;
    public Path bevelProgressPath;

    /**
     * Holds the running progress animator; cancelAnimator cancels and clears it, and
     * startAnimation always builds a new one.
     */
    public ObjectAnimator animator;
    /**
     * Chosen lazily from animateType on the first startAnimation and kept across later runs until
     * setAnimateType replaces it.
     */
    public Interpolator interpolator;
    public LinearGradient progressGradient;
    /**
     * Built with the same colour at both ends, so it paints a solid minProgressColor fill; it
     * replaces progressGradient while the min marker is shown.
     */
    public LinearGradient minGradient;
    /**
     * Optional receiver of start, per-frame and finished events from startAnimation; when it is
     * null no callbacks are made.
     */
    public HorizontalProgressView.HorizontalProgressUpdateListener updateListener;
    /**
     * 动画类型
     */
    public int animateType = 0;

    /**
     * 开始进度的值
     */
    public float startProgress = 0F;

    /**
     * 结束进度的值
     */
    public float endProgress = 60F;

    /**
     * The min marker and the solid min fill need both minEnabled and showMinText, but showMinText
     * alone already switches the positions to the split mapping.
     */
    public boolean minEnabled;
    /**
     * Switch for both labels: when false, neither the min label nor the progress label is drawn,
     * whatever progressTextVisible says.
     */
    public boolean showText;
    public boolean showMinText;

    /**
     * 是否绘制斜边
     */
    public boolean bevel;

    /**
     * 斜边的内缩比例
     */
    public float bevelRatio = 0.5F;


    /**
     * 进度条开始颜色
     */
    public int startColor = getResources().getColor(R.color.color_pb_start);

    /**
     * 进度条结束颜色
     */
    public int endColor = getResources().getColor(R.color.color_pb_end);

    /**
     * 进度背景条是否绘制
     */
    public boolean trackEnabled = false;

    /**
     * 进度条的高度，即进度条的粗细
     */
    public int trackWidth = DensityUtil.dp2px(8.0F);

    public int progressTextSize = DensityUtil.dp2px(10.0F);

    public int minTextSize = DensityUtil.dp2px(8.0F);

    public int progressTextColor = getResources().getColor(R.color.color_1a1a1a);

    public int minProgressColor = getResources().getColor(R.color.color_696969);

    public int minLineColor = getResources().getColor(R.color.color_C51D23);

    /**
     * Values for animateType, turned into interpolators by setObjectAnimatorType.
     */
    public static final int ANIMATE_ACCELERATE_DECELERATE = 0;

    public static final int ANIMATE_LINEAR = 1;

    public static final int ANIMATE_ACCELERATE = 2;

    public static final int ANIMATE_DECELERATE = 3;

    public static final int ANIMATE_OVERSHOOT = 4;

    /**
     * 进度条背景颜色
     */
    public int trackColor = getResources().getColor(R.color.color_pb_bg);

    /**
     * 进度动画时长
     */
    public int progressDuration = 1200;

    /**
     * 是否显示进度文本
     */
    public boolean progressTextVisible = true;

    /**
     * 进度条拐角幅度半径，为0时为直角
     */
    public int progressCornerRadius = 30;

    /**
     * 进度提示文本底部间距
     */
    public int progressTextPaddingBottom = 5;

    /**
     * 进度提示文本是否跟随进度移动
     */
    public boolean progressTextMoved = true;

    /**
     * 当前的进度
     */
    public float progress = 0;

    /**
     * 进度条的绘制矩形
     */
    public RectF progressRect;

    /**
     * 进度背景条的绘制矩形
     */
    public RectF trackRect;

    /**
     * 最小进度
     */
    public float minProgress = 6;

    /**
     * 最大进度
     */
    public float maxProgress = 100;

    /**
     * Shown after the truncated current value and " / " in the progress label.
     */
    public String maxText = "100 spots";

    /**
     * 背景条的y轴绘制位置
     */
    public int trackTop;

    public int minLineTop;

    public int minTextColor = getResources().getColor(R.color.color_C51D23);

    /**
     * Size of the downward triangle above the bar at the min divider.
     */
    public float minTriangleWidth = DensityUtil.dp2px(6.0F);
    public float minTriangleHeight = DensityUtil.dp2px(3.0F);

    /**
     * Size of the upward triangle under the bar at the current progress position.
     */
    public float progressTriangleWidth = DensityUtil.dp2px(8.5F);
    public float progressTriangleHeight = DensityUtil.dp2px(4.25F);


    public BevelProgressForContest(Context context) {
        this(context, null);
    }

    public BevelProgressForContest(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Styled attributes override the field defaults first, then the paints are created; gradients
     * wait for onSizeChanged and geometry is built in onDraw.
     */
    public BevelProgressForContest(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * 读取定义的属性
     *
     * @param context      上下文
     * @param attrs        定义的属性集合
     * @param defStyleAttr 默认样式
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // The getInt/getColor/getBoolean indices must match the attribute order of
        // R.styleable.BevelProgress; reordering that array changes what each line
        // reads.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BevelProgress, defStyleAttr, 0);
        startProgress = ta.getInt(8, 0);
        endProgress = ta.getInt(3, 60);
        startColor = ta.getColor(7, startColor);
        endColor = ta.getColor(2, endColor);
        trackEnabled = ta.getBoolean(6, false);
        trackColor = ta.getColor(9, trackColor);
        progressDuration = ta.getInt(5, progressDuration);
        // A missing attribute gives radius 0, not the field's 30, so the bar has square corners
        // unless the attribute is set.
        progressCornerRadius = ta.getDimensionPixelSize(1, 0);
        bevel = ta.getBoolean(4, false);
        bevelRatio = ta.getFloat(0, bevelRatio);
        ta.recycle();
        // The first draw, before any animation, shows the start value.
        progress = startProgress;
    }



    private void initPaints() {
        //抗锯齿
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        // Text is centred on its x coordinate, which the label methods rely on when they clamp x
        // to half the text width.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centres the bar vertically with integer division; e.g. height 40 and trackWidth 8 give
        // trackTop 16.
        trackTop = (getHeight()-trackWidth)/2;
        // The paths and rectangles depend on trackTop and the current progress, so they are
        // rebuilt before anything is drawn.
        updatePaths();
        // The track goes first so the fill covers it; drawTrack clears the shader, which is why
        // the fill shader is set only afterwards.
        drawTrack(canvas);
        fillPaint.setShader(minEnabled&&showMinText ? minGradient : progressGradient);
        // This branch must match updatePaths: progressRect is built only in the non-bevel mode and
        // bevelProgressPath only in the bevel mode.
        if (!bevel) {
            canvas.drawRoundRect(progressRect, progressCornerRadius, progressCornerRadius, fillPaint);
        } else {
            canvas.drawPath(bevelProgressPath, fillPaint);
        }
        if (showText) {
            drawLabels(canvas);
        }
    }

    private void drawLabels(Canvas canvas) {
        if (showMinText&&minEnabled){
            drawMinLabel(canvas);
        }
        if (progressTextVisible) {
            drawProgressLabel(canvas);
        }
    }

    /**
     * Draws the min divider at the end of the first tenth of the bar, then a downward triangle and
     * a "MIN" label above it.
     */
    private void drawMinLabel(Canvas canvas) {
        // The local width is the bar's bottom edge: the content width minus the bevel offset
        // trackWidth * bevelRatio.
        float trackWidth = getWidth() - getPaddingLeft() - getPaddingRight() - this.trackWidth * bevelRatio;
        float avgWidth = trackWidth / 10;
        // The top and bottom ends differ by the bevel offset, so the divider leans like the
        // parallelogram's sides; e.g. view width 1000, no padding, trackWidth 8px and ratio 0.5
        // give a bottom x of 99.6 and a top x of 103.6.
        float lineTopX = getPaddingLeft() + this.trackWidth * bevelRatio + avgWidth;
        float lineBottomX = getPaddingLeft() + avgWidth;
        textPaint.setTextSize(minTextSize);
        textPaint.setColor(minLineColor);
        textPaint.setStyle(Paint.Style.FILL);
        //先绘制min分割线
        canvas.drawLine(lineTopX, trackTop, lineBottomX, trackTop + this.trackWidth, textPaint);

        //绘制min文字
        textPaint.setColor(minTextColor);
        //绘制三角形倒三角
        Path trianglePath = new Path();
        // The apex sits 5px above the bar and the base a further minTriangleHeight up, so the
        // triangle points down at the divider's top end.
        trianglePath.moveTo(lineTopX, trackTop -5);
        trianglePath.lineTo(lineTopX + minTriangleWidth / 2, trackTop - minTriangleHeight-5);
        trianglePath.lineTo(lineTopX - minTriangleWidth / 2, trackTop - minTriangleHeight-5);
        trianglePath.close();
        canvas.drawPath(trianglePath, textPaint);

        //显示文字
        String minTextContent = "MIN " + CurrencyFormatter.formatDecimal(minProgress);
        float strLength = textPaint.measureText(minTextContent);
        // The label is centred on x, so moving x to at least half the text width (or that far from
        // the right edge) keeps it inside the view; e.g. a 60px label at x 20 moves to x 30.
        if (lineTopX < strLength / 2) {
            //居左
            lineTopX = (float) strLength / 2;
        } else if (lineTopX > getWidth() - strLength / 2) {
            lineTopX = getWidth() - (float) strLength / 2;
        }
        // The baseline sits 5px above the triangle's base.
        canvas.drawText(minTextContent, lineTopX, trackTop - minTriangleHeight-10, textPaint);

    }

    /**
     * Draws an upward triangle under the bar at the current progress and centres the "value /
     * maxText" label below it.
     */
    private void drawProgressLabel(Canvas canvas) {
        float trackWidth = getWidth() - getPaddingLeft() - getPaddingRight() - this.trackWidth * bevelRatio;
        float avgWidth = trackWidth / 10;
        // Plain mapping over the whole bottom width, replaced by the split mapping when
        // showMinText is on; it must stay identical to updatePaths so that the triangle meets the
        // fill's bottom-right corner.
        float progressIntracX = getPaddingLeft() + trackWidth * progress / maxProgress;
        if (showMinText) {
            // Split mapping: with a 996px width, min 6 and max 100, progress 3 lands at 99.6 * 3 /
            // 6 = 49.8 and progress 53 at 99.6 + 47 * 896.4 / 94 = 547.8, plus paddingLeft;
            // minProgress must be above 0 and maxProgress above minProgress for finite positions.
            if (progress <= minProgress) {
                progressIntracX = getPaddingLeft() + avgWidth * progress / minProgress;
            } else {
                progressIntracX = getPaddingLeft() + avgWidth + (progress - minProgress) * (trackWidth - avgWidth) / (maxProgress - minProgress);
            }
        }
        textPaint.setTextSize(progressTextSize);
        textPaint.setColor(progressTextColor);
        Path trianglePath = new Path();
        trianglePath.moveTo(progressIntracX, trackTop + this.trackWidth+5);
        trianglePath.lineTo(progressIntracX + progressTriangleWidth / 2, trackTop + this.trackWidth+5 + progressTriangleHeight);
        trianglePath.lineTo(progressIntracX - progressTriangleWidth / 2, trackTop + this.trackWidth+5 + progressTriangleHeight);
        trianglePath.close();
        canvas.drawPath(trianglePath, textPaint);
        //绘制文字
        String progress = CurrencyFormatter.formatInteger((int) this.progress) + " / " + maxText;
        float strLength = textPaint.measureText(progress);
        if (progressIntracX < strLength / 2) {
            //居左
            progressIntracX = (float) strLength / 2;
        } else if (progressIntracX > getWidth() - strLength / 2) {
            progressIntracX = getWidth() - (float) strLength / 2;
        }
        canvas.drawText(progress, progressIntracX, trackTop + this.trackWidth + progressTriangleHeight + progressTextSize, textPaint);
    }

    /**
     * 绘制背景
     */

    private void drawTrack(Canvas canvas) {
        // Does nothing unless trackEnabled; the shader is cleared so that the flat trackColor
        // shows instead of the gradient left from the previous frame.
        if (trackEnabled) {
            fillPaint.setShader(null);
            fillPaint.setColor(trackColor);
            if (bevel) {
                canvas.drawPath(bevelTrackPath, fillPaint);
            } else {
                canvas.drawRoundRect(trackRect, progressCornerRadius, progressCornerRadius, fillPaint);
            }
        }
    }

    /**
     * 尺寸变化时重建渐变
     *
     * @param w    宽
     * @param h    高
     * @param oldw old宽
     * @param oldh old高
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //线性渐变
        minGradient = new LinearGradient(0, 0, getWidth(), getHeight(), minProgressColor, minProgressColor, Shader.TileMode.CLAMP);
        progressGradient = new LinearGradient(0, 0, getWidth(), getHeight(), startColor, endColor, Shader.TileMode.CLAMP);
    }

    /**
     * 刷新绘制
     */
    private void refresh() {
        invalidate();
    }

    /**
     * 更新线路
     */
    private void updatePaths() {
        /*平行四边形最底层数据*/
        float trackBottomWidth = getWidth() - getPaddingLeft() - getPaddingRight() - this.trackWidth * bevelRatio;
        // One tenth of the bottom width, the share reserved for 0..minProgress in the split
        // mapping.
        float avgWidth = trackBottomWidth / 10;
        float progressIntracX = getPaddingLeft() + trackBottomWidth * progress / maxProgress;
        if (showMinText) {
            if (progress <= minProgress) {
                progressIntracX = getPaddingLeft() + avgWidth * progress / minProgress;
            } else {
                progressIntracX = getPaddingLeft() + avgWidth + (progress - minProgress) * (trackBottomWidth - avgWidth) / (maxProgress - minProgress);
            }
        }


        if (bevel) {
            bevelProgressPath = new Path();
            // Parallelogram whose top edge is shifted right by the bevel offset, so its right side
            // slants from (x + offset, top) down to (x, bottom), and the fill and the track share
            // the same left side.
            bevelProgressPath.moveTo(getPaddingLeft() + this.trackWidth * bevelRatio,
                    trackTop);
            bevelProgressPath.lineTo(this.trackWidth * bevelRatio + progressIntracX,
                    trackTop);
            bevelProgressPath.lineTo(progressIntracX,
                    trackTop + this.trackWidth);
            bevelProgressPath.lineTo(getPaddingLeft(),
                    trackTop + this.trackWidth);
            bevelProgressPath.close();

            bevelTrackPath = new Path();
            bevelTrackPath.moveTo(getPaddingLeft() + this.trackWidth * bevelRatio,
                    trackTop);
            // The track's top-right corner lands at paddingLeft + bottom width + offset, which is
            // exactly the content area's right edge.
            bevelTrackPath.lineTo(getPaddingLeft() + trackBottomWidth + this.trackWidth * bevelRatio,
                    trackTop);
            bevelTrackPath.lineTo(getPaddingLeft() + trackBottomWidth,
                    trackTop + this.trackWidth);
            bevelTrackPath.lineTo(getPaddingLeft(),
                    trackTop + this.trackWidth);
            bevelTrackPath.close();
        } else {
            //进度及背景绘制矩形
            progressRect = new RectF(getPaddingLeft(), trackTop, progressIntracX, trackTop + this.trackWidth);
            // The rounded track fills the whole view, not only the bar's band.
            trackRect = new RectF(0, 0, getWidth(), getHeight());
        }
    }

    /**
     * 开启动画
     */
    public void startAnimation() {

        // Stops any running animation so two animators never write progress at once; Android's
        // cancel on a running animator also delivers onAnimationEnd, so the finished callback
        // fires for the cancelled run.
        cancelAnimator();
        // An interpolator is chosen only when none is set yet; setAnimateType replaces it
        // directly.
        if (interpolator == null) {
            setObjectAnimatorType(animateType);
        }
        // ObjectAnimator calls setProgress through the "progress" property on each frame, and
        // setProgress invalidates, so the bar redraws while animating; each run starts at
        // startProgress, not at the current progress.
        animator = ObjectAnimator.ofFloat(this, "progress", startProgress, endProgress);
        // 设置插值器
        animator.setInterpolator(interpolator);
        // 设置动画时长
        animator.setDuration(progressDuration);
        // 添加动画事件监听
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The listener receives the same value that was passed to setProgress for this
                // frame.
                float progress = (float) animation.getAnimatedValue("progress");
                if (updateListener != null) {
                    updateListener.onHorizontalProgressUpdate(BevelProgressForContest.this, progress);
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (updateListener != null) {
                    updateListener.onHorizontalProgressStart(BevelProgressForContest.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (updateListener != null) {
                    updateListener.onHorizontalProgressFinished(BevelProgressForContest.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        //动画启动
        animator.start();

    }

    /**
     * An unknown type leaves interpolator unchanged; if it is still null, the animator gets a null
     * interpolator, which ValueAnimator treats as linear.
     */
    private void setObjectAnimatorType(int animateType) {
        switch (animateType) {
            case ANIMATE_ACCELERATE_DECELERATE:
                if (interpolator != null) {
                    interpolator = null;
                }
                interpolator = new AccelerateDecelerateInterpolator();
                break;
            case ANIMATE_DECELERATE:
                if (interpolator != null) {
                    interpolator = null;
                }
                interpolator = new DecelerateInterpolator();
                break;
            case ANIMATE_LINEAR:
                if (interpolator != null) {
                    interpolator = null;
                }
                interpolator = new LinearInterpolator();
                break;
            case ANIMATE_ACCELERATE:
                if (interpolator != null) {
                    interpolator = null;
                }
                interpolator = new AccelerateInterpolator();
                break;
            case ANIMATE_OVERSHOOT:
                if (interpolator != null) {
                    interpolator = null;
                }
                interpolator = new OvershootInterpolator();
        }
    }

    /**
     * 进度动画监听
     */
    public interface ProgressListener {
        /**
         * 动画开始
         */
        void onAnimationStart2(View BevelProgressForContest);

        /**
         * 动画绘制中
         *
         * @param progress 绘制进度
         */
        void onProgressChanged(View BevelProgressForContest, float progress);

        /**
         * 动画结束
         */
        void onAnimationEnd2(View BevelProgressForContest);
    }

    /**
     * 设置进度条开始颜色
     *
     * @param startColor 进度条开始颜色
     */
    public void setStartColor(@ColorInt int startColor) {
        this.startColor = startColor;
        // Uses the current size, which is 0 by 0 before layout; onSizeChanged rebuilds the
        // gradient once the size is known.
        progressGradient = new LinearGradient(0, 0, getWidth(), getHeight(), this.startColor, endColor, Shader.TileMode.CLAMP);
        refresh();
    }

    /**
     * 设置进度条结束颜色
     *
     * @param endColor 进度条结束颜色
     */
    public void setEndColor(@ColorInt int endColor) {
        this.endColor = endColor;
        progressGradient = new LinearGradient(0, 0, getWidth(), getHeight(), startColor, this.endColor, Shader.TileMode.CLAMP);
        refresh();
    }

    /**
     * 设置是否绘制进度背景
     *
     * @param trackEnabled 是否需要绘制进度背景
     */
    public void setTrackEnabled(boolean trackEnabled) {
        this.trackEnabled = trackEnabled;
        refresh();
    }

    /**
     * 设置进度条的高度，即进度条的粗细
     *
     * @param trackWidth 进度条的高度
     */
    public void setTrackWidth(int trackWidth) {
        // Takes dp and stores pixels; the new thickness also changes the bevel offset trackWidth *
        // bevelRatio.
        this.trackWidth = DensityUtil.dp2px(getContext(), trackWidth);
        refresh();
    }

    /**
     * 设置进度条背景颜色
     *
     * @param trackColor 进度条背景颜色
     */
    public void setTrackColor(@ColorInt int trackColor) {
        this.trackColor = trackColor;
        refresh();
    }

    /**
     * 开启动画 的时间
     *
     * @param progressDuration 开启动画 的时间
     */
    public void setProgressDuration(int progressDuration) {
        // Applies only to the next startAnimation; a running animator keeps its duration.
        this.progressDuration = progressDuration;
    }

    /**
     * 设置进度动画监听
     *
     * @param updateListener 进度动画监听
     */
    public void setProgressViewUpdateListener(HorizontalProgressView.HorizontalProgressUpdateListener updateListener) {
        this.updateListener = updateListener;
    }


    /**
     * 设置进度提示文本底部间距,单位dp
     *
     * @param progressTextPaddingBottom 进度提示文本底部间距,单位dp
     */
    public void setProgressTextPaddingBottom(int progressTextPaddingBottom) {
        this.progressTextPaddingBottom = DensityUtil.dp2px(getContext(), progressTextPaddingBottom);
    }

    /**
     * 设置进度条拐角幅度半径，为0时为直角，单位dp
     *
     * @param progressCornerRadius 进度条拐角幅度半径，为0时为直角，单位dp
     */
    public void setProgressCornerRadius(int progressCornerRadius) {
        // Takes dp, whereas the styled attribute is already read in pixels.
        this.progressCornerRadius = DensityUtil.dp2px(getContext(), progressCornerRadius);
        refresh();
    }

    /**
     * 设置进度提示文本是否跟随进度移动
     *
     * @param progressTextMoved 进度提示文本是否跟随进度移动
     */
    public void setProgressTextMoved(boolean progressTextMoved) {
        this.progressTextMoved = progressTextMoved;
    }

    /**
     * 设置进度文字大小
     *
     * @param progressTextSize 进度文字大小
     */
    public void setProgressTextSize(int progressTextSize) {
        // Takes sp, so the label follows the user's font scale.
        this.progressTextSize = DensityUtil.sp2px(getContext(), progressTextSize);
        refresh();
    }

    /**
     * 设置进度文字颜色
     *
     * @param progressTextColor 进度文字颜色
     */
    public void setProgressTextColor(@ColorInt int progressTextColor) {
        // No redraw here; the colour shows on the next draw.
        this.progressTextColor = progressTextColor;
    }

    /**
     * 设置是否显示进度文本
     *
     * @param progressTextVisible 是否显示进度文本
     */
    public void setProgressTextVisibility(boolean progressTextVisible) {
        this.progressTextVisible = progressTextVisible;
        refresh();
    }

    /**
     * 获取进度
     *
     * @return 当前进度
     */
    public float getProgress() {
        return progress;
    }

    /**
     * 设置进度
     *
     * @param progress 进度
     */
    public void setProgress(float progress) {
        // Also the setter the animator drives; it has no range check, unlike setStartProgress and
        // setEndProgress.
        this.progress = progress;
        refresh();
    }

    /**
     * This and the flag and min/max setters below only store values; the change shows after
     * setProgress or another redraw.
     */
    public void setShowMinText(boolean isShow) {
        showMinText = isShow;
    }

    public void setShowText(boolean isShow) {
        showText = isShow;
    }

    public void setAnimateType(int animateType) {
        this.animateType = animateType;
        setObjectAnimatorType(animateType);
    }

    /**
     * Accepts 0 to maxProgress inclusive and throws otherwise; it also moves the current progress
     * to the new start and redraws.
     */
    public void setStartProgress(float startProgress) {
        if (startProgress < 0 || startProgress > maxProgress) {
            throw new IllegalArgumentException("Illegal progress value, please change it!");
        }
        this.startProgress = startProgress;
        progress = startProgress;
        refresh();
    }

    /**
     * Same range rule; progress jumps to the end value at once, and with animate true the animator
     * then restarts from startProgress toward it.
     */
    public void setEndProgress(float endProgress, boolean animate) {
        if (endProgress < 0 || endProgress > maxProgress) {
            throw new IllegalArgumentException("Illegal progress value, please change it!");
        }
        this.endProgress = endProgress;
        this.progress = endProgress;
        if (animate){
            startAnimation();
        }else {
            refresh();
        }

    }

    public void setMin(boolean minEnabled) {
        this.minEnabled = minEnabled;
    }

    public void setMinProgress(float minProgress) {
        this.minProgress = minProgress;
    }

    /**
     * Used as a divisor in both mappings; set it before setStartProgress and setEndProgress, whose
     * range checks read it.
     */
    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setmMinProgressColor(int minProgressColor) {
        this.minProgressColor = minProgressColor;
    }


    public void setmMaxText(String maxText) {
        this.maxText = maxText;
    }

    public void setmMinTextColor(int minTextColor) {
        this.minTextColor = minTextColor;
    }

    public void setmMinLineColor(int minLineColor) {
        this.minLineColor = minLineColor;
    }

    /**
     * ratio scales trackWidth into the horizontal bevel offset, e.g. 8px and 0.5 give 4px; no
     * redraw here.
     */
    public void setBevel(boolean bevel, float ratio) {
        this.bevel = bevel;
        this.bevelRatio = ratio;
    }

    /**
     * Does nothing when no animator exists; clearing the field makes startAnimation always build a
     * fresh animator.
     */
    public void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public static @interface AnimateType {

    }
}
