// Stand-in for the Aliyun HTTPDNS SDK cache TTL hook com.alibaba.sdk.android.httpdns.CacheTtlChanger.
package com.alibaba.sdk.android.httpdns;

public interface CacheTtlChanger {
    int changeCacheTtl(String host, RequestIpType type, int ttl);
}
