/*
 * Follows a web jump end to end: JsonUtils parses the jump, Router.dispatch handles it, the test
 * polls the shadow application for the activity it starts, then builds that FileDisplayActivity
 * from the captured intent and polls until its reader has a page. MarketHosts supplies the server,
 * which answers the PDF path and gives 404 for any other, and stops it after the asserts.
 */
package com.jd.jr.stock.core.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Map;

import app.common.util.JsonUtils;
import app.market.MarketHosts;
import h.g.a.b.b.router.Router;
import okhttp3.mockwebserver.MockWebServer;

/**
 * A web jump ("w") to a PDF's address goes by ARouter's route file_browse to the file screen,
 * which downloads the PDF and shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfJumpTest {

    @Test
    public void pdfAddressOpensTheFileScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app as started, ARouter among its SDKs; the PDF from a server here
        MockWebServer server = MarketHosts.start(MarketHosts.answering(Map.of("/notice/a1.pdf", "%PDF-1.4\n"), 404));
        String url = server.url("/notice/a1.pdf").toString();

        JsonObject jump = JsonUtils.parseObject("{\"t\":\"w\",\"p\":\"" + url + "\"}");
        Router.dispatch(app, "w", jump, jump.toString(), 0);
        Intent started = null;
        // Up to 50 rounds of a 20 ms sleep and a looper idle, since the start may be posted;
        // getNextStartedActivity gives null until a start has been recorded.
        for (int i = 0; started == null && i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the jump starts a screen", started);
        assertEquals(FileDisplayActivity.class.getName(), started.getComponent().getClassName());

        // The captured intent is reused as it is, so the screen gets exactly the extras the router
        // put in it.
        FileDisplayActivity page = Robolectric.buildActivity(FileDisplayActivity.class, started).setup().get();
        for (int i = 0; i < 50 && page.readView.pages.getChildCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("/notice/a1.pdf", server.takeRequest().getPath());
        assertEquals("a1.pdf", page.fileName);
        assertTrue(new File(page.filePath).exists());
        assertEquals(1, page.readView.pages.getChildCount());
        MarketHosts.stop(server);
    }
}
