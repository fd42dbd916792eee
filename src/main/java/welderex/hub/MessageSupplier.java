/*
 * Supplies a log message lazily, formatting only when get is called.
 */
package welderex.hub;

import java.util.function.Supplier;

import org.apache.commons.lang3.ArrayUtils;

public final class MessageSupplier
    implements Supplier
{

    public final String message;
    public final Object[] args;

    public MessageSupplier(String message, Object[] args) {
        this.message = message;
        this.args = args;
    }

    @Override
    public Object get() {
        // With null or empty args, the message is returned as given, so a "%" in it is never
        // parsed.
        return ArrayUtils.isEmpty(args) ? message : String.format(message, args);
    }
}
