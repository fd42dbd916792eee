/*
 * Returns the display's top-right rounded corner from the window insets, passing 1, the value of
 * RoundedCorner.POSITION_TOP_RIGHT. The result is null when no such corner is reported.
 */
package welderex.hub;

import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class WindowInsetsHelper {
    public static RoundedCorner getTopRightCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(1);
    }
}
