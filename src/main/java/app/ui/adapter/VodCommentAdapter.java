/*
 * Renders the child comments under a video topic. Each row is one styled text line plus a like
 * count and icon. Comments are copied into the adapter's own list at construction and replaced by
 * setData. onBindViewHolder picks a root form ("user: content") or a reply form ("user answer
 * parent: content"), each ending with the relative time drawn as an image. Tapping the like area
 * requires login, toggles the like locally in both view and bean, and records it through
 * ThumbsupCache. Tapping the row hands the comment's ids and author to OnShareListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.bean.VodTopicBean;
import com.jd.jt2.lib.widget.IconFontTextView;

import app.login3.LoginManager;
import app.util2.TextBitmapFactory;
import app.util2.ThumbsupCache;
import app.util2.TimeFormatUtil;
import app.vod.mvp.listener.OnShareListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class VodCommentAdapter extends RecyclerView.Adapter<VodCommentAdapter.CommentViewHolder> {

    private static final String TAG = "l0";

    /**
     * This is the adapter's own list. addAll copies the elements, so later changes to the caller's
     * list are not seen until setData.
     */
    private List<VodTopicBean.CommentList> comments = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private OnShareListener replyListener;

    /**
     * Each comment's parentId is compared against this value to pick the row form. equals is
     * called on it, so it must not be null.
     */
    private String currentUserId;

    public VodCommentAdapter(Context context, String currentUserId, List<VodTopicBean.CommentList> commentList, OnShareListener listener) {
        this.context = context;
        this.currentUserId = currentUserId;
        this.replyListener = listener;
        this.comments.addAll(commentList);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * The list is replaced without any notify call, so the caller must notify the adapter for rows
     * to refresh.
     */
    public void setData(List<VodTopicBean.CommentList> data) {
        comments.clear();
        comments.addAll(data);
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout zanLayout, itemLayout;
        private TextView zanCountView, replyCountView;
        private IconFontTextView zanIcon;

        public CommentViewHolder(@NonNull View view) {
            super(view);

            zanLayout = view.findViewById(R.id.cl_child_zan);
            zanCountView = view.findViewById(R.id.tv_child_zan);
            zanIcon = view.findViewById(R.id.icon_child_zan);
            replyCountView = view.findViewById(R.id.tv_child_cmt);
            itemLayout = view.findViewById(R.id.vod_son_item);

        }
    }

    @NonNull
    @Override
    public VodCommentAdapter.CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CommentViewHolder holder = new CommentViewHolder(inflater.inflate(R.layout.vod_topic_child_item, parent, false));
        return holder;
    }

    /**
     * Builds "userName answer parentName: content" followed by two spaces and the time. Both names
     * use the color_5273A6 span. The time characters are covered by an ImageSpan holding a bitmap
     * from TextBitmapFactory, which also receives the audit status, so the bitmap is drawn in
     * place of the characters.
     */
    private void bindReplyComment(VodTopicBean.CommentList commentList, TextView v) {

        String userName = commentList.getUserName();
        String parentName = commentList.getParentName();
        String content = commentList.getContent();
        long createDttm = commentList.getCreateDttm();

        // append adds to whatever text is present, so the recycled view is cleared first to drop
        // the previous row's line.
        v.setText("");
        SpannableString userSS = new SpannableString(userName + " ");
        userSS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_5273A6)), 0, userSS.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String answerString = context.getResources().getString(R.string.vod_son_answer);
        SpannableString answerSS = new SpannableString(answerString + " ");

        SpannableString parentSS = new SpannableString(parentName + ": ");
        parentSS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_5273A6)), 0, parentSS.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString contentSS = new SpannableString(content);

        String timeString = TimeFormatUtil.getRelativeTime(createDttm);
        Bitmap bitmap = TextBitmapFactory.createTextBitmap(context, timeString, 12, ContextCompat.getColor(context, R.color.hui45), commentList.getAuditStatus());
        ImageSpan imageSpan = new ImageSpan(context, bitmap);
        SpannableString timeSS = new SpannableString(timeString);
        timeSS.setSpan(imageSpan, 0, timeSS.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        v.append(userSS);
        v.append(answerSS);
        v.append(parentSS);
        v.append(contentSS);
        v.append("  ");
        v.append(timeSS);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {

        if (comments.isEmpty()) return;

        VodTopicBean.CommentList commentList = comments.get(position);

        // A negative stored count is displayed as 0.
        holder.zanCountView.setText("" + Math.max(commentList.getThumbsupCnt(), 0));

        // When parentId equals currentUserId, the shorter root form is used. Otherwise the reply
        // form names the parent.
        if (currentUserId.equals(commentList.getParentId())) {
            bindRootComment(commentList, holder.replyCountView);
        } else {
            bindReplyComment(commentList, holder.replyCountView);
        }

        // A null isLike counts as "0", meaning not liked.
        String isLike = Optional.ofNullable(commentList.getIsLike()).orElse("0");
        if ("1".equals(isLike)) {
            holder.zanIcon.setTextColor(ContextCompat.getColor(context, R.color.vod_topic_zan));
        } else {
            holder.zanIcon.setTextColor(ContextCompat.getColor(context, R.color.hui45));
        }

        // If the user is logged out, the tap starts login and changes nothing.
        holder.zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginManager.isLoggedIn()) {
                    LoginManager.startLogin(context);
                    return;
                }

                // The position is read at tap time rather than taken from onBindViewHolder, so a
                // shifted row still updates its own comment. NO_POSITION, during removal or
                // layout, ignores the tap.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;

                String voteCommentId = comments.get(position).getCommentId();
                String isLike = Optional.ofNullable(comments.get(position).getIsLike()).orElse("0");
                int thumbUP = comments.get(position).getThumbsupCnt();
                String thumbsupResult;
                // The like toggles and the count moves by one. For a not-liked comment with count
                // 5, the count becomes 6 and isLike becomes "1". Writing both back into the bean
                // keeps the next bind consistent with the view.
                if ("1".equals(isLike)) {
                    thumbUP -= 1;
                    holder.zanIcon.setTextColor(ContextCompat.getColor(context, R.color.hui45));
                    thumbsupResult = "0";
                } else {
                    thumbUP += 1;
                    holder.zanIcon.setTextColor(ContextCompat.getColor(context, R.color.vod_topic_zan));
                    thumbsupResult = "1";
                }

                holder.zanCountView.setText("" + thumbUP);
                comments.get(position).setIsLike(thumbsupResult);
                comments.get(position).setThumbsupCnt(thumbUP);

                ThumbsupCache.toggleThumbsup(voteCommentId, thumbsupResult);
            }
        });

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row tap reports the comment id as the target, plus its first-level id and
                // author name, for the listener to start a reply.
                if (replyListener == null || holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                String targetId = comments.get(holder.getAdapterPosition()).getCommentId();
                String firstLevelId = comments.get(holder.getAdapterPosition()).getFirstLevelId();
                String replyUserName = comments.get(holder.getAdapterPosition()).getUserName();
                String logMessage = "commentId,firstLevelId = " + targetId + "," + firstLevelId + "," + replyUserName;
                replyListener.onShareClick(v, targetId, firstLevelId, replyUserName);
            }
        });

    }

    // 根评论
    private void bindRootComment(VodTopicBean.CommentList commentList, TextView v) {

        // Builds "userName: content" followed by two spaces and the time. The time is drawn as a
        // bitmap ImageSpan in the same way as the reply form.
        String userName = commentList.getUserName();
        String content = commentList.getContent();
        long createDttm = commentList.getCreateDttm();

        v.setText("");
        SpannableString userSS = new SpannableString(userName + ": ");
        userSS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_5273A6)), 0, userSS.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString contentSS = new SpannableString(content);

        String timeString = TimeFormatUtil.getRelativeTime(createDttm);
        SpannableString timeSS = new SpannableString(timeString);
        Bitmap bitmap = TextBitmapFactory.createTextBitmap(context, timeString, 12, ContextCompat.getColor(context, R.color.hui45), commentList.getAuditStatus());
        ImageSpan imageSpan = new ImageSpan(context, bitmap);
        timeSS.setSpan(imageSpan, 0, timeSS.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        v.append(userSS);
        v.append(contentSS);
        v.append("  ");
        v.append(timeSS);
    }
}
