package com.jd.jr.stock.community.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.jd.jr.stock.community.detail.bean.ReplyListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The comment detail screen (route /jdRouterGroupCommunity/article_comment_detail) with its replies. */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailActivityTest {

    @Test
    public void mainCommentWithoutRepliesShowsPlaceholderRow() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class);
        intent.putExtra("key_skip_param", "{\"p\":{\"targetId\":\"42\",\"commentId\":\"9\"}}");
        CommentDetailActivity activity = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();

        activity.showReplyList(new Gson().fromJson("{\"lastId\":\"\",\"isEnd\":true,\"commentAble\":1,"
                + "\"comment\":{\"commentId\":\"9\",\"content\":\"first\",\"totalReplyCount\":0,"
                + "\"user\":{\"name\":\"Bob\"}},\"replyList\":[]}", ReplyListBean.class));

        assertTrue(activity.adapter.showHeader);
        assertTrue(activity.adapter.emptyState);
        assertEquals(1, activity.adapter.getListSize());
        assertEquals("-1001", activity.adapter.getList().get(0).getTargetId());
    }
}
