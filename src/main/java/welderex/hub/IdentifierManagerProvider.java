/*
 * Supplies a device identifier label by calling a method held in IdentifierReflection, and builds
 * ItemsCallback implementations chosen by a numeric type code.
 */
package welderex.hub;

import android.content.Context;
import android.util.Log;

public final class IdentifierManagerProvider implements LabelProvider, ItemsCallbackFactory {
    @Override
    public final String getLabel(final Context context) {
        String runtimeInfo = null;
        // Returns null unless both the reflected provider class and the provider instance are
        // available.
        if (IdentifierReflection.providerClass == null || IdentifierReflection.idProvider == null) {
            return runtimeInfo;
        }
        if (IdentifierReflection.idProvider == null) {
            return null;
        }

        if (IdentifierReflection.getIdMethod != null) {
            try {
                // Invokes the reflected getter with the context; a non-null result is cast to
                // String, and any exception is logged and leaves the result null.
                Object obj = IdentifierReflection.getIdMethod.invoke(IdentifierReflection.idProvider, context);
                if (obj != null) {
                    runtimeInfo = (String) obj;
                }
            } catch (Exception e) {
                Log.e("IdentifierManager", "invoke exception!", e);
            }
        }
        return runtimeInfo;
    }

    @Override
    public final ItemsCallback createByType(int type) {
        // Codes 2, 4, 5 and 6 map to dedicated callbacks; every other code, including 1 and 3,
        // gets DefaultItemsCallback.
        switch (type) {
            case 2:
                return new OaidSupplier();
            case 4:
                return new BaseEncoder();
            case 5:
                return new DeviceIdDataEncoder();
            case 6:
                return new AlternateItemsCallback();
            default:
                return new DefaultItemsCallback();
        }
    }
}
