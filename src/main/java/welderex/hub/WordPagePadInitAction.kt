/*
 * Runs as a no-argument function. It re-enables the web settings view, calls notifySettingDone on
 * every fragment held by the pager adapter, and then posts the current page index to the word page
 * view model.
 */
package welderex.hub

import cn.telleto.android.digitize.databinding.FragmentWordpagePadBindingBinding
import cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment

class WordPagePadInitAction(
    @JvmField val binding: FragmentWordpagePadBindingBinding,
    @JvmField val fragment: WordPagePadFragment
) : () -> Unit {
    val index: Int
        get() = (fragment!!.englishThemeStore!!.getValue(
            WordPagePadFragment.propertyRefs[1]
        ) as Number).toInt()

    override fun invoke() {
        binding!!.webSettingView.setEnabled(true)
        // If the adapter or its fragment map is null, the notifications are skipped but the index
        // is still posted.
        if (fragment!!.pagerAdapter != null) {
            val fragmentMap = fragment!!.pagerAdapter!!.fragments
            if (fragmentMap != null) {
                val values = fragmentMap.values
                for (f in values) f.notifySettingDone()
            }
        }

        fragment!!.wordPageViewModel!!.pageIndex.postValue(index)
    }
}
