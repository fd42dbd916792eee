// Stand-in for Alibaba NUI's Constants (native speech SDK, not served).
package com.alibaba.idst.nui;

public class Constants {
    public enum NuiEvent {
        EVENT_ASR_PARTIAL_RESULT, EVENT_ASR_RESULT, EVENT_ASR_ERROR, EVENT_MIC_ERROR,
        EVENT_SENTENCE_END, EVENT_TRANSCRIBER_COMPLETE
    }

    public enum AudioState { STATE_OPEN, STATE_PAUSE, STATE_CLOSE }

    public enum LogLevel { LOG_LEVEL_NONE }

    public enum VadMode { TYPE_P2T }

    public enum NuiVprEvent { }
}
