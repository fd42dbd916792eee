/*
 * Holds a format string and an argument array and passes both to Validate.f each time get is
 * called, so no work is done until a value is requested.
 */
package welderex.hub;

import java.util.function.Supplier;

import org.apache.commons.lang3.Validate;

public final class FormattedMessageSupplier implements Supplier
{
    public final String format;
    public final Object[] args;

    public FormattedMessageSupplier(final String format, final Object[] args) {
        this.format = format;
        this.args = args;
    }

    @Override
    public final Object get() {
        return Validate.f(this.format, this.args);
    }
}
