/*
 * Defers building a message: holds a format and its arguments and passes both to Validate.a only
 * when get is called.
 */
package welderex.hub;

import java.util.function.Supplier;

import org.apache.commons.lang3.Validate;

public final class MessageSupplier4 implements Supplier {
	public final String format;
	public final Object[] args;

	public MessageSupplier4(final String format, final Object[] args) {
		this.format = format;
		this.args = args;
	}

	@Override
	public Object get() {
		return Validate.a(format, args);
	}
}
