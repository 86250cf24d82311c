package app.image.load;

import android.content.Context;
import android.widget.ImageView;

import app.common.util.AppStatus;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import h.c.a.Glide;
import h.c.a.RequestBuilder;
import h.c.a.o.n_2;
import h.c.a.o.r.d.i_2;
import h.c.a.o.r.d.z;
import h.c.a.s.RequestOptions;

/**
 * Every load method does nothing when imageView is null or url is blank per StringUtils.isBlank,
 * so no request starts and the view keeps its current image.
 */
public class ImageLoader {
    public static void clearCache(Context context) {
        try {
            // Any exception here is swallowed, so callers get no signal that clearing failed.
            Glide.a(context).c().a();
        } catch (Exception e2) {
        }
    }

    // The last argument is ignored.
    public static void loadImageSized(String url, ImageView imageView, int placeholderResId, int diskCacheStrategy) {
        loadImageWithEffects(url, imageView, placeholderResId);
    }

    public static void loadImage(String url, ImageView imageView) {
        if (imageView != null && !StringUtils.isBlank(url)) {
            ((RequestBuilder) Glide.d(imageView.getContext()).a(url).d(Integer.MIN_VALUE)).a(imageView);
        }
    }

    public static void loadImageWithOptions(String url, ImageView imageView, RequestOptions requestOptions) {
        if (imageView != null && !StringUtils.isBlank(url)) {
            ((RequestBuilder) Glide.d(imageView.getContext()).a(url).d(Integer.MIN_VALUE)).a(requestOptions).a(imageView);
        }
    }

    public static void loadImageWithOptionsAndError(String url, ImageView imageView, int errorResId, RequestOptions requestOptions) {
        if (imageView != null && !StringUtils.isBlank(url)) {
            ((RequestBuilder) ((RequestBuilder) Glide.d(imageView.getContext()).a(url).d(Integer.MIN_VALUE)).e(errorResId)).a(requestOptions).a(imageView);
        }
    }

    public static void loadImageWithEffects(String url, ImageView imageView, int placeholderResId) {
        // The same resource id goes to three successive builder calls.
        if (imageView != null && !StringUtils.isBlank(url)) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.d(imageView.getContext()).a(url).d(Integer.MIN_VALUE)).a(placeholderResId)).b(placeholderResId)).e(placeholderResId)).a(imageView);
        }
    }

    public static void loadImageTransformed(String url, ImageView imageView, int placeholderResId, int radiusDp) {
        // radiusDp is converted with the application context from AppStatus, not the view's
        // context. placeholderResId becomes the error id, and the two transformations apply in
        // array order.
        loadImageWithOptionsAndError(url, imageView, placeholderResId, new RequestOptions().a(new n_2[]{new i_2(), new z(TextFormat.dpToPxInt(AppStatus.getAppContext(), radiusDp))}));
    }
}
