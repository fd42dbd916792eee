/*
 * Holds clipboard history for display, as a LiveData list of multi-type items and the raw history
 * list, plus a comparator for sorting history.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.pojo.ClipBoardHistoryInfo
import com.chad.library.adapter.base.entity.MultiItemEntity

class ClipboardViewModel : BaseRepository() {
    @JvmField
    val items = MutableLiveData<List<MultiItemEntity>>()
    @JvmField
    var history: List<ClipBoardHistoryInfo>? = null

    /**
     * Comparing rhs to lhs reverses the natural order, and equal modify_time values give 0, so a
     * stable sort keeps their input order.
     */
    class ModifyTimeComparator : Comparator<ClipBoardHistoryInfo> {
        override fun compare(lhs: ClipBoardHistoryInfo, rhs: ClipBoardHistoryInfo): Int {
            // 降序排序：新时间在前
            return rhs.modify_time.compareTo(lhs.modify_time)
        }
    }


}
