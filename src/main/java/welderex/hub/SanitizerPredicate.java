/*
 * Predicate whose test casts its argument to String and returns IntentSanitizer.Builder.e of it;
 * and, or and negate are built through PredicateCombinators.
 */
package welderex.hub;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class SanitizerPredicate implements Predicate
{
    public final Predicate and(Predicate other)
    {
        return PredicateCombinators.and(this, other);
    }
    public final Predicate negate()
    {
        return PredicateCombinators.negate(this);
    }
    public final Predicate or(Predicate other)
    {
        return PredicateCombinators.or(this, other);
    }


    /**
     * An argument that is not a String fails with ClassCastException.
     */
    public final boolean test( Object arg1 )
    {

            return IntentSanitizer.Builder.e((String)arg1);
        }

}
