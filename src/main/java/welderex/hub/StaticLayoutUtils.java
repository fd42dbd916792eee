/*
 * Thin static wrappers around StaticLayout.Builder calls.
 */
package welderex.hub;

import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Utilities for using StaticLayout.Builder.
 */
public final class StaticLayoutUtils {

    /**
     * Lays out charSequence from index 0 up to end, exclusive, wrapped to width pixels.
     */
    public static StaticLayout.Builder obtainBuilder(CharSequence charSequence, int end, TextPaint textPaint, int width) {
        return StaticLayout.Builder.obtain(charSequence, 0, end, textPaint, width);
    }

    public static void setEllipsizedWidth(StaticLayout.Builder builder, int width) {
        builder.setEllipsizedWidth(width);
    }
}
