/*
 * Static helpers around a Compose DrawContext that ignore the context passed in. The three setters
 * do nothing. The getters return fixed results: a new EmptyCanvas, the default density from
 * DrawContextKt, and left-to-right layout direction.
 */
package welderex.callback;

import androidx.annotation.NonNull;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawContextKt;
import androidx.compose.ui.graphics.drawscope.EmptyCanvas;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public abstract class DrawContextHelpers {
    public static void setDensity(@NonNull DrawContext drawContext, @NonNull Density density) {
    }

    public static void setLayoutDirection(@NonNull DrawContext drawContext, @NonNull LayoutDirection layoutDirection) {
    }

    public static void setCanvas(@NonNull DrawContext drawContext, @NonNull Canvas canvas) {
    }

    /**
     * A new instance is made on each call, so two calls never return the same object.
     */
    public static @NonNull Canvas createEmptyCanvas(@NonNull DrawContext drawContext) {
        return new EmptyCanvas();
    }

    public static @NonNull Density getDefaultDensity(@NonNull DrawContext drawContext) {
        return DrawContextKt.getDefaultDensity();
    }

    public static @NonNull LayoutDirection getLayoutDirection(@NonNull DrawContext drawContext) {
        return LayoutDirection.Ltr;
    }
}
