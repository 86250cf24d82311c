package app.share2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.jd.jt2.R;

import app.player.MusicPlayerHolder;
import app.player.MusicService;
import com.jd.jt2.app.activities.NoActionBarWebContainer;
import com.jd.jt2.app.activities.ShareActivity;
import com.jd.jt2.lib.interfaces.JavaScriptInterface;
import com.jd.jt2.lib.model.ShareObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Share from a web page: the page asks the "android" bridge to share, the share screen opens with
 * what to share, and its WeChat result comes back to the page's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareFlowTest {

    WebView web;

    /** The page shares a link to WeChat through its bridge; the intent of the share screen that it opens. */
    Intent pageShares() {
        // As after the splash's privacy agreement (AppApplication.initSdks): the player service
        // is bound, in process as Android binds it.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), MusicService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                bind.getComponent(), Robolectric.buildService(MusicService.class).create().get().onBind(bind));
        MusicPlayerHolder.getInstance().init(RuntimeEnvironment.getApplication());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NoActionBarWebContainer.class)
                .putExtra("url", "file:///android_asset/html/html/index-user.html");
        NoActionBarWebContainer page = Robolectric.buildActivity(NoActionBarWebContainer.class, open)
                .create().start().postCreate(null).get();
        web = page.findViewById(R.id.web_container_view);
        JavaScriptInterface bridge = (JavaScriptInterface) shadowOf(web).getJavascriptInterface("android");

        bridge.share("onShared", "{\"title\":\"今日策略\",\"url\":\"https://h5.example/s/1\",\"scene\":\"1\"}");
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void pageSharesAndHearsThatWeChatIsMissing() {
        Intent started = pageShares();
        assertNotNull("the share screen opens", started);
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("ShareChannel", -1));
        ShareObject shared = started.getParcelableExtra("ShareBean");
        assertEquals("今日策略", shared.title);
        assertEquals("url", shared.type);
        assertEquals("https://h5.example/s/1", shared.url);

        // No WeChat on this device: the share screen closes and the page hears why.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(share.isFinishing());
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("onShared") && js.contains("未安装微信客户端"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the app's images as Android does
    public void linkGoesToWeChatWithTheAppThumbnail() {
        installWeChat();

        Robolectric.buildActivity(ShareActivity.class, pageShares()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("WeChat is asked to share", toWeChat);
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertTrue("with the link's thumbnail", toWeChat.getByteArrayExtra("_wxobject_thumbdata").length > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the app's images as Android does
    public void comingBackFromWeChatWithoutAnAnswerIsACancel() {
        installWeChat();

        ActivityController<ShareActivity> share = Robolectric.buildActivity(ShareActivity.class, pageShares()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // the user leaves WeChat without sharing; WeChat sends no answer
        share.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(share.get().isFinishing());
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("onShared") && js.contains("分享取消"));
    }

    private static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }
}
