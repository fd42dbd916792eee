/*
 * Callback for the word pages screen that turns the word settings button back on, calls
 * refreshAllFragments, then updates the toolbar menu status with false.
 */
package welderex.hub

import cn.telleto.android.digitize.databinding.LayoutWordPageMenuBinding
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity

class WordPageMenuEnabler(
    val menuBinding: LayoutWordPageMenuBinding,
    val activity: WordPagesActivity
) : () -> Unit {
    override fun invoke() {
        menuBinding.ivWordSetting.isEnabled = true
        activity.refreshAllFragments()
        activity.updateToolbarMenuStatus(false)
    }
}
