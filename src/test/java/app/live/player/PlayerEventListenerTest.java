/*
 * Checks how PlayerEventListener turns live-room callbacks into status texts. Its second
 * constructor argument is a callback that the tests point at a list, so each status is appended in
 * the order the events arrive. The tests call the listener's methods directly with error codes,
 * join results, leave reasons, document switches and video sizes, and compare the whole list. One
 * test instead goes through a real Player join with an empty InitParam and idles the main looper
 * so the posted result arrives.
 */
package app.live.player;

import android.app.Activity;
import android.os.Looper;

import com.gensee.entity.InitParam;
import com.gensee.player.Player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Live room: the room's events become the status texts that the live screen shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w360dp-h640dp-xhdpi")
public class PlayerEventListenerTest {
    /**
     * Collects every status the listener reports, in order; setUp builds a new test instance and
     * so a new list for each test.
     */
    private final List<String> statuses = new ArrayList<>();
    private PlayerEventListener listener;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listener = new PlayerEventListener(activity, statuses::add);
    }

    @Test
    public void joiningARoomWithoutItsServerReportsTheConnectionFailure() {
        new Player().join(null, new InitParam(), listener);
        // The failure status is delivered through the main looper, so it only reaches the list
        // once queued tasks have run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("连接失败"), statuses);
    }

    @Test
    public void errorsAndJoinStatesMapToTextsAndUnknownCodesKeepTheirNumber() {
        listener.onErr(-104);
        listener.onErr(42);
        listener.onJoin(6);
        listener.onJoin(99);
        // Known codes map to fixed texts (-104 to the network message, join 6 to success), while
        // unknown ones (error 42, join 99) are reported with their number.
        assertEquals(List.of("网络不可用，请检查网络连接正常后再试", "错误：errCode = 42", "加入成功", "加入返回错误99"), statuses);
    }

    @Test
    public void anUnlistedLeaveReasonRepeatsThePreviousStatus() {
        listener.onLeave(4);
        listener.onLeave(77);
        // Leave reason 4 gives the "stopped" text, and the unlisted 77 reports that same text
        // again.
        assertEquals(List.of("直播已经停止", "直播已经停止"), statuses);
    }

    @Test
    public void documentSwitchOpensOrClosesByName() {
        listener.onDocSwitch(1, "slides.ppt");
        listener.onDocSwitch(0, "");
        // A switch with id 1 and a file name reports openDoc, and one with id 0 and an empty name
        // reports closeDoc.
        assertEquals(List.of("openDoc", "closeDoc"), statuses);
    }

    @Test
    public void videoNarrowerThanTheScreenAsksForAResize() {
        // The screen is 720x1280 px, ratio 1.78: a 16:9 video (1.78) fits, a 21:9 one (2.33) does not.
        listener.onVideoSize(1280, 720, true);
        listener.onVideoSize(2100, 900, false);
        assertEquals(List.of("changeVideoSize"), statuses);
    }
}
