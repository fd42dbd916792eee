/*
 * Hands out a new WordSearchPadFragment per invoke, and the object keeps no state between calls.
 */
package cn.telleto.android.digitize.module.home.ui

import cn.telleto.android.digitize.module.pad.WordSearchPadFragment

object WordSearchFragmentFactory : Function0<WordSearchPadFragment> {
    override fun invoke(): WordSearchPadFragment =
        WordSearchPadFragment()
}
