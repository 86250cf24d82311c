/*
 * Renders one community article as a title row with author name, relative publish time, read
 * count, an optional pinned marker and a rounded thumbnail, and reports clicks and exposure to
 * analytics. The three-argument constructor inflates the layout and caches the child views. bind
 * fills those views from an ArticleItemBean and stores the position, type and bean for the click
 * listeners and onAttachedToWindow to report later. setView supplies the RecyclerView whose scroll
 * state decides whether exposure is reported; without it no exposure is sent.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jd.jr.stock.core.community.bean.SceneIdEnum;
import com.jd.jr.stock.core.newcommunity.bean.ArticleItemBean;

import app.common.util.TextFormat;
import app.image.load.ImageLoader;
import app.res.ids.DrawableIds;
import app.res.ids.DrawableIds2;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;
import app.stock.analytics.StatisticsTracker;
import community.action.JumpHelper;

/**
 * 社区文章
 * 标题
 */
public class ArticleTitleView extends FrameLayout {

    public TextView titleView;
    public ImageView imageView;
    public TextView timeView;
    public TextView pvView;
    public TextView durationView;
    public TextView sourceView;
    public ImageView topIcon;

    /**
     * Scene type from bind; SceneIdEnum maps it to the analytics category and description.
     */
    public int type;

    /**
     * Adapter position from bind, sent as the order id in click and exposure reports.
     */
    public int position;

    public Context context;

    /**
     * Last bound article. onAttachedToWindow reads its fields, so bind is expected to run before
     * the view is attached.
     */
    public ArticleItemBean article;

    /**
     * Optional. When null, onAttachedToWindow skips the exposure report.
     */
    public RecyclerView recyclerView;

    public ArticleTitleView(@NonNull Context context) {
        this(context, null);
    }

    public ArticleTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs ,0);
    }

    /**
     * Inflates the layout into this FrameLayout and caches the children. The top icon drawable is
     * set once here because bind only toggles its visibility. Declared final so subclasses cannot
     * change what the constructor calls.
     */
    public final void initViews(Context context) {
        this.context = context;
        inflate(context, LayoutRes.shhxj_community_article_title_map_view, this);
        titleView = findViewById(ViewIds.tv_article_title);
        sourceView = findViewById(ViewIds.tv_article_src);
        timeView = findViewById(ViewIds.tv_article_time);
        ImageView playIconView = findViewById(ViewIds.iv_play_icon);
        durationView = findViewById(ViewIds.tv_time);
        pvView = findViewById(ViewIds.tv_article_pv);
        imageView = findViewById(ViewIds.iv_article_img);
        topIcon = findViewById(ViewIds.iv_top);
        topIcon.setImageResource(DrawableIds.shhxj_community_icon_top);
    }

    public ArticleTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full parent width, height from content. Returns
     * this for chaining.
     */
    public ArticleTitleView fillWidth() {
        setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return this;
    }

    public void setView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void bind(ArticleItemBean article, int position, int type) {
        // A null article returns before any view is touched, so the previous content stays on
        // screen.
        if (article == null) return;

        this.position = position;
        this.type = type;
        this.article = article;

        titleView.setText(article.getTitle());
        // Each absent field is reset to an empty string so a recycled view does not keep the
        // previous article's text.
        if (article.getUserAvatar() != null) {
            sourceView.setText(article.getUserAvatar().getName());
        } else {
            sourceView.setText("");
        }
        // isTop is a Boolean; null counts as not pinned.
        if (article.isTop() != null && article.isTop()) {
            topIcon.setVisibility(VISIBLE);
        } else {
            topIcon.setVisibility(GONE);
        }
        if (article.getPublishTime() != null) {
            // The relative time is computed against the clock at bind time and does not change
            // until the next bind.
            timeView.setText(TextFormat.formatRelativeTime(System.currentTimeMillis(), article.getPublishTime()));
        } else {
            timeView.setText("");
        }
        if (article.getReadCount() != null) {
            // The read count is turned into a string, passed through formatWhole, then suffixed
            // with the reading label.
            String pv = TextFormat.formatWhole(article.getReadCount() + "");
            pvView.setText(pv + "阅读");
        } else {
            pvView.setText("");
        }
        if (article.getVideoVO() != null && article.getVideoVO().getVideoDuration() != null) {
            durationView.setText(article.getVideoVO().getVideoDuration());
        } else {
            durationView.setText("");
        }

        // Crops to fill the view first, then rounds corners by 4dp converted to pixels, so the
        // rounding applies to the cropped bitmap.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(),
                        new RoundedCorners( TextFormat.dpToPxFloat( context, 4 ) ));
        if (article.getVideoVO() != null && article.getVideoVO().getVideoImageUrl() != null) {
            ImageLoader.loadImageWithOptions(article.getVideoVO().getVideoImageUrl(), imageView, options);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requires both the article's and the video's jump data, but jumps to the
                    // video's target.
                    if (article.getJumpData() != null && article.getVideoVO() != null && article.getVideoVO().getJumpData() != null) {
                        JumpHelper.getInstance().jump(context, article.getVideoVO().getJumpData());

                        StatisticsTracker tracker = StatisticsTracker.create();
                        tracker.setOrdId("", "", "" + position);
                        tracker.setSkuId(article.getContentId());
                        tracker.setMatId(SceneIdEnum.getDescriptionByType(type), article.getTitle());
                        tracker.reportClick(SceneIdEnum.getCtpyType(type), "jdgp_zx_video_click");
                    }
                }
            });
        } else {
            // Without a video image a placeholder is shown. Clearing the listener and clickability
            // lets a tap on the image reach the card's own listener instead of a stale one from an
            // earlier bind.
            imageView.setImageResource(DrawableIds2.ic_news_default_bg);
            imageView.setOnClickListener(null);
            imageView.setClickable(false);
        }

        // A tap anywhere on the card outside a clickable thumbnail opens the article's jump target
        // and then reports the click.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (article.getJumpData() != null) {
                    JumpHelper.getInstance().jump(context, article.getJumpData());

                    StatisticsTracker tracker = StatisticsTracker.create();
                    tracker.setOrdId("", "", "" + position);
                    tracker.setSkuId(article.getContentId());
                    tracker.reportClick(SceneIdEnum.getCtpyType(type), "jdgp_sdkhome_news");
                }
            }
        });

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Exposure is reported only while the list is idle, so cards attached during a scroll are
        // not counted. It fires on every attach, so a card brought back into view while idle is
        // reported again.
        if (recyclerView != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            StatisticsTracker tracker = StatisticsTracker.create();
            tracker.setOrdId("", "", "" + position);
            tracker.setSkuId(article.getContentId());
            tracker.setMatId(SceneIdEnum.getDescriptionByType(type), article.getTitle());
            tracker.reportExposure(SceneIdEnum.getCtpyType(type), "jdgp_zx_video_e");
        }
    }
}
