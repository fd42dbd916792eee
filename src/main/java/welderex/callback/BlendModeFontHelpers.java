/*
 * Thin static wrappers over Android graphics and view APIs: builders for fonts, font families and
 * custom-fallback typefaces, a call that opts a view out of forced dark, BlendMode ordinal
 * lookups, and three empty methods.
 */
package welderex.callback;

import android.content.res.AssetManager;
import android.graphics.BlendMode;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.view.View;

public abstract class BlendModeFontHelpers {

    /**
     * Returns a new, unbuilt Font.Builder for the asset path; the caller finishes it with build().
     */
    public static Font.Builder createFontBuilder(AssetManager assets, String path) {
        return new Font.Builder(assets, path);
    }

    public static Typeface.CustomFallbackBuilder createCustomFallbackBuilder(FontFamily family) {
        return new Typeface.CustomFallbackBuilder(family);
    }

    public static void noop() {}

    /**
     * After this call the framework's automatic dark theme is no longer applied to this view.
     */
    public static void disableForceDark(View view) {
        view.setForceDarkAllowed(false);
    }

    /**
     * ordinal() is the constant's position in the BlendMode enum declaration, not a stable id, so
     * these numbers are only comparable with ordinals taken from the same platform enum.
     */
    public static int colorOrdinal() {
        return BlendMode.COLOR.ordinal();
    }

    public static void doNothing() {}

    public static int srcOutOrdinal() {
        return BlendMode.SRC_OUT.ordinal();
    }

    public static int srcAtopOrdinal() {
        return BlendMode.SRC_ATOP.ordinal();
    }

    public static int srcOverOrdinal() {
        return BlendMode.SRC_OVER.ordinal();
    }

    public static int dstOutOrdinal() {
        return BlendMode.DST_OUT.ordinal();
    }

    public static int dstInOrdinal() {
        return BlendMode.DST_IN.ordinal();
    }

    public static FontFamily.Builder createFontFamilyBuilder(Font font) {
        return new FontFamily.Builder(font);
    }

    public static int dstAtopOrdinal() {
        return BlendMode.DST_ATOP.ordinal();
    }

    public static int luminosityOrdinal() {
        return BlendMode.LUMINOSITY.ordinal();
    }

    public static int srcInOrdinal() {
        return BlendMode.SRC_IN.ordinal();
    }

    public static int xorOrdinal() {
        return BlendMode.XOR.ordinal();
    }

    public static int plusOrdinal() {
        return BlendMode.PLUS.ordinal();
    }

    public static int dstOrdinal() {
        return BlendMode.DST.ordinal();
    }

    public static void ignore() {}
}
