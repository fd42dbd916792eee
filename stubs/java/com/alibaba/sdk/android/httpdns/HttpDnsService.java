// Stand-in for the Aliyun HTTPDNS SDK service com.alibaba.sdk.android.httpdns.HttpDnsService: resolves nothing, so callers fall back to system DNS.
package com.alibaba.sdk.android.httpdns;

public class HttpDnsService {
    private long authCurrentTime;

    public void setAuthCurrentTime(long seconds) {
        authCurrentTime = seconds;
    }

    public HTTPDNSResult getHttpDnsResultForHostSync(String host, RequestIpType type) {
        return new HTTPDNSResult(host);
    }
}
