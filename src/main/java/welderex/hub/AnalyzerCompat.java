/*
 * Static helpers that take an ImageAnalysis.Analyzer but never read it: getTargetResolution
 * returns null, applyTransform does nothing with the analyzer or matrix, and getRotation returns
 * 0.
 */
package welderex.hub;

import android.graphics.Matrix;
import android.util.Size;

import androidx.annotation.Nullable;
import androidx.camera.core.ImageAnalysis;

public final class AnalyzerCompat {
    @Nullable
    public static Size getTargetResolution(final ImageAnalysis.Analyzer analyzer) {
        return null;
    }

    public static void applyTransform(final ImageAnalysis.Analyzer analyzer, @Nullable final Matrix matrix) {
    }

    public static int getRotation(final ImageAnalysis.Analyzer analyzer) {
        return 0;
    }
}
