/*
 * Opens an image preview through ImagePreviewBuilder. The public show methods turn single URLs or
 * URL lists into ImageInfo entries, each pairing a thumbnail URL with a large-image URL. All of
 * them end in launchImagePreview, which copies this object's display settings onto a new builder,
 * attaches logging listeners and a progress display, and starts it. The settings are mutable
 * public fields on a lazily created shared instance, so a change made by one caller applies to
 * every later preview launched through getInstance.
 */
package app.quote.display;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jd.jr.stock.core.newcommunity.bean.ImageInfo;
import com.jd.jr.stock.frame.utils.LogUtils;

import app.common.util.StringUtils;
import app.image.preview.ImagePreviewBuilder;
import app.image.preview.ImagePreviewBuilder.ImageLoadStrategy;
import app.image.preview.listener.OnImageClickListener;
import app.image.preview.listener.OnImageLongClickListener;
import app.image.preview.listener.OnImagePageChangeListener;
import app.image.preview.listener.OnImageProgressListener;
import app.res.ids.DrawableIds2;
import app.res.ids.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewUtils {
    public final String logTag="ImagePreviewUtils";
    public ImageLoadStrategy loadStrategy;
    public int transitionDuration;
    public boolean showIndicator;
    public boolean enableSwipe;
    public boolean showCloseButton;
    public boolean showSaveButton;
    public boolean showNumbers;
    public boolean showDownloadButton;
    public boolean showOriginalButton;
    public String saveDirectory;
    public static ImagePreviewUtils instance;

    /**
     * Defaults: a transition duration of 300 passed to setDuration, swiping enabled, the
     * original-image button as the only optional button shown, and saved images going to the
     * stock/imgs directory.
     */
    public ImagePreviewUtils() {
        loadStrategy=ImageLoadStrategy.Default;
        transitionDuration=300;
        showIndicator=false;
        enableSwipe=true;
        showCloseButton=false;
        showSaveButton=false;
        showNumbers=false;
        showDownloadButton=false;
        showOriginalButton=true;
        saveDirectory="stock/imgs";

    }

    /**
     * Creates the shared instance on the first call, without locking.
     */
    public static ImagePreviewUtils getInstance() {
        if (instance == null) {
            instance = new ImagePreviewUtils();
        }
        return instance;
    }

    /**
     * The same list serves as both the thumbnails and the large images.
     */
    public void showImages(Context context, List<String> imgsUrl, int currentPosition) {
        showImagesWithFallback(context, imgsUrl, imgsUrl, currentPosition);
    }

    /**
     * Either list may be null or empty, and then the other list stands in for it. Nothing is
     * shown only when both lists are null or empty.
     */
    public void showImagesWithFallback(
            Context context, List<String> thumbnailUrls, List<String> bigUrls, int currentPosition) {
        if ((thumbnailUrls == null || thumbnailUrls.size() == 0)
                && (bigUrls == null || bigUrls.size() == 0)) {
            return;
        }
        // Either list stands in for the other; for example, null thumbnails with bigUrls [a, b]
        // give list = [a, b] and urls = [a, b], so each entry uses one URL for both roles.
        List<String> list = thumbnailUrls;
        if (list == null || list.size() == 0) {
            list = bigUrls;
        }
        List<String> urls = bigUrls;
        if (urls == null || urls.size() == 0) {
            urls = list;
        }
        ArrayList<ImageInfo> infos = buildImageInfoList(list, urls);
        showImageInfoList(context, infos, currentPosition);
    }

    public void showImage(Context context, String imgUrl) {
        showImageWithBigUrl(context, imgUrl, imgUrl);
    }

    public void showImageWithBigUrl(Context context, String smallImage, String image) {
        // The early return needs both URLs blank, but the fallbacks below replace only null, so a
        // non-null blank URL is kept as it is.
        if (StringUtils.isBlank(smallImage) && StringUtils.isBlank(image)) {
            return;
        }
        String thumbnail = smallImage;
        if (thumbnail == null) {
            thumbnail = image;
        }
        String big = image;
        if (big == null) {
            big = thumbnail;
        }
        ArrayList<ImageInfo> infos = buildImageInfo(thumbnail, big);
        showImageInfoList(context, infos, 0);
    }

    /**
     * Wraps one thumbnail/large pair in a one-element list so that single images follow the same
     * path as lists.
     */
    public final ArrayList<ImageInfo> buildImageInfo(String thumbnail, String image) {
        ArrayList<ImageInfo> infoList = new ArrayList<ImageInfo>();
        ImageInfo info = new ImageInfo();
        info.bigImageUrl = image;
        info.thumbnailUrl = thumbnail;
        infoList.add(info);
        return infoList;
    }

    public final ArrayList<ImageInfo> buildImageInfoList(List<String> thumbnailUrls, List<String> bigUrls) {
        ArrayList<ImageInfo> list = new ArrayList<ImageInfo>();
        // The length comes from the thumbnail list: bigUrls.get(i) throws
        // IndexOutOfBoundsException if the large list is shorter, and any extra large URLs are
        // ignored.
        for (int i = 0; i < thumbnailUrls.size(); i++) {
            ImageInfo info = new ImageInfo();
            info.bigImageUrl = bigUrls.get(i);
            info.thumbnailUrl = thumbnailUrls.get(i);
            list.add(info);
        }
        return list;
    }

    public final void showImageInfoList(Context context, ArrayList<ImageInfo> infos, int currentPosition) {
        launchImagePreview(context, infos, currentPosition);
    }

    public final void launchImagePreview(Context context, List<ImageInfo> infos, int currentPosition) {
        // A new builder is made for each launch, so the settings are read from the fields at the
        // moment of the call.
        ImagePreviewBuilder mGPreviewBuilder = ImagePreviewBuilder.create();
        mGPreviewBuilder.setContext(context);
        // A position at or past the end falls back to the first image; for example, 3 images with
        // position 5 open at index 0. A negative position is passed through unchanged.
        mGPreviewBuilder.setCurrentIndex(infos.size() <= currentPosition ? 0 : currentPosition);
        mGPreviewBuilder.setImages(infos);
        mGPreviewBuilder.setLoadStrategy(loadStrategy);
        mGPreviewBuilder.setSaveDirectory(saveDirectory);
        mGPreviewBuilder.setDuration(transitionDuration);
        mGPreviewBuilder.setShowIndicator(showIndicator);
        mGPreviewBuilder.setEnableSwipe(enableSwipe);
        mGPreviewBuilder.setShowCloseButton(showCloseButton);
        mGPreviewBuilder.setShowSaveButton(showSaveButton);
        mGPreviewBuilder.setShowNumbers(showNumbers);
        mGPreviewBuilder.setCloseIcon(DrawableIds2.ic_action_close);
        mGPreviewBuilder.setShowDownloadButton(showDownloadButton);
        mGPreviewBuilder.setDownloadIcon(DrawableIds2.icon_download_new);
        mGPreviewBuilder.setShowOriginalButton(showOriginalButton);
        mGPreviewBuilder.setLoadFailedImage(DrawableIds2.load_failed);
        // The click, long-click and page listeners only log the position or the state.
        mGPreviewBuilder.setOnItemClickListener(new OnImageClickListener() {
                    @Override
                    public void onImageClick(View view, int position) {
                        LogUtils.d(logTag, "我被点击了 = " + position);
                    }
                });
        mGPreviewBuilder.setOnItemLongClickListener(new OnImageLongClickListener() {
                    @Override
                    public boolean onImageLongClick(View view, int position) {
                        LogUtils.d(logTag, "我被长按了 = " + position);
                        return false;
                    }
                });
        mGPreviewBuilder.setOnPageChangeListener(new OnImagePageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        LogUtils.d(logTag, "onPageScrollStateChanged = " + state);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        LogUtils.d(logTag, "onPageScrolled = " + position);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        LogUtils.d(logTag, "onPageSelected = " + position);
                    }
                });
        // Both views are looked up on every update and must exist in the progress layout, or
        // setProgress and setText fail with a NullPointerException; a progress of 42 shows as
        // "42%".
        mGPreviewBuilder.setProgressListener(ImagePreviewBuilder.PROGRESS_LAYOUT, new OnImageProgressListener() {
                    @Override
                    public void onProgress(View view, int progress) {
                        LogUtils.d(logTag, "progress: " + progress);
                        ProgressBar progressBar = view.findViewById(ViewIds.image_progress_view);
                        TextView textView = view.findViewById(ViewIds.image_progress_text);
                        progressBar.setProgress(progress);
                        textView.setText(progress + "%");
                    }

                    @Override
                    public void onFinish(View view) {
                        LogUtils.d(logTag, "finish: ");
                    }
                });
        mGPreviewBuilder.start();
    }
}
