/*
 * Constant routing rules: accepted link schemes, home paths, a null default URL and the scope
 * "all". The lists come from Arrays.asList, so they are fixed-size.
 */
package app.config;

import java.util.Arrays;
import java.util.List;

/**
 * 描述：应用路由schemesUrl配置类
 */
public class UrlRules {

  // app的跳转链接
  public static final List<String> SCHEMES = Arrays.asList("jt2app", "https", "http");

  // 主页路径
  public static final List<String> PATHS = Arrays.asList("/main", "/index");
  public static final String DEFAULT_URL = null;
  public static final String SCOPE = "all";

}
