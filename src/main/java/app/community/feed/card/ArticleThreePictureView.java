/*
 * Feed card for an article with up to three pictures. bindData fills the title, the author name,
 * the pinned-top badge, a relative publish time and a read count, then fills the three image slots
 * in order from the article's image list. Tapping a filled slot opens a preview of every image URL
 * in the article, starting at that slot's index, and logs a picture click. Tapping the rest of the
 * card jumps to the article and logs a news click. Missing text is blanked and unused slots are
 * emptied, so rebinding leaves nothing from the previous article.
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
import com.jd.jr.stock.core.newcommunity.bean.ImageItemBean;

import app.common.util.TextFormat;
import community.action.JumpHelper;
import app.image.load.ImageLoader;
import app.quote.display.ImagePreviewUtils;
import app.res.ids.DrawableIds;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;
import app.stock.analytics.StatisticsTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 三图新闻
 */
public class ArticleThreePictureView extends FrameLayout {
    private Context context;

    private TextView titleView;
    private TextView sourceView;
    private TextView pvView;
    private TextView timeView;
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private ImageView topIcon;

    public ArticleThreePictureView(@NonNull Context context) {
        this(context, null);
    }

    public ArticleThreePictureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleThreePictureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Full width; the height wraps the inflated content.
     */
    public ArticleThreePictureView applyDefaultLayout() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        return this;
    }

    private void init(Context context) {
        this.context = context;
        ArticleThreePictureView.inflate(context, LayoutRes.shhxj_community_article_three_picture_view, this);
        titleView = findViewById(ViewIds.tv_article_title);
        sourceView = findViewById(ViewIds.tv_article_src);
        timeView = findViewById(ViewIds.tv_article_time);
        pvView = findViewById(ViewIds.tv_article_pv);
        imageView1 = findViewById(ViewIds.iv_article_img1);
        imageView2 = findViewById(ViewIds.iv_article_img2);
        imageView3 = findViewById(ViewIds.iv_article_img3);
        topIcon = findViewById(ViewIds.iv_top);

        // Set once; bindData only shows or hides the badge.
        topIcon.setImageResource(DrawableIds.shhxj_community_icon_top);
    }

    /**
     * A null article returns early and keeps the previous content and listeners. The parameters
     * are final because the listeners capture them.
     */
    public void bindData(final ArticleItemBean article, final int channelId, final int sceneType) {
        if (article == null)
            return;

        titleView.setText(article.getTitle());
        if (article.getUserAvatar() != null)
            sourceView.setText(article.getUserAvatar().getName());
        else
            sourceView.setText("");

        // Null-checked before unboxing the Boolean; null counts as not pinned.
        if (article.isTop() != null && article.isTop()) {
            topIcon.setVisibility(View.VISIBLE);
        } else {
            topIcon.setVisibility(View.GONE);
        }

        // Computed against the clock at bind time, so the text is fixed until the next bind.
        if (article.getPublishTime() != null) {
            timeView.setText(TextFormat.formatRelativeTime(System.currentTimeMillis(), article.getPublishTime()));
        } else {
            timeView.setText("");
        }

        // The count is stringified, passed through TextFormat.formatWhole, and followed by 阅读.
        if (article.getReadCount() != null) {
            String pv = String.format("%s" + "阅读", TextFormat.formatWhole("" + article.getReadCount()));
            pvView.setText(pv);
        } else {
            pvView.setText("");
        }

        // Collects every image, not just the first three, and the preview receives the full list.
        // Example: with 5 images, tapping the third slot opens index 2 of 5, and the user can page
        // on to the rest.
        final List<String> imageUrls = new ArrayList<>();
        if (article.getImageList() != null) {
            for (ImageItemBean imageItemBean : article.getImageList()) {
                imageUrls.add(imageItemBean.getImageUrl());
            }
        }

        // One options object, center-crop and then 4dp corners, is shared by all three loads.
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(TextFormat.dpToPxFloat(context, 4)));

        // Each slot is filled only if the list reaches its index. With two images, the third view
        // is cleared and gets no listener.
        if (article.getImageList() != null && article.getImageList().size() > 0) {
            // Reads the same list entry that becomes imageUrls index 0, so the slot and its
            // preview start position match.
            ImageLoader.loadImageWithOptions(article.getImageList().get(0).getImageUrl(), imageView1, options);
            imageView1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index is fixed per slot and matches that slot's position in imageUrls.
                    ImagePreviewUtils.getInstance().showImages(context, imageUrls, 0);
                    StatisticsTracker tracker = StatisticsTracker.create();
                    tracker.setOrdId("", "", channelId + "");
                    tracker.setSkuId(article.getContentId());
                    tracker.setMatId(SceneIdEnum.getDescriptionByType(sceneType), article.getTitle());
                    tracker.reportClick(SceneIdEnum.getCtpyType(sceneType), "jdgp_zx_pic_click");
                }
            });
        } else {
            // Empty slots get no image, not a placeholder. Setting a null listener leaves the view
            // clickable, so setClickable(false) lets taps reach the card.
            imageView1.setImageDrawable(null);
            imageView1.setOnClickListener(null);
            imageView1.setClickable(false);
        }

        if (article.getImageList() != null && article.getImageList().size() > 1) {
            // Second slot: needs at least two images and opens the preview at index 1.
            ImageLoader.loadImageWithOptions(article.getImageList().get(1).getImageUrl(), imageView2, options);
            imageView2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImagePreviewUtils.getInstance().showImages(context, imageUrls, 1);
                    StatisticsTracker tracker = StatisticsTracker.create();
                    tracker.setOrdId("", "", channelId + "");
                    tracker.setSkuId(article.getContentId());
                    tracker.setMatId(SceneIdEnum.getDescriptionByType(sceneType), article.getTitle());
                    tracker.reportClick(SceneIdEnum.getCtpyType(sceneType), "jdgp_zx_pic_click");
                }
            });
        } else {
            imageView2.setImageDrawable(null);
            imageView2.setOnClickListener(null);
            imageView2.setClickable(false);
        }

        if (article.getImageList() != null && article.getImageList().size() > 2) {
            // Third slot: needs at least three images and opens the preview at index 2.
            ImageLoader.loadImageWithOptions(article.getImageList().get(2).getImageUrl(), imageView3, options);
            imageView3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImagePreviewUtils.getInstance().showImages(context, imageUrls, 2);
                    StatisticsTracker tracker = StatisticsTracker.create();
                    tracker.setOrdId("", "", channelId + "");
                    tracker.setSkuId(article.getContentId());
                    tracker.setMatId(SceneIdEnum.getDescriptionByType(sceneType), article.getTitle());
                    tracker.reportClick(SceneIdEnum.getCtpyType(sceneType), "jdgp_zx_pic_click");
                }
            });
        } else {
            imageView3.setImageDrawable(null);
            imageView3.setOnClickListener(null);
            imageView3.setClickable(false);
        }

        // Replaced on every bind. Without jump data, a tap on the card does nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (article.getJumpData() != null) {
                    JumpHelper.getInstance().jump(context, article.getJumpData());
                    StatisticsTracker tracker = StatisticsTracker.create();
                    tracker.setOrdId("", "", channelId + "");
                    tracker.setSkuId(article.getContentId());
                    // Unlike the picture clicks, the card click sends no MatId.
                    tracker.reportClick(SceneIdEnum.getCtpyType(sceneType), "jdgp_sdkhome_news");
                }
            }
        });
    }
}
