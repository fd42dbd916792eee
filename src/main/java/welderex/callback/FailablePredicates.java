/*
 * Static building blocks for FailablePredicate. and and or produce CombinedPredicate instances
 * whose test calls back into testAnd or testOr. Negation wraps the predicate in a CallbackRouter,
 * and the constant predicates and functions return fixed answers.
 */
package welderex.callback;

import java.util.Objects;

import org.apache.commons.lang3.function.FailablePredicate;

/**
 * {@link FailablePredicate} 组合运算的静态实现。
 */
public abstract class FailablePredicates {

    public static FailablePredicate andPredicates(FailablePredicate first,
                  FailablePredicate other) {
        // Rejects a null partner at combination time rather than at the first test; first is not
        // checked.
        Objects.requireNonNull(other);
        return new CombinedPredicate(first, other, 1);
    }

    public static FailablePredicate negatePredicate(FailablePredicate predicate) {
        return new CallbackRouter(predicate, 23);
    }

    public static FailablePredicate orPredicates(FailablePredicate first,
                 FailablePredicate other) {
        Objects.requireNonNull(other);
        return new CombinedPredicate(first, other, 0);
    }

    public static boolean testAnd(FailablePredicate first,
                           FailablePredicate second, final Object obj) throws Throwable {
        // Short-circuits: second runs only when first returns true, and exceptions from either
        // predicate propagate unchanged.
        return first.test(obj) && second.test(obj);
    }

    public static boolean testNot(FailablePredicate predicate,
                           final Object obj) throws Throwable {
        return !predicate.test(obj);
    }

    public static boolean testOr(FailablePredicate first,
                          FailablePredicate second, final Object obj) throws Throwable {
        // Short-circuits: second runs only when first returns false.
        return first.test(obj) || second.test(obj);
    }

    public static FailablePredicate alwaysFalsePredicate() {
        return FailablePredicate.FALSE;
    }

    /**
     * Ignores its argument, including null.
     */
    public static boolean alwaysFalse(final Object obj) {
        return false;
    }

    public static boolean alwaysTrue(final Object obj) {
        return true;
    }

    public static FailablePredicate alwaysTruePredicate() {
        return FailablePredicate.TRUE;
    }
}
