/*
 * An androidx Predicate whose test casts its argument to String and returns what
 * IntentSanitizer.Builder.j gives for it. The and, negate and or methods build combined predicates
 * through PredicateUtils.
 */
package welderex.hub;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class StringPredicate2 implements Predicate {
    @Override // androidx.core.util.Predicate
    public final Predicate and(Predicate predicate) {
        return PredicateUtils.and(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public final Predicate negate() {
        return PredicateUtils.negate(this);
    }

    @Override // androidx.core.util.Predicate
    public final Predicate or(Predicate predicate) {
        return PredicateUtils.or(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        // A non-String argument throws ClassCastException here.
        return IntentSanitizer.Builder.j((String) obj);
    }
}
