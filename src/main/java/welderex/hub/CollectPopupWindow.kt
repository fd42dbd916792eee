/*
 * Popup menu for one collected item with label, master and delete actions, inflated from a view
 * binding and sized to wrap its content. Clicks that reach onClick close the popup first, then
 * report the choice through whichever callback the owner has set, so an unset callback makes the
 * click a plain dismiss.
 */
package welderex.hub

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

import cn.telleto.android.digitize.databinding.CollectionSubstanceItemSettingBinding
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class CollectPopupWindow(private val context: Context) : PopupWindow(context), View.OnClickListener {
    lateinit var binding: CollectionSubstanceItemSettingBinding
    var onLabelClick: ((isLabel: Boolean) -> Unit)? = null
    var onMasterClick: ((mode: Int) -> Unit)? = null
    var onDeleteClick: ((tag: String?) -> Unit)? = null
    /**
     * Handed unchanged to onDeleteClick, and null if the owner never set it.
     */
    var currentTag: String? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CollectionSubstanceItemSettingBinding.inflate(inflater)
        contentView = binding.root

        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        // Being focusable and outside-touchable with a non-null background lets a touch outside
        // the popup dismiss it.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        update()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.collect_label_ll -> {
                dismiss()
                onLabelClick?.invoke(
                    binding.collectLabelTv.text == context.getString(R.string.mark_position)
                )
            }
            R.id.collect_master_ll -> {
                dismiss()
                val isMaster = binding.collectMasterTv.text == context.getString(R.string.mark_master)
                // Passes 4 when the master text equals the mark_master string, otherwise 1.
                onMasterClick?.invoke(if (isMaster) 4 else 1)
            }
            R.id.collect_delete_ll -> {
                dismiss()
                onDeleteClick?.invoke(currentTag)
            }
        }
    }
}
