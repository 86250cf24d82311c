package com.jd.jt2.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.jrapp.library.longconnection.core.JDDCSService;
import com.jd.jt2.AppApplication;
import com.jd.jt2.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import app.player.MusicService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5 and 6: the settings page leads to the account screens; the sentiment page to its settings. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MineScreensTest {

    @Before
    public void acceptAgreement() {
        StartApp.handOverBinders(MusicService.class, JDDCSService.class);
        AppApplication.markFirstStart();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsRowsOpenTheirScreensAndAGuestHasNoLogout() {
        Activity settings = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = settings.getWindow().getDecorView();

        ((View) withText(root, "关于我们").getParent()).performClick();
        assertEquals(AboutUsActivity.class.getName(), next(settings).getComponent().getClassName());
        ((View) withText(root, "账号与安全").getParent()).performClick();
        assertEquals(AccountActivity.class.getName(), next(settings).getComponent().getClassName());
        assertNull(withText(root, "退出登录"));
    }

    @Test
    public void sentimentPageOpensItsSettings() {
        Activity sentiment = Robolectric.buildActivity(SentimentActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = sentiment.getWindow().getDecorView();

        withText(root, "全部舆情");
        withText(root, "设置").performClick();
        assertEquals(SentimentSettingActivity.class.getName(), next(sentiment).getComponent().getClassName());
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
