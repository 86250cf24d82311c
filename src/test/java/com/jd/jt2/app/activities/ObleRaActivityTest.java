package com.jd.jt2.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jd.jrapp.library.longconnection.core.JDDCSService;
import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.StartApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.time.Duration;

import app.config.AppConfig;
import app.oblera.ui.ObleRaFragment;
import app.player.MusicService;
import app.vod.mvp.VodPlayerView;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Job 16: the course screen opened for a recorded course (liveOrVod "vod"): the video's details
 * and its comments come from the portal (a MockWebServer); a guest is asked to log in.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ObleRaActivityTest {

    MockWebServer server = new MockWebServer();
    String portal = AppConfig.IFIS_URL;

    @After
    public void tearDown() throws Exception {
        AppConfig.IFIS_URL = portal;
        server.shutdown();
    }

    @Test
    public void recordedCourseShowsDetailsAndCommentsAndAsksAGuestToLogIn() throws Exception {
        StartApp.handOverBinders(MusicService.class, JDDCSService.class);
        AppApplication.markFirstStart();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // a network's delay: the answers come once the screen has laid out its pages
                Thread.sleep(300);
                String path = request.getPath();
                if (path.endsWith("getTrainingInfoByInfoIdNew")) {
                    return new MockResponse().setBody("{\"code\":\"0\",\"trainingInfo\":{\"trainingId\":\"42\",\"status\":\"1\","
                            + "\"mainTitle\":\"Rates outlook\",\"orgName\":\"Desk\",\"videoUrl\":\"http://localhost/v.mp4\"}}");
                }
                return new MockResponse().setBody("{\"code\":\"0\",\"total\":3,\"list\":[{\"commentId\":\"c1\",\"content\":\"Useful\",\"userName\":\"Li\"}]}");
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);
        String url = server.url("/").toString();
        AppConfig.IFIS_URL = url.substring(0, url.length() - 1);

        Activity home = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        ObleRaActivity.start(home, "42", "vod");
        ObleRaActivity course = Robolectric.buildActivity(ObleRaActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        VodPlayerView vod = ((ObleRaFragment) course.getSupportFragmentManager().findFragmentByTag(ObleRaActivity.TAG)).vodView;
        TextView count = vod.topicPage.getView().findViewById(R.id.tv_topic_cnt);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // the portal answers from OkHttp's threads
        for (int i = 0; i < 2000 && !("Rates outlook".contentEquals(vod.nameView.getText()) && count.getText().toString().endsWith(" 3")); i++) {
            Thread.sleep(5);
            looper.idleFor(Duration.ofMillis(5));
        }
        assertEquals("Rates outlook", vod.nameView.getText().toString());
        assertTrue(((TextView) vod.detailPage.getView().findViewById(R.id.tv_title)).getText().toString().endsWith("【Desk】 Rates outlook"));
        assertEquals(course.getString(R.string.vod_topic_all_count) + " 3", count.getText().toString());
        assertEquals(View.VISIBLE, vod.loginLayout.getVisibility());

        vod.loginView.performClick();
        assertEquals(LoginByPhoneActivity.class.getName(), shadowOf(course).getNextStartedActivity().getComponent().getClassName());
    }
}
