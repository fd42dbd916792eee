/*
 * Lists recognized text beside its translation, one layout per row. Each row fills both texts and
 * wires three click targets. The original and translated areas go through AudioClickListener with
 * index 0 and 1, and the copy area goes through ClickDispatcher3 with code 21. The parent class
 * also makes the whole row clickable.
 */
package com.welderex.lib.ocr.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutTextCompareItemBinding
import com.welderex.lib.ocr.bean.TranslationChatContentInfo
import com.welderex.widget.AppAudioPlayView
import welderex.callback.AudioClickListener
import welderex.callback.ClickDispatcher3

class OcrTextCompareAdapter(context: Context, layoutId: Int) :
    SimpleBaseBindingAdapter<TranslationChatContentInfo, LayoutTextCompareItemBinding>(context, layoutId) {
    var onItemActionListener: ((String) -> Unit)? = null
    var onContentActionListener: ((String, AppAudioPlayView) -> Unit)? = null

    override fun onBindItem(binding: ViewDataBinding, item: TranslationChatContentInfo, holder: RecyclerView.ViewHolder?) {
        val itemBinding = binding as LayoutTextCompareItemBinding
        itemBinding.tvContent.text = item.content
        itemBinding.tvTranslate.text = item.translation

        // Index 0 marks the original-text area and index 1 the translation area in the shared
        // listener.
        itemBinding.llOriginalContent.setOnClickListener(
            AudioClickListener(item, this, itemBinding, 0)
        )

        itemBinding.llOriginalTranslate.setOnClickListener(
            AudioClickListener(item, this, itemBinding, 1)
        )

        itemBinding.llOriginalCopy.setOnClickListener(
            ClickDispatcher3(21, this, item)
        )
    }

}
