/*
 * Shows a coloured message bar at the top of a screen: a factory sets the display time, text and
 * colour type, then attaches an inflated bar to the nearest content FrameLayout, taking down any
 * bar shown before it. show() slides the bar in, a delayed handler message slides it out and
 * removes it, and a touch pauses or ends that timer. The static currentView is the link between
 * successive bars.
 */
package app.filter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.cricpanga.cricket.R;

import app.util2.DensityUtil;

import java.lang.ref.WeakReference;

public class TopSnackBar {

    // 消息类型，默认为警告色
    public int type = TYPE_WARNING;

    public static final int NO_TYPE = -1;
    public static final int TYPE_WARNING = 0;

    // 成功类型
    public static final int TYPE_SUCCESS = 1;

    public static final int DEFAULT_DURATION_INDEX = 0;

    // 存储当前显示的控件
    public static WeakReference<View> currentView;

    public View view;
    public String message;
    public int baseHeight;
    public int extraHeight;

    /**
     * Set true only after the entry animation ends and false when exit begins; touch release
     * dismisses only while it is true.
     */
    public boolean shown;

    /**
     * Milliseconds once setDurationType runs, which both factories do.
     */
    public int duration = DEFAULT_DURATION_INDEX;

    /**
     * Message 1 is the auto-dismiss timer: sent after entry, removed on touch press. Built with
     * the constructing thread's looper, so the instance must be created on a thread that has one,
     * such as the main thread.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    animateOut();
                    break;
            }
            return false;
        }
    });

    public void show() {
        animateIn();
    }

    /**
     * Needs a successful attach, since view is null otherwise; e.g. 120 and 40 give the bar a
     * height of 160 px.
     */
    public void setHeights(int baseHeight, int extraHeight) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = baseHeight + extraHeight;

        view.setLayoutParams(layoutParams);

        this.baseHeight = baseHeight;
        this.extraHeight = extraHeight;
    }

    private void setType(int type) {
        this.type = type;
    }

    /**
     *
     * @param v
     *      布局对象，如 activity 的根布局
     * @param message
     *      要显示的提示信息
     * @param durationString
     *      显示时长类型：大于等于 0 表示 5 秒；小于 0 表示 2 秒
     */
    public static TopSnackBar make(View v, String message, int durationString) {
        TopSnackBar snack = new TopSnackBar();
        snack.setDurationType(durationString);
        snack.setMessage(message);
        // The type has to be set before attach, which reads it to choose the background colour.
        snack.setType(TYPE_WARNING);
        snack.attach(v);
        return snack;
    }

    /**
     * Like make, but the caller picks the colour type; duration still only selects 5 or 2 seconds
     * by its sign.
     */
    public static TopSnackBar makeWithDuration(View v, String message, int duration, int type) {
        TopSnackBar snack = new TopSnackBar();
        snack.setDurationType(duration);
        snack.setMessage(message);
        snack.setType(type);
        snack.attach(v);
        return snack;
    }

    public void attach(View v) {
       // Only one bar at a time: the previous one, if still in a layout, is taken out before the
       // new bar is added.
       if (currentView != null && currentView.get() != null) {
            final View oldView = currentView.get();
            if (oldView.getParent() != null) {
                handler.removeMessages(1);
                ((ViewGroup) oldView.getParent()).removeView(oldView);
            }
        }
        
        ViewGroup parent = findSuitableParent(v);

        // With no FrameLayout above v nothing is inflated, view stays null, and show() and the
        // animations return at once.
        if (parent == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(v.getContext());

        view = (View) inflater.inflate(R.layout.item_tsnack_bar, null);

        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout parent2 = (LinearLayout) view.findViewById(R.id.ll_container);

        if (type == TYPE_SUCCESS) {
            parent2.setBackgroundResource(R.color.color_snack_success);
        }
        else {
            parent2.setBackgroundResource(R.color.color_snack_warning);
        }

        // The cast holds only while ll_container's parent in item_tsnack_bar is a FrameLayout; the
        // margin pushes the content below the status bar.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)parent2.getLayoutParams();
        lp.topMargin = DensityUtil.getStatusBarHeight();

        TextView mMessageView = view.findViewById(R.id.textView);

        if (mMessageView != null) {
            mMessageView.setText(this.message);
        }

        // Consumes every touch: a press cancels the pending dismiss, a release or cancel dismisses
        // a fully shown bar, and the listener then removes itself.
        this.view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_CANCEL ||
                        event.getAction() == MotionEvent.ACTION_UP) {
                    if (shown) {
                        animateOut();
                    }
                    view.setOnTouchListener(null);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    handler.removeMessages(1);
                }
                return true;
            }
        });

        // 保存当前View到全局变量中
        currentView = new WeakReference<>(view);
    }

    /**
     * Walks up to the root, returning the first FrameLayout with id android.R.id.content, else the
     * highest FrameLayout passed because fallback is overwritten at each one, else null.
     */
    public static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        do {
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                } else {
                    fallback = (ViewGroup) view;
                }
            }

            if (view != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        // If we reach here then we didn't find a suitable content view so we'll fallback
        return fallback;
    }

    /**
     *
     * @param message
     *      要显示的信息内容
     */
    private void setMessage(String message) {
        this.message = message;
    }

    public void setDurationType(int durationType) {
        // Only the sign matters: 0 or 3 gives 5000 ms, -1 gives 2000 ms.
        if(durationType >= 0) {
            this.duration = 5000;
        }
        else {
            this.duration = 2000;
        }
    }

    /**
     * Plays top_in for 300 ms, then after the same delay marks the bar shown and starts the timer,
     * so with 5000 ms the exit begins about 5.3 s after show().
     */
    private void animateIn() {
        if (this.view == null) {
            return;
        }

        Animation animIn = getInAnimation();

        animIn.setInterpolator(new FastOutSlowInInterpolator());
        animIn.setDuration(300);

        animIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.e("zsg", "onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.e("zsg", "onAnimationEnd");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        view.startAnimation(animIn);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shown = true;

                if (view != null)
                    view.clearAnimation();

                // 启动倒计时，到达时间后关闭提示栏
                handler.sendEmptyMessageDelayed(1, duration);
            }
        }, animIn.getDuration());
    }

    /**
     * Clears shown first so the touch listener cannot start a second exit, plays top_out for 300
     * ms, then detaches the view.
     */
    private void animateOut() {
        if (this.view == null) {
            return;
        }

        shown = false;

        Animation animOut = getOutAnimation();

        animOut.setInterpolator(new FastOutSlowInInterpolator());
        animOut.setDuration(300);

        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        view.startAnimation(animOut);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The parent check covers a bar already removed by a newer bar's attach.
                if (view != null && view.getParent() != null) {
                    view.clearAnimation();
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        }, animOut.getDuration());
    }

    private Animation getInAnimation() {
        return AnimationUtils.loadAnimation(view.getContext(),
                R.anim.top_in);
    }

    private Animation getOutAnimation() {
        return AnimationUtils.loadAnimation(view.getContext(),
                R.anim.top_out);
    }
}
