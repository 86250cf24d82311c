/*
 * Tests the guest path of follow, like and comment. setUp swaps ShareFacade's service for a proxy
 * that records each login call. In the like and comment tests, LoginManager.notifyLoginSuccess
 * then reports the log-in, and the pending action completes. The follow test instead installs
 * ModuleNavigator and checks that a log-in screen starts and that the button stays unfollowed.
 */
package community.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.jd.jr.stock.core.community.view.FocusButton;
import com.jd.jr.stock.core.newcommunity.template.view.zan.ZanView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.jump.ShareFacade;
import app.listener.ModuleNavigator;
import com.jd.jt2.app.activities.LoginByPhoneActivity;
import app.market.MarketHosts;
import app.login.LoginManager;
import app.sharing.ShareService;
import app.ui.widget.CommentInputView;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Follow, like and comment by a user not logged in to the community: each tap asks the host app
 * (ShareFacade's service) to log in; the like and the comment dialog go through once the log-in
 * is reported back (LoginManager.notifyLoginSuccess), the follow only after a new tap.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestActionsTest {

    /**
     * Holds the first argument of each login call made on the proxy service; tests read its size
     * to count log-in prompts.
     */
    final List<Object> loginAsked = new ArrayList<>();
    Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The dynamic proxy implements ShareService without a class: login calls are recorded, and
        // every method returns null.
        ShareFacade.setService((ShareService) Proxy.newProxyInstance(ShareService.class.getClassLoader(),
                new Class<?>[] {ShareService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("login")) loginAsked.add(args[0]);
                    return null;
                }));
    }

    @Test
    public void guestFollowTapLeadsToLogInAndFollowsNobody() {
        ShareFacade.setService(new ModuleNavigator()); // the host's service, as MainActivity sets it
        FocusButton button = new FocusButton(activity);
        button.rootContainer.performClick();
        assertEquals(LoginByPhoneActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Status 0 with the unchanged label means the tap changed nothing before log-in.
        assertEquals(0, button.followStatus);
        assertEquals("关注", button.focusText.getText().toString());
        assertTrue("no request holds the button", button.rootContainer.isClickable());
    }

    @Test
    public void guestLikeCountsOnceLoggedIn() {
        ZanView zan = new ZanView(activity);
        // added[0] sums every onZanAdded amount; added[1] starts at -1 so a missing onZanCommitted
        // call cannot pass as a committed value.
        int[] added = {0, -1};
        zan.setOnZanClickListener(new ZanView.OnZanClickListener() {
            @Override public void onZanAdded(View v, int add) { added[0] += add; }
            @Override public void onZanCommitted(View v, int add) { added[1] = add; }
        });
        // Starting from 7 and unselected, the single like should bring baseCount to 8.
        zan.setCount(7, false);
        zan.performClick();
        assertEquals(1, loginAsked.size());
        assertFalse(zan.selected);

        // Reporting the log-in replays the pending like at once: selected turns true and
        // onZanAdded reports 1 right away, while the commit is only seen after the main looper
        // advances one second.
        LoginManager.notifyLoginSuccess();
        assertTrue(zan.selected);
        assertEquals(1, added[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, added[1]);
        assertEquals(8, zan.baseCount);
    }

    @Test
    public void guestCommentDialogOpensOnceLoggedInAndSendsTheText() throws Exception {
        // the dialog asks the config service (after the privacy consent) for the text limit
        MockWebServer server = MarketHosts.start(MarketHosts.answering(Map.of(), 404), "api-prod.example", "market-prod.example", "data-prod.example", "service-prod.example");
        String[] sent = {null};
        // As a guest, show only asks for log-in and keeps the dialog hidden; the callback stores
        // whatever text is finally sent.
        CommentDialogManager.getInstance().show(activity, "回复 Bob", content -> sent[0] = content);
        CommentInputView input = CommentDialogManager.getInstance().dialogView;
        assertEquals(1, loginAsked.size());
        assertFalse(input.dialog.isShowing());

        LoginManager.notifyLoginSuccess();
        assertTrue(input.dialog.isShowing());
        assertEquals("回复 Bob", input.contentEdit.getHint().toString());
        // The padded text shows that the content is trimmed before it reaches the callback, and
        // that sending also dismisses the dialog.
        input.contentEdit.setText("  Good call  ");
        input.sendView.performClick();
        assertEquals("Good call", sent[0]);
        assertFalse(input.dialog.isShowing());
        MarketHosts.stop(server, "api-prod.example", "market-prod.example", "data-prod.example", "service-prod.example");
    }
}
