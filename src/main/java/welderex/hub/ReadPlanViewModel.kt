/*
 * Holds the reading plan list as observable LiveData, next to plain counters for minutes, counts
 * and the current index, plus default display text.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.pojo.ReadPlanInfo

class ReadPlanViewModel : BaseRepository() {
    // 数据状态
    val readPlans = MutableLiveData<List<ReadPlanInfo>>()
    var totalMinutes = 0
    var completedMinutes = 0
    var totalCount = 0
    var completedCount = 0
    var currentIndex = 0
    var defaultDurationText = "0分钟"
    var secondsSuffix = "秒"
}
