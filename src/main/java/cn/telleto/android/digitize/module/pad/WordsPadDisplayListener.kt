/*
 * Reacts to the three show-setting popup toggles on the words page. Each callback logs the change
 * and sets the matching flag on the fragment's main view model. It then adds or removes its own
 * numeric code in the shared mutable set, writes that set through the preference delegate and asks
 * the fragment to reapply the display.
 */
package cn.telleto.android.digitize.module.pad

import com.welderex.log.api.WelderexLogApi
import welderex.hub.PreferenceDelegate
import welderex.hub.ShowSettingPopup

class WordsPadDisplayListener(
    private val mFragment: CollectionWordsPadFragment,
    private val mShowSet: MutableSet<Int>,
    private val mShowSettings: PreferenceDelegate<Set<Int>>
) : ShowSettingPopup.Listener {
    private var showSettings by mShowSettings

    override fun onFyChanged(on: Boolean) {
        WelderexLogApi.uLog("生词页拼音/发音显示:$on")
        mFragment.mainVm.isChuAnSowWord = on
        // Each callback owns one code (10018, 10019 or 10020), so toggles never touch each other's
        // entries.
        val type = 10018
        if (on) {
            mShowSet.add(type)
        } else {
            mShowSet.remove(type)
        }
        // This assignment goes through the delegate's setter, so the preference is written on
        // every toggle, and applyShowType gets the value read back through the getter.
        showSettings = mShowSet
        mFragment.applyShowType(showSettings)
    }

    override fun onPyChanged(on: Boolean) {
        WelderexLogApi.uLog("生词页简略释义显示:$on")
        mFragment.mainVm.isSimpleSowWord = on
        val type = 10019
        if (on) {
            mShowSet.add(type)
        } else {
            mShowSet.remove(type)
        }
        showSettings = mShowSet
        mFragment.applyShowType(showSettings)
    }

    override fun onDefChanged(on: Boolean) {
        WelderexLogApi.uLog("生词页繁/异体显示:$on")
        mFragment.mainVm.isFantiSowWord = on
        val type = 10020
        if (on) {
            mShowSet.add(type)
        } else {
            mShowSet.remove(type)
        }
        showSettings = mShowSet
        mFragment.applyShowType(showSettings)
    }
}
