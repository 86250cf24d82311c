// Stand-in for TrackBaseData of JD's security SDK (com.jd.stat.security), which is not served: the
// base data (partner, device code, union ids, user pin) that the SDK's probe reports with.
package com.jd.stat.security;

/**
 * Holds the values set on TrackBaseDataBuilder, copied once in build(); a value never set stays
 * null, or false for useRemoteConfig, and the builder can be changed and built again without
 * touching earlier results.
 */
public class TrackBaseData {
    public final String partner;
    public final String deviceCode;
    public final String subunionId;
    public final String unionId;
    public final String pin;
    public final boolean useRemoteConfig;
    public final PrivacyHelper privacyHelper;

    TrackBaseData(TrackBaseDataBuilder b) {
        partner = b.partner;
        deviceCode = b.deviceCode;
        subunionId = b.subunionId;
        unionId = b.unionId;
        pin = b.pin;
        useRemoteConfig = b.useRemoteConfig;
        privacyHelper = b.privacyHelper;
    }

    public static class TrackBaseDataBuilder {
        private String partner;
        private String deviceCode;
        private String subunionId;
        private String unionId;
        private String pin;
        private boolean useRemoteConfig;
        private PrivacyHelper privacyHelper;

        public TrackBaseDataBuilder partner(String partner) {
            this.partner = partner;
            return this;
        }

        public TrackBaseDataBuilder deviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
            return this;
        }

        public TrackBaseDataBuilder subunionId(String subunionId) {
            this.subunionId = subunionId;
            return this;
        }

        public TrackBaseDataBuilder unionId(String unionId) {
            this.unionId = unionId;
            return this;
        }

        public TrackBaseDataBuilder pin(String pin) {
            this.pin = pin;
            return this;
        }

        public TrackBaseDataBuilder useRemoteConfig(boolean useRemoteConfig) {
            this.useRemoteConfig = useRemoteConfig;
            return this;
        }

        public TrackBaseDataBuilder privacyHelper(PrivacyHelper privacyHelper) {
            this.privacyHelper = privacyHelper;
            return this;
        }

        public TrackBaseData build() {
            return new TrackBaseData(this);
        }
    }
}
