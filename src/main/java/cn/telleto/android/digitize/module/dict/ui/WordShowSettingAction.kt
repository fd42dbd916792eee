/*
 * Re-enables the settings icon, tells every page fragment its settings changed, then restores the
 * unlocked toolbar colours and icon states.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.databinding.LayoutWordPageMenuBinding

internal class WordShowSettingAction(
    private val menubinding: LayoutWordPageMenuBinding,
    private val activity: WordPagesActivity
) : () -> kotlin.Unit {
    override fun invoke() {
        menubinding.ivWordSetting.isEnabled = true
        activity.refreshAllFragments()
        activity.updateToolbarMenuStatus(false)
    }


}
