/*
 * Renders one community post card with an author header, an optional title, body text, an optional
 * source tag, an image grid and a discussion bar. initView inflates the layout and wires two click
 * handlers, one on the source tag and one on the whole card. bindData then fills every part from a
 * DynamicDataBean and stores the jump targets and position that those handlers read later, so a
 * card has to be bound before its clicks do anything useful. setImages turns the image URLs into
 * grid items and, when there is a single image, sizes it from the width and height the data
 * reports.
 */
package app.community.feed.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jd.jr.stock.core.bean.JumpDataBean;
import com.jd.jr.stock.core.community.bean.SceneIdEnum;
import com.jd.jr.stock.core.newcommunity.bean.DynamicDataBean;
import com.jd.jr.stock.core.newcommunity.bean.ImageInfo;
import com.jd.jr.stock.core.newcommunity.bean.ImageUrlBean;
import com.jd.jr.stock.core.newcommunity.inter.OnStatusChangeListener;
import com.jd.jr.stock.core.newcommunity.nineview.NineGridView;
import com.jd.jr.stock.core.newcommunity.template.view.CommunitItemHeadView;
import com.jd.jr.stock.core.newcommunity.template.view.CommunityDiscussView;
import com.jd.jr.stock.core.newcommunity.template.view.DynamicTextView;

import java.util.ArrayList;
import java.util.List;

import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.res.ids.DrawableIds;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;
import app.stock.analytics.StatisticsTracker;
import community.action.CommunityViewBinder;
import community.action.JumpHelper;
import community.nineview.ImageGridTrackAdapter;

public class PicsCardView extends BaseCardView {

    public CommunitItemHeadView headView;
    public TextView titleView;
    public DynamicTextView contentText;
    public CommunityDiscussView discussView;
    /**
     * jumpData is the target for the whole card and headJumpData is the target for the source tag.
     * Both are set during binding.
     */
    public JumpDataBean jumpData;
    public JumpDataBean headJumpData;
    public TextView fromTagView;
    public NineGridView gridView;
    public DynamicDataBean dynamicData;
    /**
     * setFromTagData writes hasSource, and bindData reads it immediately afterwards to choose the
     * body text's bottom margin.
     */
    public boolean hasSource;
    public int position;
    public int sceneType;
    public OnStatusChangeListener statusListener;

    public PicsCardView(@NonNull Context context) {
        super(context);
    }

    public void setOnStatusChangeListener(OnStatusChangeListener listener) {
        this.statusListener = listener;
    }

    @Override
    public void initView() {
        // The layout is inflated with attachToRoot set to true, so its views become children of
        // this card and can be found through the returned view.
        View container = LayoutInflater.from(context).inflate(LayoutRes.shhxj_community_pics_view, this, true);
        LinearLayout contentView = (LinearLayout) container.findViewById(ViewIds.root_container);
        headView = (CommunitItemHeadView) container.findViewById(ViewIds.head_item_view);
        contentText = (DynamicTextView) container.findViewById(ViewIds.tv_content);
        gridView = (NineGridView) container.findViewById(ViewIds.gridview);
        discussView = (CommunityDiscussView) container.findViewById(ViewIds.discussview);
        titleView = (TextView) container.findViewById(ViewIds.tv_title);
        fromTagView = (TextView) container.findViewById(ViewIds.tv_from_tag);
        fromTagView.setBackgroundResource(DrawableIds.tiezi_from_tag_bg);
        fromTagView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.shhxj_common_from_tag_arrow, 0);

        fromTagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // headJumpData is set only when the post has a non-blank source, which is also the
                // only case in which this tag is visible.
                if (headJumpData == null) {
                    return;
                }
                JumpHelper.getInstance().jump(context, headJumpData);
                StatisticsTracker tracker = StatisticsTracker.create();
                tracker.setOrdId("", "", "" + position);
                tracker.setMatId("", SceneIdEnum.getDescriptionByType(sceneType));
                tracker.reportClick(SceneIdEnum.getCtpyType(sceneType), "jdgp_zx_zh_click");

            }
        });

        // Tapping anywhere else on the card opens the post itself. The report sends position as
        // text and the post's content id, which is read from the dynamicData that bindData stores.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelper.getInstance().jump(context, jumpData);
                StatisticsTracker tracker = StatisticsTracker.create();
                tracker.setOrdId("", "", "" + position);
                tracker.setSkuId(dynamicData.getContentId());
                tracker.reportClick(SceneIdEnum.getCtpyType(sceneType), "jdgp_sdkhome_news");
            }
        });
    }

    public PicsCardView fillWidth() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void bindData(DynamicDataBean bean, int index, int sceneType, int pageId) {
        // A null bean returns early and leaves whatever the card showed from its last binding.
        if (bean == null) {
            return;
        }
        position = index;
        dynamicData = bean;
        this.sceneType = sceneType;
        jumpData = bean.getJumpData();
        // A null follow state is passed on as -1.
        CommunityViewBinder.bindHeadView(bean.getUserAvatar(), bean.isFollowed() == null
                        ? -1 : bean.isFollowed(), bean.getPublishTime(), bean.getReadCount()
                , headView, sceneType, statusListener);
        headView.setClickInfo(index, bean.getContentId());
        setContentTitle(bean);
        CommunityViewBinder.bindTextView(bean, contentText, index, sceneType);
        // This call must run before the margin choice below, because that choice reads the
        // hasSource flag set here.
        setFromTagData(bean);
        LinearLayout.LayoutParams contentLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A recommended-scene post with no images, no comment and no like data is treated as text
        // only. The grid and discussion bar are hidden, and the text gets a 16dp bottom margin, or
        // 0 when a source tag is shown. Any other post keeps a margin of 0 and binds its images
        // and discussion bar; for example, the same post with one image takes the else branch.
        if (sceneType == SceneIdEnum.TUI_JIAN.getSceneId()
                && (bean.getImageList() == null || bean.getImageList().size() == 0)
                && bean.getComment() == null && bean.getLike() == null) {

            if (hasSource) {
                contentLP.bottomMargin = TextFormat.dpToPxFloat(context, 0);
            } else {
                contentLP.bottomMargin = TextFormat.dpToPxFloat(context, 16);
            }
            gridView.setVisibility(GONE);
            discussView.setVisibility(GONE);
        } else {
            contentLP.bottomMargin = TextFormat.dpToPxFloat(context, 0);
            setImages(bean.getImageList(), bean, sceneType);
            CommunityViewBinder.bindDiscussView(bean, discussView, statusListener, index, sceneType, 2, pageId);
        }
        contentText.setLayoutParams(contentLP);
    }

    /**
     * The tag is shown only when a source exists and its content is not blank, and hasSource
     * records the result. Only in that case does the source's jump target become headJumpData.
     */
    private void setFromTagData(DynamicDataBean bean) {
        if (bean.getSource() != null) {
            fromTagView.setVisibility(VISIBLE);
            if (!StringUtils.isBlank(bean.getSource().getContent())) {
                fromTagView.setText(bean.getSource().getContent());
                headJumpData = bean.getSource().getJumpData();
                hasSource = true;
            } else {
                fromTagView.setVisibility(GONE);
                hasSource = false;
            }
        } else {
            fromTagView.setVisibility(GONE);
            hasSource = false;
        }
    }

    private void setContentTitle(DynamicDataBean dynamicData) {
        if (!StringUtils.isBlank(dynamicData.getTitle())) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(dynamicData.getTitle());
        } else {
            titleView.setVisibility(GONE);
        }
    }

    public final void setImages(List<ImageUrlBean> list, DynamicDataBean bean, int type) {
        // A null or empty list just hides the grid, and no adapter is set.
        if (list == null || list.size() == 0) {

            if (gridView != null) {
                gridView.setVisibility(GONE);
            }
        } else {
            if (gridView != null) {
                gridView.setVisibility(VISIBLE);

                List<ImageInfo> imageList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // Entries that are null or have no URL are dropped. The same URL is used for
                    // both the thumbnail and the full image.
                    if (list.get(i) != null && list.get(i).getImageUrl() != null) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.bigImageUrl = list.get(i).getImageUrl();
                        imageInfo.thumbnailUrl = list.get(i).getImageUrl();
                        imageList.add(imageInfo);
                    }
                }
                ImageGridTrackAdapter mGridViewAdapter = new ImageGridTrackAdapter(context, imageList);
                mGridViewAdapter.setData(position, bean, type);
                // Single-image sizing checks the raw list's size, so a null entry counts toward
                // it, and both dimensions must be non-blank. Otherwise no single-image size or
                // ratio is set here.
                if (list.size() == 1 && list.get(0) != null) {
                    ImageUrlBean imageUrlBean = list.get(0);
                    String height = imageUrlBean.getHeight();
                    String width = imageUrlBean.getWidth();
                    if (!StringUtils.isBlank(height)
                            && !StringUtils.isBlank(width)) {
                        // Landscape images cap the width at 478, while portrait or square images
                        // cap the height at 478 and scale the width by w/h. The result is divided
                        // by 2.5 and converted from dp. For 956x478: ratio 2.0, width 478, size
                        // dp(191.2). For 300x600: ratio 0.5, height capped at 478, width
                        // (int)(478*0.5)=239, size dp(95.6). For 200x100: ratio 2.0, width 200,
                        // size dp(80).
                        int w = Integer.parseInt(width);
                        int h = Integer.parseInt(height);
                        int finalWidth = 0;
                        float ratio = (float) w / h;
                        if (w > h) {
                            int maxWidth = 478;
                            if (w > maxWidth) {
                                finalWidth = maxWidth;
                            } else {
                                finalWidth = w;
                            }
                        } else {
                            int maxHeight = 478;
                            if (h > maxHeight) {
                                finalWidth = (int) (maxHeight * ratio);
                            } else {
                                finalWidth = (int) (h * ratio);
                            }
                        }
                        gridView.setSingleImageSize(TextFormat.dpToPxFloat(context, finalWidth / 2.5f));
                        gridView.setSingleImageRatio(ratio);
                    }
                }
                // The adapter is set only after the single-image size and ratio, so the grid has
                // them when it lays out its items.
                gridView.setAdapter(mGridViewAdapter);
            }
        }
    }
}
