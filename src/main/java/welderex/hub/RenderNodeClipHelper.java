package welderex.hub;

import android.graphics.RenderNode;

/**
 * Isolates the {@link RenderNode} clip-to-bounds call.
 */
public final class RenderNodeClipHelper {

    /**
     * RenderNode exists only from API 29, so callers must check the API level before calling this.
     */
    public static void setClipToBounds(RenderNode node, boolean setToClip) {
        node.setClipToBounds(setToClip);
    }
}
