package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public final class TextFormatUtils {
    public static String format(Object[] args, int argCount, String formatString, String expression) {
        // Only the first argCount elements serve as format arguments. If argCount exceeds the array length,
        // copyOf pads the extra slots with null.
        String format = String.format(formatString, Arrays.copyOf(args, argCount));
        Intrinsics.checkNotNullExpressionValue(format, expression);
        return format;
    }

    /**
     * name must be a valid identifier for Name.identifier. expression labels the null check on the
     * result.
     */
    public static FqName child(String name, FqName fqName, String expression) {
        FqName child = fqName.child(Name.identifier(name));
        Intrinsics.checkNotNullExpressionValue(child, expression);
        return child;
    }
}
