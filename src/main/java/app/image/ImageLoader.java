package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.cricpanga.cricket.R;

import h.d.a.Glide;
import h.d.a.p.k.DiskCacheStrategy;
import h.d.a.p.m.c.RoundedCorners;
import h.d.a.p.m.g.GifDrawable;
import h.d.a.t.RequestListener;
import h.d.a.t.RequestOptions;
import h.d.a.t.j.Target;

import java.io.File;

/**
 * Static helpers that each start one image request into the given ImageView. Most pass
 * R.color.color_ebebeb into the request options; loadAvatar passes the default head image instead.
 */
public class ImageLoader {

    /**
     * Every rounded loader shares this field and replaces it on each call. It therefore holds only
     * the transform of the most recently started rounded load, not that of any particular view.
     */
    public static RoundedCorners roundTransform;

    /**
     * 加载本地图片资源，带循环次数
     *
     * @param drawableRes GIF资源的ID
     * @param loopCount   循环次数
     */
    public static void loadGifWithLoops(Context context, int drawableRes, ImageView imageView, final int loopCount) {
        Glide.f(context)
                .a(drawableRes)
                .b(new RequestListener() {

                    @Override
                    public boolean a(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        // A non-animated resource fails this check and is shown with no loop
                        // setting.
                        if (resource instanceof GifDrawable) {
                            ((GifDrawable) resource).a(loopCount);
                        }
                        return false;
                    }

                    @Override
                    public boolean a(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }
                })
                .a(imageView);
    }


    public static void loadResource(Context context, int resId, ImageView imageView) {
        Glide.f(context).a(resId).a(RequestOptions.b(DiskCacheStrategy.b)).a(imageView);
    }

    public static void loadWithThumbnail(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions().e(R.color.color_ebebeb).b(R.color.color_ebebeb).a(DiskCacheStrategy.a);

        Glide.f(context).a(url)
                .a(options)
                .a(0.3f)
                .a(imageView);

    }

    public static void loadWithCallback(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .b(R.color.color_ebebeb)
                .a(DiskCacheStrategy.b)
                .b(true);

        Glide.f(context)
                .a(url)
                .a(options)
                .a(new RequestListener<Drawable>() {
                    @Override
                    public boolean a(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // 资源加载成功
                        return false;
                    }

                    @Override
                    public boolean a(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // 加载失败
                        return false;
                    }
                })
                .a(imageView);
    }

    /**
     * Whitespace around the url is stripped; a null url is passed on as null.
     */
    public static void loadNoAnimation(Context context, String url, ImageView imageView) {
        // 去掉链接首尾的空格
        if (url != null)
            url = url.trim();

        RequestOptions requestOptions = new RequestOptions()
                .e(R.color.color_ebebeb)
                .b(R.color.color_ebebeb)
                .b()
                .f()
                .a(DiskCacheStrategy.a);

        Glide.f(context)
                .a(url)
                .a(requestOptions)
                .a(imageView);
    }
    /**
     * Trims the url the same way as loadNoAnimation; only the option chain differs.
     */
    public static void loadUrlCached(Context context, String url, ImageView imageView) {

        // 去掉链接首尾的空格
        if (url != null)
            url = url.trim();

        RequestOptions requestOptions = new RequestOptions()
                .b(R.color.color_ebebeb)
                .e(R.color.color_ebebeb)
                .a(DiskCacheStrategy.a)
                .b()
                .b(true);

        Glide.f(context)
                .a(url)
                .a(requestOptions)
                .a(imageView);
    }

    public static void loadUrlWithCallback(Context context, String url, ImageView imageView) {

        // 去掉链接首尾的空格
        if (url != null)
            url = url.trim();

        Glide.f(context)
                .a(url) // 图片 URL
                .a(RequestOptions.b(DiskCacheStrategy.b)) // 缓存策略
                .a(new RequestListener<Drawable>() {
                    @Override
                    public boolean a(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // 图片加载成功时的回调
                        return false;
                    }

                    @Override
                    public boolean a(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // 图片加载失败时的回调
                        return false;
                    }
                })
                .a(imageView); // 设置加载到的 ImageView
    }


    /**
     * filePath must not be null, because new File throws NullPointerException before any request
     * starts. roundTransform has already been replaced by then.
     */
    public static void loadLocalFileRounded(Context context, String filePath, int radius, ImageView imageView) {
        roundTransform = null;
        roundTransform = new RoundedCorners(radius);

        Glide.f(context)
                .a(new File(filePath))
                .a(0.3f)
                .a(RequestOptions.c(roundTransform).e(R.color.color_ebebeb).b(R.color.color_ebebeb))
                .a(imageView);
    }

    /**
     * The radius goes straight into a new RoundedCorners, so each call allocates a fresh transform
     * instead of reusing the previous one.
     */
    public static void loadUrlRounded(Context context, String url, int radius, ImageView imageView) {
        roundTransform = null;
        roundTransform = new RoundedCorners(radius);

        Glide.f(context)
                .a(url)
                .a(0.3f)
                .a(RequestOptions.c(roundTransform).e(R.color.color_ebebeb).b(R.color.color_ebebeb))
                .a(imageView);
    }

    public static void loadResourceNoAnimation(Context context, int resId, ImageView imageView) {

        RequestOptions requestOptions = new RequestOptions()
                .e(R.color.color_ebebeb)
                .b(R.color.color_ebebeb)
                .f()
                .a(DiskCacheStrategy.a);

        Glide.f(context)
                .a(resId)
                .a(requestOptions)
                .a(0.3f)
                .a(imageView);
    }

    // 用户头像
    public static void loadAvatar(Context context, String url, int radius, ImageView imageview) {
        roundTransform = null;
        roundTransform = new RoundedCorners(radius);

        Glide.f(context)
                .a(url)
                .a(0.3f)
                .a(RequestOptions.c(roundTransform).e(R.mipmap.ic_default_cicle_head).b(R.mipmap.ic_default_cicle_head))
                .a(imageview);
    }

    /**
     * Rounded variant for a drawable resource id; otherwise matches loadUrlRounded.
     */
    public static void loadResourceRounded(Context context, int resId, int radius, ImageView imageView) {
        roundTransform = null;
        roundTransform = new RoundedCorners(radius);

        Glide.f(context)
                .a(resId)
                .a(0.3f)
                .a(RequestOptions.c(roundTransform).e(R.color.color_ebebeb).b(R.color.color_ebebeb))
                .a(imageView);
    }
}
