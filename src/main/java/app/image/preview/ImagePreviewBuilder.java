/*
 * Collects preview options through chained setters, then start() builds everything by hand: a
 * full-screen dialog whose black FrameLayout holds a ViewPager, a page-number TextView and
 * optional close and download buttons. The pager's adapter makes each page on demand, loads its
 * image with Glide from the url urlOf picks, and drives the optional progress overlay through the
 * progress listener. Page changes update the "n/total" text and are passed on to the page-change
 * listener. Listeners and some flags are read again whenever a page or button is used, so the
 * builder should be complete before start().
 */
package app.image.preview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jd.jr.stock.core.newcommunity.bean.ImageInfo;
import com.jd.jt2.R;

import app.image.preview.listener.OnImageClickListener;
import app.image.preview.listener.OnImageLongClickListener;
import app.image.preview.listener.OnImagePageChangeListener;
import app.image.preview.listener.OnImageProgressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens a full-screen preview of images: a pager over the images, starting at the current index,
 * each loaded by the load strategy (original or thumbnail), with an optional page number, close
 * and download buttons. A tap closes the preview after the click listener has run.
 */
public class ImagePreviewBuilder {

    /** The layout shown over an image while it loads (a progress bar and its percent). */
    public static final int PROGRESS_LAYOUT = R.layout.image_preview_progress;

    /**
     * Only AlwaysThumb changes which url urlOf picks; Default, AlwaysOrigin and NetworkAuto all
     * show the original whenever it is set.
     */
    public enum ImageLoadStrategy {
        Default, AlwaysOrigin, AlwaysThumb, NetworkAuto
    }

    private Context context;
    private int currentIndex;
    /**
     * Filled by setImages, which copies the caller's entries, so later changes to the caller's
     * list do not reach an open preview.
     */
    private final List<ImageInfo> images = new ArrayList<>();
    /**
     * Never null, because setLoadStrategy turns null into Default.
     */
    private ImageLoadStrategy loadStrategy = ImageLoadStrategy.Default;
    /**
     * The download button is only added when this is set, whatever the show flags say.
     */
    private String saveDirectory;
    private int duration;
    /**
     * Either this or showNumbers makes the page-number text visible.
     */
    private boolean showIndicator;
    /**
     * When false the pager has a single page, and that page shows the image at currentIndex.
     */
    private boolean enableSwipe = true;
    private boolean showCloseButton;
    private boolean showSaveButton;
    private boolean showNumbers;
    private boolean showDownloadButton;
    private boolean showOriginalButton;
    /**
     * 0 leaves the button without an image; the same holds for downloadIcon.
     */
    private int closeIcon;
    private int downloadIcon;
    private int loadFailedImage;
    /**
     * 0 means pages get no progress overlay, and then the progress listener is never called.
     */
    private int progressLayout;
    private OnImageClickListener clickListener;
    private OnImageLongClickListener longClickListener;
    private OnImagePageChangeListener pageChangeListener;
    private OnImageProgressListener progressListener;

    public static ImagePreviewBuilder create() {
        return new ImagePreviewBuilder();
    }

    public ImagePreviewBuilder setContext(Context context) { this.context = context; return this; }

    public ImagePreviewBuilder setCurrentIndex(int index) { this.currentIndex = index; return this; }

    /**
     * Clears first, so null leaves the list empty and start() then shows nothing.
     */
    public ImagePreviewBuilder setImages(List<ImageInfo> list) {
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
        return this;
    }

    public ImagePreviewBuilder setLoadStrategy(ImageLoadStrategy strategy) {
        this.loadStrategy = strategy == null ? ImageLoadStrategy.Default : strategy;
        return this;
    }

    public ImagePreviewBuilder setSaveDirectory(String dir) { this.saveDirectory = dir; return this; }

    public ImagePreviewBuilder setDuration(int duration) { this.duration = duration; return this; }

    public ImagePreviewBuilder setShowIndicator(boolean show) { this.showIndicator = show; return this; }

    public ImagePreviewBuilder setEnableSwipe(boolean enable) { this.enableSwipe = enable; return this; }

    public ImagePreviewBuilder setShowCloseButton(boolean show) { this.showCloseButton = show; return this; }

    public ImagePreviewBuilder setShowSaveButton(boolean show) { this.showSaveButton = show; return this; }

    public ImagePreviewBuilder setShowNumbers(boolean show) { this.showNumbers = show; return this; }

    public ImagePreviewBuilder setCloseIcon(int icon) { this.closeIcon = icon; return this; }

    public ImagePreviewBuilder setShowDownloadButton(boolean show) { this.showDownloadButton = show; return this; }

    public ImagePreviewBuilder setDownloadIcon(int icon) { this.downloadIcon = icon; return this; }

    public ImagePreviewBuilder setShowOriginalButton(boolean show) { this.showOriginalButton = show; return this; }

    public ImagePreviewBuilder setLoadFailedImage(int image) { this.loadFailedImage = image; return this; }

    public ImagePreviewBuilder setOnItemClickListener(OnImageClickListener l) { this.clickListener = l; return this; }

    public ImagePreviewBuilder setOnItemLongClickListener(OnImageLongClickListener l) { this.longClickListener = l; return this; }

    public ImagePreviewBuilder setOnPageChangeListener(OnImagePageChangeListener l) { this.pageChangeListener = l; return this; }

    /**
     * Layout and listener go together: the listener is only called with a view inflated from this
     * layout.
     */
    public ImagePreviewBuilder setProgressListener(int layout, OnImageProgressListener l) {
        this.progressLayout = layout;
        this.progressListener = l;
        return this;
    }

    /** The url to show for info: the original unless the strategy asks for the thumbnail. */
    String urlOf(ImageInfo info) {
        // E.g. with bigImageUrl "" and thumbnailUrl "t" the result is "t"; when both are missing
        // it is null.
        String big = info.bigImageUrl;
        String thumb = info.thumbnailUrl;
        if (loadStrategy == ImageLoadStrategy.AlwaysThumb || big == null || big.isEmpty()) {
            return thumb;
        }
        return big;
    }

    public void start() {
        // Without a context or an image there is nothing to show, so the call returns quietly.
        if (context == null || images.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        final ViewPager pager = new ViewPager(context);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView numbers = new TextView(context);
        numbers.setTextColor(Color.WHITE);
        numbers.setVisibility(showNumbers || showIndicator ? View.VISIBLE : View.GONE);
        root.addView(numbers, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        if (showCloseButton) {
            ImageView close = new ImageView(context);
            if (closeIcon != 0) {
                close.setImageResource(closeIcon);
            }
            // Only dismisses; no listener is told.
            close.setOnClickListener(v -> dialog.dismiss());
            root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        }
        if ((showDownloadButton || showSaveButton) && saveDirectory != null) {
            ImageView download = new ImageView(context);
            if (downloadIcon != 0) {
                download.setImageResource(downloadIcon);
            }
            // With swiping the pager's current page gives the index; without it the single page is
            // always position 0, so currentIndex is used instead.
            download.setOnClickListener(v -> save(urlOf(images.get(enableSwipe ? pager.getCurrentItem() : currentIndex))));
            root.addView(download, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A count of 1 when swiping is off; instantiateItem then maps position 0 to
                // currentIndex.
                return enableSwipe ? images.size() : 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's own FrameLayout is its key object, as instantiateItem returns it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final int index = enableSwipe ? position : currentIndex;
                FrameLayout page = new FrameLayout(context);
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Inflated with page as parent only for its layout params, then added centred over
                // the image and reported at 0 percent.
                final View progress = progressLayout != 0 ? LayoutInflater.from(context).inflate(progressLayout, page, false) : null;
                if (progress != null) {
                    page.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                    if (progressListener != null) {
                        progressListener.onProgress(progress, 0);
                    }
                }
                // The click listener runs first, then the preview closes, so any tap on an image
                // ends it.
                image.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.onImageClick(v, index);
                    }
                    dialog.dismiss();
                });
                // Without a listener this returns false, so the long press is not consumed.
                image.setOnLongClickListener(v -> longClickListener != null && longClickListener.onImageLongClick(v, index));
                // Both callbacks hide the overlay; returning false lets Glide still set the image
                // or the failure image on the target.
                Glide.with(context).load(urlOf(images.get(index))).error(loadFailedImage)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                finish(progress);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Progress is only ever reported as 0 on creation and 100 here;
                                // there are no values between.
                                if (progress != null && progressListener != null) {
                                    progressListener.onProgress(progress, 100);
                                }
                                finish(progress);
                                return false;
                            }
                        }).into(image);
                // Adding the page and returning it as the key keeps isViewFromObject and
                // destroyItem consistent.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Drops a page the pager no longer keeps around.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Positions count from 0, so position 2 of 5 images reads "3/5".
                numbers.setText((position + 1) + "/" + images.size());
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        // The index is clamped into the list: currentIndex 7 with 5 images gives 4, -1 gives 0;
        // without swiping the only page is 0.
        int start = enableSwipe ? Math.max(0, Math.min(currentIndex, images.size() - 1)) : 0;
        pager.setCurrentItem(start, false);
        // Set here since the pager does not report a selection when it already stands at the start
        // page, e.g. start 0.
        numbers.setText((start + 1) + "/" + images.size());
        dialog.setContentView(root);
        dialog.show();
    }

    /**
     * Hides the overlay and tells the listener; does nothing for pages without an overlay.
     */
    private void finish(View progress) {
        if (progress != null) {
            progress.setVisibility(View.GONE);
            if (progressListener != null) {
                progressListener.onFinish(progress);
            }
        }
    }

    /** Copies the image at url, once downloaded, into the save directory. */
    private void save(final String url) {
        // The background thread holds the application context rather than the dialog's; context is
        // non-null since start() checked it.
        final Context appContext = context.getApplicationContext();
        new Thread(() -> {
            try {
                // Glide's submit().get() blocks until the file is downloaded or cached, which is
                // why this runs on its own thread.
                File source = Glide.with(appContext).asFile().load(url).submit().get();
                File dir = new File(saveDirectory);
                if (!dir.exists() && !dir.mkdirs()) {
                    return;
                }
                // Named by the current time in milliseconds and always given ".jpg", whatever the
                // image's format.
                File target = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } catch (Exception e) {
                    // A failed copy removes the partial file and rethrows, so the outer catch ends
                    // the thread quietly.
                    target.delete();
                    throw e;
                }
            } catch (Exception ignored) {
                // a failed download leaves nothing behind
            }
        }).start();
    }
}
