/*
 * Analyzer that forwards each image, together with the wrapped analyzer, to ImageAnalysis.a. Its
 * coordinate system, transform update and default resolution are delegated to AnalyzerCompat with
 * this object.
 */
package welderex.hub;

import android.graphics.Matrix;
import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

public final class ForwardingAnalyzer implements ImageAnalysis.Analyzer {
     public final ImageAnalysis.Analyzer analyzer;

    public ForwardingAnalyzer(final ImageAnalysis.Analyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public final void analyze(final ImageProxy image) {
        // The wrapped analyzer is passed along with the image rather than called directly here.
        ImageAnalysis.a(analyzer, image);
    }

    @Override
    public final int getTargetCoordinateSystem() {
        return AnalyzerCompat.getRotation(this);
    }

    @Override
    public final void updateTransform(final Matrix matrix) {
        AnalyzerCompat.applyTransform(this, matrix);
    }

    @Override
    public final Size getDefaultTargetResolution() {
        return AnalyzerCompat.getTargetResolution(this);
    }
}
