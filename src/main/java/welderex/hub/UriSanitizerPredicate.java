/*
 * Predicate over Uri objects: test casts its argument to Uri and returns the result of
 * IntentSanitizer.Builder.b on it, while and, or and negate build combined predicates through
 * PredicateCombinators.
 */
package welderex.hub;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriSanitizerPredicate implements Predicate
{
    @Override
    public final boolean test(final Object o) {
        // A non-Uri argument throws ClassCastException, while null passes the cast unchanged.
        return IntentSanitizer.Builder.b((Uri)o);
    }

    @Override
    public final Predicate and(final Predicate predicate) {
        // Combinators build new predicates with this one as the left operand; this instance itself
        // is not changed.
        return PredicateCombinators.and(this, predicate);
    }

    @Override
    public final Predicate negate() {
        return PredicateCombinators.negate(this);
    }

    @Override
    public final Predicate or(final Predicate predicate) {
        return PredicateCombinators.or(this, predicate);
    }
}
