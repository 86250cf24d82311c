package app.live.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.gensee.entity.ChatMsg;
import com.gensee.player.OnChatListener;
import com.gensee.player.Player;
import com.jd.jt2.R;
import com.jd.jt2.app.activities.ObleRaActivity;
import com.jd.jt2.app.bean.LiveChatMsg;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.config.AppConfig;
import app.live.helper.LiveChatUtil;
import app.market.MarketHosts;
import app.ui.adapter.FragmentListPagerAdapter;
import app.ui.adapter.LiveChatAdapter;
import app.util2.WebViewUtils;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Job 16, live room (ObleRaActivity "live"): the user's past chats from the training info and a
 * public message of the room reach the chat list; the user's own message waits in the list, marked
 * as under audit, until the audit poll brings its status.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    private ActivityController<ObleRaActivity> room;

    @After
    public void leaveTheRoom() {
        // the room's audit poll runs on its own timer and takes the statuses of any cached chat:
        // stop it, so that it can't answer for the next test's room
        if (room != null) room.destroy();
    }

    @Test
    public void pastRoomAndOwnMessagesReachTheChatListAndTheAuditApprovesOwn() throws Exception {
        Map<String, String> answers = new ConcurrentHashMap<>();
        answers.put("selectTrainingInfoByInfoId", "{\"code\":\"0\",\"userId\":123,\"trainingInfo\":{\"status\":\"1\","
                + "\"mainTitle\":\"Rates live\",\"trainStartDttm\":1000,\"userIdentity\":\"ERP_USER\"},"
                + "\"chatList\":[{\"chatId\":\"c0\",\"content\":\"Asked before\"}]}");
        MockWebServer server = MarketHosts.start(MarketHosts.answering(answers));
        ObleRaActivity activity = openRoom(server);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        FragmentListPagerAdapter pages = MarketHosts.await(() -> (FragmentListPagerAdapter) pager.getAdapter());
        ChatFragment chat = (ChatFragment) pages.getItem(2);
        assertEquals("Asked before", chat.chatMsgs.get(0).getContent());

        // the room's message, handed to the chat listener that the player holds
        ChatMsg roomMsg = new ChatMsg();
        roomMsg.setSender("Wang");
        roomMsg.setSenderId(77);
        roomMsg.setContent("Rates hold");
        roomMsg.setRichText("Rates hold");
        Field listener = Player.class.getDeclaredField("chatListener");
        listener.setAccessible(true);
        ((OnChatListener) listener.get(chat.player)).onChatWithPublic(roomMsg);
        pager.setCurrentItem(2);
        MarketHosts.settle();
        assertEquals(2, chat.recyclerView.getAdapter().getItemCount());
        assertNotNull(MarketHosts.findText(chat.recyclerView, "Asked before"));
        assertNotNull(MarketHosts.findText(chat.recyclerView, "Rates hold"));
        assertNotNull(MarketHosts.findText(chat.recyclerView, "Wang"));

        // the user's own message from the chat popup
        chat.bottomLayout.performClick();
        chat.chatSender.editText.setText("Buy bonds?");
        chat.chatSender.sendView.performClick();
        MarketHosts.settle();
        assertEquals(3, chat.recyclerView.getAdapter().getItemCount());
        LiveChatMsg own = chat.chatMsgs.get(2);
        assertEquals("Buy bonds?", own.getContent());
        assertEquals(90000000123L, own.getSenderId());
        assertEquals(own, LiveChatUtil.getChatMsg(own.getId()));
        assertNotNull(MarketHosts.findText(chat.recyclerView, activity.getString(R.string.live_vod_white_examining)));
        assertEquals("", chat.chatSender.editText.getText().toString());

        // the audit poll (the layout's timer, on its own thread) asks for the cached chats; the
        // server approves the own one, which stays in its row without the audit mark
        answers.put("getChatAuditStatus", "{\"code\":\"0\",\"data\":[{\"chatId\":\"" + own.getId() + "\",\"auditStatus\":\"1\"}]}");
        assertNotNull(MarketHosts.await(() -> LiveChatUtil.getChatMsg(own.getId()) == null ? own : null));
        MarketHosts.settle();
        assertEquals("1", own.getAuditStatus());
        assertEquals(3, chat.recyclerView.getAdapter().getItemCount());
        assertEquals(own, chat.chatMsgs.get(2));
        assertEquals("", ((LiveChatAdapter.SelfViewHolder) chat.recyclerView.findViewHolderForAdapterPosition(2)).examineView.getText().toString());
        String asked = "";
        for (RecordedRequest poll; !asked.contains(own.getId()) && (poll = MarketHosts.take(server, "getChatAuditStatus")) != null; ) {
            asked = poll.getBody().readUtf8();
        }
        assertTrue(asked.contains("c0") && asked.contains(own.getId()));
        MarketHosts.stop(server);
    }

    @Test
    public void twoPastChatsApprovedAndRejectedLeaveTheApprovedOne() throws Exception {
        Map<String, String> answers = new ConcurrentHashMap<>();
        answers.put("selectTrainingInfoByInfoId", "{\"code\":\"0\",\"userId\":123,\"trainingInfo\":{\"status\":\"1\","
                + "\"mainTitle\":\"Rates live\",\"trainStartDttm\":1000,\"userIdentity\":\"ERP_USER\"},"
                + "\"chatList\":[{\"chatId\":\"r0\",\"content\":\"Approved\"},{\"chatId\":\"r1\",\"content\":\"Rejected\"}]}");
        answers.put("getChatAuditStatus", "{\"code\":\"0\",\"data\":[{\"chatId\":\"r0\",\"auditStatus\":\"1\"},"
                + "{\"chatId\":\"r1\",\"auditStatus\":\"0\"}]}");
        MockWebServer server = MarketHosts.start(MarketHosts.answering(answers));
        ObleRaActivity activity = openRoom(server);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        ChatFragment chat = (ChatFragment) MarketHosts.await(() -> (FragmentListPagerAdapter) pager.getAdapter()).getItem(2);

        assertNotNull(MarketHosts.await(() -> chat.chatMsgs.size() == 2 ? chat : null));
        // the audit poll approves the first row and removes the second
        assertNotNull(MarketHosts.await(() -> LiveChatUtil.getChatMsg("r1") == null ? chat : null));
        MarketHosts.settle();
        assertEquals(1, chat.chatMsgs.size());
        assertEquals("Approved", chat.chatMsgs.get(0).getContent());
        assertEquals("1", chat.chatMsgs.get(0).getAuditStatus());
        MarketHosts.stop(server);
    }

    /** Signs in and opens the live room t1 on the test server, kept in room for tearDown. */
    private ObleRaActivity openRoom(MockWebServer server) {
        AppConfig.IFIS_URL = server.url("").toString().replaceAll("/$", "");
        WebViewUtils.storage.encode("__is_login__", true);
        WebViewUtils.storage.encode("user", "{\"username\":\"li\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ObleRaActivity.class)
                .putExtra("trainingId", "t1").putExtra("liveOrVod", "live");
        ObleRaActivity activity = (room = Robolectric.buildActivity(ObleRaActivity.class, intent).setup()).get();
        return activity;
    }
}
