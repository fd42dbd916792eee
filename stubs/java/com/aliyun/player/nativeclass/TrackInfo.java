// Stand-in for the Aliyun player SDK's TrackInfo (native SDK, not served).
package com.aliyun.player.nativeclass;

public class TrackInfo {
    public enum Type { TYPE_VIDEO, TYPE_AUDIO, TYPE_SUBTITLE, TYPE_VOD }

    public int index;
    public String vodDefinition;
}
