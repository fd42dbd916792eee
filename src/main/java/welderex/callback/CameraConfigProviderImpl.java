/*
 * Plugs the static CameraConfigFactory into CameraX's CameraConfigProvider interface, so each
 * getConfig call returns exactly what that factory returns for the same camera and context.
 */
package welderex.callback;

import android.content.Context;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraConfig;
import androidx.camera.core.impl.CameraConfigProvider;

public final class CameraConfigProviderImpl implements CameraConfigProvider {

    @Override // androidx.camera.core.impl.CameraConfigProvider
    public final CameraConfig getConfig(CameraInfo cameraInfo, Context context) {
        return CameraConfigFactory.createCameraConfig(cameraInfo, context);
    }
}
