package com.jd.jr.stock.community.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.jr.stock.community.detail.bean.ReplyBean;

import java.util.List;

/**
 * The replies under a comment: the first MAX_SHOWN as "name: text" (or "name 回复 name: text"),
 * then "共N条回复 >" when there are more. Hidden without replies. A click opens the comment's page
 * (the adapter sets the listener).
 */
public class CommentReplyContainer extends LinearLayout {

    public static final int MAX_SHOWN = 2;

    public CommentReplyContainer(Context context) {
        this(context, null);
    }

    public CommentReplyContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<ReplyBean> replies, Integer totalReply) {
        removeAllViews();
        if (replies == null || replies.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int shown = Math.min(MAX_SHOWN, replies.size());
        for (int i = 0; i < shown; i++) {
            TextView line = new TextView(getContext());
            line.setMaxLines(2);
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setText(replyText(replies.get(i)));
            addView(line);
        }
        int total = totalReply == null ? replies.size() : totalReply;
        if (total > shown) {
            TextView more = new TextView(getContext());
            more.setText("共" + total + "条回复 >");
            addView(more);
        }
    }

    /** "name: text", or "name 回复 name: text" for a reply to a reply. */
    public static String replyText(ReplyBean reply) {
        String name = reply.getReplyUser() == null || reply.getReplyUser().getName() == null ? "" : reply.getReplyUser().getName();
        String content = reply.getContent() == null ? "" : reply.getContent();
        if (reply.getBereplyUser() != null && !TextUtils.isEmpty(reply.getBereplyUser().getName())) {
            return name + " 回复 " + reply.getBereplyUser().getName() + ": " + content;
        }
        return name + ": " + content;
    }
}
