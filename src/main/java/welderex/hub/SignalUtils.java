/*
 * Two unrelated platform wrappers: one reads only the LTE entries of a SignalStrength, and the
 * other turns on a compositing layer for a RenderNode.
 */
package welderex.hub;

import android.graphics.RenderNode;
import android.telephony.CellSignalStrengthLte;
import android.telephony.SignalStrength;

import java.util.List;

public final class SignalUtils {
    public static List getLteSignalStrengths(SignalStrength signalStrength) {
        // The list may be empty when no LTE cell is reported.
        return signalStrength.getCellSignalStrengths(CellSignalStrengthLte.class);
    }

    public static void enableCompositingLayer(RenderNode renderNode) {
        renderNode.setUseCompositingLayer(true, null);
    }
}
