/*
 * Static helpers that look up the WindowManager service by class and set a notification builder's
 * large icon from an Icon.
 */
package welderex.hub;

import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.view.WindowManager;

public final class SystemServiceUtils {
    public static Object getWindowManagerService(Context context) {
        return context.getSystemService(WindowManager.class);
    }

    public static void setLargeIconCompat(Notification.Builder builder, Icon icon) {
        builder.setLargeIcon(icon);
    }
}
