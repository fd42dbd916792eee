package welderex.hub;

import org.apache.commons.lang3.function.FailableIntToLongFunction;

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
}
