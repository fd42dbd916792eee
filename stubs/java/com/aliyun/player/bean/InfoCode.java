// Stand-in for the Aliyun player SDK's InfoCode (native SDK, not served).
package com.aliyun.player.bean;

public enum InfoCode { AutoPlayStart, CurrentPosition, LoopingStart }
