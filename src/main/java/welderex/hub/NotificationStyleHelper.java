/*
 * Static helper that sets a BigPictureStyle's picture from an Icon rather than a Bitmap.
 */
package welderex.hub;

import android.app.Notification;
import android.graphics.drawable.Icon;

public final class NotificationStyleHelper {
    public static void setBigPicture(Notification.BigPictureStyle bigPictureStyle, Icon icon) {
        bigPictureStyle.bigPicture(icon);
    }
}
