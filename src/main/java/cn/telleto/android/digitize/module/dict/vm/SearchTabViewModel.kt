/*
 * Reads and writes index settings as JSON in shared preferences, and builds a tree of study-book
 * category nodes for display. getIndexSetting and saveIndexSetting form a gson round trip keyed by
 * tab or index type. loadStudyCategories works on the IO dispatcher: it turns each index-structure
 * entry into a section node with child book nodes and posts the finished list.
 */
package cn.telleto.android.digitize.module.dict.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.IndexSettingInfo
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import com.chad.library.adapter.base.entity.node.BaseNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchTabViewModel : BaseViewModel() {
    /**
     * Every read and write of this property goes through the preferences delegate under its key.
     * The value is an empty string when nothing is stored.
     */
    var bookSettingJson: String by SharedPreferenceApi("052", "")
    var dictSettingJson: String by SharedPreferenceApi("054", "")
    var categories: ArrayList<BaseNode>? = null
    val categoryList: MutableLiveData<ArrayList<BaseNode>?> = MutableLiveData()
    val loadingLiveData: MutableLiveData<Any> = MutableLiveData()
    val errorLiveData: MutableLiveData<Any> = MutableLiveData()

    companion object {
        @JvmStatic
        fun findStudyBook(unitId: String): StudyBookEntity? {
            return DBStudyBookApi.getStudyBook(unitId)
        }
    }

    /**
     * Tab 302 reads bookSettingJson and any other tab reads dictSettingJson. Blank or unparsable
     * JSON yields IndexSettingInfo(tab).
     */
    fun getIndexSetting(tab: Int): IndexSettingInfo {
        val jsonStr = if (tab == 302)
            bookSettingJson
        else
            dictSettingJson
        if (jsonStr.isNotBlank()) {
            try {
                return gson.fromJson(jsonStr, IndexSettingInfo::class.java)
            } catch (e: Exception) {
                // unreadable settings fall back to the defaults below
            }
        }
        return IndexSettingInfo(tab)
    }

    fun loadStudyCategories(tabType: Int, lineCount: Int, curSelect: String) {
        val list = arrayListOf<BaseNode>()
        // categories points at this list before the IO work fills it, so it shows sections as they
        // are added.
        categories = list
        val hasDict = false
        viewModelScope.launch(Dispatchers.IO) {
            DBStudyBookApi.loadIndexStructure().forEach { parent ->
                var checked = false
                val allCategory = StudyCategorySectionBean.createByBookStructure(parent)
                if (parent.type == 1 && tabType == 302 && hasDict) {
                    parent.list?.add("10035")
                }
                // Ids with no stored book are dropped. checked turns true if the bookId of any
                // remaining book equals curSelect.
                parent.list?.mapNotNull { Id ->
                    DBStudyBookApi.getStudyBook(Id)
                }?.map {
                    val categoryChild = StudyCategoryChildBean()
                    categoryChild.bookInfo = it
                    if (it.bookId == curSelect) {
                        checked = true
                    }
                    when(parent.type) {
                        1 -> categoryChild.viewType = 104
                        2 -> categoryChild.viewType = 105
                        else -> categoryChild.viewType = 106
                    }
                    categoryChild
                }?.toMutableList()?.let {
                    allCategory.childNode = it.toMutableList()
                    list.add(if (checked) allCategory.showAllChild(lineCount) else allCategory.createCategoryWithMore(lineCount))
                }
            }
            // The list is posted once, after every parent has been processed.
            categoryList.postValue(list)
        }
    }

    fun saveIndexSetting(settingInfo: IndexSettingInfo) {
        // Index types other than 302 and 301 are not saved.
        when (settingInfo.indexType) {
            302 -> {
                bookSettingJson = gson.toJson(settingInfo)
            }
            301 -> {
                dictSettingJson = gson.toJson(settingInfo)
            }
        }
    }

    data class IndexCategoryInfo(
        val name: String? = null,
        val dtype: String? = null,
        val multipal: Boolean = false
    )
}
