/*
 * Binds one collected sentence row in a node list. It casts the node to
 * CollectionSubstanceSubitemOne and fills the type tag, position counter and parent word. The
 * owning CollectionEnglishSentenceContentAdapter's checkedIds then decide whether pronunciation,
 * definition and sentence text are shown or replaced by hint views. The adapter's selectedUwid and
 * selectedPosition drive the label icon, and click handlers pass selection, actions and
 * pronunciation playback to the adapter listeners and the view model. The update methods read the
 * binding field, so convertNodeBinding must store it before calling them.
 */
package cn.telleto.android.digitize.module.collection.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.AppBindNodeProvider
import cn.telleto.android.digitize.databinding.CollectionSentenceEnglishItemLevelContentBinding
import cn.telleto.android.digitize.module.collection.vm.CollectionSubstanceSubitemOne
import cn.telleto.android.digitize.module.collection.vm.CollectionViewModel
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi

class CollectSentenceContentItemProvider constructor(val viewModel : CollectionViewModel) :
    AppBindNodeProvider<CollectionSentenceEnglishItemLevelContentBinding>() {

    /**
     * Holds the binding of the row bound most recently; updatePhonemic, updateDefinition and
     * updateSentence act on whatever this field points to and do nothing while it is null.
     */
    var binding : CollectionSentenceEnglishItemLevelContentBinding ?=null
    override fun convertNodeBinding(
        holder: BaseViewHolder,
        binding: CollectionSentenceEnglishItemLevelContentBinding,
        item: BaseNode
    ) {
        binding as CollectionSentenceEnglishItemLevelContentBinding
        // Assumes every node reaching this provider is a CollectionSubstanceSubitemOne; any other
        // node type throws ClassCastException here.
        val sentenceOne = item as CollectionSubstanceSubitemOne
        val bag = sentenceOne.sentence
        val sentence = bag?.sentence
        // Must be assigned before the update calls below, because they read this field rather than
        // the parameter.
        this.binding=binding
        //设置数据类型
        when(sentence?.type){
            "lexunit"->{
                binding!!.tvCollectionOtherType.text= context.getString(R.string.title_lexunit)
                binding!!.tvCollectionOtherType.visibility= View.VISIBLE

            }
            "lexunitspoken"->{
                binding!!.tvCollectionOtherType.text= context.getString(R.string.lexunitspoken)
                binding!!.tvCollectionOtherType.visibility= View.VISIBLE

            }
            "phrase"->{

                binding!!.tvCollectionOtherType.text= context.getString(R.string.phrase)
                binding!!.tvCollectionOtherType.visibility= View.VISIBLE
            }
            "sentence"->{
                binding!!.tvCollectionOtherType.text= context.getString(R.string.title_sentence)
                binding!!.tvCollectionOtherType.visibility= View.VISIBLE

            }
            "derivative"->{
                binding!!.tvCollectionOtherType.text= context.getString(R.string.title_derivative)
                binding!!.tvCollectionOtherType.visibility= View.VISIBLE

            }
            else->{
                binding!!.tvCollectionOtherType.visibility= View.GONE
            }
        }
        // Counter text is index over the adapter's totalCount, e.g. index 3 with totalCount 12
        // gives "3/12"; with no adapter or a null totalCount the template prints "3/null".
        binding!!.itemPosition.text="${sentenceOne!!.index}/${getSentenceAdapter()?.totalCount}"

        // The parent word row is shown only for a non-empty parentWord, rendered from HTML in the
        // custom font.
        if(!sentence?.parentWord.isNullOrEmpty()){
            binding!!.llParentWord.visibility=View.VISIBLE
            binding!!.tvParentWord.text= WelderexAppStringApi.text2Html(sentence?.parentWord)
            binding.tvParentWord.typeface=
                WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
        }else{
            binding!!.llParentWord.visibility=View.GONE
        }

        // Ids 10018, 10019 and 10020 switch pronunciation, definition and sentence text on; an id
        // missing from the set hides that part and shows its hint instead.
        getSentenceAdapter()?.checkedIds?.let {
            if(it.contains(10018)){
                updatePhonemic(true,sentence)
            }else{
                updatePhonemic(false,sentence)
            }
            if (it.contains(10019)) {
                updateDefinition(true, sentence)
            } else {
                updateDefinition(false, sentence)
            }
            if (it.contains(10020)) {
                updateSentence(true,sentence)
            }else{
                updateSentence(false,sentence)
            }

        }?: updatePhonemic(false,sentence)
        //emphasizeLabel
        bag!!
        getSentenceAdapter()?.selectedUwid?.let {
            // The label shows only when selectedUwid is non-empty and equals this row's uwid, and
            // that row's position is then recorded as selectedPosition.
            if (it.isNotEmpty() && it == bag.uwid) {
                this@CollectSentenceContentItemProvider.binding?.labelIv?.visibility = View.VISIBLE
                getSentenceAdapter()?.selectedPosition=holder.layoutPosition

            } else {
                this@CollectSentenceContentItemProvider.binding?.labelIv?.visibility = View.GONE
            }
        }?: run{
            this@CollectSentenceContentItemProvider.binding?.labelIv?.visibility = View.GONE

        }
        //点击事件
        binding.root.setOnClickListener {
            // Clicking shows the label on this row and records its position before notifying
            // onSelectListener; labels on other rows are not cleared here.
            binding.labelIv.visibility = View.VISIBLE
            getSentenceAdapter()?.selectedPosition = holder.layoutPosition
            getSentenceAdapter()?.onSelectListener?.invoke(sentence)
        }

        binding.sentenceSetting.setOnClickListener {
            val sentenceAdapter = getSentenceAdapter() ?: return@setOnClickListener
            // Hands the settings view, the adapter, this item and its current layout position to
            // the adapter's action listener; without an adapter the click is ignored.
            sentenceAdapter.onActionListener?.invoke(binding.sentenceSetting, sentenceAdapter, sentenceOne, holder.layoutPosition)
        }
        //发音
        binding.playEnglishPhonemicIv.setOnClickListener {
            // Plays the last pronunciation entry whose lang is "b"; the icon below uses the last
            // entry with lang "u".
            viewModel.playPronounce(sentence?.dictPronList?.lastOrNull { it.lang == "b" }, binding.playEnglishPhonemicIv)
        }
        binding.playAmericaPhonemicIv.setOnClickListener {
            viewModel.playPronounce(sentence?.dictPronList?.lastOrNull { it.lang == "u" }, binding.playAmericaPhonemicIv)
        }
        binding.hideSentenceTv.setOnClickListener {
            // Tapping the hint reveals the sentence text and hides the hint, the same state
            // updateSentence sets when selected.
            binding.sentenceTv.text = WelderexAppStringApi.text2Html(sentence?.word)
            binding.sentenceTv.visibility = View.VISIBLE
            binding.hideSentenceTv.visibility = View.GONE
        }
    }


    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.collection_sentence_english_item_level_content

    /**
     * Returns null when the provider is attached to any other adapter type, so callers fall back
     * through the null checks.
     */
    fun getSentenceAdapter(): CollectionEnglishSentenceContentAdapter? {
        val adapter = getAdapter()
        return if (adapter is CollectionEnglishSentenceContentAdapter)
            adapter
        else null
    }

    fun updateDefinition(selected: Boolean, sentence: DictWord?) {
        if (null == binding) {
            return
        }
        binding!!.sentenceDefineTv.typeface=
            WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
        // With no adapter the definition is built with mode 0.
        val mode = getSentenceAdapter()?.mode ?: 0

        val text: CharSequence = sentence?.getDefine(mode) ?: ""
        // This visibility is overwritten just below by the selected branch.
        binding!!.sentenceDefineTv.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        binding!!.sentenceDefineTv.setText(text)
        if (selected) {
            binding!!.sentenceDefineTv.visibility = View.VISIBLE
            binding!!.hideSentenceDefineHint.visibility = View.GONE
        } else {
            binding!!.sentenceDefineTv.visibility = View.GONE
            binding!!.hideSentenceDefineHint.visibility = View.VISIBLE
        }
    }

    /**
     * The pronunciation row stays hidden when there are no entries or when not selected, whatever
     * the selected flag is.
     */
    fun updatePhonemic(selected: Boolean, word: DictWord?) {
        val bag = binding ?: return
        val pronList = word?.dictPronList
        if (pronList.isNullOrEmpty()) {
            bag.phonemicLl.visibility = View.GONE
            return
        }
        if (!selected) {
            bag.phonemicLl.visibility = View.GONE
            return
        }
        bag.phonemicLl.visibility = View.VISIBLE
        // Exactly two entries show both icons without checking their lang values.
        if (pronList.size == 2) {
            bag.playEnglishPhonemicIv.visibility = View.VISIBLE
            bag.playAmericaPhonemicIv.visibility = View.VISIBLE
        } else {
            // Each entry overwrites the icon states, so the last entry decides; e.g. a list
            // holding only a "u" entry shows just the second icon.
            pronList.forEach {
                when (it.lang) {
                    "b" -> {
                        bag.playEnglishPhonemicIv.visibility = View.VISIBLE
                        bag.playAmericaPhonemicIv.visibility = View.GONE
                    }
                    "u" -> {
                        bag.playEnglishPhonemicIv.visibility = View.GONE
                        bag.playAmericaPhonemicIv.visibility = View.VISIBLE
                    }
                    else -> {
                        bag.playEnglishPhonemicIv.visibility = View.GONE
                        bag.playAmericaPhonemicIv.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    fun updateSentence(selected: Boolean,sentence: DictWord?){
        val bag = binding ?: return
      bag.sentenceTv.typeface=
          WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
        // The text is set in both cases, so revealing it later through the hint needs no reload.
        bag.sentenceTv.setText(WelderexAppStringApi.text2Html(sentence?.word))
        if (selected) {
            bag.sentenceTv.visibility = View.VISIBLE
            bag.hideSentenceTv.visibility = View.GONE
        } else {
            bag.sentenceTv.visibility = View.GONE
            bag.hideSentenceTv.visibility = View.VISIBLE
        }

    }


}
