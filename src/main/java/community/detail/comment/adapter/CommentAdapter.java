/*
 * Binds a list of comment beans into rows showing avatar, name, content, inline replies, time and
 * a like control, and sends each row's clicks outward. The reply, more and like handlers tag the
 * clicked view with the comment's id and related fields, then hand that view to listeners the
 * owner sets through the setters. These listeners must be set before any row is clicked, because
 * the handlers call them directly. Taps on the content or the reply area open the comment detail
 * route and record a click statistic. The mutators find a comment by id with a linear scan, change
 * the backing list, then refresh the view.
 */
package community.detail.comment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jd.jr.stock.community.detail.bean.CommentBean;
import com.jd.jr.stock.community.detail.bean.ReplyBean;
import com.jd.jr.stock.community.detail.view.CommentReplyContainer;
import com.jd.jr.stock.core.newcommunity.bean.UserAvatarBean;
import com.jd.jr.stock.core.newcommunity.template.view.zan.ZanView;
import com.jd.jr.stock.frame.widget.CircleImageViewWithFlag;
import com.jd.jr.stock.frame.widget.EmptyNewView;

import app.res.DrawableRes2;
import app.stock.mobile.modules.community.ResColors;
import app.res.dimen.ResIds;
import app.stock.mobile.modules.community.ResLayouts;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.common.util.StringUtils;
import app.color.ThemeColors;
import app.navigation.StatParams;
import app.stock.analytics.StatisticsTracker;
import community.action.JumpHelper;
import h.g.a.b.b.router.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表适配器
 */
public class CommentAdapter extends AbstractRecyclerAdapter<CommentBean> {

    /**
     * Used for theme colours, profile jumps and routing from bound rows; it is set once in the
     * constructor.
     */
    public Context context;

    /**
     * Receives the comment button view after it is tagged with type 2, the comment id, the reply
     * pin and the reply uid.
     */
    public View.OnClickListener replyListener;// 回复监听

    /**
     * Receives the more button view tagged with type 1 when the comment reports more operations,
     * else 2, plus the comment id and text.
     */
    public View.OnClickListener moreListener;// 更多监听

    /**
     * Gets both like stages after the like view is tagged with the comment id, a creating pin and
     * a count of 1.
     */
    public ZanView.OnZanClickListener zanListener;// 赞监听

    public void setReplyListener(View.OnClickListener replyListener) {
        this.replyListener = replyListener;
    }

    public void setMoreListener(View.OnClickListener moreListener) {
        this.moreListener = moreListener;
    }

    public void setZanListener(ZanView.OnZanClickListener zanListener) {
        this.zanListener = zanListener;
    }

    public CommentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Inflates a new row for each call with attachToRoot false, because the RecyclerView adds the
     * row itself.
     */
    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(ResLayouts.shhxj_community_item_detail_comment, parent, false);
        return new CommentViewHolder(view);
    }

    /**
     * Every listener is set again on each bind because holders are recycled; each closure captures
     * the bean at this position, so a reused row never acts for its earlier comment.
     */
    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentViewHolder) {
            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            final CommentBean bean = getList().get(position);
            final UserAvatarBean avatar = bean.getUser();
            // Avatar, name and their jump listeners are set only when the user and the user logo
            // are both non-null; otherwise the default avatar shows and the name and jump listeners
            // are cleared.
            if (avatar != null && avatar.getUserLogo() != null) {
                commentViewHolder.avatar.loadHead(avatar.getAvatar(), avatar.getUserLogo());
                commentViewHolder.nameView.setText(avatar.getName());
                commentViewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpHelper.getInstance().jump(context, avatar.getJumpData());
                    }
                });
                commentViewHolder.nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpHelper.getInstance().jump(context, avatar.getJumpData());
                    }
                });
            } else {
                commentViewHolder.avatar.setHeadResource(DrawableRes2.ic_default_head, 0, 0);
                commentViewHolder.nameView.setText("");
                commentViewHolder.avatar.setOnClickListener(null);
                commentViewHolder.nameView.setOnClickListener(null);
            }

            commentViewHolder.contentView.setText(bean.getContent());
            commentViewHolder.replyContainer.setData(bean.getReplyList(), bean.getTotalReply());
            commentViewHolder.timeView.setText(bean.getTime());
            // num drives the like control's own count, with a fixed max argument of 50 and a liked
            // flag; a null praise state counts as not liked. The number beside it comes from
            // getSupportAllNum instead, so the two values can differ.
            int num = bean.getSupportNum();
            // 填充点赞数量
            if (bean.getPraiseState() != null && bean.getPraiseState()) {
                commentViewHolder.zanView.setCountAndMax(num, 50, true);
                commentViewHolder.zanCountView.setTextColor(ThemeColors.getColor(context, ResColors.shhxj_color_orange));
            } else {
                commentViewHolder.zanView.setCountAndMax(num, 50, false);
                commentViewHolder.zanCountView.setTextColor(ThemeColors.getColor(context, ResColors.shhxj_color_level_one));
            }
            int count = bean.getSupportAllNum();
            // A zero total hides the number with INVISIBLE, not GONE, so it keeps its space; for
            // example, 0 shows nothing and 7 shows "7".
            if (count == 0) {
                commentViewHolder.zanCountView.setVisibility(View.INVISIBLE);
            } else {
                commentViewHolder.zanCountView.setVisibility(View.VISIBLE);

                commentViewHolder.zanCountView.setText(String.valueOf(count));
            }
            // 评论按钮
            commentViewHolder.commentButton.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    // The tags carry all the data the reply listener reads from this view; the
                    // type here is always 2.
                    v.setTag(ResIds.type, Integer.valueOf(2));
                    v.setTag(ResIds.comment_id, bean.getCommentId());
                    v.setTag(ResIds.beReplyPin, bean.getReplyPin());
                    v.setTag(ResIds.beReplyUid, bean.getReplyUid());
                    replyListener.onClick(v);
                }
            });
            // 更多按钮
            commentViewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    // A null hasMoreOpreate is treated as false and gives type 2.
                    if (bean.getHasMoreOpreate() != null && bean.getHasMoreOpreate()) {
                        v.setTag(ResIds.type, Integer.valueOf(1));
                    } else {
                        v.setTag(ResIds.type, Integer.valueOf(2));
                    }
                    v.setTag(ResIds.comment_id, bean.getCommentId());
                    v.setTag(ResIds.comment_word, bean.getContent());
                    moreListener.onClick(v);
                }
            });
            // 点赞总行为
            commentViewHolder.zanView.setOnZanClickListener(new ZanView.OnZanClickListener() {
                @Override
                public void onZanAdded(View v, int count) {
                    v.setTag(ResIds.comment_id, bean.getCommentId());
                    // The creating pin falls back to the reply uid whenever the reply pin is
                    // reported blank.
                    if (StringUtils.isBlank(bean.getReplyPin())) {
                        v.setTag(ResIds.createPin, bean.getReplyUid());
                    } else {
                        v.setTag(ResIds.createPin, bean.getReplyPin());
                    }
                    // The count tag is always 1, whatever the count argument is; that argument is
                    // passed separately to the listener.
                    v.setTag(ResIds.count, Integer.valueOf(1));
                    zanListener.onZanAdded(v, count);
                }

                // Sets the same tags as onZanAdded, so the listener sees the same data at both
                // stages.
                @SuppressLint("NewApi")
                @Override
                public void onZanCommitted(View v, int count) {
                    v.setTag(ResIds.comment_id, bean.getCommentId());
                    if (StringUtils.isBlank(bean.getReplyPin())) {
                        v.setTag(ResIds.createPin, bean.getReplyUid());
                    } else {
                        v.setTag(ResIds.createPin, bean.getReplyPin());
                    }
                    v.setTag(ResIds.count, Integer.valueOf(1));
                    zanListener.onZanCommitted(v, count);
                }
            });
            // 评论内容
            commentViewHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToDetail(bean);
                }
            });
            // 回复列表
            commentViewHolder.replyContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToDetail(bean);
                }
            });
        }
    }

    /**
     * Both overrides return true, so the base adapter keeps a loading footer and an empty view
     * available.
     */
    @Override
    public boolean hasFooterLoading() {
        return true;
    }

    @Override
    public boolean hasEmptyView() {
        return true;
    }

    /**
     * 根据评论id删除评论
     *
     * @param pin 评论id
     */
    public int removeComment(String pin) {
        // The result counts the removed comment plus its replies: a comment with 3 replies gives
        // 4. When no comment matches, nothing changes and the result is still 1.
        int num = 0;
        int index = indexOfComment(pin);
        if (-1 != index) {
            if (getList().get(index).getReplyList() != null) {
                num = getList().get(index).getReplyList().size();
            }
            getList().remove(index);
            // Removing the last comment switches to the no-data empty view with its tip instead of
            // a plain refresh.
            if (getList().size() == 0) {
                setEmptyTip("暂无评论，点击抢沙发");
                notifyEmpty(EmptyNewView.EmptyViewType.TAG_NO_DATA);
            } else {
                notifyDataSetChanged();
            }
        }
        num = num + 1;
        return num;
    }

    /**
     * Returns the first index whose comment id equals pin, or -1. pin must be non-null because
     * equals is called on it, while a null id in the list simply does not match.
     */
    public final int indexOfComment(String pin) {
        List<CommentBean> list = getList();
        for (int i = 0; i < list.size(); i++) {
            if (pin.equals(list.get(i).getCommentId())) {
                return i;
            }
        }
        return -1;
    }


    /**
     * 增加赞
     *
     * @param commentId 评论主体的id
     * @param count     点赞数
     */
    public void addPraise(String commentId, int count) {
        // Sets the praise state to true and raises both counts by count. For example, support 4
        // and total 9 with count 1 become 5 and 10. An unknown id changes nothing.
        int index = indexOfComment(commentId);
        if (-1 != index) {
            getList().get(index).setPraiseState(true);
            int num = getList().get(index).getSupportNum() + count;
            int allNum = getList().get(index).getSupportAllNum() + count;
            getList().get(index).setSupportNum(num);
            getList().get(index).setSupportAllNum(allNum);
            notifyDataSetChanged();
        }
    }

    /**
     * 增加评论
     *
     * @param commentBean 新评论
     */
    public void addComment(CommentBean commentBean) {
        // The new comment goes in at index 0, and the whole list is redrawn because every position
        // shifts.
        getList().add(0, commentBean);
        notifyDataSetChanged();
    }

    /**
     * Puts the reply first in the matching comment's reply list and redraws only that row; an
     * unknown id is ignored.
     */
    public void addReply(String pin, ReplyBean bean) {
        int index = indexOfComment(pin);
        if (-1 != index) {
            List<ReplyBean> list = getList().get(index).getReplyList();
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(0, bean);
            // Needed when the list was just created, since the new list is not attached to the
            // bean until it is set.
            getList().get(index).setReplyList(list);
            notifyItemChanged(index);
        }
    }

    /**
     * 跳转到评论详情
     */
    public final void jumpToDetail(CommentBean bean) {
        // Wraps the target and comment ids as the payload of route params of type
        // article_comment_detail, then opens the route from their JSON string.
        JsonObject object = new JsonObject();
        object.addProperty("targetId", bean.getTargetId());
        object.addProperty("commentId", bean.getCommentId());
        StatParams params = StatParams.create();
        params.reset();
        params.setType("article_comment_detail");
        params.putPayload(object);
        String jsonString = params.toJsonString();
        Router.open(context, jsonString);

        // 数据统计
        StatisticsTracker tracker = StatisticsTracker.create();
        tracker.setSkuId(bean.getTargetId());
        tracker.reportClick("jdgp_newsdetail", "jdgp_newsdetail_comment_reply");
    }

    /**
     * Looks up each child view once when the holder is created, so binding does no findViewById
     * calls.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public CircleImageViewWithFlag avatar;
        public TextView nameView;
        public TextView contentView;
        public ImageView moreButton;
        public CommentReplyContainer replyContainer;
        public TextView timeView;
        public ZanView zanView;
        public TextView zanCountView;
        public ImageView commentButton;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageViewWithFlag) itemView.findViewById(ResIds.ivHeader);
            nameView = (TextView) itemView.findViewById(ResIds.tvName);
            contentView = (TextView) itemView.findViewById(ResIds.tvComment);
            moreButton = (ImageView) itemView.findViewById(ResIds.ivMore);
            replyContainer = (CommentReplyContainer) itemView.findViewById(ResIds.replyLayout);
            timeView = (TextView) itemView.findViewById(ResIds.tvTime);
            zanView = (ZanView) itemView.findViewById(ResIds.ivZan);
            zanCountView = (TextView) itemView.findViewById(ResIds.tvZanCount);
            commentButton = (ImageView) itemView.findViewById(ResIds.ivComment);
        }
    }
}
