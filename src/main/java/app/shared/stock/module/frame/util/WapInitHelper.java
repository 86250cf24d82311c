package app.shared.stock.module.frame.util;

import android.app.Activity;

import app.quote.display.ThemeSwitcher;

/**
 * Set-up a web (wap) page runs when its status bar is reset: the page overrides the base
 * resetStatusBar, so the day/night theme is applied here instead.
 */
public class WapInitHelper {

    public static void init(Activity activity) {
        if (activity == null) {
            return;
        }
        ThemeSwitcher.applyTheme(activity);
    }
}
