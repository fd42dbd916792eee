/*
 * Mutable holder for a training paper, unit or word entry, plus its list and download state. It
 * has no behaviour, and nothing here ties related fields together. For example, childrennum is not
 * derived from subDictationEntityList, and the download flags are independent vars.
 */
package cn.telleto.android.digitize.pojo

import org.json.JSONArray
import org.json.JSONObject

class TrainingEntity {
    var paperID: String? = null
    var title: String? = null
    var paperName: String? = null
    var subTitle: String? = null
    var KTIndex = 0
    var isLabel = false
    var hasStudyCount = 0
    var unitname: String? = null
    var childrennum = 0
    var isExtended = false
    var type = 0
    var childlocation = 0

    /**
     * The children are of the same type, so entries nest into a tree of any depth.
     */
    var subDictationEntityList: List<TrainingEntity>? = null
    var num = 0
    var root: String? = null
    var word: String? = null
    var uwid: String? = null
    var sub_word: String? = null
    var sub_uwid: List<String>? = null
    var sub_id: List<TrainingEntity>? = null
    var info: String? = null
    var id: String? = null
    var parent_id: String? = null

    /**
     * Kept as raw org.json values; parsing is left to whoever reads them.
     */
    var otherInfo: JSONArray? = null

    /**是否随时更新离线更新界面 */
    var closeUpdate = false

    var needOffline = false

    var attach: JSONArray? = null

    var specialObject: JSONObject? = null

    var src: String? = null //有听写过 听写句子的地址

    var isCache = false //听写过 如果缓存了语音
    var isDowning = false //单个单词正在下载页
    var isFree = false

    /**
     * These flags can be set in any combination; no check keeps them consistent with
     * downloadProgress.
     */
    var hasInstall = false
    var hasOffline = false
    var downloadProgress = 0
    var waitDownLoad: Boolean = false
}
