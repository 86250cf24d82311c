/*
 * Renders one article as a single-picture card: title, author name and avatar, relative publish
 * time and an optional rounded image that opens a full-screen preview when tapped. The constructor
 * inflates the layout and caches the child views. bind fills them and installs listeners that
 * capture the bound article, position and type, so each bind replaces the listeners from the
 * previous one. Tapping the card outside the image reports a collection click to analytics and
 * then opens the article's jump target.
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
import app.image.load.ImageLoader;
import app.quote.display.ImagePreviewUtils;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;
import app.stock.analytics.StatisticsTracker;
import community.action.JumpHelper;

/**
 * 单图卡片
 */
public class SinglePictureView extends FrameLayout {

    public Context context;

    public TextView titleView;
    public TextView sourceView;
    public TextView timeView;
    public ImageView sourceIcon;

    public ImageView imageView;


    public SinglePictureView(@NonNull Context context) {
        this(context,null);
    }

    public SinglePictureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void initViews(Context context) {
        this.context = context;
        inflate(context, LayoutRes.shhxj_community_collection_single_picture_view, this);
        titleView = findViewById(ViewIds.tv_article_title);
        sourceView = findViewById(ViewIds.tv_article_src);
        sourceIcon = findViewById(ViewIds.iv_src);
        timeView = findViewById(ViewIds.tv_article_time);
        imageView = findViewById(ViewIds.iv_article_img);
    }

    public SinglePictureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Full parent width and a fixed height of 110dp, converted to pixels by TextFormat.dpToPxInt.
     */
    public SinglePictureView fillWidth() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TextFormat.dpToPxInt( context, 110 ) ));
        return this;
    }

    public void bind(final ArticleItemBean article, final int position, final int type) {
        // A null article returns before any view is touched, leaving the previous content in
        // place.
        if (article == null) return;

        titleView.setText(article.getTitle());
        // With an author, the name and avatar are shown. Without one, the name shows "- -" and the
        // icon is hidden.
        if (article.getUserAvatar() != null) {
            sourceView.setText(article.getUserAvatar().getName());
            sourceIcon.setVisibility(VISIBLE);
            ImageLoader.loadImage(article.getUserAvatar().getAvatar(), sourceIcon);
        } else {
            sourceView.setText("- -");
            sourceIcon.setVisibility(GONE);
        }
        // The relative time is computed once at bind time; without a publish time, "- -" is shown.
        if (article.getPublishTime() != null) {
            timeView.setText(TextFormat.formatRelativeTime(System.currentTimeMillis(), article.getPublishTime()));
        } else {
            timeView.setText("- -");
        }

        // The image is hidden when there is no image object or no URL. A listener from an earlier
        // bind may remain, but a GONE view receives no taps.
        if (article.getImageVO() == null) {
            imageView.setVisibility(GONE);
        } else if (article.getImageVO().getImageUrl() == null){
            imageView.setVisibility(GONE);
        } else {
            imageView.setVisibility(VISIBLE);
            // Crops to fill, then rounds corners by 4dp in pixels.
            RequestOptions options = new RequestOptions()
                    .transform(new CenterCrop(),
                            new RoundedCorners( TextFormat.dpToPxFloat( context, 4 ) ));

            ImageLoader.loadImageWithOptions(article.getImageVO().getImageUrl(), imageView, options);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is read again from the captured article when the image is tapped.
                    ImagePreviewUtils.getInstance().showImage(context, article.getImageVO().getImageUrl());
                }
            });
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing without jump data. Otherwise the click is reported before the jump.
                if (article.getJumpData() != null) {
                    StatisticsTracker tracker = StatisticsTracker.create();
                    tracker.setOrdId("", "", "" + position);
                    tracker.setSkuId(article.getContentId());
                    tracker.setMatId("", SceneIdEnum.getDescriptionByType(type));
                    tracker.reportClick(SceneIdEnum.getCtpyType(type), "jdgp_mine_mycollection_collectionclick");
                    JumpHelper.getInstance().jump(context, article.getJumpData());
                }
            }
        });

    }
}
