/*
 * Loads a MemorizeUnitInfo on the IO dispatcher and posts it to unitInfo. It picks one of two
 * DBReviewApi loaders based on a review mode stored per unit. getTodayTasks reads whatever value
 * was posted last.
 */
package welderex.hub

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.pojo.MemorizeUnitInfo
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MemorizeUnitViewModel : DictHubViewModel() {

    val unitInfo = MutableLiveData<MemorizeUnitInfo>()

    /**
     * 按单元的复习模式加载单元信息
     */
    fun loadUnitInfo(unitId: String) {

        // 复习模式，按单元保存
        val dtypeReviewMode by PreferenceDelegate("140_$unitId", 0)

        viewModelScope.launch(Dispatchers.IO) {

            val unitInfo = when (dtypeReviewMode) {

                // Only mode 1 uses the plan-based loader, and any other stored value falls through
                // to the plain loader.
                1 -> DBReviewApi.loadMemorizeUnitInfoWithPlan(unitId)

                else -> DBReviewApi.loadMemorizeUnitInfo(unitId)
            }

            // postValue is used because this coroutine runs off the main thread.
            this@MemorizeUnitViewModel.unitInfo.postValue(unitInfo)
        }
    }

    /**
     * Returns null until a load has been delivered, and postValue delivers later, so a call made
     * right after loadUnitInfo may still see the old value.
     */
    fun getTodayTasks(): SparseArray<ArrayList<String>>? {

        return unitInfo.value?.todayLearnTask
    }

    companion object {

        private val classTag by lazy {
            MemorizeUnitViewModel::class.java.simpleName
        }
    }

}
