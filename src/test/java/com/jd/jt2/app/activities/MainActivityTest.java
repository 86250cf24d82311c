package com.jd.jt2.app.activities;

import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jd.jrapp.library.longconnection.core.JDDCSService;
import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.home.fragment.HomeFragment;
import app.player.MusicService;
import app.web.fragment.WebFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the five bottom tabs, the home fragment first, the web tabs load their pages from assets. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
public class MainActivityTest {

    /** MainActivity follows the accepted agreement, which starts the SDKs (the player among them). */
    @Before
    public void acceptAgreement() {
        StartApp.handOverBinders(MusicService.class, JDDCSService.class);
        AppApplication.markFirstStart();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fiveTabsAndTheInfoTabLoadsItsAssetPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.bottom_bar);
        ViewPager pager = main.findViewById(R.id.view_pager);

        assertEquals(5, tabs.getTabCount());
        assertEquals("我的智管", ((TextView) tabs.getTabAt(4).getCustomView().findViewById(R.id.title)).getText());
        assertTrue(main.fragments.get(pager.getCurrentItem()) instanceof HomeFragment);

        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, pager.getCurrentItem());
        WebFragment info = (WebFragment) main.fragments.get(1);
        assertEquals("file:///android_asset/html/html/index-info.html", info.url);
        main.getAssets().open(info.url.substring("file:///android_asset/".length())).close();
        // The shown web tab is told it started.
        assertTrue(shadowOf(info.webView).getLastLoadedUrl().startsWith("javascript:window.onStart"));

        for (int tab = 2; tab < 5; tab++) {
            tabs.getTabAt(tab).select();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab, pager.getCurrentItem());
        }
    }
}
