/*
 * Sets the given RenderEffect on a RenderNode; both classes need API level 31 or later.
 */
package welderex.hub;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;

public final class RenderEffectUtils {

    public static void applyRenderEffect(RenderNode node, RenderEffect effect) {
        node.setRenderEffect(effect);
    }
}
