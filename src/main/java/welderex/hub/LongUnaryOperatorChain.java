/*
 * Combines two FailableLongUnaryOperator instances into one, with LongUnaryOperatorDefaults
 * handling both the combined application and any further andThen or compose. applyAsLong hands the
 * input and both operators to applyChained and lets any Throwable it raises escape unchanged,
 * checked exceptions included.
 */
package welderex.hub;

import org.apache.commons.lang3.function.FailableLongUnaryOperator;

public final class LongUnaryOperatorChain implements FailableLongUnaryOperator {
    public final FailableLongUnaryOperator first;
    public final FailableLongUnaryOperator second;

    public LongUnaryOperatorChain(FailableLongUnaryOperator failableLongUnaryOperator, FailableLongUnaryOperator failableLongUnaryOperator2) {
        this.first = failableLongUnaryOperator;
        this.second = failableLongUnaryOperator2;
    }

    @Override
    public final FailableLongUnaryOperator andThen(FailableLongUnaryOperator failableLongUnaryOperator) {
        return LongUnaryOperatorDefaults.andThen(this, failableLongUnaryOperator);
    }

    @Override
    public final long applyAsLong(long j) {
        try {
            // Both operators are final fields, so the chain's behaviour is fixed by the two given
            // to the constructor.
            return LongUnaryOperatorDefaults.applyChained(this.first, this.second, j);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final FailableLongUnaryOperator compose(FailableLongUnaryOperator failableLongUnaryOperator) {
        return LongUnaryOperatorDefaults.compose(this, failableLongUnaryOperator);
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time; callers write throw rethrow(th) so the
        // compiler treats the branch as ending.
        throw (T) thrown;
    }
}
