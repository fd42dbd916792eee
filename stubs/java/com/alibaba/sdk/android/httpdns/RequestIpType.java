// Stand-in for the Aliyun HTTPDNS SDK address family choice com.alibaba.sdk.android.httpdns.RequestIpType.
package com.alibaba.sdk.android.httpdns;

public enum RequestIpType {
    v4, v6, both, auto
}
