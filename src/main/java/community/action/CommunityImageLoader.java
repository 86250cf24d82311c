/*
 * Loads a remote image into an `ImageView` through Glide, center-cropped with 4dp rounded corners
 * and with disk caching set to `DiskCacheStrategy.ALL`.
 */
package community.action;

import android.content.Context;
import android.widget.ImageView;

import app.common.util.StringUtils;
import app.common.util.TextFormat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class CommunityImageLoader {
    /**
     * 泛圈子图片加载
     */
    public static void loadImage(String url, ImageView imageView, Context context) {
        // A null context returns before any work. A null view or blank URL builds the options but
        // loads nothing.
        if (context == null) {
            return;
        }
        // The 4dp corner radius is converted to pixels with the passed context.
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(TextFormat.dpToPxInt(context, 4)));
        if (imageView != null && !StringUtils.isBlank(url)) {
            // The Glide request is bound to the view's own context, not the passed one.
            Glide.with(imageView.getContext()).load(url).apply(options).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
    }
}
