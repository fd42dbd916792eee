package welderex.hub;

import android.text.StaticLayout;

public final class TextLayoutHelper {
    /**
     * Wrapper method for calling Builder.setHyphenationFrequency(int).
     *
     * @param builder the builder
     * @param hyphenationFrequency how frequently text should be hyphenated
     */
    public static void setHyphenation(StaticLayout.Builder builder, int hyphenationFrequency) {
        // StaticLayout.Builder exists only from API 23, so callers must guard older devices.
        builder.setHyphenationFrequency(hyphenationFrequency);
    }
}
