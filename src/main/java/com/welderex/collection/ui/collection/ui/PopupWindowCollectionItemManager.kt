/*
 * Builds a wrap-content dropdown menu of collection-library actions anchored under a view. init
 * inflates the layout once and sets focus and outside-touch dismissal. showAtAnchor displays the
 * menu, and only then decides which rows are visible. It also wires each row to a
 * PopupItemClickListener that carries this window and a fixed index from 0 to 6. Callers supply
 * the handlers through the on*Click fields or their setters.
 */
package com.welderex.collection.ui.collection.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.welderex.collection.constant.CollectionConfigConstants
import com.welderex.collection.databinding.CollectionSubstanceItemLibManagerBinding
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.extension.hide
import welderex.callback.PopupItemClickListener

class PopupWindowCollectionItemManager(context: Context,isEditable:Boolean) : PopupWindow(context){

    val isEditable:Boolean
    val binding: CollectionSubstanceItemLibManagerBinding
    var onSortClick:(()->Unit)?=null
    var onShowClick:(()->Unit)?=null
    var onDeleteClick:(()->Unit)?=null
    var onMoveClick:(()->Unit)?=null
    var onCopyClick:(()->Unit)?=null
    var onImportClick:((Boolean)->Unit)?=null

    fun setOnSortClickListener(listener: () -> Unit) { onSortClick = listener }
    fun setOnShowClickListener(listener: () -> Unit) { onShowClick = listener }
    fun setOnDeleteClickListener(listener: () -> Unit) { onDeleteClick = listener }
    fun setOnMoveClickListener(listener: () -> Unit) { onMoveClick = listener }
    fun setOnCopyClickListener(listener: () -> Unit) { onCopyClick = listener }
    fun setOnImportClickListener(listener: (Boolean) -> Unit) { onImportClick = listener }
    init{
        this.isEditable=isEditable
        binding= CollectionSubstanceItemLibManagerBinding.inflate(LayoutInflater.from(context),null,false)
        contentView=binding.root    // contentView 用来定义弹出窗口的内容
        width=LinearLayout.LayoutParams.WRAP_CONTENT
        height=LinearLayout.LayoutParams.WRAP_CONTENT
        isFocusable=true
        isOutsideTouchable=true
        // 设置背景，以便外部点击可以生效
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        update()

    }

    /**
     * Rows are configured after showAsDropDown, on every call. Example: atypeId 10034 with flag 1
     * hides the show row, and any other combination shows it.
     */
    fun showAtAnchor(flag:Int,parentView:View){
        this.showAsDropDown(parentView)
        // 特定atypeId且flag为1时隐藏"显示"项
        if(WelderexAppEnvApi.atypeId==10034 && flag== 1){
            binding.collectSettingShowLl.visibility=View.GONE
        }
        else{
            binding.collectSettingShowLl.visibility=View.VISIBLE
        }
        // The import row appears only when flag is 1 and atypeId is in collectionCodes. With flag
        // 0, for example, it is always hidden.
        if(flag == 1 && CollectionConfigConstants.collectionCodes.contains(WelderexAppEnvApi.atypeId)){
            binding.collectSettingImportLl.visibility=View.VISIBLE
        }else{
            binding.collectSettingImportLl.visibility=View.GONE
        }
        // The QR-scan row depends on collectionCodes alone, not on flag.
        if(CollectionConfigConstants.collectionCodes.contains(WelderexAppEnvApi.atypeId)){
            binding. collectSettingQrscanLl.visibility=View.VISIBLE
        }else{
            binding. collectSettingQrscanLl.visibility=View.GONE
        }

        // Listeners are set again on each call, replacing the previous ones. The index identifies
        // the row: sort 0, show 1, delete 2, move 3, copy 4, import 5, QR scan 6.
        binding.collectSettingSortLl.setOnClickListener(PopupItemClickListener(this, 0))
        binding.collectSettingShowLl.setOnClickListener(PopupItemClickListener(this, 1))
        binding.collectSettingDeleteLl.setOnClickListener(PopupItemClickListener(this, 2))
        binding.collectSettingMoveLl.setOnClickListener(PopupItemClickListener(this, 3))
        binding.collectSettingCopyLl.setOnClickListener(PopupItemClickListener(this, 4))
        binding.collectSettingImportLl.setOnClickListener(PopupItemClickListener(this, 5))
        binding.collectSettingQrscanLl.setOnClickListener(PopupItemClickListener(this, 6))


        // This runs after the visibility rules, so in editable mode these five rows are hidden
        // whatever flag and atypeId chose. Only the import and QR-scan rows keep the state set
        // above.
        if(isEditable){
            binding.collectSettingShowLl.hide()
            binding.collectSettingCopyLl.hide()
            binding.collectSettingSortLl.hide()
            binding.collectSettingMoveLl.hide()
            binding.collectSettingDeleteLl.hide()
        }
    }

}
