/*
 * Fetches the dialog's collection list on the IO dispatcher, gives it to the dialog's adapter,
 * then sizes the dialog's list: it measures the list's full content height and caps the layout
 * height at 480 dp, otherwise letting it wrap its content.
 */
package welderex.hub

import android.view.View
import android.view.ViewGroup
import cn.telleto.android.digitize.widgets.dialog.DialogAddCollection
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * DialogAddCollection 的数据加载器
 */
class CollectionDataLoader(private val dialog: DialogAddCollection) {

    /**
     * 加载列表数据，并限制列表最大高度
     */
    suspend fun CoroutineScope.load() {
        val data = async(Dispatchers.IO) {
            val collectionType = dialog.collectionType
            val gtypeId = dialog.gtypeId
            if (collectionType == 1) {
                CollectionRepository.getCollectionList(collectionType, gtypeId.toString())
            } else {
                CollectionRepository.getCollectionList(collectionType, gtypeId.toString())
            }
        }.await()

        WelderexLogApi.info(dialog.logTag(), "data.size = ${data.size}")
        dialog.adapter?.setCategoryList(data)
        // Guards the requireContext call below, so no sizing is done without a context.
        if (null != dialog.context) {
            val binding = dialog.databind
            val linearParams: ViewGroup.LayoutParams =
                binding.dialogRecycleView.layoutParams
            val maxHeight = DensityUtil.dp2px(dialog.requireContext(), 480f)
            val listView = binding.dialogRecycleView
            // An unbounded height spec yields the full content height; the width is exact only
            // once the list has been laid out.
            listView.measure(
                View.MeasureSpec.makeMeasureSpec(
                    listView.width,
                    if (listView.width > 0) View.MeasureSpec.EXACTLY else View.MeasureSpec.UNSPECIFIED
                ),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // E.g. content of 1500 px against a 1440 px cap (480 dp at density 3) pins the height
            // to 1440; shorter content wraps.
            if (listView.measuredHeight > maxHeight) {
                linearParams.height = maxHeight
            } else {
                linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            binding.dialogRecycleView.layoutParams = linearParams
        }
    }
}
