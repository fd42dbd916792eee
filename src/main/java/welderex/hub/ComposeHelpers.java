/*
 * Static helpers used from Compose code. They remove an element counted from the end of a
 * MutableVector, concatenate two strings, close a relative triangle in a PathBuilder, and
 * null-check a Context.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.LinkedHashMap;
import java.util.List;

public final class ComposeHelpers {
    public static Object removeLastAt(MutableVector mv, int index) {
        // index counts back from the end: index 1 removes the last element, and with size 5, index
        // 2 removes position 3.
        return mv.removeAt(mv.getSize() - index);
    }

    public static String concat(String s1, String s2) {
        StringBuilder sb = new StringBuilder(s1);
        sb.append(s2);
        return sb.toString();
    }

    /**
     * Two relative lines from the current point and a close back to the start form a triangle. The
     * returned node list also holds any nodes already in the builder.
     */
    public static List buildTriangle(PathBuilder pb, float dx1, float dy1, float dx2, float dy2) {
        pb.lineToRelative(dx1, dy1);
        pb.lineToRelative(dx2, dy2);
        pb.close();
        return pb.getNodes();
    }

    public static void initCache(Context context, String key) {
        // key is used as the parameter name in the NullPointerException message when context is
        // null.
        Intrinsics.checkNotNullParameter(context, key);
        new LinkedHashMap();
    }
}
