/*
 * Tests whether an object equals the expected string. and, or and negate delegate to
 * PredicateCombinators.
 */
package welderex.hub;

import androidx.core.util.Predicate;

public final class StringEqualsPredicate implements Predicate {
    public final String expected;

    public StringEqualsPredicate(String expected) {
        this.expected = expected;
    }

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
        // A null argument yields false, while a non-String argument fails the cast with
        // ClassCastException.
        return expected.equals((String) obj);
    }
}
