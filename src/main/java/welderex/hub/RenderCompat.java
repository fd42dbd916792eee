/*
 * Holds static one-line calls to framework methods added in API level 29, setting a RenderNode's
 * elevation and opting a View out of force dark.
 */
package welderex.hub;

import android.graphics.RenderNode;
import android.view.View;

public final class RenderCompat {
    public static void setNodeElevation(RenderNode renderNode, float elevation) {
        renderNode.setElevation(elevation);
    }

    public static void disableForceDark(View view) {
        view.setForceDarkAllowed(false);
    }
}
