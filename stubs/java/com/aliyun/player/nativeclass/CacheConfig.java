// Stand-in for the Aliyun player SDK's CacheConfig (native SDK, not served).
package com.aliyun.player.nativeclass;

public class CacheConfig {
    public boolean mEnable;
    public long mMaxDurationS;
    public String mDir;
    public int mMaxSizeMB;
}
