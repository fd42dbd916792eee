/*
 * Holds the state of the collection edit screen: a category list loaded in the background from the
 * local collection database, edit and changed flags, and tab titles read once from a string array
 * resource. Categories are queried and filtered on the IO dispatcher and then posted, so observers
 * of categories receive the list on the main thread after the query finishes.
 */
package cn.telleto.android.digitize.module.collection.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import com.welderex.collection.pojo.FavoriteCategory
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import com.welderex.framework.api.WelderexAppEnvApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CollectionEditViewModel: BaseViewModel() {
    
    val categories = MutableLiveData<List<FavoriteCategory>>()
    val isEditMode = MutableLiveData<Boolean>(false)
    val isChanged = MutableLiveData<Boolean>(false)

    // 标题列表
    val titleList = liveData {
        // The liveData builder runs this block only once an observer is active, and it emits the
        // whole title array a single time.
        val titleArray = BaseApplication.application.resources.getStringArray(R.array.english_array_collection_tabs).toList()
        emit(titleArray)
    }


    fun loadScbCategorys(favType: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val catid = WelderexAppEnvApi.gtypeId.toString()
            val categorys = DBCollectionApi.getCollectionList(favType, catid).toMutableList()
            // 移除第一个 fid 为 50001 或 50006 的分类（未找到时移除首项）
            var index = 0
            for (i in 0 until categorys.size) {
                if (categorys[i].fid == 50001 || categorys[i].fid == 50006) {
                    index = i
                    break
                }
            }
            // The isNotEmpty guard stops removeAt(0) from throwing on an empty result. For
            // example, with fids [50002, 50006, 50003], index becomes 1 and the 50006 entry is
            // dropped.
            if (categorys.isNotEmpty()) categorys.removeAt(index)
            // postValue is needed here because this coroutine runs off the main thread.
            categories.postValue(categorys)
        }
    }
}
