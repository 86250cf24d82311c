package app.util2;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import h.c.a.b;
import h.c.a.i_2;
import h.c.a.o.a;
import h.c.a.o.p.j_2;
import h.c.a.o.p.q_2;
import h.c.a.o.r.d.k_2;
import h.c.a.o.r.d.z;
import h.c.a.s.e_2;
import h.c.a.s.f_2;
import h.c.a.t.d_2;

/**
 * The three measured heights are static, so they are shared by every caller and kept for the life
 * of the process.
 */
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
     * A value of 0 means not measured yet. The first successful load with the matching oldHeight
     * fills it.
     */
    public static int cachedHeightA = 0;
    public static int cachedHeightB = 0;
    public static int cachedHeightC = 0;

    public static void resizeImageView(ImageView imageView, int height) {
        setViewHeight(imageView, height);
    }

    public static void loadImageWithTransform(Context context, Object uri, ImageView imageView) {
        f_2 options = f_2.b(new k_2());
        b.d(context).a(uri).a(options).a(imageView);
    }

    public static void loadImage(Context context, Object uri, ImageView imageView) {
        b.d(context).a(uri).a(imageView);
    }

    public static void setRoundedCorners(Context context, ImageView imageView, int cornerSize) {
        applyRoundOutline(context, imageView, cornerSize);
    }

    public static void loadImageWithPlaceholder(Context context, Object uri, ImageView imageView, int cornerSize) {
        b.d(context).a(uri).a(buildRequestOptions(context, cornerSize)).a(imageView);
    }

    public static void loadImageNoCache(Context context, Object uri, ImageView imageView) {
        b.d(context)
                .a(uri)
                .a(true)
                .a(j_2.b)
                .a(new d_2(System.currentTimeMillis()))
                .a(imageView);
    }

    // 自适应加载图片
    public static void loadAdaptiveImage(Context context, Object uri, ImageView imageView, int cornerSize, int originalWidth, int oldHeight, boolean elementFlag) {

        // Once a height is cached for this design height, the view is sized at once and the
        // measuring listener is skipped. The 196 and 182 cases load with placeholder options,
        // while 120 loads plain.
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

        i_2<Drawable> imgBuild = b.d(context).a(uri);
        imgBuild.b(new e_2<Drawable>() {
            @Override
            public boolean a(@Nullable q_2 e, Object model, h.c.a.s.j.i_2<Drawable> target, boolean isFirstResource) {
                // Returning false lets the load continue and set the image on the view.
                return false;
            }

            @Override
            public boolean a(Drawable resource, Object model, h.c.a.s.j.i_2<Drawable> target, a dataSource, boolean isFirstResource) {
                int imageWidth = imageView.getWidth();
                // Scales the design height by the real view width. Example: oldHeight 182,
                // originalWidth 343 and width 1029 give 546. A width of 0 before layout gives 0,
                // which the >0 checks treat as not cached. An originalWidth of 0 throws.
                int imageHeight = (int) (oldHeight * imageWidth / originalWidth);

                String onBindViewHolder = "onBindViewHolder, width = " + imageWidth + ", height = " + imageHeight + ", oldHeight = " + oldHeight;

                // Only these three design heights are cached and resized; any other oldHeight
                // leaves the view height unchanged.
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

                // Outline clipping is applied only on this measured path, not on the cached
                // shortcuts.
                if (elementFlag) {
                    ImageLoader.setRoundedCorners(context, imageView, cornerSize);
                }
                return false;
            }
        });
        // Uses the view's current size, which is 0 before layout.
        imgBuild.a(imageView.getWidth(), imageView.getHeight()).a(imageView);
    }

    public static f_2 buildRequestOptions(Context context, int cornerSize) {
        return new f_2()
                .b()
                .a(h.c.a.f_2.HIGH)
                .a(j_2.a_4)
                .a(new z(DensityUtils.dpToPx(context, cornerSize)));
    }

    public static void applyRoundOutline(Context context, ImageView imageView, int cornerSize) {
        imageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int width = view.getWidth();
                int height = view.getHeight();
                // cornerSize is in dp, converted to px each time the outline is requested.
                float cornerRadius = DensityUtils.dpToPx(context, cornerSize);
                outline.setRoundRect(0, 0, width, height, cornerRadius);
            }
        });
        // Without this the outline only shapes the shadow, and the drawing is not clipped.
        imageView.setClipToOutline(true);
    }

    public static void setViewHeight(ImageView imageView, int height) {
        // The view's parent must be a ConstraintLayout; otherwise the cast throws
        // ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);
    }
}
