/*
 * Chooses a camera id for the legacy android.hardware.Camera API, and logs a warning and returns
 * -1 when the device reports no cameras.
 */
package welderex.hub;

import android.hardware.Camera;
import android.util.Log;

public final class CameraHelper {

    // Returns the preferred camera id if valid, otherwise the first back-facing camera (or 0); -1 when unavailable
    public static int findCameraId(int preferred) {
        int num = Camera.getNumberOfCameras();
        if (num == 0) { Log.w("welderex.hub.qi2", "No cameras!"); return -1; }
        boolean hasPref = preferred >= 0;
        int id = hasPref ? preferred : 0;
        // A negative preferred id means no preference: ids are scanned in order and the first
        // back-facing one is kept, otherwise 0.
        if (!hasPref) {
            for (int i = 0; i < num; i++) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) { id = i; break; }
            }
        }
        // A preferred id must exist: with two cameras, preferred 1 returns 1 and preferred 5
        // returns -1.
        if (id < num) return id;
        return hasPref ? -1 : 0;
    }
}
