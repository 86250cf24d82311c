/*
 * Opens the comment detail activity with a route parameter naming target 42 and comment 9. Then
 * either ReplyListBean JSON goes straight to showReplyList, or a MockWebServer answers the
 * screen's own commentDetail request. The checks cover the adapter's header and empty-state flags,
 * its list size, the reply-count title, the placeholder row when there are no replies, the copy
 * action in a reply's more menu, and server data rendered as rows. MarketHosts supplies the
 * helpers that start and stop the server against a host group and search view trees for text.
 */
package com.jd.jr.stock.community.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jd.jr.stock.community.detail.bean.ReplyListBean;

import app.market.MarketHosts;
import app.net.config.ServerHosts;
import com.jd.jt2.R;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The comment detail screen (route /jdRouterGroupCommunity/article_comment_detail) with its replies. */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailActivityTest {

    /**
     * The key_skip_param extra is JSON whose "p" object holds targetId and commentId; setup()
     * takes the activity through create, start and resume before it is returned.
     */
    static CommentDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class);
        intent.putExtra("key_skip_param", "{\"p\":{\"targetId\":\"42\",\"commentId\":\"9\"}}");
        return Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
    }

    @Test
    public void repliesFollowTheMainCommentAndTheTitleCountsThem() {
        CommentDetailActivity activity = open();
        // Two replies, more to come (isEnd false), replies allowed (commentAble 1), and a main
        // comment claiming two replies in total.
        activity.showReplyList(new Gson().fromJson("{\"lastId\":\"r2\",\"isEnd\":false,\"commentAble\":1,"
                + "\"comment\":{\"commentId\":\"9\",\"content\":\"first\",\"totalReplyCount\":2,\"user\":{\"name\":\"Bob\"}},"
                + "\"replyList\":[{\"commentId\":\"r1\",\"content\":\"agree\"},{\"commentId\":\"r2\",\"content\":\"not sure\"}]}",
                ReplyListBean.class));

        assertTrue(activity.adapter.showHeader);
        assertFalse(activity.adapter.emptyState);
        // The list size counts only the two replies; the main comment is the header, not a list
        // entry.
        assertEquals(2, activity.adapter.getListSize());
        assertEquals("not sure", activity.adapter.getList().get(1).getContent());
        // With totalReplyCount 2 the title reads 共2条回复.
        assertNotNull(MarketHosts.findText(activity.getWindow().getDecorView(), "共2条回复"));
    }

    @Test
    public void mainCommentWithoutRepliesShowsPlaceholderRow() throws Exception {
        CommentDetailActivity activity = open();

        // No replies, no more pages, and commentAble 0, so replying is not allowed.
        activity.showReplyList(new Gson().fromJson("{\"lastId\":\"\",\"isEnd\":true,\"commentAble\":0,"
                + "\"comment\":{\"commentId\":\"9\",\"content\":\"first\",\"totalReplyCount\":0,"
                + "\"user\":{\"name\":\"Bob\",\"userLogo\":0}},\"replyList\":[]}", ReplyListBean.class));

        assertTrue(activity.adapter.showHeader);
        assertTrue(activity.adapter.emptyState);
        // With no replies the list still holds one entry, the placeholder, which the test
        // identifies by its targetId of -1001.
        assertEquals(1, activity.adapter.getListSize());
        assertEquals("-1001", activity.adapter.getList().get(0).getTargetId());
        TextView placeholder = MarketHosts.shown(activity, "暂无回复");
        assertNotNull(placeholder);

        // tapping the row starts a reply to the main comment, which this one does not take
        ((View) placeholder.getParent()).performClick();
        // commentAble was 0 in the data above, so starting a reply only shows this toast.
        assertEquals("暂不支持评论", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreButtonOfAReplyOpensItsMenuAndCopyPutsTheReplyOnTheClipboard() throws Exception {
        CommentDetailActivity activity = open();
        activity.showReplyList(new Gson().fromJson("{\"lastId\":\"r1\",\"isEnd\":true,\"commentAble\":1,"
                + "\"comment\":{\"commentId\":\"9\",\"content\":\"first\",\"totalReplyCount\":1},"
                + "\"replyList\":[{\"commentId\":\"r1\",\"content\":\"agree\"}]}", ReplyListBean.class));
        assertNotNull(MarketHosts.shown(activity, "first"));
        RecyclerView list = activity.findViewById(R.id.rlvComment);
        // Position 0 holds the main comment row, so position 1 is the first reply; its ivMore
        // button opens that reply's menu.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivMore).performClick();

        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        // The menu offers a report item, and it is visible.
        assertEquals(View.VISIBLE, MarketHosts.findText(menu.getWindow().getDecorView(), "举报").getVisibility());
        MarketHosts.findText(menu.getWindow().getDecorView(), "复制").performClick();
        // Choosing copy closes the menu, and the copied text is the reply's content, not the main
        // comment's.
        assertFalse(menu.isShowing());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("agree", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void serverRepliesShowUnderTheMainComment() throws Exception {
        // The server answers commentDetail with a wrapped result whose data holds the main comment
        // by Bob and one reply by Ann; it is bound to host group 2 and released from the same
        // group at the end.
        MockWebServer server = MarketHosts.start(MarketHosts.answering(Map.of("commentDetail", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":"
                + "{\"lastId\":\"r1\",\"isEnd\":true,\"commentAble\":1,\"comment\":{\"commentId\":\"9\",\"content\":\"Cut priced in\",\"totalReplyCount\":1,"
                + "\"user\":{\"name\":\"Bob\",\"userLogo\":0}},\"replyList\":[{\"commentId\":\"r1\",\"content\":\"agree\",\"replyUser\":{\"name\":\"Ann\",\"userLogo\":0}}]}}}")), ServerHosts.hostGroups.get(2));
        CommentDetailActivity activity = open();

        // Confirms that opening the screen issued commentDetail by itself, without the test
        // calling showReplyList.
        assertNotNull(MarketHosts.take(server, "commentDetail"));
        assertNotNull(MarketHosts.shown(activity, "Cut priced in"));
        View list = activity.findViewById(R.id.rlvComment);
        assertNotNull(MarketHosts.findText(list, "Bob"));
        // Bob comes from the main comment's user and Ann from the reply's replyUser, so both name
        // sources reach the list.
        assertNotNull(MarketHosts.findText(list, "Ann"));
        MarketHosts.stop(server, ServerHosts.hostGroups.get(2));
    }
}
