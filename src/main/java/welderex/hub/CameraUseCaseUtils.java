/*
 * Reports any set of use cases as supported, returning true without inspecting the camera or the
 * use cases.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.camera.core.Camera;
import androidx.camera.core.UseCase;

public final class CameraUseCaseUtils {
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static boolean isSupported(Camera camera, @NonNull UseCase... useCaseArr) {
        return true;
    }
}
