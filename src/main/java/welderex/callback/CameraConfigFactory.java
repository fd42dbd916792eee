/*
 * Per-camera CameraConfig factory that returns null for every camera and context.
 */
package welderex.callback;

import android.content.Context;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraConfig;

public abstract class CameraConfigFactory {

    public static CameraConfig createCameraConfig(CameraInfo cameraInfo, Context context) {
        return null;
    }
}
