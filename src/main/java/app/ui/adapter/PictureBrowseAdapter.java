/*
 * Pages through pictures in a ViewPager, giving each page one of two zoomable views. Most pictures
 * get a Fresco PhotoDraweeView; pictures whose proportions are taller than the screen's get a
 * SubsamplingScaleImageView fed through Glide. instantiateItem picks the view type with
 * isLongImage, reuses a cached view of the matching type found under url plus position, and
 * records the result in viewCache. destroyItem detaches the view and drops its cache entry, using
 * the url kept in the view tag. Taps on either kind of view go to itemClickListener, and a page
 * whose view fails to build gets a plain ImageView.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jd.jt2.app.bean.PictureBrowseBean;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import app.util2.StrUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.relex.photodraweeview.PhotoDraweeView;

public class PictureBrowseAdapter extends PagerAdapter {
    public static final String TAG = "f0";
    public Context context;
    public List<PictureBrowseBean.PictureData > pictures;
    /**
     * Keyed by the url joined with the position, so "a.jpg" at position 3 gives "a.jpg3".
     * destroyItem removes entries, so a view is found here only if a position is instantiated
     * again before being destroyed.
     */
    public Map<String, View> viewCache;
    public View.OnClickListener itemClickListener;
    public PictureBrowseAdapter(Context context, List<PictureBrowseBean.PictureData > pictures ) {
        this.context = context;
        this.pictures = pictures;
        this.viewCache = new HashMap<>();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        boolean isLongImage = isLongImage(pictures.get(position));
        String imageUrl = pictures.get(position).getUrl();
        View  view;
        // A page with no url gets an empty ImageView and skips the cache lookup.
        if(StrUtils.isEmpty(imageUrl)){
            view = new ImageView(context);
        }else {
            View cache = viewCache.get(imageUrl+position);
            if(isLongImage){
                view = createLongView(cache, imageUrl);
            }else {
                view = createNormalView(cache, imageUrl);
            }
        }
        // A null result means either factory caught an exception. The fallback keeps every page
        // supplied with a view.
        if(view == null){
            view = new ImageView(context);
        }
        viewCache.put(imageUrl+position,view);
        // The tag lets destroyItem rebuild the same cache key from the view alone.
        view.setTag(imageUrl);
        container.addView(view,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }
    public void setItemClickListener(View.OnClickListener clickListener){
        this.itemClickListener = clickListener;
    }
    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The object returned by instantiateItem is the page view itself, so an identity check is
        // enough.
        return view == o;
    }
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView((View) object);
        // The view is already detached before the key is rebuilt. If the tag is not a String, the
        // failed cast is only logged.
        try {
            String tag = (String)view.getTag();
            viewCache.remove(tag+position);
        }catch (Exception e){
            Log.e(TAG,"destroyItem, e = " + e);
        }
    }
    public final boolean isLongImage(PictureBrowseBean.PictureData pictureData){
        if(pictureData == null){
            return false;
        }
        try {
            // A picture with missing or non-positive sizes is treated as normal.
            if(pictureData.getWidth() <= 0 || pictureData.getHeight() <= 0 ){
                return false;
            }
            double width = pictureData.getWidth();
            double height = pictureData.getHeight();
            BigDecimal bdDrawableWidth = new BigDecimal(context.getResources().getDisplayMetrics().widthPixels);
            BigDecimal bdOrigWidth = new BigDecimal(width);
            BigDecimal bdDrawableHeight = new BigDecimal(context.getResources().getDisplayMetrics().heightPixels);
            BigDecimal bdOrigHeight = new BigDecimal(height);
            // Each ratio is rounded half up to one decimal. On a 1080x1920 screen, a 1080x5000
            // picture gives 1.0 against 0.4, so it is long, while a 2000x1000 picture gives 0.5
            // against 1.9, so it is not. Equal rounded ratios, as for 1000x1800 (1.1 and 1.1),
            // count as not long.
            float widthScale = bdDrawableWidth.divide(bdOrigWidth, 1, BigDecimal.ROUND_HALF_UP).floatValue();
            float heightScale = bdDrawableHeight.divide(bdOrigHeight, 1, BigDecimal.ROUND_HALF_UP).floatValue();
            String scaleLog = "loadLongImg, widthScale = "+widthScale+","+heightScale;
            return widthScale > heightScale;
        }catch (Exception e){
            Log.e(TAG,"loadLongImg, e = " + e);
        }
        return false;
    }
    public final PhotoDraweeView createNormalView(View view,String urls){
        try {
            PhotoDraweeView photoView;
            // A cached view is reused only if it is already a PhotoDraweeView; otherwise a new one
            // is made.
            if(view instanceof PhotoDraweeView){
                photoView = (PhotoDraweeView) view;
            }else {
                photoView = new PhotoDraweeView(context);
            }
            // Passing the old controller lets Fresco reuse it for this view, and animated images
            // start playing once loaded.
            photoView.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(urls))
                    .setAutoPlayAnimations(true)
                    .setOldController(photoView.getController())
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                            super.onFinalImageSet(id, imageInfo, animatable);
                            // Once the final image arrives, its real size is handed to the view so
                            // zooming and fitting use the picture's dimensions. A null info leaves
                            // the view unchanged.
                            if (imageInfo == null) {
                                return;
                            }
                            photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
                        }
                    })
                    .build());
            photoView.setOnPhotoTapListener((tappedView, x, y) -> {
                //点击
            });
            // View taps go to the shared click listener when one is set.
            photoView.setOnViewTapListener((tappedView, x, y) -> {
                if(itemClickListener!= null){
                    itemClickListener.onClick(tappedView);
                }
            });
            return photoView;
        }catch (Exception e){
            Log.e(TAG,"createNormalView, e = " + e);
        }
        // Null signals failure, and instantiateItem replaces it with an ImageView.
        return null;
    }
    public SubsamplingScaleImageView createLongView(View view,String imgUrl){
        try {
            SubsamplingScaleImageView longimage;
            if(view instanceof SubsamplingScaleImageView){
                longimage = (SubsamplingScaleImageView) view;
            }else {
                longimage = new SubsamplingScaleImageView(context);
            }
            // The scale type set here is replaced with SCALE_TYPE_CENTER_CROP in onResourceReady once
            // the image arrives.
            longimage.setMinScale(0.5f);
            // Zoom is bounded between half and five times scale.
            longimage.setMaxScale(5f);
            longimage.setZoomEnabled(true);
            longimage.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
            // Glide decodes the picture into a Drawable and hands it to LongImageTarget, which
            // builds the bitmap and the starting scale.
            Glide.with(context)
                    .load(imgUrl)
                    .into(new LongImageTarget(context,longimage));
            longimage.setOnClickListener((clickedView) -> {
                if(itemClickListener!= null){
                    itemClickListener.onClick(clickedView);
                }
            });
            return longimage;
        }catch (Exception e){
            Log.e(TAG,"createLongView, e = " + e);
        }
        return null;
    }

    /**
     * Turns the Glide-loaded Drawable into a bitmap for the SubsamplingScaleImageView it was built
     * with, and sets the view's starting zoom.
     */
    public class LongImageTarget extends CustomTarget<Drawable> {
        public SubsamplingScaleImageView imageView;
        public Context context;
        public LongImageTarget(Context context,SubsamplingScaleImageView imageView) {
            this.imageView=imageView;
            this.context=context;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            int intrinsicWidth = resource.getIntrinsicWidth();
            int intrinsicHeight = resource.getIntrinsicHeight();
            String sizeLog = "onResourceReady = " + intrinsicWidth+","+intrinsicHeight;
            int ScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
            // Pictures with any transparency keep an alpha channel. Opaque ones use RGB_565, which
            // needs half the bytes per pixel.
            Bitmap.Config config = resource.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
            Bitmap bitmap=Bitmap.createBitmap(intrinsicWidth, intrinsicHeight,
                    config);
            Canvas canvas=new Canvas(bitmap);
            // Bounds are set to the full intrinsic size before drawing, so the whole drawable
            // lands on the bitmap at one-to-one size.
            resource.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            resource.draw(canvas);

            BigDecimal bdDrawableWidth = new BigDecimal(ScreenWidth);
            BigDecimal bdOrigWidth = new BigDecimal(intrinsicWidth);
            // The starting scale fits the picture's width to the screen, rounded to one decimal.
            // For example, a 720 px wide picture on a 1080 px screen gives 1.5.
            float widthScale = bdDrawableWidth.divide(bdOrigWidth, 1, BigDecimal.ROUND_HALF_UP).floatValue();
            imageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
            imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            // The state applies that scale, uses source point (0,0) as its centre, and sets
            // orientation 0.
            imageView.setImage(ImageSource.bitmap(bitmap), new ImageViewState(widthScale, new PointF(0,0), 0));

        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }
    }
}
