/*
 * Reacts to a toggle in the settings popup by reporting the popup's fyCheckBox state to an
 * optional listener and then dismissing the popup, whether or not a listener is set.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;

import cn.telleto.android.digitize.module.pad.WordsPadDisplayListener;

public final class DialogCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final ShowSettingPopup.Listener callback;
    public final ShowSettingPopup dialog;

    /**
     * The callback may be null; the popup must not be, because onCheckedChanged checks it and
     * throws otherwise.
     */
    public DialogCheckedListener(WordsPadDisplayListener selectionCallback, ShowSettingPopup selectionDialog) {
        this.callback = selectionCallback;
        this.dialog = selectionDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ShowSettingPopup selectionDialog = this.dialog;
        Intrinsics.checkNotNullParameter(selectionDialog, "this$0");
        ShowSettingPopup.Listener selectionCallback = this.callback;
        if (selectionCallback != null) {
            // Reads fyCheckBox directly instead of the isChecked argument, so the value reported
            // is that box's state even if another button fired the change.
            selectionCallback.onDefChanged(selectionDialog.fyCheckBox.isChecked());
        }
        selectionDialog.dismiss();
    }
}
