/*
 * Static helper that switches off overlapping rendering on a given RenderNode.
 */
package welderex.hub;

import android.graphics.RenderNode;

public final class RenderNodeHelper {
    public static void disableOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }
}
