/*
 * Static helpers for composing Apache Commons failable consumers, either by wrapping two in an
 * adapter or by running two in order on one value.
 */
package welderex.hub;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableConsumer;

public final class FailableConsumers<T, E extends Throwable> {

    public static FailableConsumer andThen(FailableConsumer consumer1, FailableConsumer consumer2) {
        // Only the second consumer is null-checked here; a null first consumer is passed on
        // unchecked.
        Objects.requireNonNull(consumer2);
        return new FunctionAdapter2(consumer1, consumer2);
    }

    public static void acceptBoth(FailableConsumer consumer1, FailableConsumer consumer2, Object t) throws Throwable {
        // If the first consumer throws, the second never runs.
        consumer1.accept(t);
        consumer2.accept(t);
    }

    public static void noOp(Object t) throws Throwable {
    }

    public static <T, E extends Throwable> FailableConsumer<T, E> nop() {
        return FailableConsumer.NOP;
    }
}
