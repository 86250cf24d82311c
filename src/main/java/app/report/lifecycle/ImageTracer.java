/*
 * Finds the URL or resource name of a large image in a layout. Callers record each ImageView's URL
 * with cacheImageUrl, keyed by the view's identity hash so the map holds Integer keys and not
 * views. traceImagesInLayout walks a view tree depth first, and for the first ImageView wider than
 * four fifths of the screen it returns the cached URL, or else the name of the view's local
 * drawable resource. clearCache empties the map.
 */
package app.report.lifecycle;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jd.jr.autodata.api.QidianAnalysis;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import qidian.sdk.analysis.core.event.log.Logger;
import analytics.tracking.sdk.core.util.DeviceUtils;

/**
 * @desc: 记录并查找ImageView对应的图片地址
 */

public class ImageTracer {
    public Map<Integer, String> imageUrlCache = new HashMap<>();

    public ImageTracer() {
    }

    public static class ImageTracerHolder {
        public static final ImageTracer INSTANCE = new ImageTracer();

        public static ImageTracer getInstance() {
            return ImageTracerHolder.INSTANCE;
        }
    }

    public static ImageTracer getInstance() {
        return ImageTracerHolder.getInstance();
    }

    /**
     * A null view or an empty URL is ignored; a later call for the same view replaces its URL.
     */
    public void cacheImageUrl(ImageView iamgeView, String url) {
        if (imageUrlCache == null) {
            imageUrlCache = new HashMap<>();
        }

        if (iamgeView != null && !TextUtils.isEmpty(url)) {
            imageUrlCache.put(System.identityHashCode(iamgeView), url);
        }
    }

    /**
     * Reads ImageView's private mResource field by reflection and maps that id to its entry name;
     * any failure, such as the field being absent or the id not naming a resource, returns an
     * empty string.
     */
    public final String getLocalResourceName(ImageView imageView) {
        try {
            Field field = ImageView.class.getDeclaredField("mResource");
            field.setAccessible(true);
            Object resID = field.get(imageView);
            String name = imageView.getContext().getResources().getResourceEntryName((Integer) resID);
            Logger.log("QiDianImageDataTrace", "getLocalResourceName:" + resID.toString());
            Logger.log("QiDianImageDataTrace", "getLocalResourceName:" + name);
            return name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A nested group is searched completely before the next sibling. With a 1080-pixel screen the
     * limit is 1080 * 4 / 5 = 864, so an image 900 wide matches and one 864 wide does not; an
     * empty string means nothing matched.
     */
    public String traceImagesInLayout(ViewGroup viewGroup) {
        int count = viewGroup.getChildCount();
        String imageUrl = "";
        for (int i = 0; i < count; i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                int imageViewWidth = imageView.getWidth();
                int screenWidth = DeviceUtils.getScreenWidth(QidianAnalysis.getContext());
                Logger.log("QiDianImageDataTrace", "traceImageInLayout" + imageViewWidth);
                Logger.log("QiDianImageDataTrace", "traceImageInLayout" + screenWidth);
                if (imageViewWidth > screenWidth * 4 / 5) {
                    imageUrl = getImageResourceUrl(imageView);
                    Logger.log("QiDianImageDataTrace", "traceImageInLayout" + imageUrl);
                    // A wide ImageView returns here even if its URL is empty, which ends the
                    // search in this group; a parent group then goes on with its next child.
                    return imageUrl;
                }
            } else if (view instanceof ViewGroup) {
                String nestedUrl = traceImagesInLayout((ViewGroup) view);
                if (!TextUtils.isEmpty(nestedUrl)) {
                    return nestedUrl;
                }
            }
        }
        return imageUrl;
    }

    /**
     * A cached URL wins; only when none is cached is the reflected resource name used, and that
     * can be empty as well.
     */
    public String getImageResourceUrl(ImageView imageView) {
        String url = "";
        if (imageUrlCache != null) {
            url = imageUrlCache.get(System.identityHashCode(imageView));
        }
        if (TextUtils.isEmpty(url)) {
            url = getLocalResourceName(imageView);
        }
        Logger.log("QiDianImageDataTrace", "getImageResourceUrl:" + url);
        return url;
    }

    public void clearCache() {
        if (imageUrlCache != null) {
            imageUrlCache.clear();
        }
    }
}
