// Stand-in for PhotoDraweeView (me.relex.photodraweeview), a zoomable Fresco drawee view, which
// is not served and needs Fresco's native pipeline: an ImageView that loads its controller's
// picture with Glide, reports the picture's size to the controller's listener, and passes taps on
// to the photo-tap and view-tap listeners.
package me.relex.photodraweeview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * A Glide-loaded ImageView without the library's pinch zoom, double-tap zoom and panning.
 */
public class PhotoDraweeView extends ImageView {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private DraweeController controller;
    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;
    private float lastX;
    private float lastY;

    public PhotoDraweeView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        setOnClickListener(v -> {
            if (photoTapListener != null && getDrawable() != null) {
                // Fractions of the view's size, for a tap anywhere; the library uses fractions of
                // the shown picture's bounds and skips taps outside it.
                photoTapListener.onPhotoTap(v, lastX / Math.max(1, getWidth()), lastY / Math.max(1, getHeight()));
            }
            // Runs even after a photo tap; the library calls it only for taps outside the picture.
            if (viewTapListener != null) {
                viewTapListener.onViewTap(v, lastX, lastY);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        lastX = event.getX();
        lastY = event.getY();
        return super.onTouchEvent(event);
    }

    @SuppressWarnings("unchecked")
    public void setController(DraweeController newController) {
        controller = newController;
        if (newController == null || newController.uri == null) {
            setImageDrawable(null);
            return;
        }
        Glide.with(getContext()).load(newController.uri).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (controller != null && controller.listener != null) {
                    final int width = resource.getIntrinsicWidth();
                    final int height = resource.getIntrinsicHeight();
                    controller.listener.onFinalImageSet(String.valueOf(controller.uri), new ImageInfo() {
                        @Override
                        public int getWidth() {
                            return width;
                        }

                        @Override
                        public int getHeight() {
                            return height;
                        }
                    }, null);
                }
                return false;
            }
        }).into(this);
    }

    public DraweeController getController() {
        return controller;
    }

    /** The picture's size, for fitting it into the view. */
    public void update(int imageWidth, int imageHeight) {
        // The size is ignored; the library passes it to its zoom attacher.
        requestLayout();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }
}
