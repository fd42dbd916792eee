/*
 * Loads review center info for a list of dtypes in the background, then publishes the dtype list
 * and a map from each dtype to its unit info. Dtypes in the plan set use the plan-aware loader.
 * keywordFlowView is the same flow object as keywordFlow, not a read-only copy.
 */
package cn.telleto.android.digitize.module.lesson.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.constant.CommonConstant
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.MemorizeUnitInfo
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ReviewActivityViewModel : BaseViewModel() {

  //复习中心信息,key：dtype
  val memorizeInfos = MutableLiveData<Map<String, MemorizeUnitInfo>>()

  val activeIndex = MutableLiveData<Int>()

  val keywordFlow = MutableStateFlow("")
  val keywordFlowView = keywordFlow

  val dtypes = MutableLiveData<List<String>>(ArrayList())

    companion object {
        private val TAG by lazy { "ReviewActivityViewModel" }

        //复习中心数据
        fun ReviewActivityViewModel.loadMemorizeCenterInfos(dtypes: List<String>){
            // Because this is null and no dtype equals it, activeIndex stays -1 and no active
            // index is posted.
            val needActiveDtype: String? = null
            viewModelScope.launch(Dispatchers.IO) {
                // The LinkedHashMap keeps the dtype order, so ["a","b"] iterates a then b. A
                // duplicate dtype overwrites its earlier entry.
                val memorizeInfoMap = LinkedHashMap<String, MemorizeUnitInfo>()
                var activeIndex = -1
                dtypes.forEach {
                    val memorizeUnitInfo = if (it in CommonConstant.PLAN_REVIEW_DTYPES) {
                        DBReviewApi.loadMemorizeUnitInfoWithPlan(it)
                    } else {
                        DBReviewApi.loadMemorizeUnitInfo(it)
                    }
                    memorizeInfoMap.put(it, memorizeUnitInfo)
                    if (it == needActiveDtype) {
                        activeIndex = dtypes.indexOf(it)
                    }
                }

                this@loadMemorizeCenterInfos.dtypes.postValue(dtypes.toList())
                this@loadMemorizeCenterInfos.memorizeInfos.postValue(memorizeInfoMap)
                // Only an index above zero is posted, so a match at index 0 leaves the earlier
                // value unchanged.
                if (activeIndex > 0) this@loadMemorizeCenterInfos.activeIndex.postValue(activeIndex)
            }
        }
    }
}
