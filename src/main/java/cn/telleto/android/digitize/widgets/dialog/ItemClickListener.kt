/*
 * Performs one of several dialog row actions, picked by checkedId. Each action casts first, second
 * and third to the types that branch expects, so callers must pair the id with matching objects.
 * The actions are opening a collection screen, single selection in a move dialog, playing a word's
 * first pronunciation, and choosing a theme per tab.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.databinding.ItemLayoutWordClickEngBinding
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowChnBinding
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowMultiChnBinding
import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceActivity
import cn.telleto.android.digitize.module.collection.ui.CollectionWordActivity
import cn.telleto.android.digitize.pojo.DictWord
import com.welderex.collection.pojo.FavoriteCategory
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Click listener shared by several dialogs; [checkedId] selects the action and
 * decides how the three captured objects are interpreted.
 */
class ItemClickListener : View.OnClickListener {

    /**
     * 0 opens a collection, 1 selects a move target, 2, 4 and any other value play a sound, and 3
     * picks a word theme.
     */
    val checkedId: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(
        words: FavoriteCategory,
        ddialogMoveCollectionSubstance: DialogMoveCollectionSubstance.CollectionSelectAdapter,
        holder: BaseViewHolder
    ) {
        // This shortcut always builds the move-target selection action, with the adapter as first
        // and the holder as second.
        checkedId = 1
        third = words
        first = ddialogMoveCollectionSubstance
        second = holder
    }

    constructor(first: Any?, second: Any?, checkedId: Int, third: Any?) {
        this.checkedId = checkedId
        this.first = first
        this.second = second
        this.third = third
    }

    override fun onClick(v: View?) {
        when (checkedId) {
            // The dialog is dismissed first, and then it starts the collection screen for the
            // clicked category.
            0 -> {
                val ddialogAddCollection = first as DialogAddCollection
                val adapter = second as DialogAddCollection.CollectionAdapter
                val words = third as FavoriteCategory
                ddialogAddCollection.dismiss()
                // A collectionType of 1 opens the word list with item type 1; any other value
                // opens the sentence list with item type 5.
                if (ddialogAddCollection.collectionType == 1) {
                    val intent: Intent =
                        Intent(adapter.context, CollectionWordActivity::class.java)
                    intent.putExtra("extra_item_type", 1)
                    intent.putExtra(
                        "extra_item_id",
                        words.fid
                    )
                    intent.putExtra("extra_item_name", words.name)
                    ddialogAddCollection.startActivity(intent)
                } else {
                    val intent2: Intent =
                        Intent(adapter.context, CollectionSentenceActivity::class.java)
                    intent2.putExtra("extra_item_type", 5)
                    intent2.putExtra(
                        "extra_item_id",
                        words.fid
                    )
                    intent2.putExtra("extra_item_name", words.name)
                    ddialogAddCollection.startActivity(intent2)
                }

            }
            // This keeps a single selection, and a click on a row that is already selected changes
            // nothing.
            1 -> {
                val words = third as FavoriteCategory
                val ddialogMoveCollectionSubstance =
                    first as DialogMoveCollectionSubstance.CollectionSelectAdapter
                val holder = second as BaseViewHolder
                if (!words.isSelect) {

                    words.isSelect = !words.isSelect
                    // The previously selected row is unmarked and redrawn only when the adapter
                    // has a recorded position.
                    if (ddialogMoveCollectionSubstance.selectedPosition != null) {
                        ddialogMoveCollectionSubstance.data[ddialogMoveCollectionSubstance.selectedPosition!!].isSelect =
                            false
                        ddialogMoveCollectionSubstance.notifyItemChanged(
                            ddialogMoveCollectionSubstance.selectedPosition!!
                        )
                    }
                    // layoutPosition is read at click time, so it is the row's current place in
                    // the list.
                    ddialogMoveCollectionSubstance.notifyItemChanged(holder.layoutPosition)

                }


            }

            2 -> {
                val aboutWords = first as DictWord
                val dwcfe = second as DialogWordClickForEng
                val viewBinding = third as ItemLayoutWordClickEngBinding

                // Only the first pronunciation is played. A null or empty list skips playback.
                val pbName = aboutWords.dictPronList?.firstOrNull()
                if (pbName != null) {
                    // The arguments are the view model's scope, the row's play button, the word
                    // id, the pronunciation's name and language, null, and a callback that
                    // dismisses the dialog.
                    dwcfe.engOcrViewModel.playSound(
                        dwcfe.engOcrViewModel.viewModelScope,
                        viewBinding.playSound,
                        aboutWords.uwid,
                        pbName.name,
                        pbName.lang,
                        null,
                        { dwcfe.dismiss() }
                    )
                }
            }

            3 -> {
                val ddialogWordDetailSetting = first as DialogWordDetailSetting
                val vhDDWDS = second as BaseViewHolder
                val wordthemeWordDetailSetting = third as DialogWordDetailSetting.WordThemeAdapter
                // Clicks on an already selected theme view are ignored.
                if (v?.isSelected == false) {
                    // The clicked position is saved into the theme field for the current tab (0, 1
                    // or 2); any other tab stores nothing but still refreshes the list.
                    when (ddialogWordDetailSetting.selectedTab) {
                        0 -> {

                            ddialogWordDetailSetting.wordThemeZici =
                                vhDDWDS.layoutPosition
                        }
                        1 -> {

                            ddialogWordDetailSetting.wordThemeGushici =
                                vhDDWDS.layoutPosition
                        }
                        2 -> {

                            ddialogWordDetailSetting.wordThemeYanyu =
                                vhDDWDS.layoutPosition
                        }
                    }
                    wordthemeWordDetailSetting.notifyDataSetChanged()
                }
            }
            // This is the same playback as case 2, for the single Chinese word dialog.
            4 -> {
                val aboutWords = first as DictWord
                val dwsfc = second as DialogWordShowForChn
                val binding = third as ItemLayoutWordShowChnBinding

                val pbName = aboutWords.dictPronList?.firstOrNull()
                if (pbName != null) {
                    dwsfc.viewModel.playSound(
                        dwsfc.viewModel.viewModelScope,
                        binding.playSound,
                        aboutWords.uwid,
                        pbName.name,
                        pbName.lang,
                        null,
                        { dwsfc.dismiss() }
                    )
                }
            }
            else -> {
                // Any id not matched above, including negative ones, takes this branch and needs
                // the multi-word Chinese objects.
                val aboutWords = first as DictWord
                val dwsmf = second as DialogWordShowMultiChn
                val itemLayoutWordShowMultiChnBinding = third as ItemLayoutWordShowMultiChnBinding

                val pbName = aboutWords.dictPronList?.firstOrNull()
                if (pbName != null) {
                    dwsmf.viewModel.playSound(
                        dwsmf.viewModel.viewModelScope,
                        itemLayoutWordShowMultiChnBinding.playSound,
                        aboutWords.uwid,
                        pbName.name,
                        pbName.lang,
                        null,
                        { dwsmf.dismiss() }
                    )
                }
            }
        }


    }
}
