/*
 * Picks the base hosts once, at class initialization, from the value of LogoManager.a and the
 * debug flag, then builds the endpoint URLs from them. Cases 2 and 3 use one host for both bases,
 * and any other value gives separate baseUrl and baseUrlV2 hosts. The image and CRL endpoints use
 * baseUrlV2, and the error message, config and sample endpoints use baseUrl.
 */
package app.core;

import com.jd.sec.LogoManager;

/**
 * 服务器地址
 */
public class ServerUrls {

    /**
     * Public and not final, but the final URLs below are built once from these, so changing them
     * later does not change the endpoints.
     */
    public static String baseUrl;
    public static String baseUrlV2;

    public static final String eidImageUrl;
    public static final String crlImageUrl;
    public static final String errorMsgUrl;
    public static final String configUrl;
    public static final String samplePathUrl;

    static {
        // Debug hosts use the prefix built in httpPrefix. Release hosts are fixed https addresses.
        String httpPrefix = "ht" + "tp" + "://";
        switch (LogoManager.a) {
            case 2:
                baseUrlV2 = baseUrl = DebugFlags.isDebug() ? (httpPrefix + "eid-ida.dev.example") : "https://eid-ida.example";
                break;
            case 3:
                String sharedBaseUrl = DebugFlags.isDebug() ? (httpPrefix + "eid-th.dev.example") : "https://eid-th.example";
                baseUrlV2 = baseUrl = sharedBaseUrl;
                break;
            default:
                baseUrl = DebugFlags.isDebug() ? (httpPrefix + "eid.dev.example") : "https://eid.example";
                baseUrlV2 = DebugFlags.isDebug() ? (httpPrefix + "test.eidv2.dev.example") : "https://eidv2.example";
                break;
        }
        eidImageUrl = baseUrlV2 + "/android/v2/geteid.png";
        crlImageUrl = baseUrlV2 + "/android/v2/crl.png";
        errorMsgUrl = baseUrl + "/android/v2/errormsg.png";
        configUrl = baseUrl + "/android/v1/config.png";
        samplePathUrl = baseUrl + "/android/v1/sample";
    }
}
