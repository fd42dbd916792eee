// Stand-in for the Aliyun player SDK's InfoBean (native SDK, not served).
package com.aliyun.player.bean;

public class InfoBean {
    private InfoCode code;
    private long extraValue;

    public InfoCode getCode() { return code; }
    public long getExtraValue() { return extraValue; }
}
