/*
 * Static helpers around a CameraX CameraInternal: they wrap it in a one-element ordered set,
 * supply the library's empty camera config, and expose its internal control and info through the
 * public CameraControl and CameraInfo types.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraConfig;
import androidx.camera.core.impl.CameraConfigs;
import androidx.camera.core.impl.CameraInternal;

import java.util.Collections;
import java.util.LinkedHashSet;

public final class CameraInternals {
    public static void setExtendedConfig(CameraInternal cameraInternal, @Nullable CameraConfig cameraConfig) {
    }

    public static void setEnabled(CameraInternal cameraInternal, boolean enabled) {
    }

    @NonNull
    public static LinkedHashSet singleCameraSet(CameraInternal cameraInternal) {
        // LinkedHashSet keeps insertion order; the set holds just this camera, and a null argument
        // yields a set containing null.
        LinkedHashSet linkedHashSet0 = new LinkedHashSet(Collections.singleton(cameraInternal));
        return linkedHashSet0;
    }

    @NonNull
    public static CameraConfig emptyConfig(CameraInternal cameraInternal) {
        // The argument is not read; every call returns the library's empty config.
        CameraConfig cameraConfig0 = CameraConfigs.emptyConfig();
        return cameraConfig0;
    }

    @NonNull
    public static CameraControl getCameraControl(CameraInternal cameraInternal) {
        // Returned through the wider CameraControl type, so callers needing internal methods must
        // cast back.
        CameraControl cameraControlInternal = cameraInternal.getCameraControlInternal();
        return cameraControlInternal;
    }

    @NonNull
    public static CameraInfo getCameraInfo(CameraInternal cameraInternal) {
        CameraInfo cameraInfoInternal = cameraInternal.getCameraInfoInternal();
        return cameraInfoInternal;
    }
}
