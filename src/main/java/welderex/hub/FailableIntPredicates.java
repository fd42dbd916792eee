/*
 * Static helpers for Commons Lang FailableIntPredicate: constant predicates, plus and, or and
 * negate combinators that return lambdas delegating to testAnd, testOr and testNegate. Any
 * exception from an inner predicate leaves the composite's test unchanged.
 */
package welderex.hub;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableIntPredicate;

/**
 * FailableIntPredicate 的支持类.
 */
public final class FailableIntPredicates<E extends Throwable> {

    public static boolean returnFalse(final int t) throws Throwable {
        return false;
    }

    public static boolean returnTrue(final int t) throws Throwable {
        return true;
    }

    /**
     * 返回谓词 ANDed到另一个 FailableIntPredicate .
     *
     * @param predicate 第一个谓词.
     * @param other 另一个要应用的谓词 AND.
     * @return 组合ANDed谓词
     */
    public static FailableIntPredicate and(final FailableIntPredicate predicate, final FailableIntPredicate other) {
        // Only other is checked when composing; a null predicate is reported only when the result
        // is first tested.
        Objects.requireNonNull(other);
        return t -> testAnd(predicate, other, t);
    }

    /**
     * 返回此谓词的否定.
     *
     * @param predicate FailableIntPredicate
     * @return Negation
     */
    public static FailableIntPredicate negate(final FailableIntPredicate predicate) {
        // No null check here; a null predicate fails on the first test.
        return t -> testNegate(predicate, t);
    }

    /**
     * 如果两个谓词中的任何一个满足，则返回满足的谓词 ORed.
     *
     * @param predicate 第一个谓词.
     * @param other 要应用的另一个谓词 OR.
     * @return 组合ORed谓词.
     */
    public static FailableIntPredicate or(final FailableIntPredicate predicate, final FailableIntPredicate other) {
        Objects.requireNonNull(other);
        return t -> testOr(predicate, other, t);
    }

    public static boolean testAnd(final FailableIntPredicate predicate, final FailableIntPredicate other, final int t) throws Throwable {
        // Short-circuits: when predicate rejects t, other is never called. For example, with
        // predicate t > 0 and t = -1, the result is false and other's side effects and exceptions
        // are skipped.
        return predicate.test(t) && other.test(t);
    }

    public static boolean testNegate(final FailableIntPredicate predicate, final int t) throws Throwable {
        return !predicate.test(t);
    }

    public static boolean testOr(final FailableIntPredicate predicate, final FailableIntPredicate other, final int t) throws Throwable {
        // Short-circuits the other way: other runs only when predicate rejects t.
        return predicate.test(t) || other.test(t);
    }

    /**
     * 返回总是假的断言.
     *
     * @param <E> 可引发的异常.
     * @return 总是假的断言.
     */
    @SuppressWarnings("unchecked")
    public static <E extends Throwable> FailableIntPredicate<E> alwaysFalse() {
        // The cast only changes the declared exception type; the same shared constant is returned
        // for every E.
        return (FailableIntPredicate<E>) FailableIntPredicate.FALSE;
    }

    /**
     * 返回永远是真的谓词.
     *
     * @param <E> 可引发的异常
     * @return 永远是真的谓词
     */
    @SuppressWarnings("unchecked")
    public static <E extends Throwable> FailableIntPredicate<E> alwaysTrue() {
        return (FailableIntPredicate<E>) FailableIntPredicate.TRUE;
    }

}
