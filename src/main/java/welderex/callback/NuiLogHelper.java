/*
 * Receives a native callback's log level and message and discards both, since the body is empty.
 */
package welderex.callback;

import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeNuiCallback;

public abstract class NuiLogHelper {

    public static void onNuiLog(INativeNuiCallback callback, Constants.LogLevel level, String message) {}
}
