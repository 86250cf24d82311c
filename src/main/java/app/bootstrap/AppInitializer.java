/*
 * Brings up the app's shared services in one call to init on a lazily created singleton. When the
 * user has agreed to privacy terms, init first requests four remote config keys whose callbacks
 * copy values into security preferences, local cache settings, the scheduler host and a topic
 * counter. The remaining steps run either way: secure channel, account service, auth registration,
 * data providers and jump listeners, then logging, route tables, ARouter, statistics, the
 * nine-grid view and the X5 browser core. The static block fills the AppConfig flags when the
 * class loads, so init reads them already set.
 */
package app.bootstrap;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.jd.jr.stock.core.config.bean.CommonConfigBean;
import com.jd.jr.stock.core.newcommunity.nineview.NineGridView;
import com.jd.jr.stock.frame.utils.LogUtils;
import com.tencent.smtt.sdk.QbSdk;

import app.account.AccountService;
import app.account.provider.UserInfoProvider;
import app.block.BlockSearchLauncher;
import app.block.BlockSearchReporter;
import app.auth2.AuthHelper;
import app.cache.StockLocalSettings;
import app.common.util.AppStatus;
import app.common.util.Scheduler;
import app.common.util.TextFormat;
import app.config.model.ConfigManager;
import app.config.model.TopicConstants;
import app.device.DeviceHelper;
import app.jump.ShareFacade;
import app.jump2.JumpRouter;
import app.jump2.StockJumpManager;
import app.res.config.AppConfig;
import app.security.SecureChannel;
import app.security.SecurityPrefs;
import app.session.VersionUtils;
import app.statistics.StatisticsHandlerImpl;
import app.user.LoginHelper;
import app.user.AppDeviceProvider;
import app.user.UserManager;
import app.quote.display.AppInfoUtils;
import app.stock.analytics.StatisticsTracker;

import java.util.HashMap;
import java.util.Map;

public class AppInitializer {
  public static String TAG = "Application";
  /**
   * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
   * constructed object, not one whose fields are still being written.
   */
  public static volatile AppInitializer instance;

  /**
   * Double-checked locking: the outer check skips the lock once the instance exists, and the inner
   * check, made under the class lock, stops two threads that both saw null from each building one.
   */
  public static AppInitializer getInstance() {
    if (null == instance) {
      synchronized (AppInitializer.class) {
        if (null == instance) {
          instance = new AppInitializer();
        }
      }
    }
    return instance;
  }

  public static String getTag() {
    return TAG;
  }

  /**
   * The incoming context goes to ConfigManager and SecurityPrefs, while its application context
   * goes to the account service and ARouter.
   */
  public void init(Context context) {
    Context app = context.getApplicationContext();
    // Without consent none of the four keys is requested, so every setting those callbacks write
    // keeps whatever value it held before.
    if (VersionUtils.isPrivacyAgreed()) {
      ConfigManager.getInstance().loadConfig(context, "baseInfo", new ConfigManager.ConfigCallback() {
        @Override
        public boolean onConfigLoaded(CommonConfigBean bean) {
          // Each callback returns true only when bean, bean.data and bean.data.text are all
          // non-null and it has used them; if any level is missing it returns false and changes
          // nothing.
          if (null != bean && null != bean.data && null != bean.data.text) {
            // A flag of 1 enables the option; 0 or any other number stores false.
            SecurityPrefs.setUseSecurityChannel(context, bean.data.text.useSecurityChannel == 1);
            SecurityPrefs.setUseCertificate(context, bean.data.text.useHttpsVerify == 1);
            StockLocalSettings.setAuthHostInterval(bean.data.text.userLoginCacheTime);
            StockLocalSettings.setLocalCacheVersion(bean.data.text.sdk_localCache_version);
            return true;
          }
          return false;
        }
      });
      ConfigManager.getInstance().loadConfig(context, "urlWhiteList", new ConfigManager.ConfigCallback() {
        @Override
        public boolean onConfigLoaded(CommonConfigBean bean) {
          if (null != bean && null != bean.data && null != bean.data.text) {
            Scheduler.getInstance().setHost(bean.data.text.host);
            return true;
          }
          return false;
        }
      });
      // Only checks that the text config is present
      ConfigManager.getInstance().loadConfig(context, "textInfo", new ConfigManager.ConfigCallback() {
        @Override
        public boolean onConfigLoaded(CommonConfigBean bean) {
          if (null != bean && null != bean.data && null != bean.data.text) {
            return true;
          }
          return false;
        }
      });
      ConfigManager.getInstance().loadConfig(context, "xjk_posi_alert_showInterval", new ConfigManager.ConfigCallback() {
        @Override
        public boolean onConfigLoaded(CommonConfigBean bean) {
          if (null != bean && null != bean.data && null != bean.data.text) {
            // showInterval is parsed to a long, so a text value such as "3600" becomes the counter
            // 3600.
            TopicConstants.counter = TextFormat.parseLongSafe(bean.data.text.showInterval);
            return true;
          }
          return false;
        }
      });
    }
    // From here on every step runs whether or not privacy was agreed.
    SecureChannel.getInstance().connect();
    AccountService.getInstance().init(app);
    AccountService.getInstance().start();
    AuthHelper.getInstance().register();
    initDataProvider();
    registerListeners();
    // The static block sets both flags to false at class load, so unless other code changes them
    // this call passes false and false.
    LogUtils.setLogEnable(AppConfig.enableCache, AppConfig.enableShare);
    // Before init: ARouter's own services (the interceptor service) are found while it starts.
    registerRoutes();
    // The cast holds because an Android app's application context is its Application object.
    ARouter.init((Application) app.getApplicationContext());
    // The handler is set before StatisticsTracker.init, so it is already in place when tracking
    // starts.
    StatisticsTracker.setHandler(new StatisticsHandlerImpl());
    StatisticsTracker.init(app, AppConfig.enableTrace);
    NineGridView.init();
    initX5Browser();
  }

  /**
   * Hands ARouter the route tables that arouter-compiler made from the @Route screens; ARouter
   * itself only looks for them in the APK's dex files.
   */
  private void registerRoutes() {
    Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
    new ARouter$$Root$$app().loadInto(groups);
    new ARouter$$Root$$arouterapi().loadInto(groups);
    // newInstance calls each group class's no-argument constructor. A reflective failure is logged
    // under "ARouter" and the loop goes on, so one broken group still leaves the others
    // registered.
    for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
      try {
        // By group name: arouter-compiler lower-cases the group inside each route, which
        // ARouter.addRouteGroup's check refuses for a mixed-case group such as jdRouterGroupMarket.
        LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().newInstance());
      } catch (ReflectiveOperationException e) {
        LogUtils.e("ARouter", e.toString());
      }
    }
  }

  /**
   * Each getter delegates at call time, so UserManager sees the current login state rather than a
   * copy taken during init.
   */
  public final void initDataProvider() {
    DeviceHelper.provider = new AppDeviceProvider();
    UserManager.getInstance().setProvider(new UserInfoProvider() {
      @Override
      public String getLoginTicket() {
        return LoginHelper.getA2();
      }

      @Override
      public String getUserId() {
        return LoginHelper.getUserId();
      }

      @Override
      public String getAppName() {
        return AppInfoUtils.getAppNameOrFallback(AppStatus.getAppContext());
      }

      @Override
      public boolean isLoginAvailable() {
        return LoginHelper.isLoginAvailable();
      }

      @Override
      public String getNickname() {
        return ShareFacade.getNickname(AppStatus.getAppContext());
      }

      @Override
      public String getUserPin() {
        return ShareFacade.getUserPin(AppStatus.getAppContext());
      }

      @Override
      public String getEncryptedPin() {
        return LoginHelper.getEncryptedPin();
      }

      @Override
      public String getPin() {
        return LoginHelper.getPin();
      }
    });
  }

  public final void initX5Browser() {
    if (LogUtils.DEBUG) {
      LogUtils.e(TAG, "---->X5浏览器");
    }
    // The settings map is handed to QbSdk before initX5Environment is called, so
    // use_speedy_classloader is already set when the environment starts.
    HashMap<String, Object> map = new HashMap<String, Object>();
    map.put("use_speedy_classloader", true);
    QbSdk.initTbsSettings(map);
    QbSdk.initX5Environment(AppStatus.getAppContext(), new QbSdk.PreInitCallback() {

      // Both callbacks only log, and only when LogUtils.DEBUG is set; the boolean is appended to
      // the log message.
      @Override
      public void onViewInitFinished(boolean x5CoreLoaded) {
        if (LogUtils.DEBUG) {
          LogUtils.e(getTag(), "X5浏览器" + "成功" + x5CoreLoaded);
        }
      }

      @Override
      public void onCoreInitFinished() {
        if (LogUtils.DEBUG) {
          LogUtils.e(getTag(), "X5浏览器");
        }
      }
    });
  }

  public final void registerListeners() {
    JumpRouter.getInstance().setListener(new BlockSearchReporter());
    StockJumpManager.getInstance().setListener(new BlockSearchLauncher());
  }

  // Build-time SDK configuration
  static {
    AppConfig.version = "3.3.2";
    AppConfig.buildCode = 53;
    AppConfig.enableCache = false;
    AppConfig.enableShare = false;
    AppConfig.enableUpdate = false;
    AppConfig.enableAds = true;
    AppConfig.enableBeta = true;
    AppConfig.enableTrace = true;
    AppConfig.enableLog = true;
  }
}
