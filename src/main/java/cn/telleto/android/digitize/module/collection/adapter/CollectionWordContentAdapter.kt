/*
 * Binds a favourites list that mixes header rows with word rows and lets the user expand one word
 * row at a time to see its definition. BaseMultiItemQuickAdapter picks a layout from each item's
 * type and calls convert for every bind. Word rows fill in text, fonts, colour and a
 * character-details line from the wrapped dictionary word, and attach handlers for expanding,
 * deleting, hiding the word and playing audio. The two position fields are shared by every row: a
 * tap updates them and then rebinds the whole list, and each bind shows a row as expanded only if
 * its position matches selectedPosition.
 */
package cn.telleto.android.digitize.module.collection.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.collection.vm.CollectionSubstanceSubitemOne
import cn.telleto.android.digitize.module.collection.vm.CollectionSubstanceSubitemTitle
import com.welderex.collection.pojo.FavoriteWord
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.network.RequestUrlFactory
import com.welderex.asr.api.WelderexAppSpeechApi
import cn.telleto.android.digitize.utils.setViewTypeface
import cn.telleto.android.digitize.widgets.AudioImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi

/**
 * Items of type 0 must be CollectionSubstanceSubitemTitle and items of type 1 must be
 * CollectionSubstanceSubitemOne, because convert casts them without checking.
 */
class CollectionWordContentAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {

    /**
     * Both fields are null when no row is expanded; after any tap that expands a row they hold
     * that row's adapter position.
     */
    var lastPosition: Int? = null
    var selectedPosition: Int? = null

    /**
     * Registers one layout per item type, so the base adapter inflates item_head_title for type 0
     * and item_change_index_word for type 1.
     */
    init {
        addItemType(TYPE_TITLE, R.layout.item_head_title)
        addItemType(1, R.layout.item_change_index_word)

    }

    /**
     * Runs on every bind, including rebinds of recycled holders, so each branch sets every view
     * state it depends on from the item and the adapter fields.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {

        when (holder.itemViewType) {
            0 -> {
                val headTitle = item as CollectionSubstanceSubitemTitle
                holder.setText(R.id.head_title, headTitle.title)
            }
            1 -> {
                val position = item as CollectionSubstanceSubitemOne
                val favoriteWord: FavoriteWord<DictWord>? = position.word
                val wordFl: FrameLayout = holder.getView(R.id.word_fl)
                val contentFl: FrameLayout = holder.getView(R.id.content_fl)
                val contentLl: LinearLayout = holder.getView(R.id.content_ll)
                val itemPosition: TextView = holder.getView(R.id.item_position)
                val hideDefineHint: TextView = holder.getView(R.id.hide_define_hint)
                val wordSetting: ImageView = holder.getView(R.id.word_setting)
                val hideWordTv: ImageView = holder.getView(R.id.hide_word_tv)
                val playSoundIv: AudioImageView = holder.getView(R.id.play_sound_iv)
                if (favoriteWord != null) {
                    contentFl.visibility = View.VISIBLE
                    // A word's colour depends on its familiar value: 0 and 1 use the main font
                    // colour and 2 uses the theme colour.
                    when (favoriteWord.familiar) {
                        0, 1 -> holder.setTextColor(
                            R.id.word_tv,
                            ContextCompat.getColor(context, R.color.font_color_main)
                        )
                        2 -> holder.setTextColor(
                            R.id.word_tv,
                            ContextCompat.getColor(context, R.color.theme_color)
                        )
                    }
                    ResourceBuilder.getInstance()
                    holder.setViewTypeface(R.id.word_tv, WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf"))
                    ResourceBuilder.getInstance()
                    holder.setViewTypeface(R.id.word_pinyin_tv, WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"))
                    ResourceBuilder.getInstance()
                    holder.setViewTypeface(R.id.word_define_tv, WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"))
                    // This block runs after the earlier one, so for familiar values 0 to 4 it sets
                    // the final colour; 3 and 4 get the theme colour only here.
                    when (favoriteWord.familiar) {
                        0, 1 -> {
                            holder.setTextColor(
                                R.id.word_tv,
                                ContextCompat.getColor(context, R.color.font_color_main)
                            )
                        }
                        2, 3, 4 -> {
                            holder.setTextColor(
                                R.id.word_tv,
                                ContextCompat.getColor(context, R.color.theme_color)
                            )
                        }
                    }

                    WelderexLogApi.info(
                        "WordIndexAdapter",
                        "uwid = " + favoriteWord.insideData?.uwid + "  word = " + favoriteWord.insideData?.word
                    )
                    // The word, its definition and the traditional form go through text2Html
                    // before display, while the pinyin is set as plain text.
                    holder.setText(
                        R.id.word_tv, WelderexAppStringApi.text2Html(favoriteWord.insideData?.word)
                    )

                    holder.setText(
                        R.id.word_pinyin_tv,

                        favoriteWord.insideData?.info?.pinyin
                    )

                    holder.setText(
                        R.id.word_define_tv, WelderexAppStringApi.text2Html(favoriteWord.insideData?.def)
                    )

                    holder.setText(
                        R.id.fanti_tv, WelderexAppStringApi.text2Html(favoriteWord.insideData?.info?.fanyi)
                    )
                    // Hiding the play button when the pronunciation list is null or empty means a
                    // visible button always has an entry at index 0 for the click handler below.
                    if (favoriteWord.insideData?.dictPronList.isNullOrEmpty()) {
                        holder.setGone(R.id.play_sound_iv, true)
                    } else {
                        holder.setGone(R.id.play_sound_iv, false)
                    }

                    ResourceBuilder.getInstance()
                    holder.setViewTypeface(R.id.ziji, WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"))
                    // The character details line is hidden when none of its parts is known
                    if (favoriteWord.insideData?.info?.ziji.isNullOrEmpty() && favoriteWord.insideData?.info?.bushou.isNullOrEmpty() && favoriteWord.insideData?.info?.bihua.isNullOrEmpty() && favoriteWord.insideData?.info?.jiegou.isNullOrEmpty()) {
                        holder.setGone(R.id.ziji, true)
                    } else {
                        holder.setGone(R.id.ziji, false)
                        // The parts are appended in a fixed order: ziji, bushou, bihua, jiegou.
                        // Each part is formatted with its own string resource and followed by a
                        // space. For example, if only bushou and bihua are known, the line shows
                        // those two, in that order.
                        var string = ""
                        if (!favoriteWord.insideData?.info?.ziji.isNullOrEmpty()) {
                            string += WelderexAppStringApi.text2Html(
                                context.getString(R.string.ziji).format(favoriteWord.insideData?.info?.ziji) + " "
                            )
                        }
                        if (!favoriteWord.insideData?.info?.bushou.isNullOrEmpty()) {
                            string += WelderexAppStringApi.text2Html(
                                context.getString(R.string.bushou)
                                    .format(favoriteWord.insideData?.info?.bushou) + " "
                            )
                        }
                        if (!favoriteWord.insideData?.info?.bihua.isNullOrEmpty()) {
                            string += WelderexAppStringApi.text2Html(
                                context.getString(R.string.bihua)
                                    .format(favoriteWord.insideData?.info?.bihua) + " "
                            )
                        }
                        if (!favoriteWord.insideData?.info?.jiegou.isNullOrEmpty()) {
                            string += WelderexAppStringApi.text2Html(
                                context.getString(R.string.jiegou)
                                    .format(favoriteWord.insideData?.info?.jiegou) + " "
                            )
                        }
                        holder.setText(
                            R.id.ziji, string
                        )
                    }

                    // The label image is hidden for every word row that has a word.
                    holder.setGone(R.id.label_iv, true)
                } else {
                    // A row without a word hides its content, but the index text and the click
                    // handlers below are still set.
                    contentFl.visibility = View.GONE
                }
                // The index is followed by the number of word rows, so index 3 of 12 shows as "3/12".
                itemPosition.text = "${position.index}" + "/" + data.count { it.itemType == 1 }
                // The expanded state follows the remembered position, not the recycled view.
                if (selectedPosition != null && selectedPosition == holder.adapterPosition) {
                    hideDefineHint.tag = "open"
                    contentLl.visibility = View.VISIBLE
                } else {
                    hideDefineHint.tag = "close"
                    contentLl.visibility = View.GONE
                }

                // Expands or collapses the definition of the tapped row and remembers it
                holder.itemView.setOnClickListener {

                    // The tag on hideDefineHint records whether this view is currently expanded;
                    // it is reset on every bind from selectedPosition.
                    if (hideDefineHint.tag == "open") {
                        hideDefineHint.tag = "close"
                        selectedPosition = null
                        lastPosition = selectedPosition
                        contentLl.visibility = View.GONE
                    } else {

                        contentLl.visibility = View.VISIBLE
                        // If this row was the last one expanded, a second tap collapses it again
                        // and clears both fields; otherwise both fields then point at this row.
                        if(lastPosition!=holder.adapterPosition){
                            hideDefineHint.tag = "open"
                            selectedPosition = holder.adapterPosition
                            lastPosition = selectedPosition
                        }else{
                            hideDefineHint.tag = "close"
                            selectedPosition = null
                            lastPosition = selectedPosition
                            contentLl.visibility = View.GONE
                        }
                    }
                    // Rebinding every row is what collapses the previously expanded row. For
                    // example, with row 3 expanded, a tap on row 5 sets both fields to 5, and the
                    // rebind then shows row 3 closed and row 5 open.
                    notifyDataSetChanged()

                }
                // The menu has a single entry, so any menu item click removes this item from the
                // adapter's data.
                wordSetting.setOnClickListener {
                    val popupMenu = PopupMenu(context, wordSetting)
                    popupMenu.menu.add(R.string.word_index_delete)
                    popupMenu.setOnMenuItemClickListener {
                        remove(item)
                        true
                    }
                    popupMenu.show()
                }
                // Tapping the word area flips the visibility of the hide image on the view only;
                // no field records it and convert never sets it.
                wordFl.setOnClickListener {
                    hideWordTv.isVisible = !hideWordTv.isVisible
                }
                playSoundIv.setOnClickListener {
                    // Nothing plays when the word or its text is null.
                    favoriteWord?.insideData?.word?.let {
                        // The first pronunciation plays from the audio server through the shared player.
                        val pron = favoriteWord.insideData?.dictPronList?.get(0)
                        // If the pronunciation has no name, an empty string is passed to the URL
                        // builder along with a possibly null language.
                        WelderexAppSpeechApi.getSharedAppAudioPlayer()
                            .playOnlineAudio(RequestUrlFactory.getAudioUrl(pron?.lang, pron?.name ?: ""))
                    }
                }
            }
        }

    }

    companion object {
        /**
         * Header items must report this item type so they bind to item_head_title; word rows use
         * type 1.
         */
        const val TYPE_TITLE = 0
    }

}
