/*
 * Builds and evaluates two-operator compositions of FailableIntUnaryOperator. andThenOperator and
 * composeOperator wrap a pair in a ComposedIntOperator tagged 1 or 0, and applyAndThenValue and
 * applyComposeValue hold the two evaluation orders. The remaining methods supply fixed operators
 * or results.
 */
package welderex.callback;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableIntUnaryOperator;

public abstract class FailableIntOps {

    public static FailableIntUnaryOperator andThenOperator(final FailableIntUnaryOperator failableIntUnaryOperator, final FailableIntUnaryOperator failableIntUnaryOperator2) {
        // Only the second operator is checked for null before the pair is wrapped.
        Objects.requireNonNull(failableIntUnaryOperator2);
        return new ComposedIntOperator(failableIntUnaryOperator, failableIntUnaryOperator2, 1);
    }

    public static int applyAndThenValue(FailableIntUnaryOperator failableIntUnaryOperator, FailableIntUnaryOperator failableIntUnaryOperator2, int i) throws Throwable {
        // The first operator runs, then the second on its result. With x+1 first and x*2 second,
        // input 3 gives (3+1)*2 = 8.
        return failableIntUnaryOperator2.applyAsInt(failableIntUnaryOperator.applyAsInt(i));
    }

    public static int applyComposeValue(FailableIntUnaryOperator failableIntUnaryOperator, FailableIntUnaryOperator failableIntUnaryOperator2, int i) throws Throwable {
        // Here the second operator runs first. With the same pair, input 3 gives (3*2)+1 = 7.
        return failableIntUnaryOperator.applyAsInt(failableIntUnaryOperator2.applyAsInt(i));
    }

    public static FailableIntUnaryOperator composeOperator(final FailableIntUnaryOperator failableIntUnaryOperator, final FailableIntUnaryOperator failableIntUnaryOperator2) {
        Objects.requireNonNull(failableIntUnaryOperator2);
        return new ComposedIntOperator(failableIntUnaryOperator, failableIntUnaryOperator2, 0);
    }

    public static int identityValue(int i) {
        return i;
    }

    public static FailableIntUnaryOperator identityOperator() {
        return new FunctionalAdapter(3);
    }

    public static FailableIntUnaryOperator nopOperator() {
        return FailableIntUnaryOperator.NOP;
    }

    /**
     * Ignores its input and returns 0 for every value.
     */
    public static int zeroValue(int i) {
        return 0;
    }
}
