/*
 * On every toggle, stores the switch's checked state as the showChinese setting and passes the
 * updated settings object back to the dialog's view model.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;

import cn.telleto.android.digitize.module.dict.ui.WebSettingV5Dialog;
import cn.telleto.android.digitize.pojo.WebDetailSettingInfo;

public final class ShowChineseCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final WebSettingV5Dialog dialog;

    public ShowChineseCheckListener(WebSettingV5Dialog webSettingV5Dialog) {
        this.dialog = webSettingV5Dialog;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        WebSettingV5Dialog settingDialog = this.dialog;
        Intrinsics.checkNotNullParameter(settingDialog, "this$0");
        // The compoundButton argument is ignored and only the new checked value z is used, so this
        // listener behaves the same for whichever button it is attached to.
        WebDetailSettingInfo settingInfo = settingDialog.getViewModel().getSettingInfo();
        settingInfo.setShowChinese(z);
        settingDialog.getViewModel().updateSettingInfo(settingInfo);
    }
}
