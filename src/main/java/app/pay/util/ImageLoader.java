/*
 * Loads a remote image into an ImageView with Glide, showing the placeholder both while loading
 * and on failure.
 */
package app.pay.util;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {
    public static void loadImage(ImageView imageView, String url, int placeholder) {
        loadImageWithListener(imageView, url, placeholder, null);
    }

    /**
     * Does nothing when the view is null or the url is empty. Any exception is swallowed, so a
     * load failure never reaches the caller.
     */
    public static void loadImageWithListener(ImageView imageView, String url, int placeholder, RequestListener<Drawable> listener) {
        try {
            if (imageView != null && !TextUtils.isEmpty(url)) {
                RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);

                Glide.with(imageView.getContext()).load(url).apply(options).addListener(listener).into(imageView);
            }
        } catch (Exception ignored) {
        }
    }
}
