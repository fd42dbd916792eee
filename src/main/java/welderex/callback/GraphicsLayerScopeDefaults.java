/*
 * Supplies default bodies for GraphicsLayerScope members. Unit conversions forward to
 * DensityDefaults or FontScaleConversions, with the scope itself as the density source. The
 * getters return fixed defaults: the library's default shadow color, Auto compositing, an
 * unspecified size and no render effect. The setters are empty, so the applyX methods reach
 * setters that store nothing, and later getX calls still return the defaults.
 */
package welderex.callback;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.CompositingStrategy;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.GraphicsLayerScopeKt;
import androidx.compose.ui.graphics.RenderEffect;
import androidx.compose.ui.unit.DpRect;

public abstract class GraphicsLayerScopeDefaults {

    public static Rect dpRectToRect(GraphicsLayerScope receiver$0, DpRect toRect) {
        return DensityDefaults.dpRectToRect(receiver$0, toRect);
    }

    public static long scaleOffset(GraphicsLayerScope receiver$0, long offset) {
        return DensityDefaults.scaleOffset(receiver$0, offset);
    }

    public static long getAmbientShadowColor(GraphicsLayerScope graphicsLayerScope) {
        // Reads the default rather than any stored color, because the matching setter keeps
        // nothing.
        return defaultAmbientShadowColor(graphicsLayerScope);
    }

    public static long defaultAmbientShadowColor(GraphicsLayerScope graphicsLayerScope) {
        // Ambient and spot shadows both use GraphicsLayerScopeKt.getDefaultShadowColor, so they
        // always match.
        return GraphicsLayerScopeKt.getDefaultShadowColor();
    }

    public static int defaultCompositingStrategy(GraphicsLayerScope graphicsLayerScope) {
        // The strategy is carried as an int holding CompositingStrategy's Auto value.
        return CompositingStrategy.Companion.getAuto__NrFUSI();
    }

    public static RenderEffect defaultRenderEffect(GraphicsLayerScope graphicsLayerScope) {
        // Returns null, so the default is no render effect.
        return null;
    }

    public static long defaultSize(GraphicsLayerScope graphicsLayerScope) {
        // The size is packed into a long, and Unspecified marks that no size is known.
        return Size.Companion.getUnspecified_NH_jbRc();
    }

    public static long defaultSpotShadowColor(GraphicsLayerScope graphicsLayerScope) {
        return GraphicsLayerScopeKt.getDefaultShadowColor();
    }

    public static long floatToLong(GraphicsLayerScope receiver$0, float size) {
      // The result comes from FontScaleConversions.dpToSp, with the scope acting as the converter.
      return FontScaleConversions.dpToSp(receiver$0, size);
    }

    public static long floatToSize(GraphicsLayerScope receiver$0, float size) {
        return DensityDefaults.floatToSize(receiver$0, size);
    }

    public static long intToSize(GraphicsLayerScope receiver$0, int size) {
        return DensityDefaults.intToSize(receiver$0, size);
    }

    public static int toIntOffset(GraphicsLayerScope graphicsLayerScope, long j) {
        return DensityDefaults.toIntOffset(graphicsLayerScope, j);
    }

    public static int toIntPx(GraphicsLayerScope graphicsLayerScope, float f) {
        return DensityDefaults.toIntPx(graphicsLayerScope, f);
    }

    public static long getSpotShadowColor(GraphicsLayerScope graphicsLayerScope) {
        return defaultSpotShadowColor(graphicsLayerScope);
    }

    public static long getSize(GraphicsLayerScope graphicsLayerScope) {
        return defaultSize(graphicsLayerScope);
    }

    public static int getCompositingStrategy(GraphicsLayerScope graphicsLayerScope) {
        return defaultCompositingStrategy(graphicsLayerScope);
    }

    public static RenderEffect getRenderEffect(GraphicsLayerScope graphicsLayerScope) {
        return defaultRenderEffect(graphicsLayerScope);
    }

    /**
     * Empty, so the color is discarded and getAmbientShadowColor keeps returning the default.
     */
    public static void setAmbientShadowColor(GraphicsLayerScope graphicsLayerScope, long j) {
    }

    public static void setSpotShadowColor(GraphicsLayerScope graphicsLayerScope, long j) {
    }

    /**
     * Empty, so the strategy passed in is dropped and getCompositingStrategy stays at Auto.
     */
    public static void setCompositingStrategy(GraphicsLayerScope graphicsLayerScope, int i) {
    }

    public static void setRenderEffect(GraphicsLayerScope graphicsLayerScope, RenderEffect renderEffect) {
    }

    public static void applyAmbientShadowColor(GraphicsLayerScope $this, long color) {
        // Routes into the empty setter, so calling it leaves the scope unchanged.
        setAmbientShadowColor($this, color);
    }

    public static void applySpotShadowColor(GraphicsLayerScope $this, long color) {
        setSpotShadowColor($this, color);
    }

    public static void applyCompositingStrategy(GraphicsLayerScope $this, int strategy) {
        setCompositingStrategy($this, strategy);
    }

    public static void applyRenderEffect(GraphicsLayerScope $this, RenderEffect effect) {
        setRenderEffect($this, effect);
    }

    public static float toFloatFromLong(GraphicsLayerScope receiver$0, long size) {
        // The result comes from FontScaleConversions.spToPx for the packed long value.
        return FontScaleConversions.spToPx(receiver$0, size) ;
    }

    public static float scaleFloat(GraphicsLayerScope $this$scaleFloat, float value) {
        // Each scale helper below forwards to the DensityDefaults method of the same name, with
        // the scope as receiver.
        return DensityDefaults.scaleFloat($this$scaleFloat, value);
    }

    public static float scaleInt(GraphicsLayerScope $this$scaleInt, int value) {
        return DensityDefaults.scaleInt($this$scaleInt, value);
    }

    public static long scaleLong(GraphicsLayerScope $this$scaleLong, long value) {
        return DensityDefaults.scaleLong($this$scaleLong, value);
    }

    public static float scaleLongToFloat(GraphicsLayerScope $this$scaleLongToFloat, long value) {
        return DensityDefaults.scaleLongToFloat($this$scaleLongToFloat, value);
    }

    public static float scaleFloatToFloat(GraphicsLayerScope $this$scaleFloatToFloat, float value) {
        return DensityDefaults.scaleFloatToFloat($this$scaleFloatToFloat, value);
    }
}
