/*
 * Loads OCR translation history rows from a Room DAO on the IO dispatcher, keyed by the logged-in
 * user's uid and the env type id. It drops rows whose image file no longer exists or whose
 * recognize text is empty. The remaining rows are grouped by day and posted as one flat list,
 * where each day is a header item followed by that day's rows. Clearing and deleting also run on
 * IO and then reload the list. A Gson instance with a custom MLText deserializer turns stored JSON
 * back into recognition and translation results.
 */
package com.welderex.lib.ocr.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.base.AppBaseViewModel
import com.welderex.framework.repo.system.AppTimeApi
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.bean.OcrTranslationInfo
import com.welderex.lib.ocr.bean.TranslationHistoryDao
import com.welderex.lib.ocr.database.OcrDatabaseRepository
import com.welderex.log.api.WelderexLogApi
import com.huawei.hms.mlsdk.text.MLText
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OcrHistoryViewModel : AppBaseViewModel() {
    val TAG = "OcrHistoryViewModel"
    var currentInfo: OcrTranslationInfo? = null
    private val _historyList = MutableLiveData<List<OcrTranslationInfo>>()
    val historyList: LiveData<List<OcrTranslationInfo>>
        get() = _historyList
    val deleteMode = MutableLiveData<Boolean>(false)
    val clickEvent = MutableLiveData<Boolean>()
    /**
     * postValue lets these be called from any thread, but observers see the new value only after
     * the main thread dispatches it.
     */
    fun enterDeleteMode() = deleteMode.postValue(true)
    fun exitDeleteMode() = deleteMode.postValue(false)
    /**
     * Lazy, so the database is not opened until the first load, clear or delete.
     */
    val dbDao: TranslationHistoryDao by lazy {
        OcrDatabaseRepository.roomDatabase.getTranslationHistoryDao()
    }
    val gson: Gson by lazy {
        val builder = GsonBuilder()
        // Every MLText that Gson meets, including the one in convertRecognizeInfos, is built by
        // MLTextJsonAdapter.
        builder.registerTypeAdapter(MLText::class.java, MLTextJsonAdapter())
        builder.create()
    }

    fun loadHistories() {
        viewModelScope.launch(Dispatchers.IO) {
            val data = dbDao.getData(
                WelderexAppAccountApi.getCurrentLoginUserUid(),
                WelderexAppEnvApi.getAtypeId().toString()
            )
            val histories = data ?: emptyList()
            val finalData: MutableList<OcrTranslationInfo> = mutableListOf()
            val filterHistories = histories.filter { file ->
                //判断图片是否存在
                WelderexAppFileApi.isFileExist(file.path) && file.recognize.isNotEmpty()
            }
            // 按日期分组
            val groupDates = filterHistories.groupBy { date ->
                AppTimeApi.startOfDay(date.modifyTime * 1000)
            }
            // groupBy keeps keys in first-seen order, so day sections follow the order the DAO
            // returned the rows in.
            groupDates.forEach { it ->
                val key = AppTimeApi.formatDate(
                    it.key,
                    "yyyy-MM-dd"
                )
                val list = it.value
                val dateInfo = OcrTranslationInfo(key)
                // itemType 0 marks this entry as a date header rather than a history row.
                dateInfo.itemType = 0
                finalData.add(dateInfo)
                finalData.addAll(list)
            }
            _historyList.postValue(finalData)
        }
    }

    fun clearTranslationHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            dbDao.clear()
            // loadHistories starts its own coroutine, so the reload is queued after clear() has
            // returned.
            loadHistories()
        }
    }

    fun deleteTranslationHistories(datas: List<OcrTranslationInfo>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Rows are removed by their image path; when no search listener is set, the empty
            // string is passed as the type.
            dbDao.deleteInfos(
                WelderexAppAccountApi.getCurrentLoginUserUid(),
                WelderexOcrPpModule.photoTextSearchListener?.getDtype() ?: "",
                datas.map { data -> data.path })
            loadHistories()
        }
    }

    fun getImageByPos(pos: Int): OcrTranslationInfo? {
        // pos indexes the flat list, headers included; this returns null only if nothing has been
        // posted yet, and an out-of-range pos throws.
        return _historyList.value?.get(pos)
    }

    class MLTextJsonAdapter : JsonDeserializer<MLText> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): MLText {
            // Any exception, such as JSON that is not an object, is logged and turned into an
            // empty MLText; a missing plates array yields MLText(null).
            return try {
                val jsonObject = json?.asJsonObject
                val asJsonArray = jsonObject?.getAsJsonArray("plates")
                val plates: List<MLText.Base>? =
                    context?.deserialize(asJsonArray, object : TypeToken<List<MLText.Base>>() {}.type)
                MLText(plates) // 存在时解析
            } catch (e: Exception) {
                WelderexLogApi.info("MLTextJsonAdapter", e.message)
                MLText() // 解析失败返回空 MLText
            }
        }
    }

    fun isMostlyChinese(text: String): Boolean {
        // Matches CJK Unified Ideographs, Extension A and CJK symbols and punctuation, one
        // character at a time.
        val regex = Regex("[\u4E00-\u9FFF\u3400-\u4DBF\u3000-\u303F]") // 中文及常用符号范围
        val cleanText = text.replace(" ", "")
        val total = cleanText.length
        val chineseCount = cleanText.count { it.toString().matches(regex) }
        // Spaces are removed first, so "中文 ab" gives 2/4 = 0.5, which is not above 0.5 and returns
        // false; empty text gives 0/0.0 = NaN, also false.
        return chineseCount.toDouble() / total > 0.5 // 假设超过 50% 是汉字
    }

    /**
     * json转对象
     */
    fun convertRecognizeInfos(jsonStr: String): MLText {
        return gson.fromJson(jsonStr, MLText::class.java)
    }

    /**
     * json转对象
     */
    fun convertTranslationResult(jsonStr: String): Map<String, String>? {
        return try {
            // Any parse failure returns null instead of throwing.
            gson.fromJson(jsonStr, object : TypeToken<Map<String, String>>() {}.type)
        } catch (e: Exception) {
            null
        }
    }
}
