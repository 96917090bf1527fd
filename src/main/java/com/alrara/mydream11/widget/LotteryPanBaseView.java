/*
 * Renders a prize wheel and animates its spin. draw() paints a square background, then the wheel
 * image rotated by startAngle, then each sector's small label, large value and icon, and finally
 * the fixed pointer at the centre. spinToSector() picks a random speed and starts a 30 ms frame
 * loop on handler that adds speed to startAngle and invalidates. The speed only drops, by one per
 * frame, after resetAngle() or stop() sets isShouldEnd. setData() swaps texts and images and
 * reloads bitmaps, and reset() restores the idle state and re-enables the loop after stop().
 */
package com.alrara.mydream11.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.cricpanga.cricket.R;

/**
 * 大转盘盘面渲染
 */
public class LotteryPanBaseView extends View {


    private Context context;
    // 每个区域的文字
    private String[] strings = new String[]{
            "CASH",
            "BONUS",
            "Cashback Coupon",
            "CASH",
            "BONUS",
            "Cashback Coupon",
    };
    // 每个区域的文字
    private String[] strings1 = new String[]{
            "7",
            "7",
            "200%",
            "7",
            "7",
            "200%",

    };
    // 对应每个区域的图标
    private int[] intPan = new int[]{
            R.mipmap.ic_pan_cash,
            R.mipmap.ic_pan_bouns,
            R.mipmap.ic_pan_coupon,
            R.mipmap.ic_pan_cash,
            R.mipmap.ic_pan_bouns,
            R.mipmap.ic_pan_coupon,
    };
    /**
     * Decoded from intPan, one per sector; DrawBitmap indexes it by position, so it needs at least
     * count entries.
     */
    private Bitmap[] imgs;
    private Bitmap bgSJ;
    private Bitmap bgSJWhell;
    private Bitmap bgPointer;

    // 每个区域的颜色
    private int[] colors = new int[]{
            0xFF6FD143,
            0xFFFFC300,
            0xFFF17E01,
            0xFF6FD143,
            0xFFFFC300,
            0xFFF17E01
    };

    /**
     * bgSJWhell is decoded from labelPic and rotates; bgSJ is decoded from bgPanWhell and stays
     * fixed as the square background.
     */
    private int labelPic = R.mipmap.ic_pan_rotate_bg;
    private int bgPanWhell = R.mipmap.ic_pan_base;
    private int bgPanPointer = R.mipmap.ic_pan_pointer;


    // 区域数量 总长为360度
    private int count = colors.length;
    // 区域外围整个盘面的范围
    private RectF range = new RectF();
    // 盘面的半径
    private int radius;
    // 画笔
    private Paint arcPaint;
    private Paint textPaint;
    private Paint pathPaint;
    Canvas canvas;


    public LotteryPanBaseView(Context context) {
        super(context);
        this.context = context;

        initPaints();
    }

    public LotteryPanBaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initPaints();
    }

    public LotteryPanBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initPaints();
    }


    /**
     * 文字的大小，使用sp保证其在不同密度的屏幕上文字大小一致
     */
    private float mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
    /**
     * Used by DrawText1 for the value string; getResources() works in these initializers because
     * the View superclass constructor has already run.
     */
    private float mTextSize1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 26, getResources().getDisplayMetrics());


    /**
     * Bound to the constructing thread's Looper, so frame callbacks and invalidate() run on that
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * Canvas angle in degrees of sector 0's start edge, clockwise from the positive x axis, so 270
     * is straight up; it grows without bound while spinning and only its value mod 360 matters.
     */
    private volatile float startAngle = 270;
    /**
     * While false the frame loop keeps a constant speed; once true, each frame subtracts 1 from
     * speed.
     */
    private boolean isShouldEnd;//是否应该结束转盘
    private double speed = 0;
    /**
     * While false the frame loop does not reschedule itself; initPaints() and reset() set it
     * again.
     */
    private boolean is_running = false;

    /**
     * 初始化画笔
     */
    private void initPaints() {
        is_running = true;
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        //图片
        pathPaint = new Paint();
        pathPaint.setAntiAlias(true);
        pathPaint.setDither(true);

        //文字
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        sweepAngle = 360f / count;
        imgs = new Bitmap[count];
        for (int i = 0; i < count; i++) {
            imgs[i] = BitmapFactory.decodeResource(getResources(), intPan[i]);//获取内部图标
        }
        bgSJWhell = BitmapFactory.decodeResource(getResources(), labelPic);//转轮图片
        bgSJ = BitmapFactory.decodeResource(getResources(), bgPanWhell);//转盘图片
        bgPointer = BitmapFactory.decodeResource(getResources(), bgPanPointer);//指针图片
    }

    /**
     * canvas is kept in a field because the Draw* helpers read it rather than taking a parameter.
     * Any exception, such as from arrays shorter than count, is only printed and leaves a partly
     * drawn frame.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        try {
            this.canvas = canvas;
            // 绘制背景
            canvas.drawBitmap(bgSJ, null, new Rect(0, 0, getMeasuredWidth(), getMeasuredWidth()), pathPaint);
            // 标记当前开始位置
            float tempAngle = startAngle;

            float sectorAngle = 360f / count;

            DrawBG(tempAngle);

            for (int i = 0; i < count; i++) {
                // Indices 1 and 4 get black text and all others white; this is fixed by position
                // and ignores colors and setData().
                int color = i == 1 || i == 4 ? Color.BLACK : Color.WHITE;
                // 绘制文字
                DrawText(tempAngle, sectorAngle, strings[i], color);
                DrawText1(tempAngle, sectorAngle, strings1[i], color);
                // 绘制icon
                DrawBitmap(tempAngle, i);

                tempAngle += sectorAngle;
            }
            // Drawn last so the pointer covers the wheel and icons; it is never rotated.
            DrawBG1();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops any pending spin frame so the loop stops once the view leaves the window.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Forces a square of the smaller side; radius excludes horizontal padding while mRadius,
        // the centre coordinate, is half the full side. Example: 600×800 with padding 20 gives
        // side 600, radius 280, centre 300.
        int min = Math.min(getMeasuredWidth(), getMeasuredHeight());
        radius = (int) ((min - getPaddingLeft() - getPaddingRight()) / 2);
        padding = getPaddingLeft();
        mRadius = min / 2;
        setMeasuredDimension(min, min);
        // Offset by the left padding on both axes, so the text arcs assume equal left and top
        // padding.
        range = new RectF(getPaddingLeft(), getPaddingLeft(), radius * 2 + getPaddingLeft(), radius * 2 + getPaddingLeft());
    }

    /**
     * 设置转盘的信息
     */
    public void setData(String[] strings, String[] strings1, int[] intPan, int labelPic, int bgPanWhell, int bgPanPointer) {
        try {
            this.strings = strings;
            this.strings1 = strings1;
            this.intPan = intPan;
            this.labelPic = labelPic;
            this.bgPanWhell = bgPanWhell;
            this.bgPanPointer = bgPanPointer;
            // count follows strings alone, so strings1 and intPan need at least as many entries;
            // otherwise loadBitmaps() throws, the exception is only printed, imgs is left partly
            // filled and the three background bitmaps are not reloaded.
            count = strings.length;
            loadBitmaps();
            postInvalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int mRadius;//圆盘中心坐标
    private int padding;//圆盘的左内边距


    private void DrawText(float startAngle, float sweepAngle, String mStrs, int color) {
        Path path = new Path();
        path.addArc(range, startAngle, sweepAngle);
        textPaint.setColor(color);
        textPaint.setTextSize(mTextSize);
        //测量字体宽度，我们需要根据字体的长度来设置绘制的位置，才能让文字较方便的ま居中
        float textWidth = textPaint.measureText(mStrs);

        // The sector's arc on range is 2πr/count long, so πr/count is its midpoint; subtracting
        // half the text width centres the label. Example: radius 300, count 6 gives a midpoint of
        // about 157 px, and a 60 px label starts near 127.
        float hOffset = (float) (radius * Math.PI / count - textWidth / 2);// 水平偏移
        // The arc runs clockwise, so a positive vertical offset moves text toward the centre: 50
        // px for radius 300.
        float vOffset = radius / 6.0f;// 垂直偏移
        //将文字基于圆弧，沿着水平偏移量hOffset 和 垂直偏移量vOffset 写出来
        canvas.drawTextOnPath(mStrs, path, hOffset, vOffset, textPaint);
    }


    private void DrawBG(float startAngle) {
        Matrix matrix = new Matrix();
        // Rotating by startAngle + 90 about the bitmap's own centre leaves it unrotated at the
        // idle angle 270; the translate then puts that centre on (mRadius, mRadius).
        matrix.postRotate(startAngle + 90, bgSJWhell.getWidth() / 2, bgSJWhell.getHeight() / 2);
        matrix.postTranslate(mRadius - bgSJWhell.getWidth() / 2, mRadius - bgSJWhell.getHeight() / 2);
        canvas.drawBitmap(bgSJWhell, matrix, pathPaint);
    }

    private void DrawBG1() {
        Matrix matrix = new Matrix();
        matrix.postTranslate(mRadius - bgPointer.getWidth() / 2, mRadius - bgPointer.getHeight() / 2);
        canvas.drawBitmap(bgPointer, matrix, pathPaint);
    }


    private void DrawText1(float startAngle, float sweepAngle, String mStrs, int color) {
        //根据字体长度设置绘制位置 使文字居中
        Path path = new Path();
        path.addArc(range, startAngle, sweepAngle);
        textPaint.setColor(color);
        textPaint.setTextSize(mTextSize1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textPaint.setLetterSpacing(0.2f);
        }
        //测量字体宽度，我们需要根据字体的长度来设置绘制的位置，才能让文字较方便的ま居中
        float textWidth = textPaint.measureText(mStrs);

        float hOffset = (float) (radius * Math.PI / count - textWidth / 2);// 水平偏移
        // The value sits deeper than the label, at 4/11 of the radius (about 109 px for radius
        // 300).
        float vOffset = radius / 11.0f * 4.0f;// 垂直偏移
        //将文字基于圆弧，沿着水平偏移量hOffset 和 垂直偏移量vOffset 写出来
        canvas.drawTextOnPath(mStrs, path, hOffset, vOffset, textPaint);
    }

    /**
     * 重置弧度
     */
    public void resetAngle() {
        // Snaps the angle back to 270 and starts decay of the current speed, so the turn from here
        // is speed + (speed−1) + …, the total spinToSector() aimed at; call it after
        // spinToSector().
        startAngle = 270;
        isShouldEnd = true;
    }

    /**
     * 绘制每一个区域的icon
     *
     * @param startAngle
     * @param position
     */
    private void DrawBitmap(float startAngle, int position) {
        double tempAngle = sweepAngle / 2 + startAngle;
        // icon中心到圆盘中心的距离
        float diameter = radius / 7.0f * 3.0f;
        // The icon centre lies 3/7 of the radius out along the sector's middle direction (about
        // 129 px for radius 300); cos and sin map directly because canvas angles grow clockwise
        // with y pointing down.
        float radian = (float) (tempAngle * (Math.PI / 180));
        // 确定icon位置
        int x = (int) (mRadius + diameter * Math.cos(radian));

        int y = (int) (mRadius + diameter * Math.sin(radian));
        Bitmap bitmap = imgs[position];
        // 通过Matrix串联
        Matrix matrix = new Matrix();
        matrix.postScale(1, 1);
        // Rotating by the middle angle + 90 turns the icon's top away from the centre; at a middle
        // angle of 270 this is a full turn, so the icon stays upright.
        matrix.postRotate(startAngle + 90 + sweepAngle / 2, bitmap.getWidth() / 2,
                bitmap.getHeight() / 2);
        matrix.postTranslate(x - bitmap.getWidth() / 2.0f, y - bitmap.getHeight() / 2.0f);

        canvas.drawBitmap(bitmap, matrix, pathPaint);
    }

    /**
     * 每个区域的角度
     */
    private float sweepAngle = 360f / count;

    /**
     * 转到指定区域
     *
     * @param position [0, count)
     */
    public void spinToSector(int position) {
        // position must be in [0, count). Example for count 6, position 0: minAngle 310 and
        // maxAngle 350, so 1750 to 1790 degrees with four extra turns, and solving n(n+1)/2 = x
        // gives speeds of about 58.66 to 59.34. Decay then ends near 270 + x, putting sector 0
        // under the 270° direction with at least 10 degrees to spare on each edge.
        float sectorAngle = 360f / count;
        // 符合的角度范围的左边临界值
        float minAngle = 360 - (position + 1) * sectorAngle + 10;
        // 符合的角度范围的右边临界值
        float maxAngle = minAngle + sectorAngle - 10 * 2;
        // 速度每帧减1时转过的角度为 n * (n + 1) / 2，另加4圈
        // 由一元二次方程求出速度 n = (sqrt(1 + 8 * x) - 1) / 2
        // 范围左边界对应的速度
        final float minV = (float) (Math.sqrt(1 + 8 * (minAngle + 360 * 4)) - 1) / 2;
        // 范围右边界对应的速度
        final float maxV = (float) (Math.sqrt(1 + 8 * (maxAngle + 360 * 4)) - 1) / 2;
        // 在[minV, maxV]区间内随机取速度
        double newAngle = (float) (minV + Math.random() * (maxV - minV));
        // 确定转动的速度
        speed = newAngle;

        isShouldEnd = false;
        // Cancels any earlier loop so two runnables never add speed at once.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 更新当前开始的弧度
                startAngle += speed;
                if (isShouldEnd) {
                    speed -= 1;
                }
                // With a fractional speed, the last step added is under one degree (58.7 ends with
                // a 0.7 step) before the loop ends.
                if (speed <= 0) {
                    speed = 0;
                    isShouldEnd = false;
                } else if (is_running) {
                    LotteryPanBaseView.this.invalidate();
                    handler.postDelayed(this, 30);
                }
            }
        });
    }

    /**
     * 提前结束绘制
     */

    public void stop() {
        // Halts at once instead of decelerating; is_running stays false until reset(), so
        // spinToSector() called before reset() advances only a single step.
        is_running = false;
        isShouldEnd = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 重置转盘状态
     */
    public void reset() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // Restores the idle angle and zero speed and lets the frame loop run again; no redraw is
        // requested.
        startAngle = 270;
        isShouldEnd = false;
        speed = 0;
        is_running = true;
    }

    private void loadBitmaps() {
        sweepAngle = 360f / count;
        imgs = new Bitmap[count];
        for (int i = 0; i < count; i++) {
            imgs[i] = BitmapFactory.decodeResource(getResources(), intPan[i]);
        }
        bgSJWhell = BitmapFactory.decodeResource(getResources(), labelPic);
        bgSJ = BitmapFactory.decodeResource(getResources(), bgPanWhell);
        bgPointer = BitmapFactory.decodeResource(getResources(), bgPanPointer);
    }

}
