/*
 * Loads one dtype's memorize unit info in the background. A stored review mode chooses the plain
 * or plan-aware loader, and today's learn task is read from the last posted info.
 */
package cn.telleto.android.digitize.module.lesson.vm

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.MemorizeUnitInfo
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReviewIndexViewModel : BaseViewModel() {
  val unitInfo = MutableLiveData<MemorizeUnitInfo>()
    companion object {
        private val TAG by lazy { "ReviewIndexViewModel" }
    }

    fun getTodayLearnTask(): SparseArray<ArrayList<String>>? {
    // Returns null until a load has posted, or when the info has no task.
    return unitInfo.value?.todayLearnTask
  }

  fun loadUnitInfo(dtype: String) {
      // The preference key is "140_" plus the dtype, with a default of 0. Mode 1 selects the plan
      // loader, and 0 or any other value selects the plain one. The value is read when the when
      // expression runs inside the coroutine.
      val dtypeReviewMode by SharedPreferenceApi("140_$dtype", 0)
    viewModelScope.launch(Dispatchers.IO) {
      val memorizeUnitInfo = when (dtypeReviewMode) {
        0 -> DBReviewApi.loadMemorizeUnitInfo(dtype)
        1 -> DBReviewApi.loadMemorizeUnitInfoWithPlan(dtype)
        else -> DBReviewApi.loadMemorizeUnitInfo(dtype)
      }
      unitInfo.postValue(memorizeUnitInfo)
    }
  }
}
