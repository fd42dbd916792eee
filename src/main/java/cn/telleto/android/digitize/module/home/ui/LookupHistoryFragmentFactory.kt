/*
 * Each call to this singleton's invoke creates a separate LookupHistoryPadFragment, and no
 * instance is cached.
 */
package cn.telleto.android.digitize.module.home.ui

import cn.telleto.android.digitize.module.dict.ui.LookupHistoryPadFragment

object LookupHistoryFragmentFactory : Function0<LookupHistoryPadFragment> {

    override fun invoke(): LookupHistoryPadFragment =
        LookupHistoryPadFragment()
}
