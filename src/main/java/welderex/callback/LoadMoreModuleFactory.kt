/*
 * Creates load-more modules for quick adapters.
 */
package welderex.callback

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule

object LoadMoreModuleFactory {

    @JvmStatic
    fun createLoadMoreModule(module: LoadMoreModule, baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule =
            BaseLoadMoreModule(baseQuickAdapter)

}
