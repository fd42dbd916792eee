/*
 * Places a RenderNode at the origin with the given width and height.
 */
package welderex.hub;

import android.graphics.RenderNode;

public final class RenderNodeUtils {
    public static void setBounds(RenderNode renderNode, final int width, final int height) {
        renderNode.setPosition(0, 0, width, height);
    }
}
