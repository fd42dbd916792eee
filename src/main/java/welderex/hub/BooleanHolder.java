package welderex.hub;

import java.io.Serializable;

/**
 * A serializable holder of a boolean value.
 */
public final class BooleanHolder implements Serializable {
	/**
	 * Public and mutable, false by default. toString gives "true" or "false".
	 */
	public boolean value;

	@Override
	final public String toString() {
		return String.valueOf(value);
	}
}
