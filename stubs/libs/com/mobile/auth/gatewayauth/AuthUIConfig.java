// Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth): the auth page's look.
package com.mobile.auth.gatewayauth;

/**
 * Colours, bar flags and the two privacy links of the carrier auth page, set through Builder.
 */
public class AuthUIConfig {
    int statusBarUIFlag;
    boolean statusBarHidden;
    int navColor;
    int statusBarColor;
    int navTextColor;
    String privacyOneName;
    String privacyOneUrl;
    String privacyTwoName;
    String privacyTwoUrl;

    public static class Builder {
        private final AuthUIConfig config = new AuthUIConfig();

        public Builder setStatusBarUIFlag(int flag) {
            config.statusBarUIFlag = flag;
            return this;
        }

        public Builder setStatusBarHidden(boolean hidden) {
            config.statusBarHidden = hidden;
            return this;
        }

        public Builder setNavColor(int color) {
            config.navColor = color;
            return this;
        }

        public Builder setStatusBarColor(int color) {
            config.statusBarColor = color;
            return this;
        }

        public Builder setNavTextColor(int color) {
            config.navTextColor = color;
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            config.privacyOneName = name;
            config.privacyOneUrl = url;
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            config.privacyTwoName = name;
            config.privacyTwoUrl = url;
            return this;
        }

        public AuthUIConfig create() {
            return config;
        }
    }
}
