/*
 * Static helpers that each build one Glide request from a context and a model (a url, resource id
 * or file) and load it into an ImageView. They differ in caching, placeholder and error images, a
 * 30% thumbnail pass, centre cropping, still-only decoding, rounded corners or a GIF loop count.
 * The rounded loaders share the static roundTransform, and the url loaders that trim first leave a
 * null url as null.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.cricpanga.cricket.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class ImageLoader {

    /**
     * Each rounded loader replaces it with a new RoundedCorners for its own radius just before
     * use, so it only ever holds the radius of the latest such call.
     */
    public static RoundedCorners roundTransform;

    /**
     * 加载本地图片资源，带循环次数
     *
     * @param drawableRes GIF资源的ID
     * @param loopCount   循环次数
     */
    public static void loadGifWithLoops(Context context, int drawableRes, ImageView imageView, final int loopCount) {
        // The loop count is set only when the decoded result is a GifDrawable, so a still image
        // shows unchanged; both callbacks return false, letting Glide display the result or error
        // itself.
        Glide.with(context)
                .load(drawableRes)
                .listener(new RequestListener() {

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        if (resource instanceof GifDrawable) {
                            ((GifDrawable) resource).setLoopCount(loopCount);
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
    }


    /**
     * Plain url load (avatars, heads, player icons): the same request as loadUrlWithCallback.
     */
    public static void load(Context context, String url, ImageView imageView) {
        // Delegating means this load also trims the url and bypasses the disk cache.
        loadUrlWithCallback(context, url, imageView);
    }

    public static void loadResource(Context context, int resId, ImageView imageView) {
        // DiskCacheStrategy.NONE keeps the decoded resource out of Glide's disk cache; the memory
        // cache still applies.
        Glide.with(context).load(resId).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(imageView);
    }

    public static void loadWithThumbnail(Context context, String url, ImageView imageView) {
        // thumbnail(0.3f) first shows a copy at 30% of the target size, about 90 px for a 300 px
        // view, until the full image loads; the grey colour covers loading and failure.
        RequestOptions options = new RequestOptions().placeholder(R.color.color_ebebeb).error(R.color.color_ebebeb).diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context).load(url)
                .apply(options)
                .thumbnail(0.3f)
                .into(imageView);

    }

    public static void loadWithCallback(Context context, String url, ImageView imageView) {
        // With both the disk and memory caches off, every call loads the url again; the listener
        // only returns false, so Glide still shows the result or the grey error colour.
        RequestOptions options = new RequestOptions()
                .error(R.color.color_ebebeb)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);

        Glide.with(context)
                .load(url)
                .apply(options)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // 资源加载成功
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // 加载失败
                        return false;
                    }
                })
                .into(imageView);
    }

    public static void loadNoAnimation(Context context, String url, ImageView imageView) {
        // 去掉链接首尾的空格
        if (url != null)
            url = url.trim();

        // centerCrop fills the view and crops the overflow; dontAnimate makes Glide decode
        // animated images such as GIFs as a still picture.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.color.color_ebebeb)
                .error(R.color.color_ebebeb)
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }
    public static void loadUrlCached(Context context, String url, ImageView imageView) {

        // 去掉链接首尾的空格
        if (url != null)
            url = url.trim();

        // DiskCacheStrategy.ALL stores both the source and the transformed image on disk, but the
        // memory cache is skipped, so a repeat load is read back from disk.
        RequestOptions requestOptions = new RequestOptions()
                .error(R.color.color_ebebeb)
                .placeholder(R.color.color_ebebeb)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .skipMemoryCache(true);

        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void loadUrlWithCallback(Context context, String url, ImageView imageView) {

        // 去掉链接首尾的空格
        if (url != null)
            url = url.trim();

        // No disk cache; as in loadWithCallback, the listener returns false and leaves display to
        // Glide.
        Glide.with(context)
                .load(url) // 图片 URL
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)) // 缓存策略
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // 图片加载成功时的回调
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // 图片加载失败时的回调
                        return false;
                    }
                })
                .into(imageView); // 设置加载到的 ImageView
    }


    public static void loadLocalFileRounded(Context context, String filePath, int radius, ImageView imageView) {
        roundTransform = null;
        roundTransform = new RoundedCorners(radius);

        // new File(filePath) throws a NullPointerException for a null path before Glide is
        // reached; the radius goes to RoundedCorners in pixels, e.g. 16 rounds each corner by 16
        // px.
        Glide.with(context)
                .load(new File(filePath))
                .thumbnail(0.3f)
                .apply(RequestOptions.bitmapTransform(roundTransform).placeholder(R.color.color_ebebeb).error(R.color.color_ebebeb))
                .into(imageView);
    }

    public static void loadUrlRounded(Context context, String url, int radius, ImageView imageView) {
        roundTransform = null;
        roundTransform = new RoundedCorners(radius);

        // Same rounded request as loadLocalFileRounded, with a url instead of a file path.
        Glide.with(context)
                .load(url)
                .thumbnail(0.3f)
                .apply(RequestOptions.bitmapTransform(roundTransform).placeholder(R.color.color_ebebeb).error(R.color.color_ebebeb))
                .into(imageView);
    }

    public static void loadResourceNoAnimation(Context context, int resId, ImageView imageView) {

        // Resource version of loadNoAnimation without centerCrop, plus the 30% thumbnail pass.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.color.color_ebebeb)
                .error(R.color.color_ebebeb)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(resId)
                .apply(requestOptions)
                .thumbnail(0.3f)
                .into(imageView);
    }

    // 用户头像
    public static void loadAvatar(Context context, String url, int radius, ImageView imageview) {
        roundTransform = null;
        roundTransform = new RoundedCorners(radius);

        // Falls back to the default round head image, rather than the grey colour, while loading
        // and on failure.
        Glide.with(context)
                .load(url)
                .thumbnail(0.3f)
                .apply(RequestOptions.bitmapTransform(roundTransform).placeholder(R.mipmap.ic_default_cicle_head).error(R.mipmap.ic_default_cicle_head))
                .into(imageview);
    }

    public static void loadResourceRounded(Context context, int resId, int radius, ImageView imageView) {
        roundTransform = null;
        roundTransform = new RoundedCorners(radius);

        // Rounded request for a resource id, with the same grey placeholder and error colour as
        // loadUrlRounded.
        Glide.with(context)
                .load(resId)
                .thumbnail(0.3f)
                .apply(RequestOptions.bitmapTransform(roundTransform).placeholder(R.color.color_ebebeb).error(R.color.color_ebebeb))
                .into(imageView);
    }
}
