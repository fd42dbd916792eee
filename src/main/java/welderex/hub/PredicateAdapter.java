/*
 * Bridges a java.util.function.Predicate to the androidx Predicate interface. test casts each
 * input to ClipData.Item before delegating, so any other input type throws ClassCastException;
 * and, negate and or build combined predicates through PredicateCombinators.
 */
package welderex.hub;

import android.content.ClipData;

import androidx.core.util.Predicate;

public final class PredicateAdapter implements Predicate {
    public final java.util.function.Predicate predicate;

    public PredicateAdapter(java.util.function.Predicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public final Predicate and(Predicate other) {
        return PredicateCombinators.and(this, other);
    }

    @Override
    public final Predicate negate() {
        return PredicateCombinators.negate(this);
    }

    @Override
    public final Predicate or(Predicate other) {
        return PredicateCombinators.or(this, other);
    }

    @Override
    public final boolean test(Object o) {
        return this.predicate.test((ClipData.Item)o);
    }
}
