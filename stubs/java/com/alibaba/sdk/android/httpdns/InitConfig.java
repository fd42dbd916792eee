// Stand-in for the Aliyun HTTPDNS SDK configuration com.alibaba.sdk.android.httpdns.InitConfig (settings are kept, never used to reach a server).
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import java.util.List;

public class InitConfig {
    private InitConfig() {
    }

    /**
     * Each setter drops its argument and buildFor ignores the account id, whereas the SDK applies
     * these settings.
     */
    public static class Builder {
        public Builder setContext(Context context) {
            return this;
        }

        public Builder setPreResolveAfterNetworkChanged(boolean enable) {
            return this;
        }

        public Builder setEnableHttps(boolean enable) {
            return this;
        }

        public Builder setEnableCacheIp(boolean enable) {
            return this;
        }

        public Builder setEnableExpiredIp(boolean enable) {
            return this;
        }

        public Builder setSecretKey(String secretKey) {
            return this;
        }

        public Builder setTimeout(int timeoutMs) {
            return this;
        }

        public Builder configCacheTtlChanger(CacheTtlChanger changer) {
            return this;
        }

        public Builder configHostWithFixedIp(List<String> hosts) {
            return this;
        }

        public InitConfig buildFor(String accountId) {
            return new InitConfig();
        }
    }
}
