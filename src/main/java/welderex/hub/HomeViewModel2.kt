/*
 * Seeds home-screen data from bundled asset JSON into persistent stores and serves intro lookups
 * from them. initHomeStructData runs in two stages. The first copies the lesson structure and
 * module order from json/home_structure.json into preference-backed values, but only while the
 * cached lesson structure is empty. The second runs when the intro cache is empty or the update
 * flag reads "1": it rebuilds intro data from the same file and price data from
 * json/price_detail.json. findIntroInfo reads those stores back through ModuleParser.
 */
package welderex.hub

import androidx.annotation.WorkerThread
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

class HomeViewModel2 : BaseRepository() {

    companion object HomeStructInitializer {
        val logTag by lazy { HomeViewModel2::class.java.simpleName }

        @WorkerThread
        fun initHomeStructData() {
            // Start time for the elapsed-milliseconds log at the end, which is written whether or
            // not a stage failed.
            val begin = System.currentTimeMillis()
            // Delegated locals: each read and assignment goes through DbPreferenceDelegate under
            // these keys. The defaults are "" and "0".
            var cacheLessonStructData: String by DbPreferenceDelegate("data_home_struct_id", "")
            var homeStructOrder: String by DbPreferenceDelegate("data_home_struct_order", "")
            var localJsonUpdated: String by DbPreferenceDelegate("local_json_need_update", "0")
            try {
                var json: JSONObject? = null
                var jsonData: String? = null
                // The order is only seeded inside this branch. If the lesson structure is already
                // cached but the order is empty, the order stays empty.
                if (cacheLessonStructData.isEmpty()) {
                    // A read failure here is outside the inner try. It lands in the outer catch,
                    // which skips the intro and price stage and leaves the update flag unchanged.
                    jsonData = AssetFileUtils.getJsonFromAssets(BaseApplication.application, "json/home_structure.json")
                    try {
                        if (jsonData != null) {
                            json = JSONObject(jsonData)
                            if (cacheLessonStructData.isEmpty()) {
                                // isNull is true both for an absent key and for a JSON null, so
                                // neither one fills the empty cache.
                                if (!json.isNull("lesson")) {
                                    // Stored as the object's JSON text, not as a parsed structure.
                                    cacheLessonStructData = json.optJSONObject("lesson").toString()

                                    WelderexLogApi.info(logTag,
                                        "initHomeStructInfo() cacheLessonStructData = $cacheLessonStructData")
                                }
                            }
                            if (homeStructOrder.isEmpty()) {
                                if (!json.isNull("order")) {
                                    homeStructOrder = json.optJSONArray("order").toString()

                                    WelderexLogApi.info(logTag,
                                        "initHomeStructInfo() homeStructOrder = $homeStructOrder")
                                }
                            }
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.eLog("initHomeModuleData() init struct failed!")
                        WelderexLogApi.exception( logTag, e)
                    }
                }
                try {
                    // Runs when the intro cache is empty or a refresh was flagged. Otherwise only
                    // the flag reset below takes effect.
                    if (ModuleParser.ModuleParserHolder.getCache().isEmpty() || "1" == localJsonUpdated) {
                        // Reuses the parse from the first stage when there is one. The file is
                        // read again only when no text was obtained earlier.
                        if (json == null) {
                            if (jsonData == null) {
                                jsonData = AssetFileUtils.getJsonFromAssets(BaseApplication.application, "json/home_structure.json")
                            }
                            if (jsonData != null) {
                                json = JSONObject(jsonData)
                            }
                        }
                        if (json != null && !json.isNull("items")) {
                            val items = json.optJSONObject("items")
                            val introData = HashMap<String, String>()
                            val introFreeData = HashMap<String, String>()
                            val keys = items.keys()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                // Entries that are not objects are skipped. Example: items
                                // {"a":{"grant":"1"},"b":2} gives introData a→{"grant":"1"} and
                                // introFreeData a→"1"; a missing grant becomes "".
                                val lessonJsonObject = items.optJSONObject(key)
                                if (lessonJsonObject != null) {
                                    introData[key] = lessonJsonObject.toString()
                                    introFreeData[key] = lessonJsonObject.optString("grant")
                                }
                            }
                            ModuleParser.ModuleParserHolder.saveIntroData(introFreeData, introData)
                        }
                        // Both jsonData and json are replaced with the price file, which is read
                        // on every pass through this branch.
                        jsonData = AssetFileUtils.getJsonFromAssets(BaseApplication.application, "json/price_detail.json")
                        if (jsonData != null) {
                            json = JSONObject(jsonData)
                            if (!json.isNull("purchasable_items")) {
                                val priceJsonObject = json.optJSONObject("purchasable_items")
                                val priceData = HashMap<String, String>()
                                val priceFreeData = HashMap<String, String>()
                                val keys = priceJsonObject.keys()
                                while (keys.hasNext()) {
                                    val key = keys.next()
                                    val productJsonObject = priceJsonObject.optJSONObject(key)
                                    if (productJsonObject != null) {
                                        priceData[key] = productJsonObject.toString()
                                        // Same split as for items: the full object text plus its
                                        // dtype string.
                                        priceFreeData[key] = productJsonObject.optString("dtype")
                                    }
                                }
                                ModuleParser.ModuleParserHolder.savePriceData(priceFreeData, priceData)
                            }
                            if (!json.isNull("md5")) {
                                val md5 = json.optString("md5")
                                // The checksum is stored only when the price file has an md5
                                // field.
                                ChecksumStore.saveMd5("090", md5)
                            }
                        }
                    }
                    // The flag is reset even when the branch above was skipped. An exception in
                    // this try leaves the flag unchanged, so a flagged refresh is retried on the
                    // next call.
                    localJsonUpdated = "0"
                } catch (e: Exception) {
                    WelderexLogApi.eLog("initHomeModuleData() init intro or price failed!")
                    WelderexLogApi.exception(  logTag,e)
                }
            } catch (e: Exception) {
                WelderexLogApi.eLog("initHomeModuleData() init intro or price failed!")
                WelderexLogApi.exception( logTag,  e)
            }
            WelderexLogApi.nLog("initHomeModuleData() time=" + (System.currentTimeMillis() - begin))
        }
    }

    /**
     * The lookup goes to ModuleParser with the inherited gson; a null itemCode is passed on as it
     * is.
     */
    fun findIntroInfo(itemCode: String?): HomeModuleInfo.HomeModuleIntroInfo? {
        return ModuleParser.ModuleParserHolder.parseIntroInfo(itemCode, gson)
    }

    override fun onCleared() {
        super.onCleared()
    }
}
