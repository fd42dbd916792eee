/*
 * Helpers for Commons Lang FailableConsumer: a do-nothing consumer, sequential chaining of two
 * consumers, and the library's shared NOP instance.
 */
package welderex.callback;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableConsumer;

public abstract class FailableConsumers {

    public static void noopAccept(Object value) {}

    /**
     * Runs first before second; if first throws, second never sees the value.
     */
    public static void acceptBoth(FailableConsumer first, FailableConsumer second, Object value) throws Throwable {
        first.accept(value);
        second.accept(value);
    }

    public static FailableConsumer chainConsumers(FailableConsumer first, FailableConsumer second) {
        Objects.requireNonNull(second);
        return new MultiCallback(18, first, second);
    }

    public static FailableConsumer nopConsumer() {
        return FailableConsumer.NOP;
    }
}
