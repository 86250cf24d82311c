/*
 * Holds process-wide mutable static settings that other code reads and writes directly: base,
 * portal and API addresses, app name, version, default ids, launch, login and update flags, and
 * the user token. Calling switchToTestEnv(true) overwrites the three addresses and the name with
 * test values.
 */
package app.config;

/**
 * 描述：应用配置类
 */
public class AppConfig {

  /**
   * 请求地址
   */
  public static String BASE_URL = "https://app.example";

  /**
   * 名称
   */
  public static String APP_NAME = "JT2-APP";
  public static String IFIS_URL = "https://portal.example";
  public static String API_URL = "https://api.example";
  public static String VERSION_NAME = "1.0.0";
  public static String DRIVE_ID = "android-default-drive-id";
  public static String deviceId;
  public static boolean firstLaunch;
  public static String DEFAULT_USER_ID = "android-default-user-id";
  public static boolean loggedIn;
  public static String userToken = "";
  public static boolean hasUpdate;
  public static boolean forceUpdate;
  public static boolean testEnv;

  /**
   * 切换到测试环境
   */
  public static void switchToTestEnv(boolean enable) {
    testEnv = enable;
    // Passing false only clears testEnv. Addresses and the name already replaced by an earlier
    // true call stay replaced for the rest of the process.
    if (enable) {
      BASE_URL = "http://portal-dev.example";
      APP_NAME = "JT2-APP-TEST";
      IFIS_URL = "http://portal-dev.example";
      API_URL = "http://172.25.64.185:8081";
    }
  }
}
