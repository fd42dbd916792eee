/*
 * Static helper that forwards a content description to the given BigPictureStyle's own
 * setContentDescription.
 */
package welderex.hub;

import android.app.Notification;

public final class BigPictureStyleCompat {
    public static void setContentDescription(Notification.BigPictureStyle bigPictureStyle, CharSequence charSequence) {
        bigPictureStyle.setContentDescription(charSequence);
    }
}
