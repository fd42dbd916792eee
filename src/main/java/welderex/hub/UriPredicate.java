/*
 * Predicate bound to one string. test casts its argument to Uri and passes it with the string to
 * IntentSanitizer.Builder.c. and, or and negate build combined predicates through
 * PredicateCombinators.
 */
package welderex.hub;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriPredicate implements Predicate {
    public final String value;

    public UriPredicate(String value) {
        this.value = value;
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
    public final boolean test(Object t) {
        String str = this.value;
        // An argument that is not a Uri throws ClassCastException.
        return IntentSanitizer.Builder.c((Uri) t, str);
    }
}
