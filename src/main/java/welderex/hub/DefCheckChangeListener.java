/*
 * Relays a change of the settings popup's definition checkbox to the display listener it was built
 * with, then closes that popup; both are fixed at construction.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;

import cn.telleto.android.digitize.module.pad.WordsPadDisplayListener;

public final class DefCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ShowSettingPopup popup;
    public final ShowSettingPopup.Listener listener;

    public DefCheckChangeListener(WordsPadDisplayListener wordsPadDisplayListener, ShowSettingPopup showSettingPopup) {
        this.listener = wordsPadDisplayListener;
        this.popup = showSettingPopup;
    }

    /**
     * The definition box drives the brief-definition display (onPyChanged), as the pinyin box drives
     * onFyChanged. The popup is then always dismissed.
     */
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ShowSettingPopup popup = this.popup;
        Intrinsics.checkNotNullParameter(popup, "this$0");
        ShowSettingPopup.Listener listener = this.listener;
        // A null listener skips only the report, not the dismiss.
        if (listener != null) {
            // Reads the state from popup.defCheckBox rather than the isChecked argument, so it
            // reports that box's current state whichever button fired.
            listener.onPyChanged(popup.defCheckBox.isChecked());
        }
        popup.dismiss();
    }
}
