// Stand-in for the Aliyun player SDK's UrlSource (native SDK, not served).
package com.aliyun.player.source;

public class UrlSource {
    private String uri;

    public void setUri(String uri) { this.uri = uri; }
}
