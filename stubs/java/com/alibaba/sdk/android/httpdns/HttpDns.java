// Stand-in for the Aliyun HTTPDNS SDK entry point com.alibaba.sdk.android.httpdns.HttpDns.
package com.alibaba.sdk.android.httpdns;

import java.util.HashMap;
import java.util.Map;

public class HttpDns {
    private static final Map<String, HttpDnsService> services = new HashMap<>();

    public static synchronized HttpDnsService getService(String accountId) {
        HttpDnsService service = services.get(accountId);
        if (service == null) {
            service = new HttpDnsService();
            services.put(accountId, service);
        }
        return service;
    }
}
