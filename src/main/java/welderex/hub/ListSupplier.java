/*
 * Pool factory that creates a new, empty ArrayList on each create call.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ListSupplier implements ObjectPool.Factory {
    @Override
    @NonNull
    public final Object create() {
        return new ArrayList<>();
    }
}
