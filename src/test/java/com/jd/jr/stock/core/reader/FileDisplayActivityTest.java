/*
 * Runs FileDisplayActivity against a MockWebServer on the loopback address, started fresh in setUp
 * and shut down in tearDown for each test. open builds the activity with a JSON page parameter
 * holding the file's address and a title, then turns the main looper until the reader shows a page
 * or the wait ends. The tests check the saved file, the reader's pages, the loading view, the
 * request count and the last toast.
 */
package com.jd.jr.stock.core.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The file page (route file_browse): the page parameter is the file's address; the file is
 * downloaded once into the app's "notice" folder and shown, and a failed download leaves nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDisplayActivityTest {

    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getLoopbackAddress(), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private FileDisplayActivity open(String url) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileDisplayActivity.class)
                .putExtra("key_skip_param", "{\"p\":\"" + url + "\",\"n\":\"公告\"}");
        FileDisplayActivity activity = Robolectric.buildActivity(FileDisplayActivity.class, intent).setup().get();
        // At most 30 rounds of a real 100 ms sleep and 400 ms of looper time, about 3 s of real
        // waiting, so the background download can finish and post its result; a failed download
        // shows no page and runs the loop out.
        for (int i = 0; i < 30 && activity.readView.pages.getChildCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
        // A last idle lets work posted after the first page appeared run before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return activity;
    }

    @Test
    public void fileIsDownloadedOnceAndShown() throws Exception {
        server.enqueue(new MockResponse().setBody("关于分红的公告\n"));
        // The query is dropped from the name: the path ends in a1.txt?v=2 and fileName is a1.txt.
        FileDisplayActivity activity = open(server.url("/notice/a1.txt?v=2").toString());
        assertEquals("a1.txt", activity.fileName);
        assertTrue(new File(activity.filePath).exists());
        assertEquals("关于分红的公告\n", ((TextView) activity.readView.pages.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, activity.loadingView.getVisibility());

        // The second open has no query yet finds the saved file; only one response was enqueued,
        // and the request count stays 1.
        FileDisplayActivity again = open(server.url("/notice/a1.txt").toString());
        assertEquals("the saved file is shown without a second download", 1, server.getRequestCount());
        assertEquals(1, again.readView.pages.getChildCount());
    }

    @Test
    public void fileSentWithoutLengthIsShown() throws Exception {
        // Chunked transfer sends no Content-Length, in pieces of 8 bytes, so the size is not known
        // ahead of the body.
        server.enqueue(new MockResponse().setChunkedBody("关于分红的公告\n", 8));
        FileDisplayActivity activity = open(server.url("/notice/b2.txt").toString());
        assertEquals(1, activity.readView.pages.getChildCount());
        assertEquals("关于分红的公告\n", ((TextView) activity.readView.pages.getChildAt(0)).getText().toString());
    }

    @Test
    public void failedDownloadLeavesNoFile() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        FileDisplayActivity activity = open(server.url("/notice/gone.txt").toString());
        assertFalse(new File(activity.filePath).exists());
        assertEquals(0, activity.readView.pages.getChildCount());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertEquals("文件下载失败", ShadowToast.getTextOfLatestToast());
    }
}
