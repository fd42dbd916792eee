/*
 * Handles clicks by choosing one of four actions from an integer code. The three untyped arguments
 * are cast to the types that action expects. Code 0 passes a word's pronunciation to
 * playPronounce. Code 1 reveals more of a chat entry's sentences, then requests chat content and
 * refreshes that row. Code 2 gives text to a translation listener's player. Any other code sends a
 * chat item's content to its holder's audio callback. Arguments that do not match the chosen code
 * make the casts throw ClassCastException.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.databinding.CollectionSentenceEnglishItemLevelContentBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.robot.adapter.RobotChatListAdapter
import cn.telleto.android.digitize.pojo.ChatRobotInfo
import cn.telleto.android.digitize.pojo.DictWord
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutTextCompareItemBinding
import com.welderex.lib.ocr.bean.TranslationChatContentInfo
import com.welderex.widget.AppAudioPlayView
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the arguments unchanged and forwards them on every click; transfer decides how the other
 * three are read.
 */
class MultiActionClickListener(
    private val store: Any?,
    private val notifier: Any?,
    private val transfer: Int,
    private val updater: Any?,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        handleClick(store, notifier, transfer, updater)
    }
}

private fun handleClick(store: Any?, notifier: Any?, transfer: Int, updater: Any?) {
    when (transfer) {
        0 -> {
            val word = store as DictWord?
            val provider = notifier as CollectionSentenceEnglishProvider
            val binding = updater as CollectionSentenceEnglishItemLevelContentBinding
            // Takes the last pronunciation entry whose lang is "b". If there is none, or the word
            // is null, null name and lang are passed on.
            val pronounce = word?.dictPronList?.lastOrNull { it.lang == "b" }
            playPronounce(
                provider.viewModel,
                provider.context as BaseActivity,
                binding.playEnglishPhonemicIv,
                word?.uwid,
                pronounce?.name,
                pronounce?.lang
            )
        }

        1 -> {
            val adapter = store as RobotChatListAdapter
            val entity = notifier as ChatRobotInfo?
            val holder = updater as BaseViewHolder
            val viewModel = adapter.viewModel
            if (entity != null) {
                if (!entity.sentenceList.isNullOrEmpty() && !entity.searchKey.isNullOrEmpty()) {
                    // Reveal two more sentences, joined with line breaks
                    val builder = StringBuilder()
                    // Joins sentences with "<br>" until count reaches showCount + 2, then stores
                    // that count. Example: showCount 1 with five sentences stops after the third
                    // and sets showCount to 3.
                    var count = 0
                    for (sentence in entity.sentenceList ?: ArrayList()) {
                        builder.append(sentence)
                        count++
                        if (count >= entity.showCount + 2) {
                            entity.showCount = count
                            break
                        }
                        builder.append("<br>")
                    }
                    // If two or fewer sentences remain unshown, showCount jumps to the full size.
                    // Example: 3 of 5 gives 3 + 2 >= 5, so showCount becomes 5.
                    if (entity.showCount + 2 >= (entity.sentenceList?.size ?: 0)) {
                        entity.showCount = entity.sentenceList?.size ?: 0
                    }
                    entity.chatTextContent = builder.toString()
                }
            }
            if (entity != null) {
                val context = adapter.context
                // The context is passed only if it is a CoroutineScope, otherwise null. The row is
                // stored and redrawn only when this request returns true.
                if (viewModel.requestChatContent(
                        context as? CoroutineScope,
                        entity.chatType,
                        "5" + entity.searchKey
                    )
                ) {
                    // Stores and notifies at the same binding position.
                    val position = holder.bindingAdapterPosition
                    adapter.setData(position, entity)
                    adapter.notifyItemChanged(position)
                }
            }
        }

        2 -> {
            val content = store as String
            val listener = notifier as AiTranslationListener?
            val audioView = updater as AppAudioPlayView
            // A null listener makes this click do nothing.
            listener?.playContent(content, audioView)
        }

        else -> {
            val item = store as TranslationChatContentInfo
            val itemHolder = notifier as ChatItemHolder
            val binding = updater as LayoutTextCompareItemBinding
            val content = item.content
            // Null content skips the callback, and a null audioClickListener skips it too.
            if (content != null) {
                itemHolder.audioClickListener?.invoke(content, binding.audioContent)
            }
        }
    }
}
