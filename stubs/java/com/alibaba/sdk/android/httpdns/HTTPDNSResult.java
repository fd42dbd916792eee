// Stand-in for the Aliyun HTTPDNS SDK result com.alibaba.sdk.android.httpdns.HTTPDNSResult: holds no addresses.
package com.alibaba.sdk.android.httpdns;

public class HTTPDNSResult {
    private final String host;

    public HTTPDNSResult(String host) {
        this.host = host;
    }

    public String[] getIps() {
        return new String[0];
    }

    public String[] getIpv6s() {
        return new String[0];
    }
}
