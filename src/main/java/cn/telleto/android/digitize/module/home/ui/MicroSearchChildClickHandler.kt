package cn.telleto.android.digitize.module.home.ui

import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo
import cn.telleto.android.digitize.pojo.WordExtraInfo
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Child clicks of the microlesson search list: the search icon of a row opens the word page of the
 * row's parent word; other child clicks are ignored.
 */
internal object MicroSearchChildClickHandler {
    fun onItemChildClick(activity: VideiMicroSearchActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val info = adapter.getItem(position) as? VideoMicrolessonContentInfo
        if (view.id == R.id.iv_search && info != null) {
            activity.openWordPageWithInfo(WordExtraInfo(info.parentUwid).apply {
                gtype = "10035"
            })
        }
    }
}
