/*
 * Keeps the web detail settings in shared preferences as two entries: the whole
 * WebDetailSettingInfo as gson JSON, plus a separate font size. getSettings parses the JSON, or
 * uses a default object when the entry is empty. saveSettings writes both entries back.
 */
package cn.telleto.android.digitize.module.dict.vm

import androidx.lifecycle.MutableLiveData

import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.WebDetailSettingInfo
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi

class WebSettingV5ViewModel : BaseViewModel() {
    private var  settingJson by SharedPreferenceApi("096" ,"")

    var fontSize by SharedPreferenceApi("097", 10)

    @JvmField val titleListLiveData = MutableLiveData<List<String>>()
    @JvmField val fontSizeLiveData = MutableLiveData<Int>()
    @JvmField val styleLiveData = MutableLiveData<Int>()
    @JvmField val chineseShowData = MutableLiveData<Boolean>()

    fun getSettings(): WebDetailSettingInfo {
        val info = if (settingJson.isNotEmpty()) {
            gson.fromJson(settingJson, WebDetailSettingInfo::class.java)
        } else {
            WebDetailSettingInfo()
        }
        // The separate entry overrides whatever fontSize the JSON held, so the two stay consistent
        // even if only fontSize was ever written.
        info.fontSize = fontSize
        return info
    }

    fun saveSettings(info: WebDetailSettingInfo) {
        val json = gson.toJson(info)
        fontSize = info.fontSize
        settingJson = json
    }
}
