/*
 * androidx Predicate whose test result comes only from PredicateCombinators.matches(obj), with no
 * instance state. The and, or and negate methods build combined predicates through the same helper
 * class.
 */
package welderex.hub;

import androidx.core.util.Predicate;

public final class PredicateAdapter2 implements Predicate {
    @Override
    public final Predicate and(Predicate predicate) {
        return PredicateCombinators.and(this, predicate);
    }

    @Override
    public final Predicate negate() {
        return PredicateCombinators.negate(this);
    }

    @Override
    public final Predicate or(Predicate predicate) {
        return PredicateCombinators.or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return PredicateCombinators.matches(obj);
    }
}
