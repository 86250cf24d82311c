/*
 * Base adapter for a nine-grid of images: it holds the image list and builds each grid cell as a
 * MoreMaskImageView, while the tap handling in bindImages is supplied by subclasses such as
 * ImageGridTrackAdapter.
 */
package community.nineview;

import android.content.Context;
import android.widget.ImageView;

import com.jd.jr.stock.core.newcommunity.bean.ImageInfo;
import com.jd.jr.stock.core.newcommunity.nineview.NineGridView;

import app.res.ids.DrawableIds;

import java.util.List;

/*
 * 九宫格图片的基础适配器
 * @see {@link ImageGridTrackAdapter}
 */
public class ImageGridAdapter {
    public List<ImageInfo> imageList;

    public ImageGridAdapter(final Context context, final List<ImageInfo> imageList) {
        this.imageList = imageList;
    }

    public void bindImages(Context context, NineGridView nineGridView, int position, List<ImageInfo> list) {
        // 基类不处理, 由子类重写
        throw null;
    }

    public List<ImageInfo> getImageList() {
        return imageList;
    }

    /**
     * Each new cell crops its image to fill its bounds and starts out showing a gray drawable
     * until another image is set on it.
     */
    public ImageView createImageView(Context context) {
        ImageView imageView = new MoreMaskImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(DrawableIds.btn_guanzhu_shape_bg_gray);
        return imageView;
    }
}
