/*
 * Static wrapper that sets a RenderNode's alpha, a class from API 29.
 */
package welderex.hub;

import android.graphics.RenderNode;

public final class RenderNodeHelper2 {
    public static void setAlpha(RenderNode renderNode, float alpha) {
        renderNode.setAlpha(alpha);
    }
}
