/*
 * Supplier that defers a call: each get returns Validate.b applied to the stored message and
 * arguments, so that call is made only when get runs, and again on every call.
 */
package welderex.hub;

import java.util.function.Supplier;

import org.apache.commons.lang3.Validate;

public final class MessageSupplier2 implements Supplier {
    public final Object[] args;

    public final String message;

    public MessageSupplier2(String message, Object[] args) {
        super();
        this.message = message;
        this.args = args;

    }

    @Override
    public final Object get() {
        return Validate.b(this.message, this.args);
    }
}
