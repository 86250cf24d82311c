/*
 * Feed card for an article with a single picture. bindData fills the title, the author name, a
 * relative publish time, a read count and the pinned-top badge, then loads the picture. Each field
 * is blanked or hidden when its data is missing, so a rebound view shows nothing from the previous
 * article. There are two tap paths: the picture opens a preview and logs a picture click, while
 * the rest of the card jumps to the article and logs a news click.
 */
package app.community.feed.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jd.jr.stock.core.community.bean.SceneIdEnum;
import com.jd.jr.stock.core.newcommunity.bean.ArticleItemBean;

import app.common.util.TextFormat;
import community.action.JumpHelper;
import app.image.load.ImageLoader;
import app.quote.display.ImagePreviewUtils;
import app.res.ids.DrawableIds;
import app.res.ids.DrawableIds2;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;
import app.stock.analytics.StatisticsTracker;

/**
 * 单图新闻
 */
public class ArticleSinglePictureView extends FrameLayout {
    private Context context;

    private TextView titleView;
    private TextView sourceView;
    private TextView pvView;
    private TextView timeView;
    private ImageView imageView;
    private ImageView topIcon;

    public ArticleSinglePictureView(@NonNull Context context) {
        this(context, null);
    }

    public ArticleSinglePictureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleSinglePictureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Full width; the height wraps the inflated content.
     */
    public ArticleSinglePictureView applyDefaultLayout() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        return this;
    }

    private void init(Context context) {
        this.context = context;
        ArticleSinglePictureView.inflate(context, LayoutRes.shhxj_community_article_single_picture_view, this);
        titleView = findViewById(ViewIds.tv_article_title);
        sourceView = findViewById(ViewIds.tv_article_src);
        timeView = findViewById(ViewIds.tv_article_time);
        pvView = findViewById(ViewIds.tv_article_pv);
        imageView = findViewById(ViewIds.iv_article_img);
        topIcon = findViewById(ViewIds.iv_top);

        // The badge image is set once here; bindData only toggles its visibility.
        topIcon.setImageResource(DrawableIds.shhxj_community_icon_top);
    }

    /**
     * A null article returns early and keeps the previous content and listeners. The parameters
     * are final because the click listeners capture them.
     */
    public void bindData(final ArticleItemBean article, final int channelId, final int sceneType) {
        if (article == null)
            return;

        titleView.setText(article.getTitle());
        // The source line shows the name held in getUserAvatar(), or nothing when that is absent.
        if (article.getUserAvatar() != null)
            sourceView.setText(article.getUserAvatar().getName());
        else
            sourceView.setText("");

        if (article.getPublishTime() != null) {
            // The relative time is computed against the clock at bind time and does not change
            // until the card is rebound.
            timeView.setText(TextFormat.formatRelativeTime(System.currentTimeMillis(), article.getPublishTime()));
        } else {
            timeView.setText("");
        }

        // isTop() is a Boolean, so it is null-checked before unboxing; null counts as not pinned.
        if (article.isTop() != null && article.isTop()) {
            topIcon.setVisibility(View.VISIBLE);
        } else {
            topIcon.setVisibility(View.GONE);
        }

        if (article.getReadCount() != null) {
            // The count is turned into a string, passed through TextFormat.formatWhole, and
            // followed by 阅读.
            String pv = String.format("%s" + "阅读", TextFormat.formatWhole("" + article.getReadCount()));
            pvView.setText(pv);
        } else {
            pvView.setText("");
        }

        if (article.getImageVO() != null && article.getImageVO().getImageUrl() != null) {
            // Center-crop runs before the 4dp rounding, so the corners are cut on the cropped
            // bitmap.
            RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(TextFormat.dpToPxFloat(context, 4)));
            ImageLoader.loadImageWithOptions(article.getImageVO().getImageUrl(), imageView, options);
            // The picture's own listener takes the tap, so it opens the preview instead of the
            // card's jump.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImagePreviewUtils.getInstance().showImage(context, article.getImageVO().getImageUrl());
                    StatisticsTracker tracker = StatisticsTracker.create();
                    // Here channelId goes in the third ordinal slot, which differs from the
                    // carousel's layout.
                    tracker.setOrdId("", "", channelId + "");
                    tracker.setSkuId(article.getContentId());
                    tracker.setMatId(SceneIdEnum.getDescriptionByType(sceneType), article.getTitle());
                    tracker.reportClick(SceneIdEnum.getCtpyType(sceneType), "jdgp_zx_pic_click");
                }
            });
        } else {
            // Setting a null listener still leaves the view clickable, so setClickable(false)
            // follows. That lets taps on the placeholder fall through to the card.
            imageView.setImageResource(DrawableIds2.ic_news_default_bg);
            imageView.setOnClickListener(null);
            imageView.setClickable(false);
        }

        // Replaced on every bind. With no jump data, a tap does nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (article.getJumpData() != null) {
                    JumpHelper.getInstance().jump(context, article.getJumpData());
                    StatisticsTracker tracker = StatisticsTracker.create();
                    tracker.setOrdId("", "", channelId + "");
                    tracker.setSkuId(article.getContentId());
                    // The card click sends no MatId, unlike the picture click.
                    tracker.reportClick(SceneIdEnum.getCtpyType(sceneType), "jdgp_sdkhome_news");
                }
            }
        });
    }
}
