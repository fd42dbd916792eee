/*
 * Bridges PathMeasure.getSegment with a Kotlin-style default mask for the startWithMoveTo flag.
 */
package welderex.callback;

import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.PathMeasure;

public abstract class PathMeasureDefaults {

    public static boolean getSegment(PathMeasure pathMeasure, float startDistance, float stopDistance, Path destination, boolean startWithMoveTo, int i, Object obj) {
        // A non-null marker argument is rejected.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSegment");
        }
        // Bit 8 forces the default. For example, i = 8 ignores a passed false and uses true.
        if ((i & 8) != 0) {
            startWithMoveTo = true;
        }
        return pathMeasure.getSegment(startDistance, stopDistance, destination, startWithMoveTo);
    }
}
