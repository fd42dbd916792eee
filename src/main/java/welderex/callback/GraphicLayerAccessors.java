/*
 * Both methods return 0 for any GraphicLayerInfo, including null; zeroLayerValue only calls
 * zeroLayerId.
 */
package welderex.callback;

import androidx.compose.ui.layout.GraphicLayerInfo;

public abstract class GraphicLayerAccessors {
    public static long zeroLayerId(GraphicLayerInfo graphicLayerInfo) {
        return 0;
    }

    public static long zeroLayerValue(GraphicLayerInfo graphicLayerInfo) {
        return zeroLayerId(graphicLayerInfo);
    }
}
