/*
 * Static building blocks for Commons Lang FailableBiPredicate values: constant true and false
 * predicates, negation, and AND and OR combinations, either built as combined predicate objects or
 * evaluated directly on a pair of arguments.
 */
package welderex.callback;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableBiPredicate;

public abstract class BiPredicateUtils {

    /**
     * Only the second predicate is null-checked here, so a null second fails at once while a null
     * first is not caught by this method.
     */
    public static FailableBiPredicate and(FailableBiPredicate first, FailableBiPredicate second) {
        Objects.requireNonNull(second);
        return new CombinedBiPredicate(first, second, 0);
    }

    public static FailableBiPredicate or(FailableBiPredicate first, FailableBiPredicate second) {
        Objects.requireNonNull(second);
        return new CombinedBiPredicate(first, second, 1);
    }

    /**
     * Short-circuits: when first returns false, second is never called, so its side effects and
     * exceptions are skipped.
     */
    public static boolean testAnd(FailableBiPredicate first, FailableBiPredicate second, Object left, Object right) throws Throwable {
        return first.test(left, right) && second.test(left, right);
    }

    public static FailableBiPredicate wrap(FailableBiPredicate predicate) {
        return new CallbackRouter(predicate, 19);
    }

    public static FailableBiPredicate falsePredicate() {
        return FailableBiPredicate.FALSE;
    }

    public static FailableBiPredicate truePredicate() {
        return FailableBiPredicate.TRUE;
    }

    public static boolean testNegated(FailableBiPredicate predicate, Object left, Object right) throws Throwable {
        return !predicate.test(left, right);
    }

    public static boolean alwaysFalse(Object left, Object right) {
        return false;
    }

    /**
     * Short-circuits the other way: second runs only when first returns false.
     */
    public static boolean testOr(FailableBiPredicate first, FailableBiPredicate second, Object left, Object right) throws Throwable {
        return first.test(left, right) || second.test(left, right);
    }

    public static boolean alwaysTrue(Object left, Object right) {
        return true;
    }
}
