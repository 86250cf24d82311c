/*
 * Feeds a RecyclerView with community content cards: for each item it chooses a card type and
 * binds that card from one field of the shared CommunityContentBean list. getItemViewType turns a
 * bean's type code into a small view type. getItemViewHolder builds the matching card view and
 * holder, and bindView dispatches on the holder class to a bind method that reads the bean field
 * for that card. Several holders carry a content code (2000, 2001, 2002, 2003, 2004, 2020, 2021)
 * that picks which bean field they read and write, and they find their item through the position
 * stored as the card's tag during binding. Status listeners on those cards write follow, comment
 * and like changes back into the beans, so a later rebind shows them. The public fields are read
 * either when a holder is created or when it is bound, so they should be assigned before the list
 * is laid out.
 */
package app.recommend.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.core.newcommunity.bean.AdBannerDataBean;
import com.jd.jr.stock.core.newcommunity.bean.ArticleItemBean;
import com.jd.jr.stock.core.newcommunity.bean.CommentDataBean;
import com.jd.jr.stock.core.newcommunity.bean.CommentListData;
import com.jd.jr.stock.core.newcommunity.bean.CommunityContentBean;
import com.jd.jr.stock.core.newcommunity.bean.DynamicDataBean;
import com.jd.jr.stock.core.newcommunity.bean.LiveDataInfo;
import com.jd.jr.stock.core.newcommunity.bean.LiveRoomData;
import com.jd.jr.stock.core.newcommunity.bean.NewsDataBean;
import com.jd.jr.stock.core.newcommunity.bean.TopicDataBean;
import com.jd.jr.stock.core.newcommunity.bean.UserCardsDataBean;
import com.jd.jr.stock.core.newcommunity.inter.OnStatusChangeListener;
import com.jd.jr.stock.core.newcommunity.template.bean.VideoCardItemBean;
import com.jd.jr.stock.frame.utils.LogUtils;

import app.community.feed.card.AdBannerView;
import app.community.feed.card.ArticleSinglePictureView;
import app.community.feed.card.ArticleThreePictureView;
import app.community.feed.card.ArticleTitleView;
import app.community.feed.card.CombinationItemView;
import app.community.feed.card.DynamicItemView;
import app.community.feed.card.LiveItemView;
import app.community.feed.card.LiveRecommendView;
import app.community.feed.card.NewsItemView;
import app.community.feed.card.PicsCardView;
import app.community.feed.card.SingleVideoView;
import app.community.feed.card.SinglePictureView;
import app.community.feed.card.TalentCardView;
import app.community.feed.card.TopicBannerView;
import app.community.feed.card.TransferItemView;
import app.community.feed.card.VideoCardView;
import app.ui.recycler.AbstractRecyclerAdapter;

import java.util.ArrayList;

/**
 * 描述：各种视图适配器
 **/
public class CommunityContentAdapter extends AbstractRecyclerAdapter<CommunityContentBean> {

    /**
     * Used as the context of every card view created in getItemViewHolder.
     */
    public Context context;
    /**
     * Passed only to the news card's bindData, together with pageName; both stay empty strings
     * until setPageInfo is called.
     */
    public String pageType = "";
    public String pageName = "";
    //为true时部分卡片支持长按
    public boolean pendingLoad;
    /**
     * Handed through setView to the live recommendation, article title, banner and topic cards
     * each time they are bound; it is null until setRecyclerView runs. Long press on the dynamic,
     * live and commented-article cards is installed only if pendingLoad is already true when their
     * holder is constructed.
     */
    public RecyclerView recyclerView;
    /**
     * Passed unchanged as the source argument of every card's bind call.
     */
    public int sourceType;
    /**
     * Receives long presses from cards whose holders installed a long-click listener. It is
     * checked for null on each press, so unlike pendingLoad it can be set or cleared at any time
     * and still take effect.
     */
    public ItemClickListener itemClickListener;


    /**
     * Only the context and sourceType are set here; every other public field keeps its default
     * until the owner assigns it.
     */
    public CommunityContentAdapter(Context context, int sourceType) {
        this.context = context;
        this.sourceType = sourceType;

    }

    /**
     * Dispatches on the holder's class rather than on the view type, and each branch passes the
     * adapter position straight to a bind method that indexes getList() with it. SingleViewHolder,
     * built for view type 6, has no branch here, so combination cards are created but never bound
     * by this adapter; PlaceholderViewHolder has a branch whose method binds nothing.
     */
    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NarrowArticleViewHolder) {//资讯单图
            bindNarrowArticleViewHolder((NarrowArticleViewHolder) holder, position);
        } else if (holder instanceof ArticleListViewHolder) {//资讯列表
            bindArticleListViewHolder((ArticleListViewHolder) holder, position);
        } else if (holder instanceof TopicViewHolder) {//首页话题
            bindTopicViewHolder((TopicViewHolder) holder, position);
        } else if (holder instanceof PlaceholderViewHolder) {//占位
            bindPlaceholderViewHolder((PlaceholderViewHolder) holder, position);
        } else if (holder instanceof BannerViewHolder) {//首页广告
            bindBannerViewHolder((BannerViewHolder) holder, position);
        } else if (holder instanceof ArticleViewHolder) {//文章标题
            bindArticleViewHolder((ArticleViewHolder) holder, position);
        } else if (holder instanceof VideoViewHolder) {//小视频
            bindVideoViewHolder((VideoViewHolder) holder, position);
        } else if (holder instanceof DynamicViewHolder) {//动态/文章
            bindDynamicViewHolder((DynamicViewHolder) holder, position);
        } else if (holder instanceof ArticleItemViewHolder) {//文章新样式
            bindArticleItemViewHolder((ArticleItemViewHolder) holder, position);
        } else if (holder instanceof ArticleCommentViewHolder) {//文章(带评论)
            bindArticleCommentViewHolder((ArticleCommentViewHolder) holder, position);
        } else if (holder instanceof DynamicTwoViewHolder) {//组合推荐/动态
            bindDynamicTwoViewHolder((DynamicTwoViewHolder) holder, position);
        } else if (holder instanceof LiveViewHolder) {//直播
            bindLiveViewHolder((LiveViewHolder) holder, position);
        } else if (holder instanceof UserCardsViewHolder) {//达人荐场新样式
            bindUserCardsViewHolder((UserCardsViewHolder) holder, position);
        } else if (holder instanceof LiveRecommendViewHolder) {//直播推荐样式
            bindLiveRecommendViewHolder((LiveRecommendViewHolder) holder, position);
        } else if (holder instanceof NewsViewHolder) {//快讯
            bindNewsViewHolder((NewsViewHolder) holder, position);
        }
    }

    /**
     * Builds one card per view type produced by getItemViewType. View types 3, 4 and 5 share
     * PicsCardView and DynamicViewHolder but pass different content codes, and 8 and 9 share
     * DynamicItemView the same way; that code later decides which bean field the holder reads and
     * writes. Example: view type 4 gives a DynamicViewHolder with code 2020, so
     * bindDynamicViewHolder reads article2020VO. A view type with no case here falls through to
     * the default topic card.
     */
    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 16://首页话题
                TopicBannerView topicBannerView = new TopicBannerView(context);
                topicBannerView.fillWidth();
                holder = new TopicViewHolder(topicBannerView);
                break;
            case 14://资讯列表
                ArticleThreePictureView articleListView = new ArticleThreePictureView(context);
                articleListView.applyDefaultLayout();
                holder = new ArticleListViewHolder(articleListView);
                break;
            case 13://单图资讯
                ArticleSinglePictureView narrowArticleView = new ArticleSinglePictureView(context);
                narrowArticleView.applyDefaultLayout();
                holder = new NarrowArticleViewHolder(narrowArticleView);
                break;
            case 17://广告
                AdBannerView adBannerView = new AdBannerView(context);
                adBannerView.applyDefaultLayout();
                holder = new BannerViewHolder(adBannerView);
                break;
            case 3://动态
                PicsCardView dynamicView = new PicsCardView(context);
                dynamicView.fillWidth();
                // Content code 2000 also serves beans whose type getItemViewType does not
                // recognise, because unmatched codes map back to view type 3 and so end up here.
                holder = new DynamicViewHolder(dynamicView, 2000);
                break;
            case 4://文章
                PicsCardView articleCardView = new PicsCardView(context);
                articleCardView.fillWidth();
                holder = new DynamicViewHolder(articleCardView, 2020);
                break;
            case 5://回答
                PicsCardView answerView = new PicsCardView(context);
                answerView.fillWidth();
                holder = new DynamicViewHolder(answerView, 2003);
                break;
            case 18://小视频
                VideoCardView videoView = new VideoCardView(context);
                videoView.setItemSize();
                holder = new VideoViewHolder(videoView);
                break;
            case 15://文章标题
                ArticleTitleView articleView = new ArticleTitleView(context);
                articleView.fillWidth();
                holder = new ArticleViewHolder(articleView);
                break;
            case 11://带评论的文章
                SingleVideoView singleVideoView = new SingleVideoView(context);
                singleVideoView.fillWidth();
                // Although the view class is SingleVideoView, this holder binds article2021VO
                // under content code 2021.
                holder = new ArticleCommentViewHolder(singleVideoView, 2021);
                break;
            case 6://组合
                CombinationItemView combinationItemView = new CombinationItemView(context);
                combinationItemView.fillWidth();
                // SingleViewHolder keeps no typed reference to the combination view and, with no
                // bindView branch, its data is never set from the list.
                holder = new SingleViewHolder(combinationItemView);
                break;
            case 7://转换视图
                TransferItemView transferItemView = new TransferItemView(context);
                transferItemView.fillWidth();
                // The transfer view is paired with a holder whose bind method is empty, so it
                // shows only what the view sets up by itself.
                holder = new PlaceholderViewHolder(transferItemView);
                break;
            case 19://文章新样式
                SinglePictureView singlePictureItemView = new SinglePictureView(context);
                singlePictureItemView.fillWidth();
                holder = new ArticleItemViewHolder(singlePictureItemView);
                break;
            case 8://组合推荐
                DynamicItemView dynamicItemView = new DynamicItemView(context);
                dynamicItemView.matchWidth();
                // Codes 2001 and 2004 both use DynamicItemView; only the code stored in the holder
                // separates recommended combinations from followed dynamics.
                holder = new DynamicTwoViewHolder(dynamicItemView, 2001);
                break;
            case 9://关注的动态
                DynamicItemView followItemView = new DynamicItemView(context);
                followItemView.matchWidth();
                holder = new DynamicTwoViewHolder(followItemView, 2004);
                break;
            case 10://直播
                LiveItemView liveItemView = new LiveItemView(context);
                liveItemView.matchWidth();
                // Code 2002 becomes the live holder's viewType and is the value reported to
                // itemClickListener on long press.
                holder = new LiveViewHolder(liveItemView, 2002);
                break;
            case 12://达人荐场新样式
                TalentCardView talentCardView = new TalentCardView(context);
                talentCardView.fillWidth();
                holder = new UserCardsViewHolder(talentCardView);
                break;
            case 20://直播推荐样式
                LiveRecommendView liveRecommendView = new LiveRecommendView(context);
                liveRecommendView.matchWidth();
                holder = new LiveRecommendViewHolder(liveRecommendView);
                break;
            case 21://快讯
                NewsItemView newsItemView = new NewsItemView(context);
                newsItemView.matchWidth();
                holder = new NewsViewHolder(newsItemView);
                break;
            default://按照话题处理
                TopicBannerView topicBanner = new TopicBannerView(context);
                topicBanner.fillWidth();
                holder = new TopicViewHolder(topicBanner);
                break;
        }
        return holder;
    }

    /**
     * 新闻快讯
     *
     * @param holder
     * @param position
     */
    public final void bindNewsViewHolder(NewsViewHolder holder, int position) {
        // Expects a non-null bean at this index, since it reads article2026VO without the null
        // check the dynamic and live binders do; pageType and pageName are read at this moment, so
        // later setPageInfo calls reach only later binds.
        NewsDataBean newsDataBean = getList().get(position).article2026VO;
        holder.newsView.bindData(newsDataBean, position, sourceType, pageType, pageName);
    }

    /**
     * 直播推荐
     *
     * @param holder
     * @param position
     */
    public final void bindLiveRecommendViewHolder(LiveRecommendViewHolder holder, int position) {
        // The recycler is handed to the card before bindData runs, so the card already holds the
        // current value when it binds; it is null if setRecyclerView was never called.
        LiveRoomData dataBean = getList().get(position).recommendLive2033VO;
        holder.liveRecommendView.setView(recyclerView);
        holder.liveRecommendView.bindData(dataBean, position, sourceType);
    }

    /**
     * 达人的新样式
     *
     * @param holder
     * @param position
     */
    public final void bindUserCardsViewHolder(UserCardsViewHolder holder, int position) {
        // Reads recommendUser2030VO, which getItemViewType routes here through content type 2030
        // and view type 12.
        UserCardsDataBean dataBean = getList().get(position).recommendUser2030VO;
        holder.userCardsView.bind(dataBean, position, sourceType);
    }

    /**
     * 直播 (复用首页的dynamic类型)
     *
     * @param holder
     * @param position
     */
    public final void bindLiveViewHolder(LiveViewHolder holder, int position) {
        // A null bean returns before binding and before retagging, so a recycled card keeps the
        // content and tag of whatever position it showed last.
        if (getList().get(position) == null) {
            return;
        }
        LiveDataInfo dataBean = getList().get(position).dynamic2002VO;
        holder.liveView.bindData(dataBean, position, sourceType);
        // The tag is the position the status and long-click listeners use to find this item in
        // getList(); setTag boxes it to Integer and the listeners cast it back with (int).
        holder.liveView.setTag(position);
    }

    /**
     * 复用首页的dynamic类型，单独处理
     *
     * @param holder
     * @param position
     */
    public final void bindDynamicTwoViewHolder(DynamicTwoViewHolder holder, int position) {
        // Same null guard as the live binder: a null bean leaves the card's previous content and
        // tag in place.
        if (getList().get(position) == null) {
            return;
        }
        // The holder's code, fixed when getItemViewHolder built it, picks the field: 2001 reads
        // dynamic2001VO and 2004 reads dynamic2004VO. A code matching neither branch binds nothing
        // but the tag is still updated below.
        if (holder.viewType == 2001) {//推荐组合
            DynamicDataBean dataBean = getList().get(position).dynamic2001VO;
            holder.dynamicView.bindData(dataBean, position, sourceType, holder.viewType);
        } else if (holder.viewType == 2004) {//复用首页的dynamic类型
            DynamicDataBean dataBean = getList().get(position).dynamic2004VO;
            holder.dynamicView.bindData(dataBean, position, sourceType, holder.viewType);
        }
        holder.dynamicView.setTag(position);
    }

    /**
     * 文章(带评论）
     *
     * @param holder
     * @param position
     */
    public final void bindArticleCommentViewHolder(ArticleCommentViewHolder holder, int position) {
        // A null bean returns before binding and before the tag is updated.
        if (getList().get(position) == null) {
            return;
        }
        DynamicDataBean dataBean = getList().get(position).article2021VO;
        // The code 2021 is passed as a literal rather than holder.viewType; for holders built by
        // getItemViewHolder both are 2021.
        holder.articleCommentView.bind(dataBean, position, sourceType, 2021);
        holder.articleCommentView.setTag(position);
    }

    /**
     * 复用首页的article类型
     *
     * @param holder
     * @param position
     */
    public final void bindArticleItemViewHolder(ArticleItemViewHolder holder, int position) {
        // The only binder that checks the list and the index before reading: a null list, a
        // position past the last index (for a list of 5, anything above 4) or a null bean all
        // return without binding.
        if (getList() == null || position > getList().size() - 1 || getList().get(position) == null) {
            return;
        }
        ArticleItemBean articleItemBean = getList().get(position).article2025VO;
        // articleItemView stays null if the holder wraps a view other than SinglePictureView, and
        // the null check then skips binding.
        if (holder.articleItemView != null) {
            holder.articleItemView.bind(articleItemBean, position, sourceType);
        }
    }

    /**
     * 动态/文章/回答
     *
     * @param holder
     * @param position
     */
    public final void bindDynamicViewHolder(DynamicViewHolder holder, int position) {
        // Read once and reused for whichever field the holder's code selects below.
        CommunityContentBean communityContentBean = getList().get(position);
        if (communityContentBean == null) {
            return;
        }
        // Codes 2000, 2020 and 2003 come from view types 3, 4 and 5 in getItemViewHolder and
        // select dynamic2000VO, article2020VO and dynamic2003VO respectively.
        if (holder.viewType == 2000) {//动态
            DynamicDataBean dataBean = communityContentBean.dynamic2000VO;
            holder.dynamicView.bindData(dataBean, position, sourceType, holder.viewType);
        } else if (holder.viewType == 2020) {//文章
            DynamicDataBean dataBean = communityContentBean.article2020VO;
            holder.dynamicView.bindData(dataBean, position, sourceType, holder.viewType);
        } else if (holder.viewType == 2003) {//回答
            DynamicDataBean dataBean = communityContentBean.dynamic2003VO;
            holder.dynamicView.bindData(dataBean, position, sourceType, holder.viewType);
        }
        // This runs even when the code matches no branch, so the listeners keep finding the
        // current position whenever the bean is non-null.
        holder.dynamicView.setTag(position);
    }

    /**
     * 小视频
     */
    public final void bindVideoViewHolder(VideoViewHolder holder, int position) {
        // Reads videoCardItemBean, which getItemViewType reaches through content type 15 and view
        // type 18; there is no null check on the bean.
        VideoCardItemBean videoCardItemBean = getList().get(position).videoCardItemBean;
        holder.videoView.bind(videoCardItemBean, position, sourceType);
    }

    /**
     * 文章标题
     */
    public final void bindArticleViewHolder(ArticleViewHolder holder, int position) {
        // Content type 2024 maps to view type 15, which builds this holder; setView precedes bind
        // so the card has the recycler when it binds.
        ArticleItemBean contentBean = getList().get(position).article2024VO;
        holder.articleView.setView(recyclerView);
        holder.articleView.bind(contentBean, position, sourceType);
    }

    /**
     * banner
     */
    public final void bindBannerViewHolder(BannerViewHolder holder, int position) {
        // Content type 2032 maps to view type 17; the card gets the recycler before its data.
        AdBannerDataBean contentBean = getList().get(position).recommendBanner2032VO;
        holder.bannerView.setView(recyclerView);
        holder.bannerView.bindData(contentBean, position, sourceType);
    }

    /**
     * 首页话题相关
     */
    public final void bindTopicViewHolder(TopicViewHolder holder, int position) {
        // Content type 2031 maps to view type 16, and the default case of getItemViewHolder also
        // builds this holder, so an unmatched view type binds recommendTopic2031VO too.
        TopicDataBean contentBean = getList().get(position).recommendTopic2031VO;
        holder.topicView.setView(recyclerView);
        holder.topicView.bindData(contentBean, position, sourceType);
    }

    /**
     * Binds nothing; the item shown for content type 2, view type 7, is the TransferItemView
     * exactly as getItemViewHolder created it.
     */
    public final void bindPlaceholderViewHolder(PlaceholderViewHolder holder, int position) {
    }

    /**
     * 带封面的资讯
     */
    public final void bindNarrowArticleViewHolder(NarrowArticleViewHolder holder, int position) {
        // Content type 2022 maps to view type 13, which builds this single-picture holder.
        ArticleItemBean contentBean = getList().get(position).article2022VO;
        holder.narrowArticleView.bindData(contentBean, position, sourceType);
    }

    /**
     * 文章列表
     */
    public final void bindArticleListViewHolder(ArticleListViewHolder holder, int position) {
        // Content type 2023 maps to view type 14, which builds this three-picture holder.
        ArticleItemBean contentBean = getList().get(position).article2023VO;
        holder.articleListView.bindData(contentBean, position, sourceType);
    }


    /**
     * Replaces the base type with a card-specific view type only when the base class returns 3 and
     * the position is not negative; every other base type is returned unchanged.
     */
    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        if (type == 3 && position >= 0) {
            //这里减去头部占位才是正确的位置
            CommunityContentBean contentBean = getItemAtPosition(hasHeader() ? position - 1 : position);
            // A null item leaves the type at 3, which getItemViewHolder builds as a dynamic card
            // with code 2000.
            if (contentBean != null) {
                type = contentBean.type;
                // Each case turns a content code into a view type that getItemViewHolder handles.
                // Example: 2020 becomes 4, which creates a DynamicViewHolder with code 2020 that
                // binds article2020VO; 2001 becomes 8, giving a DynamicTwoViewHolder with code
                // 2001 that binds dynamic2001VO.
                switch (type) {
                    case 2004://关注
                        type = 9;
                        break;
                    case 2001://推荐组合
                        type = 8;
                        break;
                    case 2021://文章(带评论)
                        type = 11;
                        break;
                    case 2025://新闻资讯(单个大图)
                        type = 19;
                        break;
                    case 2024://文章标题
                        type = 15;
                        break;
                    case 15://视频
                        type = 18;
                        break;
                    case 2020://文章
                        type = 4;
                        break;
                    case 2003://回答
                        type = 5;
                        break;
                    case 2002://直播
                        type = 10;
                        break;
                    case 2032://广告
                        type = 17;
                        break;
                    case 1://组合
                        type = 6;
                        break;
                    case 2031://推荐话题
                        type = 16;
                        break;
                    case 2://转换位置
                        type = 7;
                        break;
                    case 2023://资讯列表
                        type = 14;
                        break;
                    case 2022://资讯带封面
                        type = 13;
                        break;
                    case 2030:
                        type = 12;
                        break;
                    case 2033:
                        type = 20;
                        break;
                    case 2026:
                        type = 21;
                        break;
                    // Unmatched codes return 3, the value the base class gave, so they are shown
                    // as dynamic cards bound from dynamic2000VO.
                    default:
                        type = 3;
                        break;
                }
            }
        }
        return type;
    }

    /**
     * Tells the base adapter that an empty view is available regardless of list contents.
     */
    @Override
    public boolean hasEmptyView() {
        return true;
    }

    /**
     * The custom footer is offered only while mList holds at least one item, so an empty list
     * shows no footer.
     */
    @Override
    public boolean hasCustomFooter() {
        return mList.size() > 0;
    }

    /**
     * 动态
     */
    public class DynamicViewHolder extends RecyclerView.ViewHolder {
        /**
         * Content code 2000, 2020 or 2003 from getItemViewHolder; bindDynamicViewHolder and every
         * listener below use it to choose the bean field.
         */
        public int viewType;
        /**
         * The item view itself, cast once, whose tag the listeners read to locate their item.
         */
        public PicsCardView dynamicView;

        /**
         * Wires the listeners once per holder. Holders are reused across positions, so the
         * listeners capture no position and instead read the tag written by the most recent bind.
         */
        public DynamicViewHolder(View view, int viewType) {
            super(view);
            if (itemView instanceof PicsCardView) {
                dynamicView = (PicsCardView) itemView;
                this.viewType = viewType;
            }
            // Long press is installed only for codes 2000 and 2020, not 2003, and only if
            // pendingLoad was true when this holder was built; changing pendingLoad later affects
            // only holders created afterwards.
            if (viewType == 2000 || viewType == 2020) {
                if (pendingLoad) {
                    dynamicView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // A card that has not been bound yet has no tag, so the press is
                            // consumed without notifying anyone.
                            if (v.getTag() != null) {
                                int pos = (int) v.getTag();
                                LogUtils.e("*******************", "pos:" + pos);
                                if (itemClickListener != null) {
                                    itemClickListener.onItemLongClick(v, pos, viewType);
                                }

                            }
                            // Returning true consumes the long press in every case, so no ordinary
                            // click is delivered after it.
                            return true;
                        }
                    });

                }
            }
            // Each callback copies a state change made inside the card back into the bean at the
            // tagged position, so rebinding that position after scrolling shows the new state
            // instead of the original data.
            dynamicView.setOnStatusChangeListener(new OnStatusChangeListener() {
                @Override
                public void focusStatusChange(int followed) {
                    if (dynamicView.getTag() == null) {
                        return;
                    }
                    int pos = (int) dynamicView.getTag();
                    CommunityContentBean contentBean = getList().get(pos);
                    DynamicDataBean dataBean = null;
                    //动态
                    if (viewType == 2000) {
                        dataBean = contentBean.dynamic2000VO;
                    } else if (viewType == 2020) {//文章
                        dataBean = contentBean.article2020VO;
                    } else if (viewType == 2003) {//回答
                        dataBean = contentBean.dynamic2003VO;
                    }
                    if (dataBean != null) {
                        if (dataBean.isFollowed() != null) {
                            dataBean.setFollowed(followed);
                        }
                    }
                }

                @Override
                public void onAddComment(CommentDataBean commentBean, int commentSize, int pos, boolean isSub) {
                    if (dynamicView.getTag() == null) {
                        return;
                    }
                    int tagPos = (int) dynamicView.getTag();
                    CommunityContentBean contentBean = getList().get(tagPos);
                    DynamicDataBean dataBean = null;
                    if (viewType == 2000) {
                        dataBean = contentBean.dynamic2000VO;
                    } else if (viewType == 2020) {//文章
                        dataBean = contentBean.article2020VO;
                    } else if (viewType == 2003) {//回答
                        dataBean = contentBean.dynamic2003VO;
                    }
                    // With an existing list, the comment is inserted at pos and the count set;
                    // when pos is 3 the entry at index 0 is then removed. Example: [a, b, c] with
                    // pos 3 becomes [a, b, c, d] and then [b, c, d], so the list stays at three.
                    if (dataBean.getComment() != null && dataBean.getComment().getCommentList() != null) {
                        dataBean.getComment().getCommentList().add(pos, commentBean);
                        dataBean.getComment().setCommentCount(commentSize);
                        if (pos == 3) {
                            dataBean.getComment().getCommentList().remove(0);
                        }
                    } else if (dataBean.getComment() == null) {
                        ArrayList<CommentDataBean> deptList = new ArrayList<>();
                        deptList.add(0, commentBean);
                        dataBean.setComment(new CommentListData(commentSize, deptList));
                    } else if (dataBean.getComment().getCommentList() == null) {
                        ArrayList<CommentDataBean> deptList = new ArrayList<>();
                        deptList.add(0, commentBean);
                        dataBean.getComment().setCommentCount(commentSize);
                        dataBean.getComment().setCommentList(deptList);
                    }
                }

                @Override
                public void onZanStatusChange(DynamicDataBean articleCommentBean) {
                    if (dynamicView.getTag() == null) {
                        return;
                    }
                    int pos = (int) dynamicView.getTag();
                    CommunityContentBean contentBean = getList().get(pos);
                    if (viewType == 2000) {
                        contentBean.dynamic2000VO = articleCommentBean;
                    } else if (viewType == 2020) {//文章
                        contentBean.article2020VO = articleCommentBean;
                    } else if (viewType == 2003) {//回答
                        contentBean.dynamic2003VO = articleCommentBean;
                    }
                }
            });
        }
    }


    /**
     * 小视频
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public VideoCardView videoView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            if (itemView instanceof VideoCardView) {
                videoView = (VideoCardView) itemView;
            }
        }
    }

    /**
     * 文章标题
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder {

        public ArticleTitleView articleView;

        public ArticleViewHolder(@NonNull View itemView) {
            super(itemView);
            if (itemView instanceof ArticleTitleView) {
                articleView = (ArticleTitleView) itemView;
            }
        }
    }

    /**
     * banner
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public AdBannerView bannerView;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            if (itemView instanceof AdBannerView) {
                bannerView = (AdBannerView) itemView;
            }
        }
    }

    /**
     * 话题
     */
    public class TopicViewHolder extends RecyclerView.ViewHolder {

        public TopicBannerView topicView;

        public TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            if (itemView instanceof TopicBannerView) {
                topicView = (TopicBannerView) itemView;
            }
        }
    }

    /**
     * 转换位置
     */
    public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        /**
         * No typed reference is kept because bindPlaceholderViewHolder uses none.
         */
        public PlaceholderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * 组合
     */
    public class SingleViewHolder extends RecyclerView.ViewHolder {
        /**
         * bindView has no branch for this class, so once created these holders are never bound
         * from the list.
         */
        public SingleViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * 组合推荐及关注的动态
     */
    public class DynamicTwoViewHolder extends RecyclerView.ViewHolder {

        /**
         * Content code 2001 or 2004, selecting dynamic2001VO or dynamic2004VO in both the bind
         * method and the listeners.
         */
        public int viewType;
        public DynamicItemView dynamicView;

        /**
         * Same wiring as DynamicViewHolder: listeners are set once and locate their item through
         * the card's tag at call time.
         */
        public DynamicTwoViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            if (itemView instanceof DynamicItemView) {
                dynamicView = (DynamicItemView) itemView;
                this.viewType = viewType;
            }
            // Only code 2001 gets a long-press listener, and only if pendingLoad was already true
            // when this holder was constructed.
            if (viewType == 2001) {
                if (pendingLoad) {
                    dynamicView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // An untagged card consumes the press without reporting it.
                            if (v.getTag() == null) {
                                return true;
                            }
                            int pos = (int) v.getTag();
                            if (itemClickListener != null) {
                                itemClickListener.onItemLongClick(v, pos, viewType);
                            }
                            return true;
                        }
                    });
                }
            }
            // Mirrors the DynamicViewHolder callbacks for the two fields this holder can bind.
            dynamicView.setOnStatusChangeListener(new OnStatusChangeListener() {
                @Override
                public void focusStatusChange(int followed) {
                    if (dynamicView.getTag() == null) {
                        return;
                    }
                    int pos = (int) dynamicView.getTag();
                    CommunityContentBean contentBean = getList().get(pos);
                    DynamicDataBean dataBean = null;
                    // With code 2001 or 2004 the matching field is chosen; a null field skips the
                    // update.
                    if (viewType == 2001) {
                        dataBean = contentBean.dynamic2001VO;
                    } else if (viewType == 2004) {
                        dataBean = contentBean.dynamic2004VO;
                    }
                    if (dataBean != null) {
                        if (dataBean.isFollowed() != null) {
                            dataBean.setFollowed(followed);
                        }
                    }
                }

                @Override
                public void onAddComment(CommentDataBean commentBean, int commentSize, int pos, boolean isSub) {
                    if (dynamicView.getTag() == null) {
                        return;
                    }
                    int tagPos = (int) dynamicView.getTag();
                    CommunityContentBean contentBean = getList().get(tagPos);
                    DynamicDataBean dataBean = null;
                    if (viewType == 2001) {
                        dataBean = contentBean.dynamic2001VO;
                    } else if (viewType == 2004) {
                        dataBean = contentBean.dynamic2004VO;
                    }
                    // Same insertion rule as the dynamic holder: insert at pos, store commentSize,
                    // and drop index 0 when pos is 3 so a three-entry list stays at three.
                    if (dataBean.getComment() != null && dataBean.getComment().getCommentList() != null) {
                        dataBean.getComment().getCommentList().add(pos, commentBean);
                        dataBean.getComment().setCommentCount(commentSize);
                        if (pos == 3) {
                            dataBean.getComment().getCommentList().remove(0);
                        }
                    } else if (dataBean.getComment() == null) {
                        ArrayList<CommentDataBean> deptList = new ArrayList<>();
                        deptList.add(0, commentBean);
                        dataBean.setComment(new CommentListData(commentSize, deptList));
                    } else if (dataBean.getComment().getCommentList() == null) {
                        ArrayList<CommentDataBean> deptList = new ArrayList<>();
                        deptList.add(0, commentBean);
                        dataBean.getComment().setCommentCount(commentSize);
                        dataBean.getComment().setCommentList(deptList);
                    }
                }

                @Override
                public void onZanStatusChange(DynamicDataBean articleCommentBean) {
                    if (dynamicView.getTag() == null) {
                        return;
                    }
                    int pos = (int) dynamicView.getTag();
                    CommunityContentBean contentBean = getList().get(pos);
                    // The card's bean replaces the stored field, so the next bind of this position
                    // sees the card's version.
                    if (viewType == 2001) {
                        contentBean.dynamic2001VO = articleCommentBean;
                    } else if (viewType == 2004) {
                        contentBean.dynamic2004VO = articleCommentBean;
                    }
                }
            });
        }
    }

    /**
     * 直播
     */
    public class LiveViewHolder extends RecyclerView.ViewHolder {

        public LiveItemView liveView;
        public int viewType;

        /**
         * viewType is stored before the instanceof check, so it is set even when the view is not a
         * LiveItemView.
         */
        public LiveViewHolder(@NonNull View view, int viewType) {
            super(view);
            this.viewType = viewType;
            if (itemView instanceof LiveItemView) {
                liveView = (LiveItemView) itemView;
            }
            // Long press for live cards requires code 2002 and pendingLoad true at construction
            // time.
            if (viewType == 2002) {
                if (pendingLoad) {
                    liveView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (v.getTag() == null) {
                                return true;
                            }
                            int pos = (int) v.getTag();
                            if (itemClickListener != null) {
                                itemClickListener.onItemLongClick(v, pos, viewType);
                            }
                            return true;
                        }
                    });
                }
            }
            // Only follow changes are written back for live cards; the comment and like callbacks
            // below are empty, so those changes are not stored in dynamic2002VO.
            liveView.setOnStatusChangeListener(new OnStatusChangeListener() {
                @Override
                public void focusStatusChange(int followed) {
                    if (liveView.getTag() == null) {
                        return;
                    }
                    int pos = (int) liveView.getTag();
                    CommunityContentBean contentBean = getList().get(pos);
                    // The live bean is the same field bindLiveViewHolder reads, so a rebind
                    // reflects the stored follow value.
                    LiveDataInfo dataBean = contentBean.dynamic2002VO;
                    if (dataBean != null) {
                        if (dataBean.isFollowed() != null) {
                            dataBean.setFollowed(followed);
                        }
                    }

                }

                @Override
                public void onAddComment(CommentDataBean commentBean, int commentSize, int pos, boolean isSub) {

                }

                @Override
                public void onZanStatusChange(DynamicDataBean articleCommentBean) {
                }
            });
        }
    }

    /**
     * 文章带评论的
     */
    public class ArticleCommentViewHolder extends RecyclerView.ViewHolder {

        public SingleVideoView articleCommentView;
        public int viewType;

        /**
         * viewType is stored before the instanceof check, as in LiveViewHolder.
         */
        public ArticleCommentViewHolder(@NonNull View view, int viewType) {
            super(view);
            this.viewType = viewType;
            if (itemView instanceof SingleVideoView) {
                articleCommentView = (SingleVideoView) itemView;
            }
            // Long press requires code 2021 and pendingLoad true when the holder is constructed.
            if (viewType == 2021) {
                if (pendingLoad) {
                    articleCommentView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (v.getTag() == null) {
                                return true;
                            }
                            int pos = (int) v.getTag();
                            if (itemClickListener != null) {
                                itemClickListener.onItemLongClick(v, pos, viewType);
                            }
                            return true;
                        }
                    });
                }
            }
            // These callbacks always target article2021VO, the only field this holder binds,
            // whatever its viewType.
            articleCommentView.setOnStatusChangeListener(new OnStatusChangeListener() {
                @Override
                public void focusStatusChange(int followed) {
                    if (articleCommentView.getTag() == null) {
                        return;
                    }
                    int pos = (int) articleCommentView.getTag();
                    CommunityContentBean contentBean = getList().get(pos);
                    DynamicDataBean dataBean = null;
                    // Only updated when the bean already has a non-null follow state, as in the
                    // other holders.
                    dataBean = contentBean.article2021VO;
                    if (dataBean != null) {
                        if (dataBean.isFollowed() != null) {
                            dataBean.setFollowed(followed);
                        }
                    }
                }

                @Override
                public void onAddComment(CommentDataBean commentBean, int commentSize, int pos, boolean isSub) {
                    if (articleCommentView.getTag() == null) {
                        return;
                    }
                    int tagPos = (int) articleCommentView.getTag();
                    CommunityContentBean contentBean = getList().get(tagPos);
                    DynamicDataBean dataBean = null;
                    dataBean = contentBean.article2021VO;
                    // Same insertion rule as the dynamic holders: insert at pos, store
                    // commentSize, and drop index 0 when pos is 3.
                    if (dataBean.getComment() != null && dataBean.getComment().getCommentList() != null) {
                        dataBean.getComment().getCommentList().add(pos, commentBean);
                        dataBean.getComment().setCommentCount(commentSize);
                        if (pos == 3) {
                            dataBean.getComment().getCommentList().remove(0);
                        }
                    } else if (dataBean.getComment() == null) {
                        ArrayList<CommentDataBean> deptList = new ArrayList<>();
                        deptList.add(0, commentBean);
                        dataBean.setComment(new CommentListData(commentSize, deptList));
                    } else if (dataBean.getComment().getCommentList() == null) {
                        ArrayList<CommentDataBean> deptList = new ArrayList<>();
                        deptList.add(0, commentBean);
                        dataBean.getComment().setCommentCount(commentSize);
                        dataBean.getComment().setCommentList(deptList);
                    }
                }

                @Override
                public void onZanStatusChange(DynamicDataBean articleCommentBean) {
                    if (articleCommentView.getTag() == null) {
                        return;
                    }
                    int pos = (int) articleCommentView.getTag();
                    CommunityContentBean contentBean = getList().get(pos);
                    // The card's bean replaces article2021VO outright.
                    contentBean.article2021VO = articleCommentBean;
                }
            });
        }
    }

    /**
     * 资讯列表
     */
    public class ArticleListViewHolder extends RecyclerView.ViewHolder {

        public ArticleThreePictureView articleListView;

        public ArticleListViewHolder(@NonNull View itemView) {
            super(itemView);
            if (itemView instanceof ArticleThreePictureView) {
                articleListView = (ArticleThreePictureView) itemView;
            }
        }
    }

    /**
     * 新的单个资讯
     */
    public class ArticleItemViewHolder extends RecyclerView.ViewHolder {

        public SinglePictureView articleItemView;

        public ArticleItemViewHolder(@NonNull View itemView) {
            super(itemView);
            if (itemView instanceof SinglePictureView) {
                articleItemView = (SinglePictureView) itemView;
            }

        }
    }

    /**
     * 单图资讯
     */
    public class NarrowArticleViewHolder extends RecyclerView.ViewHolder {

        public ArticleSinglePictureView narrowArticleView;

        public NarrowArticleViewHolder(@NonNull View itemView) {
            super(itemView);
            if (itemView instanceof ArticleSinglePictureView) {
                narrowArticleView = (ArticleSinglePictureView) itemView;
            }

        }
    }

    /**
     * 达人的新样式
     */
    public class UserCardsViewHolder extends RecyclerView.ViewHolder {

        public TalentCardView userCardsView;

        public UserCardsViewHolder(@NonNull View itemView) {
            super(itemView);
            if (itemView instanceof TalentCardView) {
                userCardsView = (TalentCardView) itemView;
            }
        }
    }

    /**
     * 直播推荐
     */
    public class LiveRecommendViewHolder extends RecyclerView.ViewHolder {

        public LiveRecommendView liveRecommendView;

        public LiveRecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            if (itemView instanceof LiveRecommendView) {
                liveRecommendView = (LiveRecommendView) itemView;
            }
        }
    }


    /**
     * 快讯
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {

        public NewsItemView newsView;

        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            if (itemView instanceof NewsItemView) {
                newsView = (NewsItemView) itemView;
            }
        }
    }

    /**
     * 内容信息变更
     */
    public void setPageInfo(String pageType, String pageName) {
        // Only news cards read these values, and only while being bound, so cards already on
        // screen keep the old values until rebound.
        this.pageType = pageType;
        this.pageName = pageName;
    }

    /**
     * Call before banner, topic, article title and live recommendation cards are bound, since each
     * bind passes this value to the card through setView.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Implemented by the owner to handle long presses; postion is the position read from the
     * card's tag and recycleType is the holder's content code, one of 2000, 2020, 2001, 2002 or
     * 2021.
     */
    public interface ItemClickListener {
        void onItemLongClick(View view, int postion, int recycleType);
    }

}
