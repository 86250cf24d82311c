/*
 * Handles a tap on a nine-grid image by recording where each image sits on screen, sending a click
 * statistic and opening the full-size preview. setData must be called for the list item first,
 * because the tracker reads the position, content id, title and scene type it stores. bindImages
 * then measures the grid's child views and passes their window coordinates, along with the large
 * image URLs, to ImagePreviewUtils.
 */
package community.nineview;

import android.content.Context;
import android.view.View;

import com.jd.jr.stock.core.community.bean.SceneIdEnum;
import com.jd.jr.stock.core.newcommunity.bean.DynamicDataBean;
import com.jd.jr.stock.core.newcommunity.bean.ImageInfo;
import com.jd.jr.stock.core.newcommunity.nineview.NineGridView;

import app.quote.display.ImagePreviewUtils;
import app.common.util.DeviceInfo2;
import app.stock.analytics.StatisticsTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有统计的图片点击查看处理
 */
public class ImageGridTrackAdapter extends ImageGridAdapter {
    public int position;
    public String contentId;
    public String title;
    public int sceneType;
    public int statusBarHeight;


    public ImageGridTrackAdapter(Context context, List<ImageInfo> imageList) {
        super(context, imageList);
        // Read once here and subtracted from every window Y in bindImages.
        statusBarHeight = DeviceInfo2.getInstance(context).getStatusBarHeight();
    }

    @Override
    public void bindImages(Context context, NineGridView nineGridView, int position, List<ImageInfo> list) {
        StatisticsTracker clickTracker;
        List<String> imageUrlList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ImageInfo info = list.get(i);
            View view;

            // Images beyond the grid's capacity reuse the last cell's bounds; with a max size of 9
            // and 12 images, images 9 to 11 all take child 8.
            if (i < nineGridView.getMaxSize()) {
                view = nineGridView.getChildAt(i);
            } else {
                view = nineGridView.getChildAt(nineGridView.getMaxSize() - 1);
            }
            info.imageViewWidth = view.getWidth();
            info.imageViewHeight = view.getHeight();
            int[] pos = new int[2];
            view.getLocationInWindow(pos);
            info.imageViewX = pos[0];
            info.imageViewY = pos[1] - statusBarHeight;
            imageUrlList.add(info.bigImageUrl);
        }
        clickTracker = StatisticsTracker.create();

        clickTracker.setOrdId("", "", this.position + "");
        clickTracker.setSkuId(this.contentId);
        clickTracker.setMatId(SceneIdEnum.getDescriptionByType(sceneType), this.title);
        clickTracker.reportClick(SceneIdEnum.getCtpyType(sceneType), "jdgp_zx_pic_click");
        // The index opened here is the bindImages argument, not the item position stored by
        // setData.
        ImagePreviewUtils.getInstance().showImages(context, imageUrlList, position);
    }

    public void setData(int position, DynamicDataBean bean, int sceneType) {
        this.position = position;
        this.contentId = bean.getContentId();
        this.title = bean.getTitle();
        this.sceneType = sceneType;
    }
}
