/*
 * Gives a horizontal arrangement a default spacing of zero Dp, and getSpacing forwards to
 * defaultSpacing, so both return that same value.
 */
package welderex.callback;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.unit.Dp;

public abstract class ArrangementSpacing {

    public static final float defaultSpacing(Arrangement.Horizontal receiver$0) {
        return Dp.constructor_impl(0);
    }

    public static float getSpacing(Arrangement.Horizontal horizontal) {
        return defaultSpacing(horizontal);
    }
}
