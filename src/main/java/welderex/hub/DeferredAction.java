/*
 * A Runnable that performs one of two deferred UI actions on a stored target, chosen by kind.
 */
package welderex.hub;

import cn.telleto.android.digitize.databinding.LayoutDialogWordDetailSettingBinding;
import cn.telleto.android.digitize.widgets.dialog.DialogWordDetailSetting;

import com.welderex.lib.ocr.PhotoHmsTranslationActivity;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Kind 0 expects a word-detail setting binding and any other value expects the translation
        // activity, so a mismatched target fails with ClassCastException only when the action
        // runs.
        switch (this.kind) {
            case 0:
                LayoutDialogWordDetailSettingBinding layoutDialogWordDetailSettingBinding = (LayoutDialogWordDetailSettingBinding) this.target;
                DialogWordDetailSetting.Companion companion = DialogWordDetailSetting.Companion;
                // Scrolls the settings scroll view back to its top-left corner.
                layoutDialogWordDetailSettingBinding.scrollView.scrollTo(0, 0);
                return;
            default:
                PhotoHmsTranslationActivity photoHmsTranslationActivity = (PhotoHmsTranslationActivity) this.target;
                // 8 is View.GONE, so the overlay is hidden and takes no layout space.
                photoHmsTranslationActivity.getBinding().overlayView.setVisibility(8);
                return;
        }
    }
}
