/*
 * Exposes a string check from IntentSanitizer.Builder as an androidx Predicate, and builds and, or
 * and negate by delegating to PredicateCombinators.
 */
package welderex.hub;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class StringPredicate implements Predicate {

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
        // Casts the input to String, so a non-String argument throws ClassCastException.
        return IntentSanitizer.Builder.a((String) obj);
    }
}
