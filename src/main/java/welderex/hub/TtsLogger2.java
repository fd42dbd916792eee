/*
 * Static text-to-speech log hook that discards its callback, level and message.
 */
package welderex.hub;

import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeTtsCallback;

public final class TtsLogger2 {
    public static void logMessage(INativeTtsCallback callback, Constants.LogLevel level, String msg) {
    }

}
