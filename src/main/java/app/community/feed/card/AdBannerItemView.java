/*
 * Shows one slide of the ad carousel: it inflates a picture layout into itself and, on setData,
 * loads the banner image. The title and subtitle text are always cleared. AdBannerView's adapter
 * builds one of these for each page it creates.
 */
package app.community.feed.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jr.stock.core.newcommunity.bean.AdBannerItemBean;

import app.common.util.TextFormat;
import app.image.load.ImageLoader;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;

/**
 * 广告位类型轮播图的轮播节点view
 */
public class AdBannerItemView extends FrameLayout {
    private Context context;

    private ImageView pictureView;
    private TextView titleView;
    private TextView subtitleView;

    public AdBannerItemView(@NonNull Context context) {
        this(context, null);
    }

    public AdBannerItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBannerItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Sets the view to full width and 86dp high. It returns this so the call can be chained after
     * construction. It reads the context stored by init, so it only works after construction.
     */
    public AdBannerItemView applyDefaultLayout() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TextFormat.dpToPxInt(context, 86));
        setLayoutParams(params);
        return this;
    }

    /**
     * Called from the constructor chain. Passing this as the root attaches the inflated layout to
     * this FrameLayout, so each call adds another copy of the layout.
     */
    public void init(Context context) {
        this.context = context;
        AdBannerItemView.inflate(context, LayoutRes.shhxj_community_ad_banner_picture_view, this);
        pictureView = findViewById(ViewIds.iv_element_ad);
        titleView = findViewById(ViewIds.tv_title);
        subtitleView = findViewById(ViewIds.tv_subtitle);
    }

    /**
     * Null data leaves the previous image in place.
     */
    public void setData(AdBannerItemBean data) {
        if (data == null)
            return;

        ImageLoader.loadImage(data.getBannerImageUrl(), pictureView);
        // Only the image comes from the bean; both text fields are blanked on every bind.
        titleView.setText("");
        subtitleView.setText("");
    }
}
