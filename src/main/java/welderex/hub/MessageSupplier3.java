/*
 * Supplier that builds its result lazily: each call to get passes the stored message and values to
 * Validate.e and returns what it gives back.
 */
package welderex.hub;

import java.util.function.Supplier;

import org.apache.commons.lang3.Validate;

public final class MessageSupplier3 implements Supplier {
    public final String message;
    public final Object[] values;

    public MessageSupplier3(String str, Object[] objArr) {
        this.message = str;
        this.values = objArr;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        return Validate.e(this.message, this.values);
    }
}
