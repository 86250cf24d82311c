/*
 * Holds startup parameters filled in through the nested builder. Each builder setter stores one
 * value and returns the builder for chaining, and build copies the three values into a new
 * InitParams. Fields the caller never sets keep the Java defaults, false and null.
 */
package com.jd.sec;

public class InitParams {

    public boolean acceptPrivacy;
    public String deviceUUID;
    public String imei;

    /**
     * Values are copied at construction, so later builder calls do not change an InitParams that
     * was already built.
     */
    public InitParams(InitParamsBuilder builder) {
        this.acceptPrivacy = builder.acceptPrivacy;
        this.deviceUUID = builder.deviceUUID;
        this.imei = builder.imei;
    }

    public boolean isAcceptPrivacy() {
        return acceptPrivacy;
    }

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public String getIMEI() {
        return imei;
    }

    public static class InitParamsBuilder {
        public boolean acceptPrivacy;
        public String deviceUUID;
        public String imei;

        public InitParamsBuilder acceptPrivacy(boolean acceptPrivacy) {
            this.acceptPrivacy = acceptPrivacy;
            return this;
        }

        public InitParamsBuilder deviceUUID(String deviceUUID) {
            this.deviceUUID = deviceUUID;
            return this;
        }

        public InitParamsBuilder imei(String imei) {
            this.imei = imei;
            return this;
        }

        public InitParams build() {
            return new InitParams(this);
        }
    }

}
