// Stand-in for the Aliyun HTTPDNS SDK logging switch com.alibaba.sdk.android.httpdns.log.HttpDnsLog.
package com.alibaba.sdk.android.httpdns.log;

import com.alibaba.sdk.android.httpdns.ILogger;

public class HttpDnsLog {
    private static boolean enabled;
    private static ILogger logger;

    public static void enable(boolean enable) {
        enabled = enable;
    }

    public static void setLogger(ILogger sink) {
        logger = sink;
    }
}
