// Stand-in for ML Kit's JapaneseTextRecognizerOptions (text-recognition-japanese, not served): options that hand on to the served Latin recognizer's.
package com.google.mlkit.vision.text.japanese;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import java.util.concurrent.Executor;

public class JapaneseTextRecognizerOptions implements TextRecognizerOptionsInterface {
    private static final TextRecognizerOptions LATIN_OPTIONS = TextRecognizerOptions.DEFAULT_OPTIONS;

    public JapaneseTextRecognizerOptions() {}

    @Override public int getLoggingEventId() { return LATIN_OPTIONS.getLoggingEventId(); }
    @Override public int getLoggingLanguageOption() { return LATIN_OPTIONS.getLoggingLanguageOption(); }
    @Override public String getConfigLabel() { return LATIN_OPTIONS.getConfigLabel(); }
    @Override public String getLanguageHint() { return LATIN_OPTIONS.getLanguageHint(); }
    @Override public String getLoggingLibraryName() { return LATIN_OPTIONS.getLoggingLibraryName(); }
    @Override public String getLoggingLibraryNameForOptionalModule() { return LATIN_OPTIONS.getLoggingLibraryNameForOptionalModule(); }
    /**
     * Every value comes from the Latin options, so the Latin model is used; unlike ML Kit's
     * Japanese options, this will not recognise Japanese script.
     */
    @Override public String getModuleId() { return LATIN_OPTIONS.getModuleId(); }
    @Override public Executor getExecutor() { return LATIN_OPTIONS.getExecutor(); }
    @Override public boolean getIsThickClient() { return LATIN_OPTIONS.getIsThickClient(); }

    public static class Builder {
        public JapaneseTextRecognizerOptions build() {
            return new JapaneseTextRecognizerOptions();
        }
    }
}
