/*
 * A FailablePredicate that joins two predicates: kind 0 tests first OR second, and any other kind
 * tests first AND second, each short-circuiting. and, or and negate return new wrappers built by
 * FailablePredicates around this instance, so combinations nest rather than merge.
 */
package welderex.callback;

import org.apache.commons.lang3.function.FailablePredicate;

/**
 * 按 kind 以 OR（0）或 AND（其他）组合两个谓词的 {@link FailablePredicate}。
 */
public final class CombinedPredicate implements FailablePredicate {

    public final int kind;
    public final FailablePredicate first;
    public final FailablePredicate second;

    public CombinedPredicate(FailablePredicate first, FailablePredicate second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final FailablePredicate and(FailablePredicate other) {
        int i = kind;
        // Builds a kind-1 CombinedPredicate with this as first; other must be non-null.
        return FailablePredicates.andPredicates(this, other);
    }

    @Override
    public final FailablePredicate negate() {
        switch (kind) {
            case 0:
            default:
                // Both branches wrap this in a CallbackRouter with kind 23.
                return FailablePredicates.negatePredicate(this);
        }
    }

    @Override
    public final FailablePredicate or(FailablePredicate other) {
        int i = kind;
        return FailablePredicates.orPredicates(this, other);
    }

    @Override
    public final boolean test(Object t) throws Throwable {
        switch (kind) {
            case 0:
                // If first returns true, second is never tested.
                return FailablePredicates.testOr(this.first, this.second, t);
            default:
                // If first returns false, second is never tested; an exception from first also
                // stops evaluation.
                return FailablePredicates.testAnd(this.first, this.second, t);
        }
    }
}
