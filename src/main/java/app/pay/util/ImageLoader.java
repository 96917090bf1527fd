package app.pay.util;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import h.d.a.d_2;
import h.d.a.t.f_2;
import h.d.a.t.g_2;

public class ImageLoader {
    public static void loadImage(ImageView imageView, String url, int placeholder) {
        loadImageWithListener(imageView, url, placeholder, null);
    }

    /**
     * Does nothing for a null view or an empty url. Any exception while loading is swallowed. The
     * same placeholder is passed to both option calls.
     */
    public static void loadImageWithListener(ImageView imageView, String url, int placeholder, f_2<Drawable> listener) {
        try {
            if (imageView != null && !TextUtils.isEmpty(url)) {
                g_2 options = new g_2().e(placeholder).b(placeholder);

                d_2.f(imageView.getContext()).a(url).a(options).a(listener).a(imageView);
            }
        } catch (Exception ignored) {
        }
    }
}
