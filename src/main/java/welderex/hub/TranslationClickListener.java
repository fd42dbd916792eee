package welderex.hub;

import android.view.View;

import com.welderex.lib.ocr.api.WelderexOcrPpModule;

/**
 * A click handler that calls WelderexOcrPpModule.INSTANCE.
 */
public final class TranslationClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        WelderexOcrPpModule.INSTANCE.getTranslationListener();
    }
}
