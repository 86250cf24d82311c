/*
 * Covers how push messages reach the app. Clicks arrive as an ACTION_VIEW intent at
 * OnClickActivity, which always finishes; the test then reads what the application started. The
 * long-connection receiver either passes a message through to the registered IJRPush or starts
 * MessageService, and reports an event when no IJRPush is set. Before each test, a fresh init task
 * is set and old reporter events are drained, so each test reads only its own events. That matters
 * because the repeat-click check depends on what the same setup has already seen.
 */
package com.jd.jrapp.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.jd.jrapp.push.receiver.OnClickActivity;
import com.jd.jrapp.push.receiver.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import lib.push.sdk.core.constant.PushIntentKeys;
import lib.push.sdk.core.util.PushConfig;
import lib.push.sdk.core.util.PushEventReporter;
import lib.push.sdk.core.util.PushInitTask;

/** A click on a push notification opens the message's screen once, through OnClickActivity. */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest {

    private static final String URI = "jddpush://push?id=42&jumpType=3&pushMsgId=m-1&unReadCount=2"
            + "&jumpUrl=https%3A%2F%2Fh5.example%2Fnews%3Fid%3D9";

    @Before
    public void setUp() {
        PushConfig.getInstance().setInitTask(new PushInitTask(10));
        PushEventReporter.drain();
    }

    /**
     * Every click must leave OnClickActivity finishing, whatever it opens. The screen it opens, if
     * any, is read from the application's started activities, or null when nothing started.
     */
    private Intent nextStarted(Uri data) {
        Intent click = new Intent(Intent.ACTION_VIEW, data);
        OnClickActivity activity = Robolectric.buildActivity(OnClickActivity.class, click).create().get();
        assertTrue(activity.isFinishing());
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void clickOpensTheMessageOnceAndCarriesIt() {
        Intent opened = nextStarted(Uri.parse(URI));
        assertNotNull("the click opens a screen", opened);
        // The parsed message rides along as a serializable extra: id "42", jumpType 3 and
        // unReadCount 2 come from the URI's query parameters.
        PushMessageInfo info = (PushMessageInfo) opened.getSerializableExtra(PushConfig.EXTRA_PUSH_MSG);
        assertEquals("42", info.id);
        assertEquals(3, info.jumpType);
        assertEquals(2, info.unReadCount);
        assertEquals("https://h5.example/news?id=9", info.jumpUrl);

        // the same message clicked again (it came by a second channel) opens nothing
        assertNull(nextStarted(Uri.parse(URI)));
    }

    @Test
    public void clickWithoutDataOnlyReports() {
        // A click intent without data opens nothing and only reports an event with the message
        // checked below.
        assertNull(nextStarted(null));
        assertEquals("null == intent || null == intent.getData()", PushEventReporter.getEvents().get(0).message);
    }

    @Test
    public void longConnectionMessageGoesToTheAppOrToTheNotificationService() {
        Application app = RuntimeEnvironment.getApplication();
        final java.util.List<String> passed = new java.util.ArrayList<>();
        // With no IJRPush registered, the message goes nowhere and only the reported event shows
        // it.
        PushManager.setPush(null);
        PushMessageReceiver.operateMessage(app, "message-push", "{\"extras\":\"{}\"}");
        assertEquals("PushManager.push == null", PushEventReporter.getEvents().get(0).message);

        PushManager.setPush(new IJRPush() {
            public String appId() { return "jdjr"; }
            public Application getApplication() { return app; }
            public String jdPin() { return "pin"; }
            public String deviceId() { return "dev"; }
            public int iconId() { return android.R.drawable.ic_dialog_info; }
            public void onThroughMsg(String message) { passed.add(message); }
        });
        // passThrough "1" hands the extras string, unescaped once from the JSON, to onThroughMsg:
        // the payload's extras become {"k":1}.
        PushMessageReceiver.operateMessage(app, "message-push", "{\"passThrough\":\"1\",\"extras\":\"{\\\"k\\\":1}\"}");
        assertEquals("{\"k\":1}", passed.get(0));

        // Without passThrough, the message is meant for the notification service; the expected
        // type "8" and the title come from this path.
        PushMessageReceiver.operateMessage(app, "message-push", "{\"title\":\"T\",\"payload\":\"P\",\"extras\":\"{}\"}");
        // the start waits for the main thread to be idle
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
            }
        });
        // Idling the main looper runs the posted work, including the service start, before the
        // started service is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent service = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(MessageService.class.getName(), service.getComponent().getClassName());
        assertEquals("8", service.getStringExtra(PushIntentKeys.TYPE_KEY));
        assertEquals("T", service.getStringExtra(PushIntentKeys.TITLE_KEY));
        // The registered push is static; clearing it keeps this anonymous IJRPush out of later
        // tests.
        PushManager.setPush(null);
    }

    @Test
    public void urlParamsSplitOnAmpersandAndEquals() {
        // Everything after the "?" is returned, and a URL without "?" gives null.
        assertEquals("a=b", URLParse.TruncateUrlPage("jdmobile://push?a=b"));
        assertNull(URLParse.TruncateUrlPage("jdmobile://push"));
        // A parameter with no "=" maps to an empty string rather than being dropped.
        assertEquals("", URLParse.URLRequest("jddpush://push?flag&x=1").get("flag"));
    }
}
