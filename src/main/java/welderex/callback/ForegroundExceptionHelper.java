/*
 * Static wrappers for platform types and methods added in API 31: casting and inspecting
 * ForegroundServiceStartNotAllowedException, marking a JobInfo expedited, and applying a
 * RenderEffect. These types do not exist on older devices, so callers check the API level first.
 */
package welderex.callback;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.job.JobInfo;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;

/**
 * 对 API 31 新增的平台类型与方法的静态包装。
 */
public abstract class ForegroundExceptionHelper {

    public static ForegroundServiceStartNotAllowedException asForegroundException(
            IllegalStateException ex) {
        // Throws ClassCastException for any other IllegalStateException; check with
        // isForegroundStartNotAllowed first.
        return (ForegroundServiceStartNotAllowedException) ex;
    }

    public static String messageOf(
            ForegroundServiceStartNotAllowedException ex) {
        return ex.getMessage();
    }

    /**
     * {@link JobInfo.Builder#setExpedited(boolean)} 首次出现在 API 31。
     */
    public static void setExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    /**
     * {@link RenderNode#setRenderEffect(RenderEffect)} 首次出现在 API 31。
     */
    public static void setRenderEffect(RenderNode node, RenderEffect effect) {
        node.setRenderEffect(effect);
    }

    public static boolean isForegroundStartNotAllowed(IllegalStateException ex) {
        // Returns false for null.
        return ex instanceof ForegroundServiceStartNotAllowedException;
    }
}
