/*
 * Binds one example-sentence row of the collection list as a data-binding node provider with view
 * type 1. bindItem casts the node to FavoriteNode, takes its DictWord, and fills in the type
 * label, the position text and the parent word. It then reads the adapter's expandTypes to pick
 * which sections are expanded, marks the row matching the adapter's selectedUwid, and attaches
 * click listeners. bindPhonemic, bindDefinition and bindSentence work through the shared
 * itemBinding field, so bindItem must assign it before calling them.
 */
package welderex.hub

import android.view.View
import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.databinding.CollectionSentenceEnglishItemLevelContentBinding
import cn.telleto.android.digitize.module.collection.adapter.CollectionEnglishSentenceContentAdapter
import cn.telleto.android.digitize.module.collection.vm.CollectionViewModel
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi

class CollectionSentenceEnglishProvider(@JvmField val viewModel: CollectionViewModel) :
    BaseDataBindingNodeProvider() {

    /**
     * Holds the binding of the row bound most recently. The bind methods below act on whichever
     * row this points to, and they return without doing anything while it is null.
     */
    @JvmField
    var itemBinding: CollectionSentenceEnglishItemLevelContentBinding? = null

    override val itemViewType: Int get() = 1

    override val layoutId: Int get() {
        return R.layout.collection_sentence_english_item_level_content
    }

    override fun bindItem(
        helper: BaseViewHolder,
        binding: ViewDataBinding,
        item: BaseNode
    ) {
        // Both casts throw if the provider gets a node or binding of any other type.
        val b = binding as CollectionSentenceEnglishItemLevelContentBinding
        val level = item as FavoriteNode

        // word is null when the node has no sentence or the sentence has no DictWord; the when
        // below then falls to else and hides the label.
        val word: DictWord? = item.sentence?.sentence
        // This must be set before the bindPhonemic, bindDefinition and bindSentence calls below,
        // because they read itemBinding rather than b.
        itemBinding = b
        // Each of the five known type strings gets its own label text; any other value, including
        // null, hides the label.
        when (word?.type) {
            "lexunit" -> {
                b.tvCollectionOtherType.text = context.getString(R.string.title_lexunit)
                b.tvCollectionOtherType.visibility = View.VISIBLE
            }
            "phrase" -> {
                b.tvCollectionOtherType.text = context.getString(R.string.phrase)
                b.tvCollectionOtherType.visibility = View.VISIBLE
            }
            "derivative" -> {
                b.tvCollectionOtherType.text = context.getString(R.string.title_derivative)
                b.tvCollectionOtherType.visibility = View.VISIBLE
            }
            "sentence" -> {
                b.tvCollectionOtherType.text = context.getString(R.string.title_sentence)
                b.tvCollectionOtherType.visibility = View.VISIBLE
            }
            "lexunitspoken" -> {
                b.tvCollectionOtherType.text = context.getString(R.string.lexunitspoken)
                b.tvCollectionOtherType.visibility = View.VISIBLE
            }
            else -> {
                b.tvCollectionOtherType.visibility = View.GONE
            }
        }

        // For example, level 3 with totalCount 10 shows "3/10"; if the adapter is not a
        // CollectionEnglishSentenceContentAdapter, the total renders as "null".
        b.itemPosition.text = "${level.level}/${getEnglishAdapter()?.totalCount}"
        // This is also true when word itself is null, because the safe call yields null.
        if (word?.parentWord.isNullOrEmpty()) {
            b.llParentWord.visibility = View.GONE
        } else {
            b.llParentWord.visibility = View.VISIBLE
            b.tvParentWord.text = WelderexAppStringApi.text2Html(word?.parentWord)
            DictLexiconUtils.getInstance()
            b.tvParentWord.typeface = WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
        }
        //根据expand的状态判断是否显示音标/释义/例句
        if (getEnglishAdapter()?.expandTypes != null) {
            if (getEnglishAdapter()?.expandTypes!!.contains(10018)) {
                bindPhonemic(true, word)
            } else {
                bindPhonemic(false, word)
            }

            if (getEnglishAdapter()?.expandTypes!!.contains(10019)) {
                bindDefinition(true, word)
            } else {
                bindDefinition(false, word)
            }

            if (getEnglishAdapter()?.expandTypes!!.contains(10020)) {
                bindSentence(true, word)
            } else {
                bindSentence(false, word)
            }
        } else {
            bindPhonemic(false, word)
        }

        // Mark the entry whose uwid is the adapter's selected one
        val entry = level.sentence!!
        // The mark shows only when selectedUwid is non-empty and equals this entry's uwid. That
        // row's layout position is then written back to the adapter as selectedPosition.
        if (getEnglishAdapter()?.selectedUwid.isNullOrEmpty()
            || getEnglishAdapter()?.selectedUwid != entry.uwid
        ) {
            itemBinding?.labelIv?.visibility = View.GONE
        } else {
            itemBinding?.labelIv?.visibility = View.VISIBLE
            getEnglishAdapter()?.selectedPosition = helper.layoutPosition
        }

        b.root.setOnClickListener(
            WordClickListener(
                b, this, helper, word
            )
        )
        b.sentenceSetting.setOnClickListener(
            SentenceSettingClickListener(
                this,
                b,
                level,
                helper
            )
        )
        b.playEnglishPhonemicIv.setOnClickListener(
            MultiActionClickListener(
                word, this, 0, b,
            )
        )
        b.playAmericaPhonemicIv.setOnClickListener(
            MultiTypeClickListener(
                word, this, 0, b
            )
        )
        //隐藏例句
        b.hideSentenceTv.setOnClickListener(
            HideSentenceClickListener(
                b, this, helper, word
            )
        )
    }

    /**
     * The safe cast gives null for any other adapter type, which is why every caller chains with
     * ?.
     */
    fun getEnglishAdapter(): CollectionEnglishSentenceContentAdapter? {
        return adapter as? CollectionEnglishSentenceContentAdapter
    }

    /**
     * The definition text is always rebuilt and assigned, but isExpand alone decides its final
     * visibility. The emptiness check below is overridden right away, so an expanded row shows the
     * definition view even when the text is empty.
     */
    fun bindDefinition(isExpand: Boolean, word: DictWord?) {
        val binding = itemBinding ?: return
        DictLexiconUtils.getInstance()
        binding.sentenceDefineTv.typeface = WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
        // definitionMode falls back to 0 when the adapter is missing or its mode is null; 15 is
        // passed through as given.
        val hstDecription = BaseRepository.buildWordSpannableDefault(
            viewModel,
            word, getEnglishAdapter()?.definitionMode ?: 0, 15
        )
        binding.sentenceDefineTv.visibility =
            if (hstDecription.isEmpty()) View.GONE else View.VISIBLE
        binding.sentenceDefineTv.text = hstDecription
        if (isExpand) {
            binding.sentenceDefineTv.visibility = View.VISIBLE
            binding.hideSentenceDefineHint.visibility = View.GONE
        } else {
            binding.sentenceDefineTv.visibility = View.GONE
            binding.hideSentenceDefineHint.visibility = View.VISIBLE
        }
    }

    fun bindPhonemic(isExpand: Boolean, word: DictWord?) {

        val binding = itemBinding ?: return
        val dictPronList = word?.dictPronList

        // With no pronunciations, the phonemic row is hidden whether or not it is expanded.
        if (null == dictPronList || dictPronList.isEmpty()) {
            binding.phonemicLl.visibility = View.GONE
        } else {
            if (isExpand) {
                binding.phonemicLl.visibility = View.VISIBLE
                // Exactly two entries show both play buttons without checking their lang values.
                if (dictPronList.size == 2) {
                    binding.playEnglishPhonemicIv.visibility = View.VISIBLE
                    binding.playAmericaPhonemicIv.visibility = View.VISIBLE
                } else {
                    // Every entry overwrites the same two visibilities, so the last entry decides.
                    // "b" shows only the English button, and any other lang shows only the
                    // American one. For example, ["b"] shows English, while ["b","u","b"] ends
                    // with English too.
                    dictPronList.forEach {
                        when (it.lang) {
                            "b" -> {
                                binding.playEnglishPhonemicIv.visibility = View.VISIBLE
                                binding.playAmericaPhonemicIv.visibility = View.GONE
                            }
                            "u" -> {
                                binding.playEnglishPhonemicIv.visibility = View.GONE
                                binding.playAmericaPhonemicIv.visibility = View.VISIBLE
                            }
                            else -> {
                                binding.playEnglishPhonemicIv.visibility = View.GONE
                                binding.playAmericaPhonemicIv.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            } else {
                binding.phonemicLl.visibility = View.GONE
            }
        }
    }

    /**
     * The sentence text is always set from word.word. Collapsed rows hide it and show
     * hideSentenceTv, which bindItem wires to HideSentenceClickListener.
     */
    fun bindSentence(isExpand: Boolean, word: DictWord?) {
        val binding = itemBinding ?: return
        DictLexiconUtils.getInstance()
        binding.sentenceTv.typeface = WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
        binding.sentenceTv.text = WelderexAppStringApi.text2Html(word?.word)
        if (isExpand) {
            binding.sentenceTv.visibility = View.VISIBLE
            binding.hideSentenceTv.visibility = View.GONE
        } else {
            binding.sentenceTv.visibility = View.GONE
            binding.hideSentenceTv.visibility = View.VISIBLE
        }
    }
}
