/*
 * Answers the web page's read-data request with the view model's materialInfo serialized to JSON
 * by its Gson instance, or null when no material is loaded yet.
 */
package welderex.hub

import cn.telleto.android.digitize.module.reader.ui.ReadTrainingActivity
import cn.telleto.android.digitize.repo.web.js.ReadTrainingJsInterface

internal class ReadDataListener(
    private val activity: ReadTrainingActivity
) : ReadTrainingJsInterface.OnReadDataRequestListener {
    override fun onReadDataRequest(bookId: String): String? {
        // 检查materialInfo的值是否不为null
        if ((activity.viewModel as ReadTrainingViewModel).materialInfo.getValue() != null) {
            // 将materialInfo的值转换为JSON字符串
            return (activity.viewModel as ReadTrainingViewModel).gson.toJson((activity.viewModel as ReadTrainingViewModel).materialInfo.getValue())
        }
        // 如果materialInfo的值为null，返回null
        return null
    }
}
