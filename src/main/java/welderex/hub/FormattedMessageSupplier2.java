/*
 * Holds a pattern and its arguments and, on each get, hands both to Validate.d, so the result is
 * only built when asked for.
 */
package welderex.hub;

import java.util.function.Supplier;

import org.apache.commons.lang3.Validate;

public final class FormattedMessageSupplier2 implements Supplier {
    public final String pattern;

    public final Object[] args;

    public FormattedMessageSupplier2(final String pattern, final Object[] args) {
        this.pattern = pattern;
        this.args = args;
    }

    @Override
    public final Object get() {
        return Validate.d(pattern, args);
    }
}
