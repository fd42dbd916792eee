/*
 * Two static one-line wrappers: one fetches the AppOpsManager system service typed as Object, and
 * the other sets speed on PlaybackParams.
 */
package welderex.hub;

import android.app.AppOpsManager;
import android.content.Context;
import android.media.PlaybackParams;

public final class ServiceHelper {
    public static Object getAppOpsService(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    public static void setPlaybackSpeed(PlaybackParams playbackParams, float speed) {
        playbackParams.setSpeed(speed);
    }
}
