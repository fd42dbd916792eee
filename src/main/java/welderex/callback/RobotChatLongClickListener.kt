/*
 * Long-click handler for quick-adapter row views whose kind picks the path: kinds 0 and 1 forward
 * a child long-click to the row's binder or provider, while kind 2 and the fallback open the robot
 * chat list's options dialog for a robot or user message.
 */
package welderex.callback

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.robot.adapter.RobotChatListAdapter
import cn.telleto.android.digitize.module.robot.vm.RobotViewModel
import cn.telleto.android.digitize.pojo.ChatRobotInfo
import cn.telleto.android.digitize.pojo.ChatUserInfo
import cn.telleto.android.digitize.pojo.RobotChatEntity
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The two untyped slots mean different things per kind; each branch casts them back, so a kind
 * paired with the wrong constructor fails with ClassCastException.
 */
class RobotChatLongClickListener private constructor(val kind: Int, val holder: BaseViewHolder, val entity: Any?, val func: Any?) : View.OnLongClickListener {
    /**
     * Chat-row form: entity holds the message and func the chat list adapter.
     */
    constructor(entity: RobotChatEntity?, adapter: RobotChatListAdapter, holder: BaseViewHolder, kind: Int) : this(kind, holder, entity, adapter)

    /**
     * Adapter form: the adapter goes into entity and data into func, the reverse of the parameter
     * order.
     */
    constructor(holder: BaseViewHolder, adapter: BaseQuickAdapter<*, *>, data: Any?, kind: Int) : this(kind, holder, adapter, data)

    override fun onLongClick(v: View): Boolean = when (kind) {
        // Kinds 0 and 1 use the second constructor: entity is the adapter, func the item binder or
        // provider.
        // The adapters' own child long-click handling: the row's item goes to the binder or
        // provider; a row without a position or item reports false.
        0 -> {
            val adapter = entity as BaseBinderAdapter
            // Header rows shift positions, so subtracting headerLayoutCount maps the holder
            // position to an index in data; position 3 with one header reads data[2].
            val position = holder.bindingAdapterPosition - adapter.headerLayoutCount
            val item = if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) null else adapter.data.getOrNull(position)
            if (item == null) false else (func as BaseItemBinder<Any, BaseViewHolder>).onChildLongClick(holder, v, item, position)
        }
        1 -> {
            val adapter = entity as BaseProviderMultiAdapter<Any>
            val position = holder.bindingAdapterPosition - adapter.headerLayoutCount
            val item = if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) null else adapter.data.getOrNull(position)
            if (item == null) false else (func as BaseItemProvider<Any>).onChildLongClick(holder, v, item, position)
        }
        2 -> {
            val data = entity as ChatRobotInfo
            val adapter = func as RobotChatListAdapter
            data.let {
                //类型 8 不弹出长按菜单
                if (it.chatType != 8)
                    // Robot messages pass false and fall back to an empty query text; the long
                    // click is reported as consumed either way.
                    adapter.showOptionsDialog(holder.layoutPosition, RobotViewModel.getQueryText(it).orEmpty(), false)
                true
            }
        }
        else -> {
            val data = entity as ChatUserInfo
            val adapter = func as RobotChatListAdapter
            data.let {
                if (it.chatType != 8)
                    // User messages pass true to the options dialog.
                    adapter.showOptionsDialog(holder.layoutPosition, RobotViewModel.getQueryText(it)!!, true)
                true
            }
        }
    }
}
