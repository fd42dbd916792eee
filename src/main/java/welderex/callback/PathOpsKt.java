/*
 * Static helpers around a Compose Path: the reset, arc and offset-add helpers call through to the
 * path, while the transform helpers have no effect on it.
 */
package welderex.callback;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.DegreesKt;
import androidx.compose.ui.graphics.Path;

public abstract class PathOpsKt {
    static {
        // Reading Path.Companion initializes the Path type when this class loads.
        Path.Companion companion = Path.Companion;
    }

    public static void resetPath(Path path) {
        path.reset();
    }

    public static void transformDefault(Path path, float[] fArr) {
        noOpTransform(path, fArr);
    }

    public static void resetPathDefault(Path path) {
        resetPath(path);
    }

    public static void addArc(Path path, Rect rect, float f, float f2, boolean z) {
        // f and f2 are taken in radians and converted to degrees, e.g. f = π/2 gives a start angle
        // of 90; z is forceMoveTo, beginning a new contour with the arc.
        path.arcTo(rect, DegreesKt.degrees(f), DegreesKt.degrees(f2), z);
    }

    public static void addArcDefault(Path path, Rect rect, float f, float f2, boolean z) {
        addArc(path, rect, f, f2, z);
    }

    public static void noOpTransform(Path path, float[] fArr) {
    }

    public static void addPathWithOffset(Path path, Path path2, long j, int i, Object obj) {
        // A non-null obj is rejected before anything touches the path.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addPath-Uv8p0NA");
        }
        // Bit value 2 in i marks j as not supplied, so it becomes the zero offset; e.g. i = 2
        // ignores j, while i = 0 keeps it.
        if ((i & 2) != 0) {
            j = Offset.Companion.getZero_F1C5BW0();
        }
        path.addPath_Uv8p0NA(path2, j);
    }
}
