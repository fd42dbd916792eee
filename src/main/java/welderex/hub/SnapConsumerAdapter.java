/*
 * Serves two unrelated interfaces in one class. position passes its five arguments unchanged to
 * PagerStateKt.a. accept forwards to ConsumerDispatch.dispatch and rethrows anything thrown,
 * checked or not, without wrapping it.
 */
package welderex.hub;

import androidx.compose.foundation.gestures.snapping.SnapPositionInLayout;
import androidx.compose.foundation.pager.PagerStateKt;

import org.apache.commons.lang3.function.FailableObjDoubleConsumer;

public final class SnapConsumerAdapter implements SnapPositionInLayout, FailableObjDoubleConsumer {
    @Override
    public final int position(int l, int r, int lp, int lpo, int itemCount) {
        return PagerStateKt.a(l, r, lp, lpo, itemCount); }
    @Override
    public final void accept(Object target, double value) {
        try { ConsumerDispatch.dispatch(target, value); } catch (Throwable t) { throw rethrow(t); }
    }
    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }
}
