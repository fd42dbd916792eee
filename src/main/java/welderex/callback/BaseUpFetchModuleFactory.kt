package welderex.callback

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseUpFetchModule
import com.chad.library.adapter.base.module.UpFetchModule

abstract class BaseUpFetchModuleFactory {
    companion object{

        /** Builds the default up-fetch module for the adapter; [module] itself is not used. */
        @JvmStatic
        fun createUpFetchModule(module: UpFetchModule,baseQuickAdapter: BaseQuickAdapter<*, *>): BaseUpFetchModule {
            return BaseUpFetchModule(baseQuickAdapter)
        }
    }
}
