/*
 * Builds a centered, non-cyclic picker with a visible title row drawn by a title adapter. The
 * adapter receives a holder rather than the picker, because the picker needs the adapter in its
 * config before the picker can exist.
 */
package welderex.hub

import android.content.Context
import android.view.Gravity
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

object PickerUtils {

    const val NONE = 0

    private val TAG by lazy { PickerUtils::class.java.simpleName }

    object PickerFactory {
        fun create(context: Context?, title: String, callback: PickerCallback?): PickerView {
            // Empty when the adapter is created; it is filled only after the PickerView is
            // constructed, so anything reading it earlier sees null.
            val ref: MutableHolder<PickerView?> = MutableHolder<PickerView?>()
            val config = PickerConfig().apply {
                this.context = context
                this.callback = callback
                this.layoutRes = R.layout.layout_picker_view_title
                this.adapter = PickerTitleAdapter(title, ref)
                this.gravity = Gravity.CENTER
                this.lineSpacing = 2.5f
                this.cyclic = false
                this.isTitleVisible = true
            }
            val picker = PickerView(config)
            ref.value = picker
            return picker
        }
    }

}
