package cn.telleto.android.digitize.pojo

/**
 * Server answer with the daily hot words (also the shape of assets json/hotword.json).
 */
class HotWordBean : BaseRequestBean() {
    var countlist: List<HotWordInfo>? = null
}
