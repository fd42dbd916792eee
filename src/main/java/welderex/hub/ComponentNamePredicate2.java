/*
 * Predicate over ComponentName values. It composes with other predicates through PredicateUtils
 * and hands the actual test to IntentSanitizer.Builder.o.
 */
package welderex.hub;

import android.content.ComponentName;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ComponentNamePredicate2 implements Predicate {
    @Override
    public final Predicate and(Predicate source) {
        return PredicateUtils.and(this, source);
    }

    @Override
    public final Predicate negate() {
        return PredicateUtils.negate(this);
    }

    @Override
    public final Predicate or(Predicate source) {
        return PredicateUtils.or(this, source);
    }

    @Override
    public final boolean test(Object source) {
        // An argument that is not a ComponentName throws ClassCastException.
        return IntentSanitizer.Builder.o((ComponentName)source);
    }
}
