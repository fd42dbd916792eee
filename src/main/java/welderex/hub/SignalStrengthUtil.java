/*
 * Returns only the WCDMA entries from a SignalStrength's per-cell measurements, using the
 * platform's class-filtered lookup.
 */
package welderex.hub;

import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;

import java.util.List;

public final class SignalStrengthUtil {
    public static List<CellSignalStrengthWcdma> getWcdmaSignalStrengths(SignalStrength strength) {
        return strength.getCellSignalStrengths(CellSignalStrengthWcdma.class);
    }
}
