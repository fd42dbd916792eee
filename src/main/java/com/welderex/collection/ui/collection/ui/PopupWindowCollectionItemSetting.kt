/*
 * An item-level popup with label, master and delete rows that acts as its own click handler. Each
 * matching click dismisses the window, then reports a value to the caller's callback. The label
 * and master values are read back from the rows' text, so they depend on whatever text those rows
 * show at click time.
 */
package com.welderex.collection.ui.collection.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.welderex.collection.R
import com.welderex.collection.databinding.CollectionSubstanceItemLibSettingBinding

class PopupWindowCollectionItemSetting(internal val context:Context) : PopupWindow(context), View.OnClickListener {

    val binding: CollectionSubstanceItemLibSettingBinding
    var onLabelClick:((Boolean)->Unit)?=null
    var onMasterClick:((Int)->Unit)?=null
    var onDeleteClick:((String?)->Unit)?=null
    /**
     * Passed unchanged to onDeleteClick, null included.
     */
    var itemKey : String?=null
    init{
        binding=CollectionSubstanceItemLibSettingBinding.inflate(LayoutInflater.from(context),null,false)
        contentView=binding.root
        width=LinearLayout.LayoutParams.WRAP_CONTENT
        height=LinearLayout.LayoutParams.WRAP_CONTENT
        isFocusable=true
        isOutsideTouchable=true
        // 设置背景，以便外部点击可以生效
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        update()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.collect_label_ll->{
                dismiss()
                // The callback receives true only when the label text equals the mark_position
                // string.
                onLabelClick?.invoke(binding.collectLabelTv.text==context.getString(R.string.mark_position))
            }
            R.id.collect_master_ll->{
                dismiss()
                // Example: if the master text equals mark_master the callback gets 4, and any
                // other text gives 1.
                onMasterClick?.invoke(if(binding.collectMasterTv.text==context.getString(R.string.mark_master)) 4 else 1)
            }
            R.id.collect_delete_ll->{
                dismiss()
                onDeleteClick?.invoke(itemKey)
            }
        }
    }
}
