/*
 * A Supplier that returns what Failable.b gives for its stored supplier in mode 0 and what
 * Functions.a gives in every other mode.
 */
package welderex.callback;

import java.util.function.Supplier;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableSupplier;

/**
 * 多态合并: 用 int mode 区分两种 lambda 实现.
 */
public final class SupplierAdapter implements Supplier {
    public final int mode;
    public final Object supplier;

    public SupplierAdapter(Object supplier, int mode) {
        this.mode = mode;
        this.supplier = supplier;
    }

    @Override
    public final Object get() {
        // The stored object must be a lang3 function.FailableSupplier in mode 0 and a
        // Functions.FailableSupplier otherwise, or get throws ClassCastException.
        switch (mode) {
            case 0:
                return Failable.b((FailableSupplier) supplier);
            default:
                return Functions.a((Functions.FailableSupplier) supplier);
        }
    }
}
