/*
 * Calls DownloadUpdateReceiver.onReceive directly with hand-made intents and checks what becomes
 * of the package file from ApkDownloader.getApkFile and whether any activity is started. setUp
 * registers the Robolectric application with AppStatus before each test, ahead of any receiver
 * call. One test writes bytes that are not a package and sends the app's own download action; the
 * other stores download id 7 and sends a completion for id 8.
 */
package com.jd.jr.stock.core.update;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;

import com.jd.jr.stock.core.update.receiver.DownloadUpdateReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;

import app.common.util.AppStatus;
import lib.finance.app.stock.core.prefs.UpdatePreferences;
import lib.finance.app.stock.core.update.download.ApkDownloader;

/** The update receiver installs only a readable package, and only for the download the app started. */
@RunWith(RobolectricTestRunner.class)
public class DownloadUpdateReceiverTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppStatus.setAppContext(app);
    }

    @Test
    public void brokenPackageIsRemovedNotInstalled() throws Exception {
        File apk = ApkDownloader.getApkFile();
        // The parent folder may not exist yet in a fresh Robolectric sandbox, so it is created
        // before the file is written.
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("not a package".getBytes("UTF-8"));
        }
        assertTrue(apk.exists());

        new DownloadUpdateReceiver().onReceive(app, new Intent("com.jd.jr.stock.frame.receiver.intent.download.action"));

        assertFalse("an unreadable package is deleted", apk.exists());
        assertNull("nothing is installed", Shadows.shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void completionOfAnotherDownloadIsIgnored() throws Exception {
        UpdatePreferences.setDownloadId(app, 7L);
        File apk = ApkDownloader.getApkFile();
        apk.getParentFile().mkdirs();
        // An empty file is enough here: the check is that a completion with id 8 against the
        // stored 7 leaves the file in place and starts nothing.
        new FileOutputStream(apk).close();

        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 8L);
        new DownloadUpdateReceiver().onReceive(app, done);

        assertTrue("the file of the app's own download stays", apk.exists());
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }
}
