/*
 * Adapts DoublePredicateDefaults.evaluate to the commons-lang FailableDoublePredicate interface,
 * with and, or and negate built by DoublePredicateDefaults around this instance. test lets any
 * Throwable from evaluate escape unchanged, checked exceptions included, through the generic
 * rethrow helper.
 */
package welderex.hub;

import org.apache.commons.lang3.function.FailableDoublePredicate;

public final class DoublePredicateFacade implements FailableDoublePredicate {
    @Override
    public final FailableDoublePredicate and(FailableDoublePredicate failableDoublePredicate) {
        return DoublePredicateDefaults.and(this, failableDoublePredicate);
    }

    @Override
    public final FailableDoublePredicate negate() {
        return DoublePredicateDefaults.negate(this);
    }

    @Override
    public final FailableDoublePredicate or(FailableDoublePredicate failableDoublePredicate) {
        return DoublePredicateDefaults.or(this, failableDoublePredicate);
    }

    @Override
    public final boolean test(double value) {
        try {
            return DoublePredicateDefaults.evaluate(value);
        } catch (Throwable th) {
            // rethrow never returns; the throw keyword only lets the compiler see that this branch
            // ends.
            throw rethrow(th);
        }
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so a checked throwable passes without being
        // declared.
        throw (T) thrown;
    }
}
