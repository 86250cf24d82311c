/*
 * Wraps Glide image loading with variants for circle crop, rounded corners, cache bypass and an
 * adaptive-height mode. loadAdaptiveImage recognises three design heights (182, 120 and 196). On
 * the first successful load it scales the view's height to the view's measured width and stores
 * the result in the static cachedHeightA/B/C. Later calls with the same design height resize the
 * view at once and skip that step. The height helpers cast the layout params to
 * ConstraintLayout.LayoutParams, so the target ImageView must sit directly in a ConstraintLayout.
 */
package app.util2;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

public class ImageLoader {

    public static int getCachedHeightA() {
        return ImageLoader.cachedHeightA;
    }

    public static int getCachedHeightC() {
        return ImageLoader.cachedHeightC;
    }

    public static int getCachedHeightB() {
        return ImageLoader.cachedHeightB;
    }

    public static int setCachedHeightA(int cachedHeightA) {
        ImageLoader.cachedHeightA = cachedHeightA;
        return cachedHeightA;
    }

    public static int setCachedHeightC(int cachedHeightC) {
        ImageLoader.cachedHeightC = cachedHeightC;
        return cachedHeightC;
    }

    public static int setCachedHeightB(int cachedHeightB) {
        ImageLoader.cachedHeightB = cachedHeightB;
        return cachedHeightB;
    }

    /**
     * Pixel heights worked out for design heights 182 (A), 120 (B) and 196 (C); 0 means not yet
     * measured. They are shared by every view in the process.
     */
    public static int cachedHeightA = 0;
    public static int cachedHeightB = 0;
    public static int cachedHeightC = 0;

    public static void resizeImageView(ImageView imageView, int height) {
        setViewHeight(imageView, height);
    }

    public static void loadImageWithTransform(Context context, Object uri, ImageView imageView) {
        // The circle crop is applied to the bitmap itself, so the loaded image is cut to a circle.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
        Glide.with(context).load(uri).apply(options).into(imageView);
    }

    public static void loadImage(Context context, Object uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }

    public static void setRoundedCorners(Context context, ImageView imageView, int cornerSize) {
        applyRoundOutline(context, imageView, cornerSize);
    }

    public static void loadImageWithPlaceholder(Context context, Object uri, ImageView imageView, int cornerSize) {
        Glide.with(context).load(uri).apply(buildRequestOptions(context, cornerSize)).into(imageView);
    }

    /**
     * Skipping both caches and using a time-based signature makes every call fetch the source
     * again.
     */
    public static void loadImageNoCache(Context context, Object uri, ImageView imageView) {
        Glide.with(context)
                .load(uri)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(new ObjectKey(System.currentTimeMillis()))
                .into(imageView);
    }

    // 自适应加载图片
    public static void loadAdaptiveImage(Context context, Object uri, ImageView imageView, int cornerSize, int originalWidth, int oldHeight, boolean elementFlag) {

        // Cached path: once a height is known for this design size, the view is sized right away.
        // 196 and 182 load with rounded-corner options, while 120 loads plain and elementFlag is
        // not applied.
        if (oldHeight == 196) {
            if (ImageLoader.cachedHeightC > 0) {
                setViewHeight(imageView, ImageLoader.cachedHeightC);
                loadImageWithPlaceholder(context, uri, imageView, cornerSize);
                return;
            }
        }

        if (oldHeight == 182) {
            if (ImageLoader.cachedHeightA > 0) {
                setViewHeight(imageView, ImageLoader.cachedHeightA);
                loadImageWithPlaceholder(context, uri, imageView, cornerSize);
                return;
            }
        }

        if (oldHeight == 120) {
            if (ImageLoader.cachedHeightB > 0) {
                setViewHeight(imageView, ImageLoader.cachedHeightB);
                loadImage(context, uri, imageView);
                return;
            }
        }

        // Taken on first use of a design height, and for any other oldHeight; other heights load
        // without any resizing.
        RequestBuilder<Drawable> imgBuild = Glide.with(context).load(uri);
        imgBuild.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                int imageWidth = imageView.getWidth();
                // Scales the design height by the width ratio. With oldHeight 182, originalWidth
                // 343 and a view width of 1029 px, the height is 182*1029/343 = 546. The maths is
                // integer, so originalWidth 0 throws ArithmeticException.
                int imageHeight = (int) (oldHeight * imageWidth / originalWidth);

                String onBindViewHolder = "onBindViewHolder, width = " + imageWidth + ", height = " + imageHeight + ", oldHeight = " + oldHeight;

                if (oldHeight == 182) {
                    ImageLoader.setCachedHeightA(imageHeight);
                    ImageLoader.resizeImageView(imageView, ImageLoader.getCachedHeightA());

                } else if (oldHeight == 196) {
                    ImageLoader.setCachedHeightC(imageHeight);
                    ImageLoader.resizeImageView(imageView, ImageLoader.getCachedHeightC());

                } else if (oldHeight == 120) {
                    ImageLoader.setCachedHeightB(imageHeight);
                    ImageLoader.resizeImageView(imageView, ImageLoader.getCachedHeightB());
                }

                if (elementFlag) {
                    ImageLoader.setRoundedCorners(context, imageView, cornerSize);
                }
                // Returning false lets Glide still place the drawable into the view itself.
                return false;
            }
        });
        // Requests the image at the view's current pixel size, read when the load starts.
        imgBuild.override(imageView.getWidth(), imageView.getHeight()).into(imageView);
    }

    /**
     * The corner size is given in dp and converted to pixels. The image is centre-cropped before
     * rounding, and both the source and transformed results are kept on disk.
     */
    public static RequestOptions buildRequestOptions(Context context, int cornerSize) {
        return new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new RoundedCorners(DensityUtils.dpToPx(context, cornerSize)));
    }

    /**
     * The outline is worked out from the view's size each time it is queried, so the rounded clip
     * follows later resizes. It clips the whole view, not just the bitmap.
     */
    public static void applyRoundOutline(Context context, ImageView imageView, int cornerSize) {
        imageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int width = view.getWidth();
                int height = view.getHeight();
                float cornerRadius = DensityUtils.dpToPx(context, cornerSize);
                outline.setRoundRect(0, 0, width, height, cornerRadius);
            }
        });
        imageView.setClipToOutline(true);
    }

    /**
     * Throws ClassCastException when the view's layout params are not
     * ConstraintLayout.LayoutParams.
     */
    public static void setViewHeight(ImageView imageView, int height) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);
    }
}
