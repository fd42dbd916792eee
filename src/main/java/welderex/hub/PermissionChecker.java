package welderex.hub;

import android.content.Context;

public final class PermissionChecker {

    /**
     * Checks whether the ACCESS_MEDIA_LOCATION permission has been granted.
     *
     * @return The permission check result.
     */
    public static int checkMediaLocationPermission(Context context) {
        // Yields PackageManager.PERMISSION_GRANTED or PackageManager.PERMISSION_DENIED for callers
        // to compare against.
        return context.checkSelfPermission(android.Manifest.permission.ACCESS_MEDIA_LOCATION);
    }
}
