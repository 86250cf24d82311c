/*
 * Shows topic comments, each with an author name that falls back to "游客", the name's first
 * character as an avatar, a label while under review, the like state and count, and the content
 * followed by its relative time drawn as an inline image. A like toggles the bean's isLike and
 * count in place and records the toggle in ThumbsupCache. Row taps, "more" taps and replies to
 * child comments go to OnTopicActionListener. Child replies appear in a nested list whose adapter
 * lives in the holder, and the holder's "more" view keeps a page counter in its tag. setData and
 * setCommentsAt notify nothing, so the caller must refresh the list afterwards.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.bean.VodTopicBean;
import com.jd.jt2.lib.widget.IconFontTextView;

import app.login3.LoginManager;
import app.util2.StrUtils;
import app.util2.TextBitmapFactory;
import app.util2.ThumbsupCache;
import app.util2.TimeFormatUtil;
import app.vod.mvp.listener.OnShareListener;
import app.vod.mvp.listener.OnTopicActionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class VodTopicAdapter extends RecyclerView.Adapter<VodTopicAdapter.VodTopicViewHolder> {
    private static final String TAG = "m0".substring(0, 2);
    private Context context;
    /**
     * May be null; every click path checks it before calling.
     */
    private OnTopicActionListener listener;
    private List<VodTopicBean> items = new ArrayList<>();
    private LayoutInflater inflater;

    public VodTopicAdapter(Context context, OnTopicActionListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public VodTopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VodTopicViewHolder(inflater.inflate(R.layout.vod_topic_item, parent, false));
    }

    /**
     * 评论列表回复监听
     */
    private OnShareListener commentListener = new OnShareListener() {
        // Passed to each child VodCommentAdapter; a reply tap there sends the from id, user name
        // and content on to onReplyTo.
        @Override
        public void onShareClick(View view, String fromId, String userName, String commentContent) {
            if (listener != null) {
                listener.onReplyTo(fromId, userName, commentContent);
            }
        }
    };

    @Override
    public void onBindViewHolder(@NonNull final VodTopicViewHolder holder, final int position) {
        // With no items there is nothing to bind, so the row is left as it is.
        if (items.isEmpty()) {
            return;
        }

        final VodTopicBean bean = items.get(position);
        String name = bean.getUserName();
        String nameStr = "name = " + name;
        // The fallback gives the name at least one character for the avatar substring below.
        if (StrUtils.isEmpty(name)){
            name = "游客";
        }
        holder.name.setText(name);

        // Status "2" shows the under-review label; anything else clears it, which also resets
        // recycled rows.
        if (StrUtils.isNotEmpty(bean.getAuditStatus()) && "2".equals(bean.getAuditStatus())) {
            holder.examineText.setText(context.getResources().getString(R.string.live_vod_white_examining));
        } else {
            holder.examineText.setText("");
        }

        // A negative count is shown as 0.
        int count = Math.max(bean.getThumbsupCnt(), 0);
        holder.zanCount.setText(count + "");

        // The avatar is the first character of the displayed name, including the fallback.
        holder.head.setText(name.substring(0,1));

        bindContent(bean, holder.desc);
        // A null isLike counts as "0", not liked.
        if ("1".equals(Optional.ofNullable(bean.getIsLike()).orElse("0"))) {
            holder.zanIcon.setTextColor(ContextCompat.getColor(context, R.color.vod_topic_zan));
        } else {
            holder.zanIcon.setTextColor(ContextCompat.getColor(context, R.color.hui45));
        }

        holder.childLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens; NO_POSITION means the row is being
                // removed or rebound, so the tap is dropped.
                if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onTopicClick(view, holder.getAdapterPosition());
                }
            }
        });

        holder.zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-out tap only starts the login; the like is not toggled.
                if (!LoginManager.isLoggedIn()) {
                    LoginManager.startLogin(context);
                } else {
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }

                    String id = items.get(adapterPosition).getCommentId();
                    String isLike = Optional.ofNullable(items.get(adapterPosition).getIsLike()).orElse("0");
                    int likeCount = items.get(adapterPosition).getThumbsupCnt();

                    // Example: isLike "1" with count 5 gives count 4 and "0"; any other value with
                    // count 5 gives 6 and "1". The bean is updated too, so a later rebind shows
                    // the same state.
                    String updateLike = "0";
                    if ("1".equals(isLike)) {
                        likeCount--;
                        holder.zanIcon.setTextColor(ContextCompat.getColor(context, R.color.hui45));
                    } else {
                        likeCount++;
                        holder.zanIcon.setTextColor(ContextCompat.getColor(context, R.color.vod_topic_zan));
                        updateLike = "1";
                    }
                    holder.zanCount.setText(likeCount + "");
                    items.get(adapterPosition).setIsLike(updateLike);
                    items.get(adapterPosition).setThumbsupCnt(likeCount);

                    // 缓存点赞
                    ThumbsupCache.toggleThumbsup(id, updateLike);
                }
            }
        });

        // A null list hides both the button and the nested list and returns early, so the child
        // adapter is not updated for this bean.
        if (bean.getCommentList() == null) {
            holder.moreText.setVisibility(View.GONE);
            holder.childList.setVisibility(View.GONE);
            return;
        }
        // 评论列表、更多
        if (bean.getCommentTotal() == bean.getCommentList().size()) {
            // A total equal to the loaded count means every reply is already shown, so no "more"
            // button.
            holder.moreText.setVisibility(View.GONE);
        } else {
            // Example: total 5 with 2 loaded shows "more"; total 2 with 1 loaded hides it.
            if (bean.getCommentTotal() > 2) {
                holder.moreText.setVisibility(View.VISIBLE);
                // The page count belongs to one topic, so a holder that now shows another topic
                // starts again at page 1; a rebind of the same topic keeps its count.
                if (holder.moreText.getTag(R.id.tv_more) != bean) {
                    // The view has two tags: the keyed one holds the bean and is compared by
                    // identity, and the plain one holds the next page as a string.
                    holder.moreText.setTag(R.id.tv_more, bean);
                    holder.moreText.setTag("1");
                }
                // "更多" 按钮
                holder.moreText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                            // The tag holds a numeric string giving the next page to request,
                            // set when the topic is bound. It is advanced after each request, for
                            // example "2" requests page 2 and leaves "3".
                            int pageNum = Integer.parseInt((String) holder.moreText.getTag());
                            String pageNumStr = "pageNum = " + pageNum;
                            // The counter moves on as soon as the request is sent, before any
                            // result comes back.
                            listener.onSendComment(view, holder.getAdapterPosition(), pageNum);
                            holder.moreText.setTag(String.valueOf(pageNum + 1));
                        }
                    }
                });
            } else {
                holder.moreText.setVisibility(View.GONE);
            }
        }

        holder.childList.setVisibility(View.VISIBLE);
        // 如果adapter为空，设置adapter
        if (holder.commentAdapter == null) {
            // The comment id is fixed when the adapter is built; a later rebind to another topic
            // goes through setData, which gets only the list.
            holder.commentAdapter = new VodCommentAdapter(context, bean.getCommentId(), bean.getCommentList(), commentListener);

            LinearLayoutManager childManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            holder.childList.setHasFixedSize(true);
            // With nested scrolling off, the child list moves with the outer list instead of
            // scrolling on its own.
            holder.childList.setNestedScrollingEnabled(false);
            // Keeps up to 300 off-screen child rows before they go to the shared recycled pool.
            holder.childList.setItemViewCacheSize(300);
            holder.childList.setLayoutManager(childManager);
            holder.childList.setAdapter(holder.commentAdapter);
        } else {
            // 已经有adapter
            holder.commentAdapter.setData(bean.getCommentList());
            // The child list is refreshed in full after its data is replaced.
            holder.commentAdapter.notifyDataSetChanged();
        }

    }

    private void bindContent(VodTopicBean bean, TextView textView) {
        // Clears text from a recycled row before the content and time are appended.
        textView.setText("");
        SpannableStringBuilder contentBuilder = new SpannableStringBuilder(bean.getContent());

        // 时间拼接自定义
        String relativeTime = TimeFormatUtil.getRelativeTime(bean.getCreateDttm());

        // 创建自定义 ImageSpan
        Bitmap bitmap = TextBitmapFactory.createTextBitmap(
                context,
                relativeTime,
                12,
                ContextCompat.getColor(context, R.color.hui45),
                ""
        );
        // The relative time is drawn into a bitmap at size 12 in the hui45 colour and shown as an
        // image.
        ImageSpan textSpan = new ImageSpan(context, bitmap);
        // 创建 Spannable 并应用 ImageSpan
        SpannableStringBuilder spannable = new SpannableStringBuilder(relativeTime);
        // The image covers the whole time string, so the time text itself is replaced by the
        // image.
        spannable.setSpan(
                textSpan,
                0,
                spannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // Order: content, one space, then the time image.
        textView.append(contentBuilder);
        textView.append(" ");
        textView.append(spannable);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * With refresh set, the list is cleared before appending; otherwise new topics are added at
     * the end. Nothing is notified.
     */
    public void setData(List<VodTopicBean> data, boolean refresh) {
        if (refresh) {
            items.clear();
        }
        items.addAll(data);
    }

    /**
     * Replaces the reply list of the topic at position without notifying; a position outside the
     * list throws IndexOutOfBoundsException.
     */
    public void setCommentsAt(List<VodTopicBean.CommentList> dataList, int position){
        items.get(position).setCommentList(dataList);
    }

    /**
     * commentAdapter stays null until the holder is first bound to a topic whose comment list is
     * not null.
     */
    public static class VodTopicViewHolder extends RecyclerView.ViewHolder {
        private TextView head;
        private TextView name;
        private TextView zanCount;
        private TextView desc;
        private ConstraintLayout zanLayout;
        private IconFontTextView zanIcon;
        private RecyclerView childList;
        private TextView moreText;
        private ConstraintLayout childLayout;
        private TextView examineText;
        private VodCommentAdapter commentAdapter;

        public VodTopicViewHolder(@NonNull View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.tv_head);
            name = itemView.findViewById(R.id.tv_name);
            zanCount = itemView.findViewById(R.id.tv_zan);
            desc = itemView.findViewById(R.id.tv_desc);
            zanLayout = itemView.findViewById(R.id.cl_zan);
            zanIcon = itemView.findViewById(R.id.icon_zan);
            childList = itemView.findViewById(R.id.rv_child_comment);
            moreText = itemView.findViewById(R.id.tv_more);
            childLayout = itemView.findViewById(R.id.cl_child_item);
            examineText = itemView.findViewById(R.id.tv_examine);
        }
    }
}
