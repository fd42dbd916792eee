/*
 * Sets the activity's current index type to "yt" or "ot" from the checked radio button, then
 * restarts the coroutine on the activity that loads the left index data for that type.
 */
package cn.telleto.android.digitize.module.index.ui

import android.widget.RadioGroup
import cn.telleto.android.digitize.R
import kotlinx.coroutines.launch

/**
 * 书法字库 - 分类切换事件处理
 */
class ShufaCheckedChangeListener(
    activity: ShufaListActivity
) : RadioGroup.OnCheckedChangeListener {

    private val activity: ShufaListActivity

    init {
        this.activity = activity
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rb_shufa_yt -> {
                activity.currentIndexType = "yt"
            }
            R.id.rb_shufa_ot -> {
                activity.currentIndexType = "ot"
            }
        }

        // 加载数据
        val indexType = activity.currentIndexType
        // Another checked id keeps the earlier type and still reloads it; if no type was ever set,
        // nothing loads.
        if (indexType != null) {
            // Cancelling first leaves only the load for the newest type running.
            activity.loadJob?.cancel()
            activity.loadJob = activity.launch() {
                // 加载索引分类数据
                activity.loadDictLeftIndexData(indexType)
            }
        }
    }

}
