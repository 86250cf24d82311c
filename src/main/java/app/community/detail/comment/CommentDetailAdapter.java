/*
 * Renders a reply thread in a RecyclerView: an optional header row showing the main comment, one
 * row per ReplyBean from the base adapter's list, a placeholder row when there are no replies, and
 * a loading footer. Rows do not act on clicks themselves; they tag the clicked view with
 * resource-id keys such as type, comment id, pins, nickname and count, then forward it to
 * replyListener, moreListener or zanListener, so those must be set before the user taps. The main
 * comment comes in through getMainComment and must be set before the header binds. removeComment,
 * updatePraise and addComment change the list or counts and then refresh the whole list.
 */
package app.community.detail.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.community.detail.bean.ReplyBean;
import com.jd.jr.stock.community.detail.bean.ReplyMainCommentBean;
import com.jd.jr.stock.core.newcommunity.bean.UserAvatarBean;
import com.jd.jr.stock.core.newcommunity.template.view.zan.ZanView;
import com.jd.jr.stock.frame.widget.CircleImageViewWithFlag;

import app.res.dimen.ColorIds;
import app.res.dimen.LayoutIds;
import app.res.dimen.ResIds;
import app.color.ThemeColors;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.reply.ReplyTextFormatter;
import app.ui.recycler.AbstractRecyclerAdapter;
import community.action.JumpHelper;

import java.util.List;

/**
 * The base adapter supplies the list, header and footer slots; this class decides how each holder
 * is created and bound.
 */
public class CommentDetailAdapter extends AbstractRecyclerAdapter<ReplyBean> {
    /**
     * Returned by hasHeader, so the base adapter shows the main-comment header only while this is
     * true.
     */
    public boolean showHeader = false;
    /**
     * When true and the list holds exactly one element, that element is shown as the placeholder
     * row, not as a reply; getItemType and addComment both check this pair.
     */
    public boolean emptyState = false;
    public Context mContext;
    public LayoutInflater inflater = null;
    public View.OnClickListener replyListener;
    public ZanView.OnZanClickListener zanListener;
    /**
     * Dereferenced without a null check in bindMainComment, updatePraise and the placeholder
     * click, so it must be set before those run.
     */
    public ReplyMainCommentBean mainComment;
    public View.OnClickListener moreListener;
    /**
     * Stays 0 until the runnable posted in getHeaderViewHolder runs after layout, so readers that
     * run earlier see 0.
     */
    public int headerTop = 0;
    // 底部是否显示“正在加载”
    public boolean footerLoading = true;

    public CommentDetailAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                LayoutIds.shhxj_community_header_comment_detail, parent, false);
        // Posting delays the read until the header has been laid out; reading getTop immediately
        // on a fresh inflate would return 0.
        view.post(new Runnable() {
            @Override
            public void run() {
                headerTop = view.findViewById(ResIds.tvBar).getTop();
            }
        });

        return new HeaderHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        // view type of the placeholder shown when there are no replies
        if (-2147483645 == viewType) {
            // Uses the inflater built from the constructor's context rather than the parent's
            // context, unlike the other two row types.
            View view = inflater.inflate(LayoutIds.shhxj_community_view_comment_empty, parent, false);
            return new EmptyHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(
                LayoutIds.shhxj_community_item_detail_comment, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        // HeaderHolder must be tested first because it extends ItemHolder, so the ItemHolder
        // branch would also match header rows.
        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            this.bindMainComment(headerHolder, mainComment);
            // Hidden because bindMainComment attaches no listener to this button.
            headerHolder.moreButton.setVisibility(View.GONE);

            // the bar is only shown when there are replies
            if (getListSize() > 0 && !emptyState) {
                // For example, a list of one element with emptyState true is only the placeholder,
                // so the bar stays hidden; one real reply with emptyState false shows it.
                headerHolder.barText.setVisibility(View.VISIBLE);
            } else {
                headerHolder.barText.setVisibility(View.GONE);
            }

        } else if (holder instanceof ItemHolder) {
            // the item about reply
            bindReply((ItemHolder) holder, getList().get(position), position);
        } else if(holder instanceof  EmptyHolder) {
            // Tapping the placeholder starts a reply to the main comment, using the same type
            // value 2 as the header's comment button.
            holder.itemView.setOnClickListener(new View.OnClickListener(){
                @SuppressLint("NewApi")
                @Override
                public void onClick(View view) {
                    view.setTag(ResIds.type, 2);

                    // 需要把名字传过去
                    if(mainComment.getUser() != null) {
                        view.setTag(ResIds.replyUserNick, mainComment.getUser().getName());
                    }

                    // replyListener must already be set, since it is called without a null check.
                    replyListener.onClick(view);
                }
            });
        }
    }


    @Override
    public boolean hasFooterLoading() {
        return footerLoading;
    }

    @Override
    public boolean hasHeader() {
        return showHeader;
    }

    public void setMoreListener(View.OnClickListener moreListener) {
        this.moreListener = moreListener;
    }

    public void setReplyListener(View.OnClickListener listener) {
        replyListener = listener;
    }

    public void setZanListener(ZanView.OnZanClickListener zanListener) {
        this.zanListener = zanListener;
    }

    /**
     * Does nothing when the id is not found; otherwise it removes the first matching reply and
     * refreshes all rows.
     */
    public void removeComment(String targetId) {
        int position = findCommentIndex(targetId);
        if (-1 != position) {
            getList().remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Only stores the bean that bindMainComment later uses for the header; it returns nothing.
     */
    public void getMainComment(ReplyMainCommentBean mainComment) {
        this.mainComment = mainComment;
    }

    /**
     * Linear scan that returns the index of the first reply whose comment id equals targetId, or
     * -1 when none matches; targetId must be non-null because equals is called on it.
     */
    public final int findCommentIndex(String targetId) {
        List<ReplyBean> list = getList();
        for (int i = 0; i < list.size(); i++) {
            if (targetId.equals(list.get(i).getCommentId())) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Adds flag to both the visible and total praise counts and marks the item as praised whatever
     * the sign of flag; for example supportNum 3, supportAllNum 10 and flag 1 become 4 and 11.
     * When no reply matches, the main comment is tried, and nothing changes if it does not match
     * either.
     */
    public void updatePraise(String targetId, int flag) {
        int position = findCommentIndex(targetId);
        if (-1 != position) {
            getList().get(position).setPraiseState(true);
            int mPraise = getList().get(position).getSupportNum() + flag;
            int mTotalPraise = getList().get(position).getSupportAllNum() + flag;
            getList().get(position).setSupportNum(mPraise);
            getList().get(position).setSupportAllNum(mTotalPraise);
            if (hasHeader()) {
                notifyDataSetChanged();
            } else {
                notifyDataSetChanged();
            }

        } else {
            if(targetId.equals(mainComment.getCommentId())){
                mainComment.setPraiseState(true);
                int mainPraise = mainComment.getSupportNum() + flag;
                int mainTotalPraise = mainComment.getSupportAllNum() + flag;
                mainComment.setSupportNum(mainPraise);
                mainComment.setSupportAllNum(mainTotalPraise);
                notifyDataSetChanged();
            }
        }
    }


    /**
     * New replies go to index 0 so they appear first. If the list held only the placeholder
     * (emptyState with size 1), it is cleared first, so adding to a placeholder-only list leaves
     * exactly one real reply instead of two rows.
     */
    public void addComment(ReplyBean bean) {
        if (emptyState && getList().size() == 1) {
            emptyState = false;
            getList().clear();
        }

        getList().add(0, bean);
        notifyDataSetChanged();
    }

    /**
     * Binds the header; it takes an ItemHolder because HeaderHolder extends it and shares the same
     * view fields.
     */
    public final void bindMainComment(ItemHolder holder, final ReplyMainCommentBean bean) {
        String nickName = "";
        final UserAvatarBean userAvatar = bean.getUser();
        if (userAvatar != null) {
            // Both the avatar and the name open the user's jump data through JumpHelper.
            holder.avatar.loadHead(userAvatar.getAvatar(),userAvatar.getUserLogo());
            nickName = userAvatar.getName();
            holder.nameText.setText(nickName);
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpHelper.getInstance().jump(mContext,userAvatar.getJumpData());
                }
            });
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpHelper.getInstance().jump(mContext,userAvatar.getJumpData());
                }
            });
        } else {
            nickName = "";
        }

        holder.contentText.setText(bean.getContent());
        holder.timeText.setText(bean.getTime());
        final int mTotalPraise = bean.getSupportAllNum();
        // A total of zero uses INVISIBLE rather than GONE, so the count keeps its space in the
        // row.
        if (mTotalPraise == 0) {
            holder.zanCountText.setVisibility(View.INVISIBLE);
        } else {
            holder.zanCountText.setVisibility(View.VISIBLE);
            holder.zanCountText.setText(String.valueOf(mTotalPraise));
        }

        int mPraise = bean.getSupportNum();
        // getPraiseState is a Boolean and may be null, which is treated as not praised; praised
        // rows get the orange count color and the zan view's praised state, with 50 passed as the
        // max.
        if (bean.getPraiseState() != null && bean.getPraiseState()) {
            holder.zanView.setCountAndMax(mPraise, 50, true);
            holder.zanCountText.setTextColor(ThemeColors.getColor(mContext, ColorIds.shhxj_color_orange));
        } else {
            holder.zanView.setCountAndMax(mPraise, 50, false);
            holder.zanCountText.setTextColor(ThemeColors.getColor(mContext, ColorIds.shhxj_color_level_one));
        }

        // Copied into a final local so the anonymous click listener below can capture it.
        final String mNickName = nickName;

        holder.commentButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                // Type 2 marks a reply to the main comment; bindReply tags 3 for a reply to a
                // reply, and replyListener reads these tags from the view.
                view.setTag(ResIds.type, 2);
                view.setTag(ResIds.comment_id, bean.getCommentId());
                view.setTag(ResIds.beReplyPin, bean.getReplyPin());
                view.setTag(ResIds.beReplyUid, bean.getReplyUid());
                view.setTag(ResIds.replyUserNick, mNickName);
                replyListener.onClick(view);
            }
        });

        // Both callbacks tag the same comment id and creator pin, plus the current count, before
        // forwarding to zanListener, which must be set.
        holder.zanView.setOnZanClickListener(new ZanView.OnZanClickListener() {
            @Override
            public void onZanAdded(View view, int count) {
                view.setTag(ResIds.comment_id, bean.getCommentId());
                // Falls back to the reply uid when the reply pin is blank, so createPin always
                // holds one of the two.
                if(StringUtils.isBlank(bean.getReplyPin())) {
                    view.setTag(ResIds.createPin, bean.getReplyUid());
                }else{
                    view.setTag(ResIds.createPin, bean.getReplyPin());
                }
                view.setTag(ResIds.count, count);
                zanListener.onZanAdded(view, count);
            }

            @SuppressLint("NewApi")
            @Override
            public void onZanCommitted(View view, int count) {
                view.setTag(ResIds.comment_id, bean.getCommentId());
                if(StringUtils.isBlank(bean.getReplyPin())) {
                    view.setTag(ResIds.createPin, bean.getReplyUid());
                }else{
                    view.setTag(ResIds.createPin, bean.getReplyPin());
                }
                view.setTag(ResIds.count, count);
                zanListener.onZanCommitted(view, count);
            }
        });
    }


    /**
     * Delegates to the shared ReplyTextFormatter instance, passing the context, the reply text and
     * the replied-to user.
     */
    public final CharSequence buildContentText(String replyContent, String beReplyContent, UserAvatarBean beReplyUser) {
        return ReplyTextFormatter.instance.buildReplyText(mContext, replyContent, beReplyUser);
    }



    /**
     * Binds one reply row; every branch sets or clears the row's views and listeners, because
     * holders are reused for other replies.
     */
    public final void bindReply(ItemHolder holder, final ReplyBean bean, int position) {
        String nickName = "";
        final UserAvatarBean replyUser = bean.getReplyUser();
        final UserAvatarBean beReplyUser = bean.getBereplyUser();
        final String comment = bean.getContent();
        final String beReplyContent = bean.getBereplyContent();
        if (replyUser != null) {
            holder.avatar.setVisibility(View.VISIBLE);
            holder.avatar.loadHead(replyUser.getAvatar(),replyUser.getUserLogo());
            nickName = replyUser.getName();
            holder.nameText.setText(nickName);
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpHelper.getInstance().jump(mContext,replyUser.getJumpData());
                }
            });
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpHelper.getInstance().jump(mContext,replyUser.getJumpData());
                }
            });
        } else {
            // Without the reset, a reused row would keep the previous reply's name, avatar and
            // jump target.
            nickName = "";
            holder.nameText.setText(nickName);
            holder.avatar.setVisibility(View.INVISIBLE);
            holder.avatar.setOnClickListener(null);
            holder.nameText.setOnClickListener(null);
        }

        holder.contentText.setText(buildContentText(comment, beReplyContent, beReplyUser));
        holder.timeText.setText(bean.getTime());

        final int mTotalPraise = bean.getSupportAllNum();
        if (mTotalPraise == 0) {
            holder.zanCountText.setVisibility(View.INVISIBLE);
        } else {
            holder.zanCountText.setVisibility(View.VISIBLE);
            holder.zanCountText.setText(String.valueOf(mTotalPraise));
        }

        int mPraise = bean.getSupportNum();
        if (bean.getPraiseState() != null && bean.getPraiseState()) {
            holder.zanView.setCountAndMax(mPraise, 50, true);
            holder.zanCountText.setTextColor(ThemeColors.getColor(mContext, ColorIds.shhxj_color_orange));
        } else {
            holder.zanView.setCountAndMax(mPraise, 50, false);
            holder.zanCountText.setTextColor(ThemeColors.getColor(mContext, ColorIds.shhxj_color_level_one));
        }

        final String mNickName = nickName;
        holder.commentButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                // Type 3 lets replyListener tell a reply to a reply apart from a reply to the main
                // comment (type 2).
                view.setTag(ResIds.type, 3);
                view.setTag(ResIds.comment_id, bean.getCommentId());
                view.setTag(ResIds.beReplyPin, bean.getReplyPin());
                view.setTag(ResIds.beReplyUid, bean.getReplyUid());
                view.setTag(ResIds.replyUserNick, mNickName);
                replyListener.onClick(view);
            }
        });


        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                // A null hasMoreOpreate counts as false and gives type 2; only an explicit true
                // gives type 1. The comment id and text are tagged for moreListener in both cases.
                if(bean.getHasMoreOpreate() != null && bean.getHasMoreOpreate()){
                    view.setTag(ResIds.type, 1);
                }else{
                    view.setTag(ResIds.type, 2);
                }
                view.setTag(ResIds.comment_id, bean.getCommentId());
                view.setTag(ResIds.comment_word, bean.getContent());
                moreListener.onClick(view);
            }
        });

        holder.zanView.setOnZanClickListener(new ZanView.OnZanClickListener() {
            @Override
            public void onZanAdded(View view, int count) {
                view.setTag(ResIds.comment_id, bean.getCommentId());
                if(StringUtils.isBlank(bean.getReplyPin())) {
                    view.setTag(ResIds.createPin, bean.getReplyUid());
                }else{
                    view.setTag(ResIds.createPin, bean.getReplyPin());
                }
                view.setTag(ResIds.count, count);
                zanListener.onZanAdded(view, count);
            }

            @SuppressLint("NewApi")
            @Override
            public void onZanCommitted(View view, int count) {
                view.setTag(ResIds.comment_id, bean.getCommentId());
                if(StringUtils.isBlank(bean.getReplyPin())) {
                    view.setTag(ResIds.createPin, bean.getReplyUid());
                }else{
                    view.setTag(ResIds.createPin, bean.getReplyPin());
                }
                view.setTag(ResIds.count, count);
                zanListener.onZanCommitted(view, count);
            }
        });
    }

    /**
     * Always true; how the empty view is shown is decided by the base adapter.
     */
    @Override
    public boolean hasEmptyView() {
        return true;
    }

    /**
     * Positions outside the list, such as header or footer slots, and all normal replies fall
     * through to the base type. Only an in-range position in a placeholder-only list returns the
     * placeholder type that getItemViewHolder checks for.
     */
    @Override
    public int getItemType(int position) {
        if (getList().size() > position && position >= 0) {
            if (emptyState && getList().size() == 1) {
                return -2147483645;
            }
        }

        return super.getItemType(position);
    }


    /**
     * Reuses all ItemHolder lookups on the header layout and adds the bar text that bindView shows
     * or hides.
     */
    public class HeaderHolder extends ItemHolder {
        public TextView barText;

        public HeaderHolder(View view) {
            super(view);
            barText = view.findViewById(ResIds.tvBar);
        }
    }


    /**
     * Looks up each child view once when the holder is created, so binding only sets values on
     * stored fields.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public CircleImageViewWithFlag avatar;
        public TextView nameText;
        public TextView contentText;
        public ImageView moreButton;
        public TextView timeText;
        public ZanView zanView;
        public TextView zanCountText;
        public ImageView commentButton;

        public ItemHolder(View view) {
            super(view);
            avatar = view.findViewById(ResIds.ivHeader);
            nameText = view.findViewById(ResIds.tvName);
            contentText = view.findViewById(ResIds.tvComment);
            moreButton = view.findViewById(ResIds.ivMore);
            timeText = view.findViewById(ResIds.tvTime);
            zanView = view.findViewById(ResIds.ivZan);
            zanCountText = view.findViewById(ResIds.tvZanCount);
            commentButton = view.findViewById(ResIds.ivComment);
        }


    }
    

    /**
     * Replaces the container's layout params with match-parent width and a fixed height of 80dp,
     * converted to pixels for the view's context.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public EmptyHolder(View view) {
            super(view);
            container = view.findViewById(ResIds.rl_layout);
            ViewGroup.LayoutParams lpP = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, TextFormat.dpToPxInt(view.getContext(), 80));
            container.setLayoutParams(lpP);
        }
    }
}
