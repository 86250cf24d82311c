/*
 * Holds the backend host names and path prefixes as static strings, arranges the hosts into a
 * table with one row per environment (test, pre-release, formal) and five host slots per row, and
 * resolves a slot to a host for the environment saved in local settings. Callers pass a slot index
 * to getHostByIndex. It reads the saved environment type and the AppConfig.enableCache flag to
 * choose the row, and falls back to a fixed formal-row host when the lookup misses. The table is
 * filled once, during class initialization.
 */
package app.net.config;

import app.cache.StockLocalSettings;
import app.res.config.AppConfig;
import app.common.util.AppStatus;

import java.util.ArrayList;
import java.util.List;

public class ServerHosts {

    public static String gpsHostTest = "api-prod.example";
    public static String appStockPath = "/appstock/app/q/";
    public static String gatewayPath = "/gw/generic/gp/newna/m/";
    public static String userServerPath = "/jrmserver/base/user/";
    public static String rootPath = "/";

    public static String testIpHost = "203.0.113.10:8001"; // 测试环境
    public static String devIpHost = "203.0.113.11:8002";
    public static String preIpHost = "203.0.113.12:8001";
    public static String mstestHost = "service-qa.example"; // 测试环境--域名
    public static String mstestHostBackup = "service-qa.example"; // 测试环境--域名
    public static String gwwHost = "api-staging.example";
    public static String quoteapiPreHost = "market-staging.example";
    public static String stockapiPreHost = "data-staging.example";
    public static String msinnerHost = "service-staging.example";
    public static String msinnerHostAlt = "service-staging.example";

    public static String gpsHost = "api-prod.example";
    public static String quoteapiHost = "market-prod.example";
    public static String stockapiHost = "data-prod.example";
    public static String msHost = "service-prod.example";
    public static String msHostAlt = "service-prod.example";

    /**
     * Built with an anonymous ArrayList subclass whose initializer runs during class
     * initialization. Static fields initialize in textual order, so the host fields above are
     * already set here; moving this declaration above them would store nulls. The arrays keep the
     * strings read at that moment, so assigning a host field later does not change the table. Row
     * order matches envNames: row 0 is test, row 1 is pre-release and row 2 is formal.
     */
    public static List<String[]> hostGroups = new ArrayList<String[]>() {{
        add(new String[]{
                getTestIpHost(), //0
                getDevIpHost(), //1
                getPreIpHost(), //2
                getMstestHost(), //3测试
                getMstestHostBackup(), //4测试
        });
        add(new String[]{
                getGwwHost(), //0
                getQuoteapiPreHost(), //1
                getStockapiPreHost(), //2
                getMsinnerHost(), //3预发
                getMsinnerHostAlt(), //4预发
        });
        add(new String[]{
                getGpsHost(), //0
                getQuoteapiHost(), //1
                stockapiHost, //2
                getMsHost(), //3正式
                getMsHostAlt(), //4正式
        });
    }};

    /**
     * Five entries, labeled 0 to 4 like the host slots of each row; slots 0 and 4 both hold the
     * root path.
     */
    public static String[] pathList = {
            rootPath,   //0
            appStockPath,   //1
            gatewayPath,   //2
            userServerPath,   //3
            rootPath,   //4
    };
    public static String[] envNames = {
            "测试-test",
            "预发-pre",
            "正式-formal",
    };

    public static String getTestIpHost() {
        return testIpHost;
    }

    public static String getDevIpHost() {
        return devIpHost;
    }

    public static String getGpsHost() {
        return gpsHost;
    }

    public static String getQuoteapiHost() {
        return quoteapiHost;
    }

    public static String getMsHost() {
        return msHost;
    }

    public static String getMsHostAlt() {
        return msHostAlt;
    }

    public static String getPreIpHost() {
        return preIpHost;
    }

    public static String getMstestHost() {
        return mstestHost;
    }

    public static String getMstestHostBackup() {
        return mstestHostBackup;
    }

    public static String getGwwHost() {
        return gwwHost;
    }

    public static String getQuoteapiPreHost() {
        return quoteapiPreHost;
    }

    public static String getStockapiPreHost() {
        return stockapiPreHost;
    }

    public static String getMsinnerHost() {
        return msinnerHost;
    }

    public static String getMsinnerHostAlt() {
        return msinnerHostAlt;
    }

    /* 根据条件url */
    public static String getHostByIndex(int index) {
        // The saved environment type picks the row only while AppConfig.enableCache is true.
        // Otherwise the bounds are still checked against that type's row, but the host always
        // comes from row 2. For example, type 1 with index 3 gives msinnerHost when the flag is
        // set and msHost when it is not.
        String serverConfig = null;
        int selctId = StockLocalSettings.getServerEnvType(AppStatus.getAppContext()); // 配置选择
        if(AppConfig.enableCache){
            if (hostGroups.size() > selctId && hostGroups.get(selctId).length > index)
                serverConfig = hostGroups.get(selctId)[index];
        }
        else {
            if (hostGroups.size() > selctId && hostGroups.get(selctId).length > index) {
                serverConfig = hostGroups.get(2)[index];
            }
        }
        // A type beyond the last row or an index beyond the row length leaves serverConfig null,
        // so the formal row's slot 2 (stockapiHost) is returned. For example, type 5 gives that
        // host for any index.
        if (serverConfig == null)
            serverConfig = hostGroups.get(2)[2]; // 最后, 默认选择正式环境
        return serverConfig;
    }
}
