/*
 * getConfig ignores both the camera info and the context and always returns null.
 */
package welderex.hub;

import android.content.Context;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraConfig;

/** Supplies no extra camera configuration. */
public final class CameraConfigProvider {

    public static CameraConfig getConfig(CameraInfo info, Context context) {
        return null;
    }
}
