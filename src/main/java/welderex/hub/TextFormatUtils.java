package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public final class TextFormatUtils {
    public static String format(Object[] objArr, int i, String str, String str2) {
        // Only the first i elements serve as format arguments. If i exceeds the array length,
        // copyOf pads the extra slots with null.
        String format = String.format(str, Arrays.copyOf(objArr, i));
        Intrinsics.checkNotNullExpressionValue(format, str2);
        return format;
    }

    /**
     * str must be a valid identifier for Name.identifier. str2 labels the null check on the
     * result.
     */
    public static FqName child(String str, FqName fqName, String str2) {
        FqName child = fqName.child(Name.identifier(str));
        Intrinsics.checkNotNullExpressionValue(child, str2);
        return child;
    }
}
