/*
 * Joins two failable int predicates into one, whose test hands both of them and the value to
 * FailableIntPredicates.combinedTest. The and, negate and or methods build further composites
 * through the same helper class.
 */
package welderex.hub;

import org.apache.commons.lang3.function.FailableIntPredicate;

public final class CombinedIntPredicate implements FailableIntPredicate {
    public final FailableIntPredicate first;
    public final FailableIntPredicate second;

    public CombinedIntPredicate(FailableIntPredicate failableIntPredicate, FailableIntPredicate failableIntPredicate2) {
        this.first = failableIntPredicate;
        this.second = failableIntPredicate2;
    }

    @Override // org.apache.commons.lang3.function.FailableIntPredicate
    public final FailableIntPredicate and(FailableIntPredicate failableIntPredicate) {
        return FailableIntPredicates.and(this, failableIntPredicate);
    }

    @Override // org.apache.commons.lang3.function.FailableIntPredicate
    public final FailableIntPredicate negate() {
        return FailableIntPredicates.negate(this);
    }

    @Override // org.apache.commons.lang3.function.FailableIntPredicate
    public final FailableIntPredicate or(FailableIntPredicate failableIntPredicate) {
        return FailableIntPredicates.or(this, failableIntPredicate);
    }

    @Override // org.apache.commons.lang3.function.FailableIntPredicate
    public final boolean test(int i) {
        // Any throwable from the combined test, checked or not, is rethrown unchanged through
        // sneakyThrow, so callers see the original exception rather than a wrapper.
        try {
            return FailableIntPredicates.combinedTest(this.first, this.second, i);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast to T a no-op at run time, so the original throwable
        // escapes as is; the RuntimeException return type only lets the caller write throw, and no
        // value is ever returned.
        throw (T) thrown;
    }
}
