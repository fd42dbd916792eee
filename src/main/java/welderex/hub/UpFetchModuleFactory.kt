/*
 * Creates a fresh BaseUpFetchModule on each call, built from baseQuickAdapter alone.
 */
package welderex.hub

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseUpFetchModule
import com.chad.library.adapter.base.module.UpFetchModule

object UpFetchModuleFactory {
    @JvmStatic
    fun createUpFetchModule(
        upFetchModule: UpFetchModule?,
        baseQuickAdapter: BaseQuickAdapter<*, *>
    ): BaseUpFetchModule {
        return BaseUpFetchModule(baseQuickAdapter)
    }
}
