/*
 * Static wrappers over WindowInsets.Builder and WindowInsetsAnimation, each making one platform
 * call or constructor call, plus one method that does nothing. The builder methods change the
 * given builder in place and return nothing, so callers keep using their own builder reference
 * afterwards.
 */
package welderex.callback;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;

public abstract class WindowInsetsHelpers {
    /**
     * These are the insets reported for the type by getInsetsIgnoringVisibility, regardless of
     * whether the type is visible.
     */
    public static void setInsetsIgnoringVisibility(WindowInsets.Builder builder, int windowInsetType, @NonNull Insets insets) {
        builder.setInsetsIgnoringVisibility(windowInsetType, insets);
    }

    public static void setInsets(WindowInsets.Builder builder, int windowInsetType, @NonNull Insets insets) {
        builder.setInsets(windowInsetType, insets);
    }

    public static void setVisible(WindowInsets.Builder builder, int windowInsetType, boolean visible) {
        builder.setVisible(windowInsetType, visible);
    }

    public static @NonNull WindowInsetsAnimation.Bounds createInsetsBounds(@NonNull Insets lowerBound, @NonNull Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    /**
     * The type mask selects which inset types the animation covers; the duration is in
     * milliseconds.
     */
    public static @NonNull WindowInsetsAnimation createInsetsAnimation(int typeMask, @NonNull Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void noOp() {
    }

}
