/*
 * A predicate over Uris. It passes each tested Uri, together with a stored string, to a static
 * IntentSanitizer.Builder helper and returns that helper's result.
 */
package welderex.hub;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriFilter implements Predicate {
    public final String filterValue;

    public UriFilter(String str) {
        this.filterValue = str;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        // Composition is delegated to PredicateDefaults, with this filter as the first operand.
        return PredicateDefaults.and(this, predicate);
    }

    @Override
    public final Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override
    public final Predicate or(Predicate predicate) {
        return PredicateDefaults.or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // Any argument that is not a Uri fails the cast with ClassCastException; null passes the
        // cast unchanged.
        return IntentSanitizer.Builder.k((Uri) obj, this.filterValue);
    }
}
