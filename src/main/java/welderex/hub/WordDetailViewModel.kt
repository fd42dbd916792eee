/*
 * Holds the word detail screen's state as LiveData and observables and builds the visible tab list
 * from the content sections a SchoolWordData carries. selectSvg posts the chosen entry's word info
 * and SVG data from a background coroutine. findSvgText gets SVG text for a word from
 * DictLexiconUtils when isLexiconHasInstall reports the lexicon file, and otherwise from
 * ApiRequests. schoolWordData and pinyinLiveData must be filled before selectSvg reads them by
 * index.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.ChinesePinyinEntity
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.SchoolWordData
import cn.telleto.android.digitize.repo.network.ApiRequests
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WordDetailViewModel : BaseRepository() {

    /**
     * This is resolved once at construction; getTabNames reads indexes 0 to 6, so the array needs
     * at least seven entries.
     */
    val tabNameArr: Array<String> = BaseApplication.application.resources.getStringArray(R.array.card_detail_tabs)

    val schoolWordLiveData = MutableLiveData<SchoolWordData?>()
    val pinyinLiveData = MutableLiveData<List<ChinesePinyinEntity>>()
    val wordInfoLiveData = MutableLiveData<DictWord.DictWordInfo?>()
    val svgLiveData = MutableLiveData<Pair<String, String>>()
    val tabNamesLiveData = MutableLiveData<List<String>>()
    val loadingLiveData = MutableLiveData<Boolean>(true)

    val scoreHolder = ScoreHolder(-1)
    val enabledState = NonNullObservableBoolean(false)

    var selectedWordKey: String? = ""
    var selectedIndex: Int = 0

    var currentWord: String? = null

    var schoolWordData: SchoolWordData? = null

    /**
     * Tabs keep a fixed order and appear only for sections that are present: with just zuci and
     * zaoju set, the result is [tabNameArr[1], tabNameArr[5]], so list positions do not match
     * tabNameArr indexes.
     */
    fun getTabNames(data: SchoolWordData) : ArrayList<String> {
        val tabNames: ArrayList<String> = ArrayList()

        val xiehaozi = data.xiehaozi
        if (null != xiehaozi && xiehaozi.isNotEmpty()) {
            tabNames.add(tabNameArr[0])
        }

        val zuci = data.zuci
        if (null != zuci && !zuci.isJsonNull) {
            tabNames.add(tabNameArr[1])
        }

        val juyifansan = data.juyifansan
        if (null != juyifansan && !juyifansan.isJsonNull) {
            tabNames.add(tabNameArr[2])
        }

        val yicuo = data.yicuo
        if (null != yicuo && !yicuo.isJsonNull) {
            tabNames.add(tabNameArr[3])
        }

        val dapei = data.dapei
        if (null != dapei && !dapei.isJsonNull) {
            tabNames.add(tabNameArr[4])
        }

        val zaoju = data.zaoju
        if (null != zaoju && !zaoju.isJsonNull) {
            tabNames.add(tabNameArr[5])
        }

        val bianxi = data.bianxi
        if (null != bianxi && !bianxi.isJsonNull) {
            tabNames.add(tabNameArr[6])
        }

       return tabNames

    }

    fun selectSvg(index: Int) {
        // This runs on Dispatchers.IO, hence postValue; the same index reads both
        // schoolWordData.info and pinyinLiveData's list, and selectedWordKey and selectedIndex are
        // written after the posts are queued.
        viewModelScope.launch(Dispatchers.IO) {
            WelderexLogApi.error(BaseRepository.tag, "SVG选择：" + index)

            val wordInfos = schoolWordData?.info
            if (null != wordInfos) {
                val wordInfo = wordInfos[index]
                if (wordInfo != null) {
                    wordInfoLiveData.postValue(wordInfo)
                }
            }

            val entity = pinyinLiveData.value?.get(index)
            WelderexLogApi.error(BaseRepository.tag, "SVG选中：" + index + " " + entity?.wordKey)

            // Without an entity the pair holds two empty strings, while selectedWordKey becomes
            // null.
            svgLiveData.postValue(Pair(entity?.wordKey ?: "", entity?.svgFileString ?: ""))

            selectedWordKey = entity?.wordKey

            selectedIndex = index
        }
    }

    companion object {

        /**
         * An empty word returns null; when the lexicon exists but getDictByType yields null, null
         * is returned without the network fallback.
         */
        @JvmStatic
        fun findSvgText(word: String) : String? {
            if (word.isNotEmpty()) {
                if (WelderexAppLexiconApi.isLexiconHasInstall("sw_gjxhdzd_10035.svg")) {
                    DictLexiconUtils.instance().getDictByType("10035", ".svg")?.let {
                        return it.searchByKey2(word)
                    }
                } else {
                    return ApiRequests.api.loadSvgText(word, true)
                }
            }

            return null
        }

    }

}
