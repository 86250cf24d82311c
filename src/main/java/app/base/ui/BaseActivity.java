/*
 * Shared activity base that turns a JSON routing string passed under "key_skip_param" into page
 * fields, sets up a common title bar and status-bar placeholder whenever a layout id is set, and
 * ties lifecycle callbacks to app-wide static state. onCreate reads the routing string from saved
 * state or the launching intent, applies the theme and registers the activity with the config
 * manager, and onDestroy unregisters it and drops pending handler work. setContentView(int) runs
 * initTitleBar, which finds the views, resets the status bar and installs a back arrow that goes
 * through finishPage, the same path the back key takes. onStart, onStop and onResume flip static
 * flags in AppConfig and AppStatus to notice when the app comes back from the background.
 */
package app.base.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.jd.jr.stock.core.config.bean.CommonConfigBean;
import com.jd.jr.stock.core.view.titleBar.TitleBar;
import com.jd.jr.stock.frame.utils.LogUtils;

import frame.swipeback.SwipeBackActivity;

import app.cache.StockLocalSettings;
import app.color.ThemeColors;
import app.common.util.AppStatus;
import app.common.util.DialogManager;
import app.common.util.JsonUtils;
import app.common.util.OrientationUtils;
import app.common.util.PageHelper;
import app.common.util.StatusBarHelper;
import app.common.util.StringUtils;
import community.action.MainHandlerHolder;
import app.config.model.ConfigManager;
import app.net.core.helper.FrameworkHelper;
import app.image.load.ImageLoader;
import h.g.a.b.b.router.table.RouteTable;
import app.navigation.RouterBuilder;
import app.quote.display.InputMethodUtils;
import app.quote.display.StockUtils2;
import app.quote.display.ThemeSwitcher;
import app.res.config.AppConfig;
import app.res.ids.ColorRes2;
import app.res.ids.DrawableIds;
import app.res.ids.ViewIds;
import app.security.SecurityPrefs;
import app.session.UserSession;
import app.session.VersionUtils;
import app.stock.analytics.StatisticsTracker;
import app.titlebar.ui.TitleBarImageButton;
import app.user.LoginHelper;

public class BaseActivity extends SwipeBackActivity {
      /**
       * Wall-clock millis written in onPause and again at the end of every onResume.
       */
      public long lastPauseTime;
      /**
       * False until the first onResume has run.
       */
      public boolean hasResumed;
      /**
       * Optional receiver of permission results; onRequestPermissionsResult forwards to it after
       * calling super.
       */
      public PermissionResultListener permissionListener;
      /**
       * Raw routing JSON; taken from the saved Bundle or the intent, written back in
       * onSaveInstanceState when not blank, and decoded by parseSkipParam.
       */
      public String skipParam;
      /**
       * Holds the "p" value only when it arrived as a JSON string; when "p" is a nested object
       * only pageParams is set and this keeps its old value.
       */
      public String pageParamJson = "";
      /**
       * pageName, pageCode, pageModule and pageSource are filled from keys "n", "c", "m" and "s";
       * pageTag and pageValue are not written anywhere in this class.
       */
      public String pageName = "";
      public String pageTag = "";
      public String pageValue = "";
      public String pageModule = "";
      public String pageCode = "";
      public String pageSource = "";
      /**
       * Same rule as pageParamJson, for key "ex"; extraStr2 comes from "ex2".
       */
      public String extraJsonStr = "";
      public String extraStr2 = "";
      /**
       * Written by setImmersive only on API 19 and above; setStatusBarColorValue reads it to
       * decide whether to recolor the system status bar.
       */
      public boolean immersive = false;
      /**
       * titleLayout, titleBar and statusLayout are looked up by initTitleBar and stay null when
       * the layout lacks those ids, which is why every title helper checks for null first.
       */
      public LinearLayout titleLayout;
      public TitleBar titleBar;
      public View statusLayout;
      /**
       * Created only by setImmersive(true) below API 23.
       */
      public StatusBarHelper statusBarHelper;
      public JsonObject pageParams;
      public JsonObject extraJson;
      /**
       * Night-mode state recorded at the last checkThemeChange, compared in onRestart.
       */
      public boolean lastThemeMode;
      /**
       * Built lazily by getHandler; its messages are cleared in onDestroy.
       */
      public MainHandler handler;

      /**
       * Goes through finishPage rather than finish so the navigation report still runs.
       */
      public void setResultAndFinish(int resultCode, Intent data) {
            this.setResult(resultCode, data);
            this.finishPage();
      }

      public void setResultAndFinish(int resultCode) {
            this.setResult(resultCode);
            this.finishPage();
      }

      public void addTitleContent(View layout) {
            if (this.titleBar != null) {
                  this.titleBar.setContent(layout);
            }

      }

      public void addTitleLeft(View layout) {
            if (this.titleBar != null) {
                  this.titleBar.addLeft(layout);
            }

      }

      public void addTitleMiddle(View layout) {
            if (this.titleBar != null) {
                  this.titleBar.setMiddle(layout);
            }

      }

      public void addTitleRight(View layout) {
            if (this.titleBar != null) {
                  this.titleBar.setRight(layout);
            }

      }

      /**
       * Below API 19 nothing happens and immersive keeps its value. On API 19 to 22 the status bar
       * is made translucent through a window flag; on 23 and above the decor view is laid out
       * behind the status bar with system UI flags instead.
       */
      public final void setImmersive(boolean isImmersive) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                  this.immersive = isImmersive;
                  if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        this.setWindowTransparent(true);
                  } else {
                        View decorView = this.getWindow().getDecorView();
                        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                        decorView.setSystemUiVisibility(option);
                  }

                  // The flags above are set even when not immersive, so a placeholder the height
                  // of the status bar keeps content below it.
                  if (!isImmersive) {
                        if (this.statusLayout != null) {
                              this.statusLayout.setVisibility(View.VISIBLE);
                              this.statusLayout.getLayoutParams().height = AppStatus.getStatusBarHeight();
                        }
                  } else {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                              this.statusBarHelper = new StatusBarHelper(this);
                              this.statusBarHelper.setTranslucent(true);
                              // Below API 23 the color is painted through the helper, because the
                              // translucent flag set above leaves the status bar without a color
                              // of its own.
                              this.statusBarHelper.setColor(ThemeColors.getColor(this, ColorRes2.title_bar_bg_begin_color));
                        } else {
                              this.getWindow().setStatusBarColor(ThemeColors.getColor(this, ColorRes2.title_bar_bg_begin_color));
                        }

                        // When immersive, the content child fits system windows instead, and the
                        // placeholder is hidden.
                        this.fitSystemWindows();
                        if (this.statusLayout != null) {
                              this.statusLayout.setVisibility(View.GONE);
                        }
                  }
            }

      }

      public void setTitleLineHidden(boolean hidden) {
            if (this.titleBar != null) {
                  this.titleBar.setHideLine(hidden);
            }

      }

      /**
       * Toggles only the FLAG_TRANSLUCENT_STATUS bit, leaving every other window flag as it was,
       * then writes the attributes back so the change takes effect.
       */
      @TargetApi(19)
      public final void setWindowTransparent(boolean isOn) {
            Window window = this.getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (isOn) {
                  winParams.flags |= bits;
            } else {
                  winParams.flags &= ~bits;
            }

            window.setAttributes(winParams);
      }

      public void setTitleLineColor(int color) {
            if (this.titleBar != null) {
                  this.titleBar.setLineColor(color);
            }

      }

      @Override
      public void finish() {
            // Page tracking is closed under the simple class name before super.finish runs.
            FrameworkHelper.getInstance().endPage(this.getClass().getSimpleName());
            PageHelper.releasePageHelper(this, true);
            super.finish();
      }

      /**
       * The title layout is always recolored; the system status bar follows only in immersive
       * mode, and below API 23 only when setImmersive(true) has already created statusBarHelper.
       */
      public final void setStatusBarColorValue(int color) {
            if (this.titleLayout != null) {
                  this.titleLayout.setBackgroundColor(color);
            }

            if (this.immersive) {
                  if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        if (this.statusBarHelper != null) {
                              this.statusBarHelper.setColor(color);
                        }
                  } else {
                        this.getWindow().setStatusBarColor(color);
                  }
            }

      }

      /**
       * Resets fontScale to 1.0 on each call so the system font size setting does not scale text;
       * for example a user setting of 1.3 is rewritten to 1.0 and the display metrics are
       * refreshed.
       */
      @Override
      public Resources getResources() {
            Resources res = super.getResources();
            Configuration config = res.getConfiguration();
            if (config.fontScale != 1.0F) {
                  config.fontScale = 1.0F;
                  res.updateConfiguration(config, res.getDisplayMetrics());
            }

            return res;
      }

      /**
       * Only the existing params object is changed and setLayoutParams is not called, so the new
       * height shows up at the next layout pass.
       */
      public void setTitleBarHeight(int height) {
            if (this.titleBar != null) {
                  ViewGroup.LayoutParams lp = this.titleBar.getLayoutParams();
                  lp.height = height;
            }

      }

      /**
       * Returns to the non-immersive placeholder layout, then reapplies the theme and records the
       * current night mode.
       */
      public void resetStatusBar() {
            this.setImmersive(false);
            this.checkThemeChange();
      }

      public Handler getHandler() {
            if (this.handler == null) {
                  // On the main thread the no-arg constructor binds to the current looper; from
                  // any other thread the main looper is passed in explicitly, so in both cases the
                  // handler runs on the main thread.
                  this.handler = AppStatus.isMainThread() ? new BaseActivity.MainHandler() : new MainHandler(Looper.getMainLooper());
            }

            return this.handler;
      }

      @Override
      public void onBackPressed() {
            // super is not called; the back key finishes through finishPage like the title arrow
            // does.
            this.finishPage();
      }

      @Override
      public void onCreate(Bundle savedInstanceState) {
            // Orientation is adjusted before super.onCreate so it applies before the window is set
            // up.
            OrientationUtils.fixOrientation(this);
            super.onCreate(savedInstanceState);
            if (AppStatus.getAppContext() == null) {
                  AppStatus.setAppContext(this.getApplicationContext());
            }

            // Requests user info only when none is cached and login is available.
            if (UserSession.getUserInfo(this) == null && LoginHelper.isLoginAvailable()) {
                  LoginHelper.requestUserInfo(AppStatus.getAppContext());
            }

            Intent data;
            // After recreation the saved copy wins over the intent; when neither holds the key,
            // skipParam stays null and parseSkipParam does nothing.
            if (savedInstanceState != null) {
                  this.skipParam = savedInstanceState.getString("key_skip_param");
                  this.parseSkipParam();
            } else {
                  data = this.getIntent();
                  if (data != null && data.hasExtra("key_skip_param")) {
                        this.skipParam = data.getStringExtra("key_skip_param");
                  }

                  this.parseSkipParam();
            }

            ThemeSwitcher.applyTheme(this);
            AppStatus.getConfigManager().pushActivity(this);
            StockUtils2.loadTradeTimes(this);
      }

      @Override
      public void onDestroy() {
            super.onDestroy();
            InputMethodUtils.clearFocusLeak(this);
            ImageLoader.clearCache(this);
            AppStatus.getConfigManager().finishActivity(this);
            DialogManager.getInstance().dismissDialog(this);
            if (this.handler != null) {
                  // A null token removes every pending callback and message on this handler.
                  this.handler.removeCallbacksAndMessages(null);
            }

            MainHandlerHolder.getInstance().cancelAll();
      }

      @Override
      public void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            // setIntent makes later getIntent calls return the new intent; skipParam is replaced
            // only when that intent carries the key, otherwise the earlier parsed fields stay.
            this.setIntent(intent);
            if (intent != null && intent.hasExtra("key_skip_param")) {
                  this.skipParam = intent.getStringExtra("key_skip_param");
                  this.parseSkipParam();
            }

      }

      @Override
      public void onPause() {
            super.onPause();
            this.lastPauseTime = System.currentTimeMillis();
      }

      @Override
      public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (this.permissionListener != null) {
                  this.permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }

      }

      @Override
      public void onRestart() {
            super.onRestart();
            // The theme is reapplied only when night mode changed while the activity was stopped.
            if (this.lastThemeMode != ThemeColors.isNightMode()) {
                  this.checkThemeChange();
            }

      }

      @Override
      public void onResume() {
            super.onResume();
            long diff = System.currentTimeMillis() - this.lastPauseTime;
            if (this.hasResumed) {
                  if (diff < 1800000L) {
                        ;
                  }

                  if (1800000L == diff) {
                        ;
                  }

                  if (diff > 1800000L) {
                        ;
                  }
            }

            this.lastPauseTime = System.currentTimeMillis();
            this.hasResumed = true;
            // The "baseInfo" config is loaded only when the log flag is on or privacy has been
            // agreed, and only while AppStatus.foreground is false; the flag is set before the
            // asynchronous load so later resumes do not start it again.
            boolean allow = AppConfig.enableLog || VersionUtils.isPrivacyAgreed();
            if (!AppStatus.foreground && allow) {
                  AppStatus.foreground = true;
                  ConfigManager.getInstance().loadConfig(this, "baseInfo", new ConfigManager.ConfigCallback() {
                        @Override
                        public boolean onConfigLoaded(CommonConfigBean base) {
                              boolean loaded = false;
                              if (base != null && base.data != null && base.data.text != null) {
                                    boolean available = base.data.text.useSecurityChannel == 1;
                                    SecurityPrefs.setUseSecurityChannel(BaseActivity.this, available);
                                    SecurityPrefs.setUseCertificate(BaseActivity.this, base.data.text.useHttpsVerify == 1);
                                    StockLocalSettings.setAuthHostInterval(base.data.text.userLoginCacheTime);
                                    StockLocalSettings.setLocalCacheVersion(base.data.text.sdk_localCache_version);
                                    loaded = true;
                              }

                              return loaded;
                        }
                  });
            }

      }

      @Override
      public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            if (!StringUtils.isBlank(this.skipParam)) {
                  outState.putString("key_skip_param", this.skipParam);
            }

      }

      @Override
      public void onStart() {
            super.onStart();
            // enableCrash works as a once-per-foreground latch: onStop clears it when the app
            // leaves the foreground, so only the next onStart enables stats and, if onStop also
            // set enablePush, sends one DAU report and clears it.
            if (!AppConfig.enableCrash) {
                  AppConfig.enableCrash = true;
                  AppConfig.enableStats = true;
                  if (AppConfig.enablePush) {
                        StatisticsTracker.create().reportDau("", "", "0", "2", "");
                        AppConfig.enablePush = false;
                  }
            }

      }

      @Override
      public void onStop() {
            super.onStop();
            // Runs only when no activity of the app remains in the foreground, which arms the
            // latch checked in onStart.
            if (!AppStatus.isAppForeground(this.getApplicationContext())) {
                  AppConfig.enablePush = true;
                  AppConfig.enableCrash = false;
                  AppStatus.clearTimes();
            }

            FrameworkHelper.getInstance().pause();
      }

      /**
       * Every close path here runs through this method: back key, title arrow and
       * setResultAndFinish. The navigation event is reported only when the version code is
       * positive and the log flag is off.
       */
      public void finishPage() {
            if (VersionUtils.getVersionCode(this) > 0 && !AppConfig.enableLog) {
                  this.reportNavEvent();
            }

            this.finish();
      }

      /**
       * "p" and "ex" are accepted either as nested objects or as strings holding JSON. For example
       * {"n":"detail","p":"{\"id\":1}"} sets pageName to "detail", pageParamJson to the string and
       * pageParams to {"id":1}. Any exception is logged and swallowed, and fields assigned before
       * it keep their new values.
       */
      public void parseSkipParam() {
            if (!StringUtils.isBlank(this.skipParam)) {
                  try {
                        JsonObject object = JsonUtils.parseJson(this.skipParam);
                        if (object.has("p")) {
                              if (object.get("p") instanceof JsonObject) {
                                    this.pageParams = JsonUtils.getJsonObject(object, "p");
                              } else {
                                    this.pageParamJson = JsonUtils.getString(object, "p");
                                    this.pageParams = JsonUtils.parseJson(this.pageParamJson);
                              }
                        }

                        this.pageName = JsonUtils.getString(object, "n");
                        this.pageCode = JsonUtils.getString(object, "c");
                        this.pageModule = JsonUtils.getString(object, "m");
                        this.pageSource = JsonUtils.getString(object, "s");
                        if (object.has("ex")) {
                              if (object.get("ex") instanceof JsonObject) {
                                    this.extraJson = JsonUtils.getJsonObject(object, "ex");
                              } else {
                                    this.extraJsonStr = JsonUtils.getString(object, "ex");
                                    this.extraJson = JsonUtils.parseJson(this.extraJsonStr);
                              }
                        }

                        this.extraStr2 = JsonUtils.getString(object, "ex2");
                  } catch (Exception e) {
                        LogUtils.i("JSONException", e.toString());
                  }

            }
      }

      public final void reportNavEvent() {
            // Navigates to the route looked up for "gonav"; skipped when debugMode is on.
            if (!AppConfig.debugMode) {
                  RouterBuilder builder = RouterBuilder.getInstance();
                  builder.setPath(RouteTable.lookupPath("gonav"));
                  builder.navigate();
            }

      }

      public void refreshTitleBar() {
            if (this.titleBar != null) {
                  this.titleBar.clearLeft();
            }

      }

      /**
       * Only this int overload triggers initTitleBar, so the title views are looked up right after
       * the layout is inflated.
       */
      @Override
      public void setContentView(int layoutResID) {
            super.setContentView(layoutResID);
            this.initTitleBar();
      }

      public void setTitleLeft(View left) {
            if (this.titleBar != null) {
                  this.titleBar.setLeft(left);
            }

      }

      public void showTitleBarContent() {
            if (this.titleBar != null) {
                  this.titleBar.clearMiddle();
            }

      }

      public void hideTitleBar() {
            if (this.titleBar != null) {
                  this.titleBar.clearRight();
            }

      }

      /**
       * Sets fitsSystemWindows on the first child of the content frame, or on the frame itself
       * when it has no child yet; called from setImmersive(true), so the child path needs the
       * content view to be set first.
       */
      public final void fitSystemWindows() {
            ViewGroup contentView = this.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
            int childCount = contentView.getChildCount();
            if (childCount > 0) {
                  View childView = contentView.getChildAt(0);
                  if (childView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        childView.setFitsSystemWindows(true);
                  }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                  contentView.setFitsSystemWindows(true);
            }

      }

      public final void checkThemeChange() {
            this.lastThemeMode = ThemeColors.isNightMode();
            ThemeSwitcher.applyTheme(this);
      }

      public void hideTitleLayout() {
            if (this.titleBar != null) {
                  this.titleBar.setVisibility(View.GONE);
            }

      }

      public void initTitleBar() {
            // The lookups must come before resetStatusBar because setImmersive reads statusLayout.
            this.titleLayout = (LinearLayout) this.findViewById(ViewIds.titleLayout);
            this.statusLayout = this.findViewById(ViewIds.statusLayout);
            this.titleBar = (TitleBar) this.findViewById(ViewIds.tb_common_title_bar);
            this.resetStatusBar();
            // Each layout set through setContentView(int) gets a back arrow that closes through
            // finishPage.
            this.setTitleLeft(new TitleBarImageButton(this, DrawableIds.shhxj_ic_common_arrow_left, new TitleBarImageButton.ImageClickListener() {
                  @Override
                  public void onClick(View v) {
                        BaseActivity.this.finishPage();
                  }
            }));
            this.setTitleLineColor(ThemeColors.getColor(this, ColorRes2.shhxj_color_line));
      }

      public interface PermissionResultListener {
            void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
      }

      /**
       * Handler whose two constructors let getHandler bind it to the current looper or to an
       * explicit one.
       */
      public static class MainHandler extends Handler {
            public MainHandler() {
            }

            public MainHandler(Looper looper) {
                  super(looper);
            }
      }
}
