/*
 * Lists collected items for editing with a checkbox per row. Each bind picks the text source by
 * mode: mode 1 reads the word's insideData, anything else reads the nested sentence. A definition
 * line is built with a timeFormat read once from preferences. Tapping a row flips the item's
 * isChecked flag, rebinds that row so the checkbox follows, then runs callback.
 */
package cn.telleto.android.digitize.module.collection.adapter

import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.CollectionEnglishSubstanceEditItemBinding
import cn.telleto.android.digitize.module.collection.vm.CollectionSubstanceSubitemOne
import cn.telleto.android.digitize.module.collection.vm.CollectionViewModel
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi

class CollectionEnglishSubstanceEditItemAdapter constructor(
    var mode:Int?,
    val viewModel: CollectionViewModel,
    val type: String?
) :
    BaseQuickAdapter<CollectionSubstanceSubitemOne, BaseDataBindingHolder<CollectionEnglishSubstanceEditItemBinding>>(R.layout.collection_english_substance_edit_item, null) {
    /**
     * Runs after each check toggle so the owner can react to the new selection.
     */
    var callback: (()->Unit)?=null

    var checkedCount: Int = 0

    var timeFormat:Int = 1

    init {
        // Reads the stored value under key "072", defaulting to 1, only once when the adapter is
        // built; later preference changes are not seen.
        val brief: Int by SharedPreferenceApi("072", 1)
        timeFormat = brief
    }

    /**
     * Created on first bind and reused for every row.
     */
    val wysFont by lazy {
        WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
    }

    val symbolFont by lazy {
        WelderexAppResApi.getTypefaceByName("themes/font/lang.ttf")

    }
    override fun convert(helper: BaseDataBindingHolder<CollectionEnglishSubstanceEditItemBinding>, item: CollectionSubstanceSubitemOne) {
        val collectionBag = item
        val word =collectionBag.word
        val binding = helper.dataBinding ?: return
        // Only type "10010" switches the time line to the symbol font.
        if(type=="10010"){
            binding.contentTime.typeface=symbolFont
        }
        binding.contentWord.typeface=wysFont
        // A null mode falls into the else branch and uses the sentence.
        when(mode){
            1 ->{
                binding.apply {
                    val insideData = word?.insideData
                    contentWord.text = WelderexAppStringApi.text2Html(insideData?.word)
                    contentTime.visibility=View.VISIBLE
                    // Missing insideData or definition leaves the time line as empty text, yet it
                    // stays visible.
                    contentTime.text = word?.insideData?.getDefine(timeFormat) ?: ""
                }
            }
            else ->{
                binding.apply {
                    val sentence = collectionBag.sentence?.sentence
                    contentWord.text = WelderexAppStringApi.text2Html(sentence?.word)
                    contentTime.visibility=View.VISIBLE
                    contentTime.text = sentence?.getDefine(timeFormat) ?: ""
                }
            }
        }
        binding.root.setOnClickListener {
            // State lives on the item, so it survives recycling; notifyItemChanged rebinds the
            // row, which updates the checkbox from it.
            collectionBag.isChecked = !collectionBag.isChecked
            notifyItemChanged(helper.layoutPosition)
            callback?.invoke()
        }
        // Set on every bind from the item so a recycled view never keeps another row's check
        // state.
        binding.contentCheck.isChecked=collectionBag.isChecked
    }
}
