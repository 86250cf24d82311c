// Stand-in for the JD crash-report SDK's entry point: keeps the config; there is no report server.
package com.weltetia.sdk.jdcrashreport;

/** Takes the set-up once; reports would go to the SDK's server, which this build cannot reach. */
public class JdCrashReport {
    private static JDCrashReportConfig config;

    public static void init(JDCrashReportConfig reportConfig) {
        if (reportConfig == null || reportConfig.context == null) {
            throw new IllegalArgumentException("JDCrashReportConfig needs a context");
        }
        config = reportConfig;
    }

}
