/*
 * Returns the device id from a DeviceInfo that DeviceInfoStore loads once and caches, with a fixed
 * fallback when no id is available.
 */
package welderex.hub;

import android.content.Context;

public final class DeviceIdUtils {
    @Deprecated
    public static String getDeviceId(Context context) {
        DeviceInfo deviceInfo = DeviceInfoStore.cached;
        synchronized (DeviceInfoStore.class) {
            DeviceInfo cached = DeviceInfoStore.cached;
            // Loading runs under the DeviceInfoStore class lock, so concurrent callers share a
            // single load. A null context with nothing cached yields the fallback.
            if (cached == null) {
                if (context != null) {
                    cached = DeviceInfoStore.load(context);
                    DeviceInfoStore.cached = cached;
                } else {
                    cached = null;
                }
            }
            deviceInfo = cached;
        }
        // Falls back to a fixed id when no device id is known.
        return (deviceInfo == null || TextChecks.isEmpty(deviceInfo.deviceId)) ? "ffffffffffffffffffffffff" : deviceInfo.deviceId;
    }
}
