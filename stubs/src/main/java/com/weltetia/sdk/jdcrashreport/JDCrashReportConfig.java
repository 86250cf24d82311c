// Stand-in for the JD crash-report SDK's set-up object: what the app hands to JdCrashReport.init.
package com.weltetia.sdk.jdcrashreport;

import android.content.Context;

/** The context, app id, channel (partner) and version a crash report is filed under. */
public class JDCrashReportConfig {
    public final Context context;
    public final String appId;
    public final String partner;
    public final String versionName;

    private JDCrashReportConfig(Builder builder) {
        context = builder.context;
        appId = builder.appId;
        partner = builder.partner;
        versionName = builder.versionName;
    }

    public static class Builder {
        private Context context;
        private String appId;
        private String partner;
        private String versionName;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setPartner(String partner) {
            this.partner = partner;
            return this;
        }

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public JDCrashReportConfig build() {
            return new JDCrashReportConfig(this);
        }
    }
}
