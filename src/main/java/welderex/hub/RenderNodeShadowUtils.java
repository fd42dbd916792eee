/*
 * Sets a RenderNode's ambient shadow color from a packed ARGB int.
 */
package welderex.hub;

import android.graphics.RenderNode;

public final class RenderNodeShadowUtils {
    public static void setAmbientShadow(RenderNode renderNode, int colorInt) {
        renderNode.setAmbientShadowColor(colorInt);
    }
}
