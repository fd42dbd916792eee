/*
 * Static logging hook for stream TTS callbacks whose body is empty, so calling it has no effect.
 */
package welderex.hub;

import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeStreamInputTtsCallback;

public final class TtsLogger {
    public static void logTrack(INativeStreamInputTtsCallback callback, Constants.LogLevel level, String message) {
    }
}
