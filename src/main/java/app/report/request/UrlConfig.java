/*
 * Holds mutable static URLs used for reporting. The static initializer calls initUrls when the
 * class loads, so the two config endpoints start on staticHost instead of the innerHost values in
 * their declarations.
 */
package app.report.request;

/**
 * 上报请求相关的URL配置
 */

public class UrlConfig {

    /**
     * 最近一次注入脚本的H5页面地址
     */
    public static String currentH5Url = "";

    /**
     * 后端接口主域名
     */
    public static String innerHost = "https://inner.example/";

    public static String staticHost = "https://static.example/";

    public static String appPrefix = "";

    public static String reservedPrefix = "";

    public static String reservedSuffix = "";

    /**
     * 拉取埋点配置地址
     */
    public static String urlConfigEndpoint = innerHost + "app/singularity/configfile/url";


    public static String whitelistEndpoint = innerHost + "oldiospush/singularity/configfile/whitelist";

    public static String npvuvEndpoint = "https://fp.example/npvuv";

    /**
     * 配置地址改用静态资源域名
     */
    public static void initUrls() {
        // Can be called again after staticHost changes to rebuild both config endpoints;
        // npvuvEndpoint is reset to its fixed value.
        urlConfigEndpoint = staticHost + "singularity/configfile/url";
        whitelistEndpoint = staticHost + "singularity/configfile/whitelist";
        npvuvEndpoint = "https://fp.example/npvuv";
    }

    static {
        initUrls();
    }
}
