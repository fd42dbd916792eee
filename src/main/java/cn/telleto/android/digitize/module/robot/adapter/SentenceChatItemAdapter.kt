/*
 * Renders each chat sentence string as HTML in a data-bound row and applies the pinyin font asset
 * to that text each time a row is bound.
 */
package cn.telleto.android.digitize.module.robot.adapter

import cn.telleto.android.digitize.databinding.ItemRobotChatSentenceBinding
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi

class SentenceChatItemAdapter :
    BaseQuickAdapter<String, BaseDataBindingHolder<ItemRobotChatSentenceBinding>>(0) {

    override fun convert(baseViewHolder: BaseDataBindingHolder<ItemRobotChatSentenceBinding>, sentence: String) {
        // A holder without a data binding is skipped, so its row keeps whatever text it showed
        // before.
        val binding: ItemRobotChatSentenceBinding =
            baseViewHolder.dataBinding
                ?: return
        binding.tvChatSentenceText.text = WelderexAppStringApi.text2Html(sentence)
        ResourceBuilder.instance
        context
        binding.tvChatSentenceText.setTypeface(WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"))
    }

}
