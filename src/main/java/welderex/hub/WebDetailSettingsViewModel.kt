/*
 * Keeps the web detail settings as JSON in one preference and the font size in a separate
 * preference that defaults to 10.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.pojo.WebDetailSettingInfo

class WebDetailSettingsViewModel : DictHubViewModel() {
    private var settingJson by PreferenceDelegate("096", "")
    private var fontSize by PreferenceDelegate("097", 10)

    val titles = MutableLiveData<List<String>>()
    val fontSizeLive = MutableLiveData<Int>()
    val lineSpacing = MutableLiveData<Int>()
    val nightMode = MutableLiveData<Boolean>()

    fun loadSettings(): WebDetailSettingInfo {
        val model: WebDetailSettingInfo = if (settingJson.isNotEmpty()) {
            gson.fromJson(settingJson, WebDetailSettingInfo::class.java)
        } else WebDetailSettingInfo()
        // The separate font size preference overrides whatever fontSize the JSON held.
        model.fontSize = this.fontSize
        return model
    }

    fun saveSettings(model: WebDetailSettingInfo) {
        val setting = gson.toJson(model)
        // Both preferences are written, so the next loadSettings reads back the same font size.
        fontSize = model.fontSize
        settingJson = setting
    }
}
