/*
 * Builds a BaseDraggableModule bound to the given adapter; the draggableModule argument plays no
 * part in the result.
 */
package welderex.callback

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.module.DraggableModule

object DraggableModuleFactory {

    @JvmStatic
    fun createDraggableModule(draggableModule: DraggableModule?, adapter: BaseQuickAdapter<*, *>): BaseDraggableModule {
        return BaseDraggableModule(adapter)
    }
}
