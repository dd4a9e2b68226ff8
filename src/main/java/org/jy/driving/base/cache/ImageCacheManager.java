package org.jy.driving.base.cache;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import org.jy.driving.app.BaseApplication;

/**
 * Images of the Volley screens: loaded through the application's request queue and kept in a
 * memory cache of an eighth of the heap.
 */
public class ImageCacheManager {
    private static ImageLoader sImageLoader;

    private static ImageLoader getImageLoader() {
        if (sImageLoader == null) {
            final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
            sImageLoader = new ImageLoader(BaseApplication.getInstance().getRequestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return sImageLoader;
    }

    /** Starts loading the image at url (at once from the cache when it is there). */
    public static ImageLoader.ImageContainer loadImage(String url, ImageLoader.ImageListener listener) {
        return getImageLoader().get(url, listener);
    }

    /**
     * Shows the image in view while view's tag is still url (a recycled row may have moved on to
     * another image); defaultDrawable while it loads and when it fails.
     */
    public static ImageLoader.ImageListener getImageListener(final String url, final ImageView view,
                                                             final Drawable defaultDrawable) {
        return new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (!url.equals(view.getTag())) {
                    return;
                }
                if (response.getBitmap() != null) {
                    view.setImageBitmap(response.getBitmap());
                } else {
                    view.setImageDrawable(defaultDrawable);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (url.equals(view.getTag())) {
                    view.setImageDrawable(defaultDrawable);
                }
            }
        };
    }
}
