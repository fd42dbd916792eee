/*
 * Predicate that matches objects equal to the stored ComponentName; and, or and negate build
 * combined predicates through Predicates.
 */
package welderex.hub;

import android.content.ComponentName;

import androidx.core.util.Predicate;

public final class ComponentNamePredicate implements Predicate {
    public final ComponentName componentName;

    public ComponentNamePredicate(ComponentName componentName) {
        this.componentName = componentName;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        return Predicates.and(this, predicate);
    }

    @Override
    public final Predicate negate() {
        return Predicates.negate(this);
    }

    @Override
    public final Predicate or(Predicate predicate) {
        return Predicates.or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // The argument is cast first, so a non-null argument of another type throws
        // ClassCastException instead of returning false.
        return componentName.equals((ComponentName) obj);
    }
}
