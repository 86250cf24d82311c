/*
 * Static forwarders to app.image.load.ImageLoader. The plain load sits on the holder, and the
 * sized and effect loads sit on the nested class. Arguments pass through unchanged.
 */
package app.common.util;

import android.widget.ImageView;

/**
 * Image loading for cards and lists, through the app's ImageLoader.
 */
public final class ImageLoaderHolder {

    /**
     * Static-only holder; it cannot be instantiated.
     */
    private ImageLoaderHolder() {
    }

    public static void loadImage(String url, ImageView imageView) {
        app.image.load.ImageLoader.loadImage(url, imageView);
    }

    /** The app's ImageLoader under the holder's name. */
    public static final class ImageLoader {

        private ImageLoader() {
        }

        public static void loadImageSized(String url, ImageView imageView, int placeholderResId, int diskCacheStrategy) {
            app.image.load.ImageLoader.loadImageSized(url, imageView, placeholderResId, diskCacheStrategy);
        }

        public static void loadImageWithEffects(String url, ImageView imageView, int placeholderResId) {
            app.image.load.ImageLoader.loadImageWithEffects(url, imageView, placeholderResId);
        }
    }
}
