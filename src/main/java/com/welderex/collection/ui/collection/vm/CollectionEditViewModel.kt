/*
 * Keeps state for the collection edit screen: category lists read from DBCollectionApi on an IO
 * coroutine, loading and selection flags, and tab titles from a string array resource.
 */
package com.welderex.collection.ui.collection.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import cn.welderex.lib.welderex_lib_common_base.vm.BaseLibViewModel
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.framework.base.AppBaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CollectionEditViewModel : BaseLibViewModel() {
  private val itemMap = LinkedHashMap<Any, Any>()
  val categories: MutableLiveData<List<FavoriteCategory>> = MutableLiveData()

  val loading: MutableLiveData<Boolean> = MutableLiveData(false)
  private val allSelected: MutableLiveData<Boolean> = MutableLiveData(false)
  /**
   * The liveData builder runs this block when it first gets an active observer, and it emits the
   * titles once.
   */
  private val titleList = liveData {
    emit(AppBaseApplication.getInstance().resources.getStringArray(com.welderex.collection.R.array.english_array_collection_tabs).toList())
  }
  fun loadScbCategorys(favType: Int) {
    viewModelScope.launch(Dispatchers.IO) {
      // Example: fids [3, 50006, 7] lose index 1 and become [3, 7]; fids [3, 7] lose index 0 and
      // become [7]; an empty list is posted as it is.
      DBCollectionApi.getCollectionList(favType, gtype.toString()).toMutableList().apply {
        // Remove the first category with fid 50001 or 50006, else the first entry
        if (isNotEmpty()) this.removeAt(this.indices.firstOrNull { this[it].fid == 50001 || this[it].fid == 50006 } ?: 0)
        // postValue is needed here because this code runs on an IO thread rather than the main
        // thread.
        categories.postValue(this)
      }
    }
  }

}
