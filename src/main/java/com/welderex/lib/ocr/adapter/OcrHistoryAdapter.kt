/*
 * Shows OCR translation history as header rows and image rows. Items with itemType 1 are image
 * rows. They load the image file at the item's path, show a check mark whose visibility follows
 * selectionMode and whose icon follows item.checked, and send image clicks through
 * ClickDispatcher. All other items are headers whose title is taken from the item's path field.
 */
package com.welderex.lib.ocr.adapter

import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutImageHeadBinding
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutImageItemBinding
import com.welderex.lib.ocr.bean.OcrTranslationInfo
import welderex.callback.ClickDispatcher

class OcrHistoryAdapter(context: Context, firstLayoutId: Int, secondLayoutId: Int) :
    DoubleSimpleBindingAdapter<OcrTranslationInfo, LayoutImageHeadBinding, LayoutImageItemBinding>(
        context,
        firstLayoutId,
        secondLayoutId
    ) {
    var onItemClickCallback: ((OcrTranslationInfo, Int, View) -> Unit)? = null

    /**
     * Changing this does not refresh the list; visible rows show the new check-mark visibility
     * only after they are rebound.
     */
    var selectionMode: Boolean = false

    override fun onBindSecondItem(
        binding: ViewDataBinding,
        item: OcrTranslationInfo,
        holder: RecyclerView.ViewHolder?
    ) {
        val itemBinding = binding as LayoutImageItemBinding
        itemBinding.ivItemCheck.visibility = if (selectionMode) View.VISIBLE else View.GONE
        itemBinding.ivItemCheck.setImageResource(if (item.checked) R.drawable.icon_history_select else R.drawable.ic_unselect_circle)
        // Each image gets a distinct shared-element name made from its absolute position; for
        // example the fourth row becomes "imageTransition3". The holder must not be null here, or
        // this throws.
        ViewCompat.setTransitionName(itemBinding.ivHistoryImage, "imageTransition" + holder!!.absoluteAdapterPosition)

        // Image taps go to ClickDispatcher with this adapter, the item, code 15 and the holder.
        // The whole row still has the tag-0 listener from the parent class.
        itemBinding.ivHistoryImage.setOnClickListener(
            ClickDispatcher(
                this,
                item,
                15,
                holder
            )
        )

        WelderexAppUiApi.loadFileImage(
            itemBinding.ivHistoryImage,
            item.path,
            R.drawable.retry_btn_default
        )
    }


    override fun onBindFirstItem(
        binding: ViewDataBinding,
        item: OcrTranslationInfo,
        holder: RecyclerView.ViewHolder?
    ) {
        (binding as LayoutImageHeadBinding).title = item.path
    }


    override fun getItemViewType(position: Int): Int {
        // A negative position, such as RecyclerView.NO_POSITION (-1), is treated as a header
        // instead of being used as an index.
        val item = if (position >= 0) items?.get(position) else null
        // Only itemType 1 selects the image layout; any other value, or a missing item, selects
        // the header layout.
        return if (item?.itemType == 1) ITEM else HEADER
    }
}
