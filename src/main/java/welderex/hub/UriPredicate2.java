/*
 * Supplies a Uri predicate for use with the intent sanitizer builder.
 */
package welderex.hub;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriPredicate2 implements Predicate {
    @Override
    public final Predicate and(Predicate predicate) {
        // The and, negate and or combinators delegate to PredicateUtils with this instance as the
        // left operand.
        return PredicateUtils.and(this, predicate);
    }

    @Override
    public final Predicate negate() {
        return PredicateUtils.negate(this);
    }

    @Override
    public final Predicate or(Predicate predicate) {
        return PredicateUtils.or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // A non-Uri argument throws ClassCastException.
        return IntentSanitizer.Builder.i((Uri) obj);
    }
}
