/*
 * Renders a feed item's discussion block as a vertical stack of TextViews: an optional
 * like-summary header on top, up to maxVisibleComments comment lines, and an optional "view all"
 * link at the bottom. bind clears the container, builds the header from the like data, then builds
 * the comment lines from the comment list, and adds the link when the total count exceeds the
 * visible limit. Tapping a comment line opens a reply dialog. On submit the text is published
 * through CommunityInteractApi, and on success addComment inserts a local line, evicts a line when
 * the limit is reached, updates the counts and notifies the OnStatusChangeListener. addLikeCount
 * updates or creates the header and writes the new like figures back into the bound
 * DynamicDataBean. Index arithmetic throughout assumes the header, when present, is child 0 and
 * the link, when present, is the last child.
 */
package com.jd.jr.stock.core.newcommunity.template.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jd.jr.stock.core.bean.JumpDataBean;
import com.jd.jr.stock.core.community.bean.SceneIdEnum;
import com.jd.jr.stock.core.newcommunity.bean.CommentDataBean;
import com.jd.jr.stock.core.newcommunity.bean.CommentListData;
import com.jd.jr.stock.core.newcommunity.bean.DynamicDataBean;
import com.jd.jr.stock.core.newcommunity.bean.LikeDataListBean;
import com.jd.jr.stock.core.newcommunity.bean.PublishBean;
import com.jd.jr.stock.core.newcommunity.bean.UserAvatarBean;
import com.jd.jr.stock.core.newcommunity.inter.OnStatusChangeListener;

import app.common.util.JsonUtils;
import app.common.util.PageHelper;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.discussion.DiscussionCallback;
import community.action.CommentDialogManager;
import community.action.CommunityInteractApi;
import app.community.feed.card.JumpClickSpan;
import app.stock.analytics.StatisticsTracker;
import app.quote.display.ClickableSpanMovement;
import app.user.LoginHelper;
import app.res.ids.ColorRes2;
import app.res.ids.DrawableIds;
import app.color.ThemeColors;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class DiscussContainer extends LinearLayout {
    /**
     * Kept so the static helpers used by the nested listeners can open the reply dialog and
     * publish with this view's context.
     */
    public Context context;
    /**
     * Upper bound on comment lines. bind compares the total count against it to decide on the
     * link, addCommentViews caps the list at it, and the insert methods evict a line once
     * displayedCommentCount reaches it.
     */
    public int maxVisibleComments = 3;
    public ArrayList<CommentDataBean> commentList;
    /**
     * Whether the current user has already liked the item. addLikeCount reads it to choose between
     * only bumping the count and recording a first like.
     */
    public boolean hasNativeZan;
    /**
     * True once a header TextView sits at child 0; every child-index calculation shifts by one
     * while it is set.
     */
    public boolean hasLikeHeader;
    /**
     * True while the last child is the "view all" link, so margin and eviction code leave that
     * child out.
     */
    public boolean hasMoreButton;
    /**
     * Count shown in the link text; it starts from the server count and grows by one for each
     * locally added comment.
     */
    public int totalCommentCount;
    /**
     * Set by addCommentViews to the capped list size before invalid entries are skipped, then
     * incremented for each local add and not lowered when a line is evicted.
     */
    public int displayedCommentCount;
    public JumpDataBean jumpData;
    /**
     * sourceType, contentId and contentType are forwarded to the link span, the analytics report
     * and the publish call.
     */
    public int sourceType;
    public String contentId;
    public int contentType;
    /**
     * The bound item; updateLikeData writes the like figures back into its LikeDataListBean, and
     * the listener receives it on like changes.
     */
    public DynamicDataBean dynamicData;
    public OnStatusChangeListener statusListener;
    /**
     * Shown in the header only when more than three people liked.
     */
    public int totalLikeCount;
    /**
     * Selects the header form: names listed for up to three people, or three names plus a marker
     * and a count beyond that.
     */
    public int likePersonCount;
    /**
     * Source of the header names; the entry at index 0 is compared with the current pin to tell
     * whether the user is already listed.
     */
    public ArrayList<UserAvatarBean> likeUserAvatars;
    public int likeCount;

    public DiscussContainer(Context context) {
        this(context, null);
    }

    public DiscussContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so init runs once for each instance.
     */
    public DiscussContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    private int getBgColor() {
        return ThemeColors.getColor(context, ColorRes2.shhxj_color_bg_level_one);
    }


    private int getColorBlue() {
        return ThemeColors.getColor(context, ColorRes2.shhxj_color_blue);
    }

    /**
     * Name colour for the clickable spans; unlike the other getters it is read with ContextCompat
     * rather than ThemeColors.
     */
    private int getColorOne() {
        return androidx.core.content.ContextCompat.getColor(context, ColorRes2.shhxj_color_level_one);
    }

    private int getColorTwo() {
        return ThemeColors.getColor(context, ColorRes2.shhxj_color_level_two);
    }

    /**
     * Sets the static look: vertical stacking, the rounded background drawable and equal padding
     * on all four sides.
     */
    public final void init(Context context) {

        setOrientation(LinearLayout.VERTICAL);
        getBgColor();
        setBackgroundResource(DrawableIds.shhxj_community_discuss_container_bg);
        // 12 dp converted to pixels for the current screen density, used for every side.
        int padding = TextFormat.dpToPxInt(context, 12);
        setPadding(padding, padding, padding, padding);

    }

    /**
     * Rebuilds the block for one item. reset comes first so children left over from a previously
     * bound item are gone, and the header is built before the comments so it ends up at child 0.
     * Any exception thrown while building is caught and ignored, so the block may be left only
     * partly built.
     */
    public void bind(DynamicDataBean dynamicDataBean, int sourceType, int bizType, OnStatusChangeListener statusListener) {

        reset();
        dynamicData = dynamicDataBean;
        this.sourceType = sourceType;
        this.contentType = bizType;
        this.statusListener = statusListener;
        CommentListData commentListData = dynamicDataBean.getComment();
        LikeDataListBean likeData = dynamicDataBean.getLike();
        this.contentId = dynamicDataBean.getContentId();
        jumpData = dynamicDataBean.getJumpData();

        try {
            // Must run before any comment line is added, because later index logic expects the
            // header at child 0.
            if (likeData != null)
                setCommentHeader(likeData);
            // With a null or empty list only the header, if any, is shown, and the comment
            // counters stay at the zero set by reset.
            if (commentListData.getCommentList() == null || commentListData.getCommentList().size() == 0) {
                return;
            }
            ArrayList<CommentDataBean> commentDataList = commentListData.getCommentList();
            Integer commentCount = commentListData.getCommentCount();
            // A null server count is treated as 0, so no link is added in that case.
            int totalCount = commentCount == null ? 0 : commentListData.getCommentCount();
            this.totalCommentCount = totalCount;
            this.commentList = commentDataList;

            // Example with a limit of 3: a total of 5 sets the flag and adds the link, while a
            // total of 3 does not.
            hasMoreButton = totalCount > maxVisibleComments;

            addCommentViews();
            if (hasMoreButton) {
                addMoreCommentsButton();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Clears all children, every flag and counter, and the liker list, which bind sets again only
     * when the new item has one. The comment list and bound data are overwritten by bind.
     */
    public final void reset() {
        // Drops the header, comment lines and link created by any earlier bind.
        removeAllViews();
        likeUserAvatars = null;
        hasNativeZan = false;
        hasLikeHeader = false;
        hasMoreButton = false;
        displayedCommentCount = 0;
        likePersonCount = 0;
        likeCount = 0;
        totalLikeCount = 0;
        totalCommentCount = 0;

    }

    // 重新计算评论的上下间距（最多处理前 5 个子 view）
    public final void refreshCommentMargins() {
        int childCount = getChildCount();
        if (hasMoreButton) {
            childCount--;
        }
        int firstIndex = hasLikeHeader ? 1 : 0;
        // The cap of 5 bounds the loop; with a header, that covers children 1 to 4.
        if (childCount > 5) {
            childCount = 5;
        }
        for (int i = firstIndex; i < childCount; i++) {
            if (getChildAt(i) instanceof TextView) {
                TextView tv = (TextView) getChildAt(i);
                LayoutParams sp = (LayoutParams) tv.getLayoutParams();
                if (i == firstIndex && hasLikeHeader) {
                    sp.topMargin = TextFormat.dpToPxInt(context, 10);
                } else {
                    sp.topMargin = TextFormat.dpToPxInt(context, 0);
                }
                if (i != childCount - 1) {
                    sp.bottomMargin = TextFormat.dpToPxInt(context, 6);
                } else {
                    sp.bottomMargin = TextFormat.dpToPxInt(context, 0);
                }
                tv.setLayoutParams(sp);
            }
        }
    }

    /**
     * Adds lines for the first maxVisibleComments entries in list order. Example: 7 entries and a
     * limit of 3 give commentLimit 3, so entries 0 to 2 are considered and displayedCommentCount
     * becomes 3.
     */
    public final void addCommentViews() {
        int commentLimit = commentList.size() <= maxVisibleComments ? commentList.size() : maxVisibleComments;
        displayedCommentCount = commentLimit;

        for (int i = 0; i < commentLimit; i++) {
            CommentDataBean commentData = commentList.get(i);

            if (!isCommentValid(commentData)) {
                continue;
            }

            // The last entry considered is created with no bottom margin so the block's padding
            // alone closes the column.
            if (i == commentLimit - 1) {
                addView(createCommentView(commentData, i, true));
            } else {
                addView(createCommentView(commentData, i, false));
            }
        }
    }

    /**
     * A line is built only for a non-null bean with non-blank text and a commentator avatar.
     */
    public final boolean isCommentValid(CommentDataBean commentData) {
        return commentData != null && !StringUtils.isBlank(commentData.getCommentContent())
                && commentData.getCommentatorAvatar() != null;
    }

    /**
     * Builds one line as "name:text", or for a second-level comment as "replied-name + reply
     * marker + name:text", and makes each name a clickable span. Example: replied name "A", name
     * "B:" and text "hi" give "A回复B:hi"; the first span covers characters 0 to 1 ("A"), and the
     * second covers 3 to 5 ("B:"), because "A回复" has length 3.
     */
    public final TextView createCommentView(CommentDataBean commentData, int index, boolean isLast) {
        String commentText = commentData.getCommentContent();

        // getDisplayName also falls back to the "name" placeholder when the name is blank; the
        // colon is appended in both cases.
        String name = (commentData.getCommentatorAvatar() == null ? "name" : getDisplayName(commentData.getCommentatorAvatar())) + ":";

        String replyToText = "";
        String replyToName = "";

        if (commentData.isSecondComment()) {
            // A missing reply avatar leaves the replied name empty, so the first span covers zero
            // characters.
            replyToName = commentData.getReplyAvatar() != null ? commentData.getReplyAvatar().getName() : "";
            replyToText = replyToName + "回复";
            commentText = replyToText + name + commentText;
        } else {
            commentText = name + commentText;
        }

        TextView commentTextView = new TextView(context);

        commentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        commentTextView.setMaxLines(3);
        commentTextView.setEllipsize(TextUtils.TruncateAt.END);
        commentTextView.setTextColor(getColorTwo());

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Only the first line after a header gets the 10 dp gap; createCommentView is called with
        // index 0 for the first entry.
        params.topMargin = (index == 0 && hasLikeHeader) ? TextFormat.dpToPxInt(context, 10) : 0;
        params.bottomMargin = isLast ? 0 : TextFormat.dpToPxInt(context, 6);
        commentTextView.setLayoutParams(params);

        // Hint text for the reply dialog: the reply marker followed by the commenter's name and
        // colon.
        String nameHint = "回复" + name;
        //回复评论
        commentTextView.setOnClickListener(new ReplyClickListener(this, commentTextView, nameHint, commentData, index));

        SpannableString coloredCommentText = new SpannableString(commentText);
        int colorOne = getColorOne();
        if (commentData.isSecondComment()) {
            // The two spans cover the replied user's name at the start and the commenter's "name:"
            // right after the reply marker; the spans and the text are built from the same
            // strings, so the offsets match.
            coloredCommentText.setSpan(new JumpClickSpan(context, colorOne, commentData.getReplyAvatar(), 100), 0, replyToName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            coloredCommentText.setSpan(new JumpClickSpan(context, colorOne, commentData.getCommentatorAvatar(), 2), (replyToName + "回复").length(), (replyToName + "回复" + name).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            coloredCommentText.setSpan(new JumpClickSpan(context, colorOne, commentData.getCommentatorAvatar(), 2), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        commentTextView.setText(coloredCommentText);

        // The highlight colour is applied while a span is pressed, and the shared
        // ClickableSpanMovement instance handles touches on the spans.
        commentTextView.setHighlightColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_white_trans));
        commentTextView.setMovementMethod(ClickableSpanMovement.getInstance());

        return commentTextView;
    }

    /**
     * 查看更多
     */
    public final void addMoreCommentsButton() {

        // The link is appended after all comment lines; refreshMoreButtonText later finds it at
        // the final child index.
        TextView moreTextView = new TextView(context);
        setBottomMoreTextAtris(moreTextView);
        addView(moreTextView);

        // Also sets the flag on the eviction paths, where bind had not added a link.
        hasMoreButton = true;
    }

    /**
     * Builds the link text "查看全部" + total + "条评论"; for example, a total of 12 gives "查看全部12条评论".
     * One span covers the whole text and carries jumpData, sourceType, contentId and contentType,
     * so a tap anywhere on the text hits it. The link spans the full width with a 6 dp gap above
     * it.
     */
    private void setBottomMoreTextAtris(TextView mTextView) {
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int blue = getColorBlue();
        mTextView.setTextColor(blue);

        String moreCommentsTextBegin = "查看全部";
        String moreCommentsTextMiddle = moreCommentsTextBegin + totalCommentCount;
        String moreCommentsTextEnd = moreCommentsTextMiddle + "条评论";

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = TextFormat.dpToPxInt(context, 6);
        mTextView.setLayoutParams(params);

        SpannableString spannable = new SpannableString(moreCommentsTextEnd);
        spannable.setSpan(new JumpClickSpan(context, blue, jumpData, 1, sourceType, contentId, contentType),
                0,
                moreCommentsTextEnd.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannable);

        mTextView.setHighlightColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_white_trans));
        mTextView.setMovementMethod(ClickableSpanMovement.getInstance());
    }


    /**
     * Shows no header when the avatar list is null or empty. hasNativeZan and likeUserAvatars are
     * still recorded when the list is empty, because they are set before the size check. Null
     * counts default to 0. Because bind calls this right after reset, the header becomes child 0.
     */
    private void setCommentHeader(LikeDataListBean likeData) {
        if (likeData == null) {
            return;
        }
        if (likeData.getLikeUserAvatarList() == null) {
            return;
        }
        hasNativeZan = likeData.getHasNativeZan();
        likeUserAvatars = likeData.getLikeUserAvatarList();

        if (likeUserAvatars.size() == 0) {
            return;
        }

        totalLikeCount = likeData.getTotalLikeCount() != null ? likeData.getTotalLikeCount() : 0;
        likePersonCount = likeData.getLikePersonCount() != null ? likeData.getLikePersonCount() : 0;
        likeCount = likeData.getLikeCount() != null ? likeData.getLikeCount() : 0;

        TextView likeHeaderView = new TextView(context);
        likeHeaderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        likeHeaderView.setTextColor(getColorTwo());

        likeHeaderView.setText(buildLikeHeaderText());

        addView(likeHeaderView);

        hasLikeHeader = true;
    }

    @NotNull
    public final String buildLikeHeaderText() {
        StringBuilder headerTextBuilder = new StringBuilder();
        String nameList = buildLikeUserNames();
        String likeText = buildLikeSummary();
        headerTextBuilder.append(nameList)
                .append(likeText);
        return headerTextBuilder.toString();
    }

    @NotNull
    public final String buildLikeUserNames() {
        StringBuilder nameListBuilder = new StringBuilder();
        if (likePersonCount <= 3) {
            for (int i = 0; i < likeUserAvatars.size(); i++) {
                UserAvatarBean likeAvatar = likeUserAvatars.get(i);
                if (likeAvatar == null || likeAvatar.getName() == null) {
                    continue;
                }
                if (i != likeUserAvatars.size() - 1) {
                    nameListBuilder.append(likeAvatar.getName()).append(",");
                } else {
                    nameListBuilder.append(likeAvatar.getName());
                }
            }
        } else {
            if (likeUserAvatars.size() >= 3) {
                for (int i = 0; i < 3; i++) {
                    UserAvatarBean likeAvatar = likeUserAvatars.get(i);
                    if (likeAvatar == null || likeAvatar.getName() == null) {
                        continue;
                    }
                    if (i != 2) {
                        nameListBuilder.append(likeAvatar.getName()).append(",");
                    } else {
                        nameListBuilder.append(likeAvatar.getName()).append("等");
                    }
                }
            }
        }
        return nameListBuilder.toString();
    }

    /**
     * Returns an empty string when there are no avatars. Otherwise it appends " 点了赞" for up to
     * three people, or embeds totalLikeCount for more; the leading space separates the summary
     * from the names.
     */
    public final String buildLikeSummary() {
        if (likeUserAvatars == null || likeUserAvatars.size() == 0) {
            return "";
        }
        StringBuilder likeTextBuilder = new StringBuilder();
        if (likePersonCount <= 3) {
            likeTextBuilder.append(" 点了赞");
        } else {
            likeTextBuilder.append(" 点了");
            likeTextBuilder.append(TextFormat.formatWhole(totalLikeCount + ""));
            likeTextBuilder.append("个赞");

        }
        return likeTextBuilder.toString();
    }

    //回复评论
    private static class ReplyClickListener implements OnClickListener {
        private final DiscussContainer container;
        private final TextView view;
        private final String replyText;
        private final CommentDataBean comment;
        private final int position;

        public ReplyClickListener(DiscussContainer container, TextView view, String replyText, CommentDataBean commentData, int index) {
            this.container = container;
            this.view = view;
            this.replyText = replyText;
            this.comment = commentData;
            this.position = index;
        }

        @Override
        public void onClick(View v) {
            // Both ends being -1 means the text holds no selection; only then is the reply dialog
            // shown.
            if (view.getSelectionStart() == -1 && view.getSelectionEnd() == -1) {
                Context hostContext = getHostContext(container);
                CommentDialogManager.getInstance().show(hostContext, replyText, new ReplyDialogCallback(this));
            }
        }
    }

    /**
     * Bridges the dialog's submit back to the container, passing the tapped line's slot as it
     * stands at submit time.
     */
    private static class ReplyDialogCallback implements CommentDialogManager.CommentSubmitListener {
        private final ReplyClickListener listener;

        public ReplyDialogCallback(ReplyClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSubmit(String content) {
            dispatchReply(listener.container, content, listener.comment, getSlot(listener.container, listener.view));
        }
    }

    /**
     * Publishes a reply to a bound comment. replyId and fatherId are both the comment id, or empty
     * when it is null. The commenter's jump data decides whether its productId is sent as the org
     * pin (isOrg "1") or as the user pin. The analytics click is reported as soon as the request
     * is issued, without waiting for the result.
     */
    public final void sendComment(String content, CommentDataBean comment, int index) {

        // Created before the request so the success callback can show the current user as the
        // author of the reply.
        UserAvatarBean currentUser = createCurrentUserAvatar();

        String replyId = comment.getCommentId() == null ? "" : comment.getCommentId();
        String fatherId = replyId;

        String orgUserPin = "";
        String userPin = "";

        UserAvatarBean commentator = comment.getCommentatorAvatar();
        if (commentator != null && commentator.getJumpData() != null) {
            com.google.gson.JsonObject param = commentator.getJumpData().getParam();
            String isOrg = JsonUtils.getString(param, "isOrg");
            if ("1".equals(isOrg)) {
                orgUserPin = commentator.getJumpData().getProductId();
            } else {
                userPin = commentator.getJumpData().getProductId();
            }
        }
        CommunityInteractApi.getInstance().publishContent(context, contentId, content, replyId, fatherId, orgUserPin, userPin, new DiscussionCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(String errorMsg) {
                // A failure only reports an event; no view or counter changes.
                PageHelper.reportEvent("评论失败:" + errorMsg);
            }

            @Override
            public void onSuccess(Object data) {
                if (data instanceof PublishBean) {
                    PublishBean result = (PublishBean) data;
                    String postId = result.getId();
                    // Passes the replied commenter and the current user. With isReply set,
                    // createCommentTextView shows the current user first, as "me回复them:content",
                    // inserted after the comment's slot.
                    addComment(content, postId, commentator, currentUser, true, index);
                }
            }
        });
        reportCommentReply(orgUserPin, userPin);
    }

    /**
     * The org pin wins when it is not blank, otherwise the user pin is sent. sourceType goes in as
     * the third setOrdId value, contentId as the sku id, and the scene type comes from
     * contentType.
     */
    public final void reportCommentReply(String orgUserPin,
                                    String userPin) {
        String pin = StringUtils.isBlank(orgUserPin) ? userPin : orgUserPin;

        StatisticsTracker statisticsTracker = StatisticsTracker.create();
        statisticsTracker.setOrdId("", "",sourceType + "");
        statisticsTracker.setSkuId(contentId);
        statisticsTracker.addExtra("pin", pin);
        statisticsTracker.reportClick(SceneIdEnum.getCtpyType(contentType), "jdgp_zx_followed_comment_reply");
    }

    /**
     * 发表成功后添加新评论或回复，并通知监听
     */
    public void addComment(String content, String commentId, UserAvatarBean commentator, UserAvatarBean currentUser, boolean isReply, int index) {
        // Any exception is caught and ignored, so a failed insert leaves the counters unchanged
        // only if it fails before they are incremented.
        try {

            // Makes the container visible when no comment line was showing before this add.
            if (displayedCommentCount == 0) {
                setVisibility(View.VISIBLE);
            }
            // A null view (no commentator) returns before any counter changes.
            TextView commentTextView = createCommentTextView(content, commentId, commentator, currentUser, isReply, index);
            if (commentTextView == null) {
                return;
            }
            if (isReply) {
                addCommentViewAt(commentTextView, index);
            } else {
                addCommentView(commentTextView);
            }

            CommentDataBean newComment = new CommentDataBean(content, commentator, currentUser, commentId, isReply);

            // Counters move only after the view is placed. sortedIndex is 0 for a top-level
            // comment, because addCommentView puts it first; for a reply it is the slot right
            // after the replied comment.
            displayedCommentCount++;
            int sortedIndex = 0;
            if (isReply) {
                //回复的index为评论index+1
                sortedIndex = index + 1;
            }
            totalCommentCount++;
            if (statusListener != null) {
                statusListener.onAddComment(newComment, totalCommentCount, sortedIndex, isReply);
            }

            // Rewrites the link text with the new total when a link is present.
            refreshMoreButtonText();

        } catch (Exception e) {

        }
    }

    /**
     * 插入回复：未达上限时插在被回复评论之后，已达上限时先移除一条评论，并补上更多按钮
     */
    public final void addCommentViewAt(TextView commentTextView, int index) {
        int sortedIndex = index + 1;
        // With no line shown the reply is simply appended.
        if (displayedCommentCount == 0) {
            addView(commentTextView);
        } else {
            if (displayedCommentCount < maxVisibleComments) {

                // Below the limit nothing is evicted; the margins are recomputed because a new
                // line may now be first or last.
                addView(commentTextView, hasLikeHeader ? sortedIndex + 1 : sortedIndex);
                refreshCommentMargins();
            } else {
                if (index < maxVisibleComments - 1) {
                    int removeIndex;
                    if (hasMoreButton) {
                        //有更多按钮
                        removeIndex = (getChildCount() - 2 > 0) ? getChildCount() - 2 : 0;
                    } else {
                        removeIndex = (getChildCount() - 1 > 0) ? getChildCount() - 1 : 0;
                    }
                    removeViewAt(removeIndex);
                    addView(commentTextView, hasLikeHeader ? sortedIndex + 1 : sortedIndex);
                } else {
                    removeViewAt(hasLikeHeader ? 1 : 0);
                    addView(commentTextView, hasLikeHeader ? sortedIndex : sortedIndex - 1);
                }
                // A line has just been taken out of view, so a link is added if none existed.
                if (!hasMoreButton) {
                    addMoreCommentsButton();
                }
                refreshCommentMargins();
            }
        }
    }

    /**
     * 新评论插在第一条评论的位置，已达上限时移除最后一条评论
     */
    public final void addCommentView(TextView commentTextView) {

        if (displayedCommentCount == 0) {
            addView(commentTextView);
        } else {
            if (displayedCommentCount < maxVisibleComments) {
                if (hasLikeHeader) {
                    addView(commentTextView, 1);
                    adjustMargin(getChildCount(), 2, false);
                } else {
                    addView(commentTextView, 0);
                }
                // Clears the bottom margin of the final child so the column ends flush.
                adjustMargin(getChildCount(), getChildCount() - 1, true);
            } else {
                //删除 一个 view ,整体显示
                int removeIndex = 0;
                if (hasMoreButton) {
                    // The link sits last, so the last comment line is the second-to-last child;
                    // the result is clamped at 0.
                    removeIndex = (getChildCount() - 2 > 0) ? getChildCount() - 2 : 0;
                } else {
                    removeIndex = (getChildCount() - 1 > 0) ? getChildCount() - 1 : 0;
                }
                removeViewAt(removeIndex);
                if (hasLikeHeader) {
                    addView(commentTextView, 1);
                    adjustMargin(getChildCount(), 2, false);
                } else {
                    addView(commentTextView, 0);
                }
                adjustMargin(getChildCount(), removeIndex, true);
                if (!hasMoreButton) {
                    addMoreCommentsButton();
                }
            }
        }
    }

    /**
     * Assumes the last child is the link TextView. It rebuilds the text and the span from the
     * current totalCommentCount; the plain setText is replaced right after by the spanned version.
     */
    public final void refreshMoreButtonText() {
        if (hasMoreButton) {
            TextView moreButton = (TextView) getChildAt(getChildCount() - 1);
            int blue = getColorBlue();
            String moreCommentsTextBegin = "查看全部";
            String moreCommentsTextMiddle = moreCommentsTextBegin + totalCommentCount;
            String moreCommentsTextEnd = moreCommentsTextMiddle + "条评论";

            moreButton.setText(moreCommentsTextEnd);
            SpannableString spannable = new SpannableString(moreCommentsTextEnd);
            spannable.setSpan(new JumpClickSpan(context, blue, jumpData, 1, sourceType, contentId, contentType),
                    0,
                    moreCommentsTextEnd.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            moreButton.setText(spannable);
            moreButton.setHighlightColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_white_trans));
            moreButton.setMovementMethod(ClickableSpanMovement.getInstance());
        }
    }

    /**
     * Touches only TextView children. last=true clears the bottom margin and false clears the top
     * margin. An index past the end gives a null child, which fails the instanceof check.
     */
    public final void adjustMargin(int childCount, int index, boolean last) {
        if (childCount >= index && getChildAt(index) instanceof TextView) {
            TextView tv = (TextView) getChildAt(index);
            if (tv != null && tv.getLayoutParams() instanceof LayoutParams) {
                LayoutParams sp = (LayoutParams) tv.getLayoutParams();
                if (last) {
                    sp.bottomMargin = TextFormat.dpToPxInt(context, 0);
                } else {
                    sp.topMargin = TextFormat.dpToPxInt(context, 0);

                }
                tv.setLayoutParams(sp);
            }
        }
    }

    /**
     * Three cases. If already liked, it only adds supportNum to totalLikeCount and redraws child
     * 0, with no write-back and no listener call. On a first like with a header present, it bumps
     * the count, writes back through updateLikeData, redraws and notifies. With no header, it
     * creates one at child 0.
     */
    public void addLikeCount(int supportNum) {
        if (hasNativeZan) {
            if (getChildCount() >= 1) {
                TextView likeTextView = (TextView) getChildAt(0);
                totalLikeCount += supportNum;
                likeTextView.setText(buildLikeHeaderText());
            }
            return;
        }
        hasNativeZan = true;
        if (hasLikeHeader) {
            if (getChildCount() >= 1) {
                TextView likeTextView = (TextView) getChildAt(0);
                totalLikeCount += supportNum;
                updateLikeData(supportNum);
                likeTextView.setText(buildLikeHeaderText());
                if (statusListener != null) {
                    statusListener.onZanStatusChange(dynamicData);
                }
            }
        } else {
            TextView likeHeaderView = new TextView(context);
            likeHeaderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            likeHeaderView.setTextColor(getColorTwo());

            // The new-header path sets the total to 1 instead of adding supportNum to the previous
            // value.
            totalLikeCount = 1;
            updateLikeData(supportNum);
            likeHeaderView.setText(buildLikeHeaderText());
            addView(likeHeaderView, 0);
            if (statusListener != null) {
                statusListener.onZanStatusChange(dynamicData);
            }
            // The first comment line now sits under the header, so it gets the 10 dp top gap.
            if (displayedCommentCount != 0) {
                if (getChildCount() >= 2) {
                    TextView tv = (TextView) getChildAt(1);
                    LayoutParams sp = (LayoutParams) tv.getLayoutParams();
                    sp.topMargin = TextFormat.dpToPxInt(context, 10);
                    tv.setLayoutParams(sp);
                }
            }
        }
    }


    /**
     * Uses the nickname, or the pin when the nickname is blank, with "-1", null and 0 as the
     * remaining constructor arguments.
     */
    public final UserAvatarBean createCurrentUserAvatar() {
        String currentName = StringUtils.isBlank(LoginHelper.getNickName()) ?
                LoginHelper.getPin() : LoginHelper.getNickName();
        return new UserAvatarBean("-1", null, currentName, 0);
    }

    /**
     * Returns the first liker's product id, or "" when it has no jump data or no id.
     */
    private String getUserProductID() {
        if (likeUserAvatars.get(0).getJumpData() == null) {
            return "";
        }
        JumpDataBean jumpData = likeUserAvatars.get(0).getJumpData();
        if (jumpData == null || jumpData.getProductId() == null) {
            return "";
        }
        return jumpData.getProductId();
    }

    /**
     * 点赞时候使用，添加自己或更新自己的点赞信息
     */
    public final void updateLikeData(int cnts) {
        // likeCount is increased before either branch, so both branches write the new value.
        likeCount += cnts;

        //1 data 为空，新建点赞数据
        if (dynamicData == null || dynamicData.getLike() == null) {
            UserAvatarBean currentUser = createCurrentUserAvatar();
            likePersonCount = 1;
            likeUserAvatars = new ArrayList<>();
            likeUserAvatars.add(0, currentUser);
            LikeDataListBean likeData = new LikeDataListBean(likeCount, likePersonCount, totalLikeCount, likeUserAvatars, hasNativeZan);
            dynamicData.setLike(likeData);
            return;
        }

        //2.直接更新自己的赞
        boolean updateZan = false;
        // Case 2: when the first liker's product id equals the current pin, the user is already
        // listed first and only the counts are written back. Otherwise the user is prepended and
        // counted. Example: avatars [X] with X's id differing from the pin become [me, X] and
        // likePersonCount grows by 1.
        if (likeUserAvatars == null || likeUserAvatars.size() == 0) {
            updateZan = false;
        } else if (likeUserAvatars != null && likeUserAvatars.size() > 0 && likeUserAvatars.get(0) != null) {
            String likeProductID = getUserProductID();
            if (likeProductID.equals(LoginHelper.getPin())) {
                updateZan = true;
            } else {
                updateZan = false;
            }
        } else {
            // Reached for a non-empty list whose first entry is null; it is treated as already
            // containing the user.
            updateZan = true;
        }
        if (!updateZan) {
            UserAvatarBean currentUser = createCurrentUserAvatar();
            if (likeUserAvatars != null) {
                likePersonCount += 1;
                likeUserAvatars.add(0, currentUser);
                dynamicData.getLike().setLikeUserAvatarList(likeUserAvatars);
            } else {
                likePersonCount = 1;
                likeUserAvatars = new ArrayList<>();
                likeUserAvatars.add(0, currentUser);
                dynamicData.getLike().setLikeUserAvatarList(likeUserAvatars);
            }
        }
        // Writes the counts and the flag into the bound bean, which is what the listener receives
        // in onZanStatusChange.
        dynamicData.getLike().setTotalLikeCount(totalLikeCount);
        dynamicData.getLike().setLikePersonCount(likePersonCount);
        dynamicData.getLike().setLikeCount(likeCount);
        dynamicData.getLike().setHasNativeZan(hasNativeZan);
    }


    /**
     * Builds a line for a locally published comment and returns null when there is no commentator,
     * which addComment treats as nothing to add. For a reply the current user comes first, as
     * "me回复them:content". The top gap is 10 dp whenever a header exists, and the bottom margin is
     * 0 only when no line was showing. ReplyToClickListener carries the new comment id so that
     * replies to this line target it.
     */
    public final TextView createCommentTextView(String content, String commentId, UserAvatarBean commentator, UserAvatarBean currentUser, boolean isReply, int index) {

        if (commentator == null) {
            return null;
        }

        String name = (commentator == null ? "name" : getDisplayName(commentator)) + ":";

        String replyToText = "";
        String replyToName = "";
        if (isReply) {
            replyToName = currentUser != null ? currentUser.getName() : "";
            replyToText = replyToName + "回复";
            content = replyToText + name + content;
        } else {
            content = name + content;
        }

        TextView commentTextView = new TextView(context);

        commentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        commentTextView.setMaxLines(3);
        commentTextView.setEllipsize(TextUtils.TruncateAt.END);
        commentTextView.setTextColor(getColorTwo());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        params.topMargin = hasLikeHeader ? TextFormat.dpToPxInt(context, 10) : 0;
        // displayedCommentCount has not been incremented yet, so 0 here means this is the first
        // line.
        params.bottomMargin = displayedCommentCount == 0 ? 0 : TextFormat.dpToPxInt(context, 6);
        commentTextView.setLayoutParams(params);

        String nameHint = "回复" + name;

        //回复评论
        commentTextView.setOnClickListener(new ReplyToClickListener(this, commentTextView, nameHint, commentId, commentator, currentUser, index));

        SpannableString coloredCommentText = new SpannableString(content);
        int colorOne = getColorOne();
        if (isReply) {
            coloredCommentText.setSpan(new JumpClickSpan(context, colorOne, currentUser, 100), 0, replyToName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            coloredCommentText.setSpan(new JumpClickSpan(context, colorOne, commentator, 2), (replyToName + "回复").length(), (replyToName + "回复" + name).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            coloredCommentText.setSpan(new JumpClickSpan(context, colorOne, commentator, 2), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        commentTextView.setText(coloredCommentText);

        commentTextView.setHighlightColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_white_trans));
        commentTextView.setMovementMethod(ClickableSpanMovement.getInstance());
        return commentTextView;
    }

    //回复我的评论
    private static class ReplyToClickListener implements OnClickListener {
        private final DiscussContainer container;
        private final TextView view;
        private final String replyText;
        private final int position;
        private final String commentId;
        private final UserAvatarBean commentator;
        private final UserAvatarBean replyTarget;

        public ReplyToClickListener(DiscussContainer container, TextView view, String replyText, String commentId, UserAvatarBean commentator, UserAvatarBean currentUser, int index) {
            this.container = container;
            this.view = view;
            this.replyText = replyText;
            this.commentId = commentId;
            this.commentator = commentator;
            this.replyTarget = currentUser;
            this.position = index;
        }

        @Override
        public void onClick(View v) {
            if (view.getSelectionStart() == -1 && view.getSelectionEnd() == -1) {
                Context hostContext = getHostContext(container);
                CommentDialogManager.getInstance().show(hostContext, replyText, new SendReplyCallback(this));
            }
        }
    }

    /**
     * Publishes directly instead of going through sendComment, because a locally added line has no
     * CommentDataBean. replyId and fatherId are both the stored new comment id.
     */
    private static class SendReplyCallback implements CommentDialogManager.CommentSubmitListener {
        private final ReplyToClickListener listener;

        public SendReplyCallback(ReplyToClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSubmit(String content) {
            String replyId = listener.commentId;
            String fatherId = replyId;
            // Replying to a locally added comment passes the current pin as both the org pin and
            // the user pin.
            String pin = LoginHelper.getPin();
            CommunityInteractApi.getInstance().publishContent(getHostContext(listener.container),
                    getContentId(listener.container), content, replyId, fatherId,
                    pin, pin, new SendResultCallback(this, content));
            reportCommentReply(listener.container, pin, "");
        }
    }

    /**
     * Carries the submitted text so a successful publish can insert the same text locally.
     */
    private static class SendResultCallback implements DiscussionCallback {
        private final SendReplyCallback listener;
        private final String content;

        public SendResultCallback(SendReplyCallback listener, String content) {
            this.listener = listener;
            this.content = content;
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onError(String errorMsg) {
            // Only reports the failure; the view is not changed.
            PageHelper.reportEvent("评论失败:" + errorMsg);
        }

        @Override
        public void onSuccess(Object data) {
            if (data instanceof PublishBean) {
                PublishBean result = (PublishBean) data;
                String postId = result.getId();
                ReplyToClickListener replyListener = listener.listener;
                // The reply is inserted after the slot the replied comment holds now. The current
                // user is shown replying to the stored commentator.
                replyListener.container.addComment(content, postId, replyListener.commentator, replyListener.replyTarget, true, getSlot(replyListener.container, replyListener.view));
            }
        }
    }

    @NotNull
    public final String getDisplayName(UserAvatarBean commentator) {
        return StringUtils.isBlank(commentator.getName()) ? "name" : commentator.getName();
    }

    /**
     * The static helpers below give the nested listener classes access to the container's methods
     * and fields.
     */
    public static void dispatchReply(DiscussContainer container, String content, CommentDataBean comment, int position) {
        container.sendComment(content, comment, position);
    }

    public static Context getHostContext(DiscussContainer container) {
        return container.context;
    }

    public static String getContentId(DiscussContainer container) {
        return container.contentId;
    }

    public static void reportCommentReply(DiscussContainer container, String orgUserPin, String userPin) {
        container.reportCommentReply(orgUserPin, userPin);
    }

    /** The comment slot a shown comment holds now: its child index less the like header, if any. */
    public static int getSlot(DiscussContainer container, View comment) {
        // Example: with a header, a line at child 3 is slot 2; without a header it would be slot
        // 3.
        return container.indexOfChild(comment) - (container.hasLikeHeader ? 1 : 0);
    }
}
