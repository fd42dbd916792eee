/*
 * Capability checks that return false for every camera, whatever CameraInfo or FocusMeteringAction
 * is passed. Any caller gating zero shutter lag, the library-scoped feature or focus metering on
 * these sees it as unsupported each time.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ExperimentalZeroShutterLag;
import androidx.camera.core.FocusMeteringAction;

public final class CameraCapabilities {

    @ExperimentalZeroShutterLag
    public static boolean isZeroShutterLagSupported(CameraInfo cameraInfo) {
        return false;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static boolean isLibraryScopeSupported(CameraInfo info) {
        return false;
    }

    public static boolean isFocusMeteringSupported(CameraInfo info, @NonNull FocusMeteringAction action) {
        return false;
    }
}
