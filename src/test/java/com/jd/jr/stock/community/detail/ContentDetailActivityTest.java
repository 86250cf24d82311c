/*
 * Opens the post detail activity with route parameters wrapped as {"p": ...} and checks what its
 * DetailView methods show. Some tests feed beans directly to showContent and showComments and read
 * the title, author, comment counts and adapter size. Others bind a MockWebServer to host group 2
 * that answers getContentInfo and commentList, and inspect the requests the screen sends. These
 * cover rendered comment rows with replies, the lastId carried by a next-page load, and the empty
 * lastId sent when the screen reloads after login. A page without a url closes at once.
 */
package com.jd.jr.stock.community.detail;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.jd.jr.stock.community.detail.bean.CommentListBean;
import com.jd.jr.stock.community.detail.bean.ContentDetailBean;

import app.market.MarketHosts;
import app.net.config.ServerHosts;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * The post detail screen (route /jdRouterGroupCommunity/article_detail), opened with the post's id
 * and page address as its route parameters; the presenter's results go to its DetailView methods.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentDetailActivityTest {

    static ContentDetailActivity open(String params) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentDetailActivity.class);
        // The params string is placed as-is inside the "p" object, so callers pass a complete JSON
        // object.
        intent.putExtra("key_skip_param", "{\"p\":" + params + "}");
        return Robolectric.buildActivity(ContentDetailActivity.class, intent).setup().get();
    }

    @Test
    public void detailShowsPostHeaderAndCommentPage() {
        ContentDetailActivity activity = open("{\"targetId\":\"42\",\"url\":\"http://localhost/post/42\"}");
        assertEquals("42", activity.targetId);
        // The title bar's right layout holds exactly one child once setup has run.
        assertEquals(1, activity.titleBar.rightLayout.getChildCount());
        // The loading layout is visible until content arrives.
        assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());

        Gson gson = new Gson();
        activity.showContent(gson.fromJson("{\"title\":\"Rate cut\",\"userAvatar\":{\"name\":\"Alice\",\"userLogo\":0},"
                + "\"commentVo\":{\"interactionNum\":3}}", ContentDetailBean.class));
        assertEquals("Rate cut", activity.titleView.getText().toString());
        assertEquals("Alice", activity.nameView.getText().toString());

        // commentCnt 120 with two comments in resultList: the top label shows the total count and
        // the adapter holds only the two rows given.
        activity.showComments(gson.fromJson("{\"commentCnt\":120,\"isEnd\":false,\"resultList\":"
                + "[{\"commentId\":\"9\",\"content\":\"first\"},{\"commentId\":\"10\",\"content\":\"second\"}]}",
                CommentListBean.class), false, false);
        assertEquals("全部评论·120条", activity.commentCountTopView.getText().toString());
        assertEquals(2, activity.commentAdapter.getListSize());

        // the bottom label caps at 99+
        activity.updateCommentCountViews(120);
        // 120 is above 99, so the short label shows 99+ instead of the number.
        assertEquals("99+", activity.commentCountView.getText().toString());
    }

    @Test
    public void pageWithoutAddressCloses() {
        // Without a url in the parameters the activity is already finishing once setup ends;
        // adding a url keeps it open.
        assertTrue(open("{\"targetId\":\"42\"}").isFinishing());
        assertFalse(open("{\"targetId\":\"42\",\"url\":\"http://localhost/p\"}").isFinishing());
    }

    @Test
    public void commentOfTheServerShowsAsARowWithItsReplies() throws Exception {
        // the post itself answers too: a failed post would show the error view over the comments
        MockWebServer server = MarketHosts.start(MarketHosts.answering(Map.of("getContentInfo", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\","
                + "\"data\":{\"title\":\"Rate cut\"}}}", "commentList", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":"
                + "{\"commentCnt\":1,\"isEnd\":true,\"resultList\":[{\"commentId\":\"9\",\"content\":\"Cut priced in\",\"time\":\"10:02\","
                + "\"user\":{\"name\":\"Bob\",\"userLogo\":0},\"replyList\":[{\"commentId\":\"r1\",\"content\":\"agree\",\"replyUser\":{\"name\":\"Ann\"}}]}]}}}")), ServerHosts.hostGroups.get(2));
        ContentDetailActivity activity = open("{\"targetId\":\"42\",\"url\":\"http://localhost/post/42\"}");

        assertNotNull(MarketHosts.take(server, "commentList"));
        assertNotNull(MarketHosts.shown(activity, "Cut priced in"));
        assertNotNull(MarketHosts.findText(activity.commentRecyclerView, "Bob"));
        // A reply is rendered as its replyUser's name, a colon and the content, so Ann with
        // "agree" reads "Ann: agree".
        assertNotNull(MarketHosts.findText(activity.commentRecyclerView, "Ann: agree"));
        MarketHosts.stop(server, ServerHosts.hostGroups.get(2));
    }

    @Test
    public void nextPageGoesOnFromTheLastCommentAndAReloadStartsOver() throws Exception {
        MockWebServer server = MarketHosts.start(MarketHosts.answering(Map.of("getContentInfo", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\","
                + "\"data\":{\"title\":\"Rate cut\"}}}", "commentList", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":"
                + "{\"commentCnt\":30,\"isEnd\":true,\"resultList\":[{\"commentId\":\"9\",\"content\":\"Cut priced in\"}]}}}")), ServerHosts.hostGroups.get(2));
        ContentDetailActivity activity = open("{\"targetId\":\"42\",\"url\":\"http://localhost/post/42\"}");
        // The first commentList request, made when the screen opens, is consumed here so that the
        // next take sees the paging request.
        assertNotNull(MarketHosts.take(server, "commentList"));
        assertNotNull(MarketHosts.shown(activity, "Cut priced in"));

        // Requests the next page, which must continue from the id of the last shown comment, 9.
        activity.loadComments(true);
        // The parameters arrive as a JSON string inside the body, so quotes are escaped: the Java
        // literal matches the text lastId\":\"9\".
        assertThat(MarketHosts.take(server, "commentList").getBody().readUtf8(), containsString("lastId\\\":\\\"9\\\""));
        // what a login from the page does: the post and the first comment page again
        activity.requestDetailAfterLogin();
        // After the reload the same field is empty, lastId\":\"\", meaning paging restarts from
        // the first page.
        assertThat(MarketHosts.take(server, "commentList").getBody().readUtf8(), containsString("lastId\\\":\\\"\\\""));
        MarketHosts.stop(server, ServerHosts.hostGroups.get(2));
    }
}
