// Stand-in for the UXCam session recorder: its start settings.
package com.uxcam.datamodel;

public class UXConfig {
    public static class Builder {
        /**
         * Key and flags are ignored; build() returns an empty config.
         */
        public Builder(String appKey) {
        }

        public Builder enableAutomaticScreenNameTagging(boolean enable) {
            return this;
        }

        public Builder enableImprovedScreenCapture(boolean enable) {
            return this;
        }

        public UXConfig build() {
            return new UXConfig();
        }
    }
}
