package welderex.hub;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableBiFunction;
import org.apache.commons.lang3.function.FailableFunction;

/**
 * Provides {@link FailableBiFunction} implementations for use with Lambdas.
 */
public final class FailableFunctions<T, U, R, E extends Throwable> {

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

  public static <T, U, R, E extends Throwable> FailableBiFunction<T, U, R, E> nop() {
    // Returns the shared NOP instance rather than creating a new one.
    return FailableBiFunction.NOP;
  }
}
