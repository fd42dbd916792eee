package cn.telleto.android.digitize.module.home.ui

import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Home lesson tab data helpers.
 */
object HomeDataApi {

    // Concrete lesson items are the rows that open a unit page.
    fun isLessonConcreteItemType(info: HomeModuleInfo.HomeModuleIntroInfo?): Boolean =
        info?.dtype in listOf("5010", "5011", "5012", "5015", "5016", "5017", "5018", "5030", "5036")

    // Position of the item among the adapter rows, -1 when it is not there.
    fun getRecommendModuleConcreteItemPosition(adapter: BaseQuickAdapter<*, *>, item: Any?): Int =
        adapter.data.indexOf(item)
}
