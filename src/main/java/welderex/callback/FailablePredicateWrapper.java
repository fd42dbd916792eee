/*
 * Exposes three checks as one java.util.function.Predicate: matching a Pair's key against a fixed
 * string, or running a Commons Lang failable predicate of either the newer or the older Functions
 * type.
 */
package welderex.callback;

import java.util.function.Predicate;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailablePredicate;
import org.apache.commons.lang3.tuple.Pair;

public final class FailablePredicateWrapper implements Predicate {

    // selects which wrapped check runs
    public final int kind;

    // 0: String
    // 1: FailablePredicate
    // 2: Functions.FailablePredicate
    public final Object target;

    public FailablePredicateWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {

            case 0: {
                // StringUtils.equals is null-safe, so a null target matches a null key; the
                // argument must be a Pair whose key is a CharSequence, or the casts fail.
                return StringUtils.equals((String) this.target, (CharSequence) ((Pair) obj).getKey());
            }

            case 1: {
                // Failable.test rethrows any checked exception as unchecked, which fits
                // Predicate.test's signature.
                return Failable.test((FailablePredicate) this.target, obj);
            }

            default: {
                return Functions.test((Functions.FailablePredicate) this.target, obj);
            }
        }
    }
}
