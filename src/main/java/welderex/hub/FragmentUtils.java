/*
 * getViewModelExtras returns the default ViewModel creation extras of the fragment's activity,
 * with message used as the null-check text; requireActivity throws if the fragment is not
 * attached. createPath returns a PathBuilder holding one straight segment from the start point to
 * the end point.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class FragmentUtils {

    public static CreationExtras getViewModelExtras(Fragment fragment, String message) {
        CreationExtras defaultViewModelCreationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, message);
        return defaultViewModelCreationExtras;
    }

    public static PathBuilder createPath(float startX, float startY, float endX, float endY) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.lineTo(endX, endY);
        return pathBuilder;
    }
}
