/*
 * Fills in a custom picker layout: it finds the cancel, confirm and title views, sets the title
 * text, and attaches click listeners that share one picker holder. Kind 0 looks up the ids of one
 * layout and uses listener kinds 0 and 1. Any other kind uses the ids of another layout and
 * listener kinds 2 and 3.
 */
package welderex.callback

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.welderex.account.R

import kotlin.jvm.internal.Ref

class PickerCustomViewListener(
    private val title: String,
    private val ref: Ref.ObjectRef<out OptionsPickerView<*>?>,
    private val kind: Int
) : CustomListener {

    override fun customLayout(v: View) {
        when (kind) {
            0 -> {
                val tvCancel = v.findViewById<TextView>(R.id.tv_cancle)
                val tvConfirm = v.findViewById<TextView>(R.id.tv_confirm)
                val title = v.findViewById<TextView>(R.id.picker_title)
                // The holder is handed over, not the picker it currently holds, so every listener
                // sees the same reference.
                tvCancel.setOnClickListener(OptionsPickerClickListener(0, ref))
                tvConfirm.setOnClickListener(OptionsPickerClickListener(1, ref))
                title.text = this.title
            }
            else -> {
                val tvCancel = v.findViewById<View>(cn.telleto.android.digitize.R.id.left_btn)
                val tvConfirm = v.findViewById<View>(com.welderex.collection.R.id.right_btn)
                val title = v.findViewById<TextView>(com.welderex.collection.R.id.picker_title)
                tvCancel.setOnClickListener(OptionsPickerClickListener(2, ref))
                tvConfirm.setOnClickListener(OptionsPickerClickListener(3, ref))
                title.text = this.title
            }
        }
    } // end of customLayout
} // end of picker custom view
