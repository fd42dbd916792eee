package welderex.hub;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableBiFunction;
import org.apache.commons.lang3.function.FailableFunction;
import org.apache.commons.lang3.function.FailableIntToLongFunction;

/**
 * Provides {@link FailableBiFunction} implementations for use with Lambdas.
 */
public final class FailableFunctions<E extends Throwable> {
    /**
     * Ignores the argument and always returns zero.
     */
    public static long zero(final int i) throws Throwable {
        return 0;
    }

    /**
     * Returns a no-operation FailableIntToLongFunction.
     *
     * @param <E> The kind of the thrown exception or error to be thrown.
     * @return The NOP singleton.
     */
    public static <E extends Throwable> FailableIntToLongFunction<E> nop() {
        // Returns the shared NOP instance, so every caller gets the same object whatever E is.
        return FailableIntToLongFunction.NOP;
    }

  /**
   * Only function is null-checked here. A null after fails only when the composed function is
   * applied.
   */
  public static FailableBiFunction andThen(final FailableBiFunction after, final FailableFunction function) {
    Objects.requireNonNull(function);
    return (final Object t, final Object u) -> applyAndThen(after, function, t, u);
  }

  /**
   * The result of after is passed to function. An exception from either one propagates unchanged.
   */
  public static Object applyAndThen(final FailableBiFunction after, final FailableFunction function, final Object t, final Object u) throws Throwable {
    final Object result = after.apply(t, u);
    return function.apply(result);
  }

  /**
   * Ignores both arguments and always returns null.
   */
  public static Object identity(final Object t, final Object u) throws Throwable {
    return null;
  }

  public static <T, U, R, E extends Throwable> FailableBiFunction<T, U, R, E> nopBiFunction() {
    // Returns the shared NOP instance rather than creating a new one.
    return FailableBiFunction.NOP;
  }
}
