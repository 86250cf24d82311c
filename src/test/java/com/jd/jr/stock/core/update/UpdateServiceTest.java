/*
 * Starts UpdateService as Android would, with the target folder, file name and address in the
 * intent, and follows the download through its notification. setUp puts the folder under the app's
 * external files and has MarketHosts serve the package path with 404 for any other; download polls
 * the notification manager for the service's notification id; told scans the recorded broadcasts
 * for the update receiver's action. The success test checks the file, the broadcast and the
 * install intent; the failure test checks the failure text, no file and no broadcast.
 */
package com.jd.jr.stock.core.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jd.jr.stock.core.update.service.UpdateService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import app.market.MarketHosts;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The update service downloads the new package into the folder it is given, tells the update
 * receiver, and its notification then installs the package; a failed download leaves no file.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    Application app;
    MockWebServer server;
    File dir;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        dir = new File(app.getExternalFilesDir(null), "update");
        // the app as started (its SDKs after the agreement); the package from a server here
        server = MarketHosts.start(MarketHosts.answering(Map.of("/app/jt2.apk", "new package"), 404));
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server);
    }

    /** Starts the service as Android would for the intent, and waits for the download's last word. */
    private Notification download(String path) throws Exception {
        Intent start = new Intent(app, UpdateService.class).putExtra("DOWNLOAD_DIR", dir.getPath())
                .putExtra("DOWNLOAD_FILE_NAME", "jt2.apk").putExtra("DOWNLOAD_URL", server.url(path).toString());
        // create then startCommand(0, 1) runs onCreate and onStartCommand with flags 0 and start
        // id 1, so the service gets the intent as on a real start.
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = null;
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            shown = shadowOf(manager).getNotification(service.notificationId);
            // Polling ends once the notification's progress maximum is not 100 or its progress has
            // reached 100; otherwise the latest notification is returned after 50 rounds of 100
            // ms.
            if (shown.extras.getInt(Notification.EXTRA_PROGRESS_MAX) != 100 || shown.extras.getInt(Notification.EXTRA_PROGRESS) == 100) break;
        }
        return shown;
    }

    /** What the service told the update receiver, or null. */
    private Intent told() {
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            // Only the first broadcast with that action is returned; getBroadcastIntents holds
            // every one sent during the test.
            if ("com.jd.jr.stock.frame.receiver.intent.download.action".equals(sent.getAction())) return sent;
        }
        return null;
    }

    @Test
    public void packageIsDownloadedAnnouncedAndOfferedForInstall() throws Exception {
        Notification done = download("/app/jt2.apk");

        File apk = new File(dir, "jt2.apk");
        assertEquals("new package", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        Intent told = told();
        assertEquals(apk.getAbsolutePath(), told.getStringExtra("APK_URI_STR"));
        assertEquals("下载完成，点击安装", done.extras.getString(Notification.EXTRA_TEXT));
        Intent install = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // The install data is a content address built from the package's place under external
        // files, not the plain path that the broadcast carries.
        assertEquals("content://com.jd.jt2/external_files/update/jt2.apk", install.getData().toString());
    }

    @Test
    public void failedDownloadIsShownAndLeavesNoFile() throws Exception {
        Notification failed = download("/app/gone.apk");

        assertEquals("下载失败，请稍后重试", failed.extras.getString(Notification.EXTRA_TEXT));
        assertFalse(new File(dir, "jt2.apk").exists());
        assertNull(told());
    }
}
