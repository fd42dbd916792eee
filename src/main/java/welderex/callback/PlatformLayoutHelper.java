/*
 * Thin static wrappers over Android framework calls: StaticLayout.Builder setup, a print duplex
 * setter and two permission checks. A caller gets a builder from obtainLayoutBuilder, applies the
 * setters, which change that builder in place, then calls buildLayout.
 */
package welderex.callback;

import android.content.Context;
import android.print.PrintAttributes;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class PlatformLayoutHelper {

    public static void setLayoutMaxLines(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }

    public static void setLayoutEllipsizedWidth(StaticLayout.Builder builder, int ellipsizedWidth) {

        builder.setEllipsizedWidth(ellipsizedWidth);
    }

    public static void setLayoutBreakStrategy(StaticLayout.Builder builder, int breakStrategy) {
        builder.setBreakStrategy(breakStrategy);
    }

    public static int checkFullScreenIntentPermission(Context context) {
        // Returns the framework's granted or denied code for the full-screen intent permission.
        return context.checkSelfPermission("android.permission.USE_FULL_SCREEN_INTENT");
    }

    public static StaticLayout.Builder obtainLayoutBuilder(CharSequence charSequence, TextPaint paint, int width) {
        // Covers the whole text from 0 to its length, so a null charSequence throws
        // NullPointerException.
        return StaticLayout.Builder.obtain(charSequence, 0, charSequence.length(), paint, width);
    }

    public static void setPrintDuplexMode(PrintAttributes.Builder builder, int duplexMode) {
        builder.setDuplexMode(duplexMode);
    }

    public static void buildLayout(StaticLayout.Builder builder) {
        // Builds the layout from the current builder settings and returns nothing to the caller.
        builder.build();
    }

    public static void setLayoutLineSpacing(StaticLayout.Builder builder, float spacingAdd, float spacingMult) {
        // spacingAdd is added to each line's height and spacingMult scales it, in the framework's
        // parameter order.
        builder.setLineSpacing(spacingAdd, spacingMult);
    }

    public static void setLayoutHyphenationFrequency(StaticLayout.Builder builder, int hyphenationFrequency) {
        builder.setHyphenationFrequency(hyphenationFrequency);
    }

    public static void setLayoutAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    public static void setLayoutEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt ellipsize) {
        builder.setEllipsize(ellipsize);
    }

    public static void setLayoutIncludePad(StaticLayout.Builder builder, boolean includePad) {
        builder.setIncludePad(includePad);
    }

    public static void setLayoutIndents(StaticLayout.Builder builder, int[] loadingIndents, int[] trailingIndents) {
        builder.setIndents(loadingIndents, trailingIndents);

    }

    public static int checkMediaLocationPermission(Context context) {
        // Returns the granted or denied code for the media location permission.
        return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }
}
