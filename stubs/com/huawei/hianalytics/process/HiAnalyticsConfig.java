/*
 * Stand-in for the vendor analytics SDK's HiAnalyticsConfig (com.huawei.hianalytics): the
 * collect URL and UUID switch of one report channel.
 */
package com.huawei.hianalytics.process;

public class HiAnalyticsConfig {
    public final boolean enableUUID;
    public final String collectURL;

    public HiAnalyticsConfig(Builder builder) {
        this.enableUUID = builder.enableUUID;
        this.collectURL = builder.collectURL;
    }

    public static class Builder {
        public boolean enableUUID;
        public String collectURL;

        public Builder setEnableUUID(boolean enableUUID) {
            this.enableUUID = enableUUID;
            return this;
        }

        public Builder setCollectURL(String collectURL) {
            this.collectURL = collectURL;
            return this;
        }

        public HiAnalyticsConfig build() {
            return new HiAnalyticsConfig(this);
        }
    }
}
