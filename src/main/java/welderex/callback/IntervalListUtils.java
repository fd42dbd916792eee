/*
 * Fills in Kotlin default arguments for IntervalList.forEach and then calls it; a non-null marker
 * throws at once.
 */
package welderex.callback;

import androidx.compose.foundation.lazy.layout.IntervalList;

import kotlin.jvm.functions.Function1;

public abstract class IntervalListUtils {

    public static void forEachIntervalsDefault(IntervalList intervalList, int fromIndex, int toIndex, Function1 block, int defaultsMask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: forEach");
        }
        // Bit 1 of the mask resets fromIndex to 0 and bit 2 sets toIndex to the last index, e.g.
        // mask 3 on a list of size 10 calls forEach(0, 9) whatever indices were passed.
        if ((defaultsMask & 1) != 0) {
            fromIndex = 0;
        }
        if ((defaultsMask & 2) != 0) {
            toIndex = intervalList.getSize() - 1;
        }
        intervalList.forEach(fromIndex, toIndex, block);
    }
}
