// Stand-in for the Aliyun player SDK's DownloaderConfig (native SDK, not served).
package com.aliyun.downloader;

public class DownloaderConfig {
    public int mConnectTimeoutS;
    public long mNetworkTimeoutMs;
}
