/*
 * Chat-style list of utterances and their translations, using two bubble layouts. Each message's
 * type field is its view type. Types 0 and 2 use the system layout with dark horn frames, and all
 * other types use the user layout with light frames. Binding fills content and translation, shows
 * or hides the two voice buttons, and wires voice and whole-row clicks. addOrUpdateMessage either
 * replaces an equal message in place or appends a new one, and sends the matching change
 * notification.
 */
package com.welderex.lib.ocr.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.welderex.framework.base.AppBaseBindingViewHolder
import com.welderex.framework.repo.extension.hide
import com.welderex.framework.repo.extension.show
import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutTranslationChatSystemBinding
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutTranslationChatUserBinding
import com.welderex.lib.ocr.bean.TranslationChatContentInfo
import com.welderex.widget.AppAudioPlayView
import welderex.callback.ItemClickListener2
import welderex.callback.TranslationChatAudioClickListener
import welderex.callback.TranslationChatClickListener

class TranslationChatAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Three animation frames passed to each voice view through setDrawableArr; the light set is
     * for user bubbles and the dark set for system bubbles.
     */
    private val lightHornIcons = arrayOf(
        R.drawable.ocr_sound_light_horn1,
        R.drawable.ocr_sound_light_horn2,
        R.drawable.ocr_sound_light_horn3
    )
    private val darkHornIcons = arrayOf(
        R.drawable.ocr_sound_dark_horn1,
        R.drawable.ocr_sound_dark_horn2,
        R.drawable.ocr_sound_dark_horn3
    )
    /**
     * A null list shows zero rows, and a null entry is laid out as type 0 but left unfilled by
     * onBindViewHolder.
     */
    internal var messages: ArrayList<TranslationChatContentInfo?>? = ArrayList()
    var onVoiceClickListener: ((String, AppAudioPlayView) -> Unit)? = null
    var onItemClickListener: ((String?) -> Unit)? = null
    override fun getItemCount(): Int {
        return if (messages == null) {
            0
        } else messages!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // A null message falls back to view type 0, the system layout.
        return if (messages != null && messages!![position] != null) {
            messages!![position]!!.type
        } else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (messages == null) {
            return
        }
        val info = messages!![position]
        if (info == null) {
            return
        }
        // The listener stores the position from this bind, so it stays as it is until the row is
        // bound again.
        holder.itemView.setOnClickListener(ItemClickListener2(this, position, info))
        // View types 0 and 2 use the system layout, all others the user layout.
        if (getItemViewType(position) == 0 || getItemViewType(position) == 2) {
            val binding: LayoutTranslationChatSystemBinding? = DataBindingUtil.getBinding(holder.itemView)
            if (binding != null) {
                binding.content = info.content
                binding.translate = info.translation
                // Voice buttons show only for type 0 with a non-empty translation. Type 2 always
                // hides them; for example, type 2 with translation "Hola" shows no buttons.
                if (!info.translation.isNullOrEmpty() && getItemViewType(position) != 2) {
                    binding.ivVoiceContent.show()
                    binding.ivVoiceTranslate.show()
                } else {
                    binding.ivVoiceContent.hide()
                    binding.ivVoiceTranslate.hide()
                }
                // The frame array is converted to an IntArray again on every bind.
                binding.ivVoiceContent.setDrawableArr(darkHornIcons.toIntArray())
                binding.ivVoiceTranslate.setDrawableArr(darkHornIcons.toIntArray())
                // Index 0 plays or acts on the original content, and index 1 on the translation.
                binding.ivVoiceContent.setOnClickListener(TranslationChatClickListener(info, this, binding, 0))
                binding.ivVoiceTranslate.setOnClickListener(TranslationChatClickListener(info, this, binding, 1))
            }
        } else {
            val binding: LayoutTranslationChatUserBinding? = DataBindingUtil.getBinding(holder.itemView)
            if (binding != null) {
                binding.content = info.content
                // A null translation is shown as "..." while it is pending. An empty string is
                // shown as empty, and in both cases the voice buttons are hidden.
                binding.translate = if (info.translation != null) info.translation else "..."
                if (info.translation.isNullOrEmpty()) {
                    binding.ivVoiceContent.hide()
                    binding.ivVoiceTranslate.hide()
                } else {
                    binding.ivVoiceContent.show()
                    binding.ivVoiceTranslate.show()
                }
                binding.ivVoiceContent.setDrawableArr(lightHornIcons.toIntArray())
                binding.ivVoiceTranslate.setDrawableArr(lightHornIcons.toIntArray())
                // User bubbles use TranslationChatAudioClickListener, while system bubbles use
                // TranslationChatClickListener, with the same 0/1 index scheme.
                binding.ivVoiceContent.setOnClickListener(TranslationChatAudioClickListener(info, this, binding, 0))
                binding.ivVoiceTranslate.setOnClickListener(TranslationChatAudioClickListener(info, this, binding, 1))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This split by view type must match the one in onBindViewHolder, or the typed binding
        // lookup there gets the other binding class.
        return if (viewType == 0 || viewType == 2) {
            val binding: LayoutTranslationChatSystemBinding =
                DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.layout_translation_chat_system, parent, false)
            AppBaseBindingViewHolder<TranslationChatContentInfo?, ViewBinding>(binding)
        } else {
            val binding: LayoutTranslationChatUserBinding =
                DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.layout_translation_chat_user, parent, false)
            AppBaseBindingViewHolder<TranslationChatContentInfo?, ViewBinding>(binding)
        }
    }

    fun addOrUpdateMessage(data: TranslationChatContentInfo) {
        // Matching uses the equals of TranslationChatContentInfo. For example, if the data equals
        // the message at index 3, that entry is replaced and only row 3 is redrawn.
        if (messages != null && messages!!.contains(data)) {
            val position = messages?.indexOf(data) ?: 0
            messages!![position] = data
            notifyItemChanged(position)
            return
        }
        messages?.add(data)
        // The new message is appended to the end, so with four messages before the call the insert
        // is reported at index 4.
        notifyItemInserted(itemCount - 1)
    }
}
