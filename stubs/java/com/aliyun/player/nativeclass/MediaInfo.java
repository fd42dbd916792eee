// Stand-in for the Aliyun player SDK's MediaInfo (native SDK, not served).
package com.aliyun.player.nativeclass;

import java.util.ArrayList;
import java.util.List;

public class MediaInfo {
    private String videoId;
    private final List<TrackInfo> trackInfos = new ArrayList<>();

    public String getVideoId() { return videoId; }
    public List<TrackInfo> getTrackInfos() { return trackInfos; }
}
