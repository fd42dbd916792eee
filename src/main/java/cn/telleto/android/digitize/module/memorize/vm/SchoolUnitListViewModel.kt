/*
 * Builds the unit list and title for the unit selection page from a map of book entities keyed by
 * id. The title comes from the root book when the id has a dash, falling back to the book's own
 * title. Units come from the book's child ids or, failing that, are built from its yh courses;
 * errors are logged, not thrown.
 */
package cn.telleto.android.digitize.module.memorize.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.StudyBookEntity
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 * 选择课本单元页面的VM
 */
class SchoolUnitListViewModel : BaseViewModel() {

    val bookUnitsLiveData = MutableLiveData<List<StudyBookEntity>>()

    val unitTitle = StringObservableField("")

    fun getSchoolBookUnitsListData(bookId: String, parentDataMap: Map<String, StudyBookEntity>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                unitTitle.set("")
                if (bookId.contains("-")) {
                    // The root id is the part before the first dash, e.g. "b1-3" gives "b1".
                    val rootBookId = bookId.substring(0, bookId.indexOf("-"))
                    val d = parentDataMap[rootBookId]
                    unitTitle.set(d?.title ?: "")
                }
                val entity = parentDataMap[bookId]
                // unitTitle为空时，用当前书的title补上
                if (unitTitle.get().isNullOrEmpty()) {
                    unitTitle.set(entity?.title ?: "")
                }
                var unitList = entity?.list?.let { ids ->
                    val moduleModels = ArrayList<StudyBookEntity>()
                    ids.forEach { id ->
                        val bookObject = parentDataMap[id]
                        // Each child entity found is stamped with its map key as bookId; ids
                        // missing from the map are dropped.
                        bookObject?.bookId = id
                        bookObject?.let { moduleModels.add(it) }
                    }
                    moduleModels
                }

                if (unitList.isNullOrEmpty()) {
                    if (!entity?.yh.isNullOrEmpty()) {
                        entity?.yh?.let { yh ->
                            unitList = ArrayList()
                            yh.forEach { course ->
                                val subEntity = StudyBookEntity()
                                // A built unit's id, also stored as its dtype, joins the parent
                                // dtype and the course index, e.g. dtype "d" and index 2 give
                                // "d-2".
                                subEntity.bookId = "${entity.dtype}-${course.index}"
                                subEntity.dtype = subEntity.bookId
                                subEntity.title = course.name
                                subEntity.wordCount = course.count
                                unitList!!.add(subEntity)
                            }
                        }
                    }
                }
                // An empty or missing result posts nothing, so observers keep the previous list.
                if (unitList != null && unitList!!.isNotEmpty()){
                    bookUnitsLiveData.postValue(unitList)
                }
            } catch (t: Throwable) {
                WelderexLogApi.exception(TAG, t)
            }
        }
    }
}
