/*
 * On any click, fetches the translation callback from the OCR module and reports a text-translate
 * click; with no callback set, nothing happens.
 */
package welderex.hub;

import android.view.View;

import com.welderex.lib.ocr.api.WelderexOcrPpModule;
import com.welderex.lib.ocr.callback.TranslationModuleCallback;

/**
 * A click handler that calls WelderexOcrPpModule.INSTANCE.
 */
public final class TranslationClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        TranslationModuleCallback listener = WelderexOcrPpModule.INSTANCE.getTranslationListener();
        if (listener != null) {
            // The clicked view is not passed on; the callback always receives null.
            listener.onTextTranslateClick(null);
        }
    }
}
