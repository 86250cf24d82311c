/*
 * Static helpers that start Glide image loads into an ImageView. Each load method does nothing
 * when the view is null or the URL is blank. Otherwise it builds a request from the view's
 * context, decodes at the source size, and adds placeholder or error images or RequestOptions as
 * the variant needs. loadImageSized and loadImageTransformed delegate to the other helpers.
 */
package app.image.load;

import android.content.Context;
import android.widget.ImageView;

import app.common.util.AppStatus;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {
    /**
     * Clears only Glide's memory cache, not its disk cache. Any exception, such as one from a call
     * off the main thread, is swallowed.
     */
    public static void clearCache(Context context) {
        try {
            Glide.get(context).clearMemory();
        } catch (Exception e) {
        }
    }

    // The last argument is ignored.
    public static void loadImageSized(String url, ImageView imageView, int placeholderResId, int diskCacheStrategy) {
        loadImageWithEffects(url, imageView, placeholderResId);
    }

    /**
     * Integer.MIN_VALUE in override is Glide's SIZE_ORIGINAL, so images load at their source size
     * rather than the view's size.
     */
    public static void loadImage(String url, ImageView imageView) {
        if (imageView != null && !StringUtils.isBlank(url)) {
            ((RequestBuilder) Glide.with(imageView.getContext()).load(url).override(Integer.MIN_VALUE)).into(imageView);
        }
    }

    public static void loadImageWithOptions(String url, ImageView imageView, RequestOptions requestOptions) {
        if (imageView != null && !StringUtils.isBlank(url)) {
            ((RequestBuilder) Glide.with(imageView.getContext()).load(url).override(Integer.MIN_VALUE)).apply(requestOptions).into(imageView);
        }
    }

    public static void loadImageWithOptionsAndError(String url, ImageView imageView, int errorResId, RequestOptions requestOptions) {
        if (imageView != null && !StringUtils.isBlank(url)) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(imageView.getContext()).load(url).override(Integer.MIN_VALUE)).error(errorResId)).apply(requestOptions).into(imageView);
        }
    }

    /**
     * One resource serves three roles: it is shown while loading, when the model is null, and when
     * the load fails.
     */
    public static void loadImageWithEffects(String url, ImageView imageView, int placeholderResId) {
        if (imageView != null && !StringUtils.isBlank(url)) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(imageView.getContext()).load(url).override(Integer.MIN_VALUE)).placeholder(placeholderResId)).fallback(placeholderResId)).error(placeholderResId)).into(imageView);
        }
    }

    /**
     * The image is center-cropped before rounding, so the corners sit on the cropped image, and
     * the radius is converted from dp with the application context. placeholderResId is used only
     * as the error image.
     */
    public static void loadImageTransformed(String url, ImageView imageView, int placeholderResId, int radiusDp) {
        loadImageWithOptionsAndError(url, imageView, placeholderResId, new RequestOptions().transform(new CenterCrop(), new RoundedCorners(TextFormat.dpToPxInt(AppStatus.getAppContext(), radiusDp))));
    }
}
