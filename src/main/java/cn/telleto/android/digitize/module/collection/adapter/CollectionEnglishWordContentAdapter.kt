/*
 * Shows a tree list of collected English words, where title nodes get view type 0 and are drawn by
 * the head provider, and every other node gets type 1 and is drawn by the word provider. The
 * adapter also holds list-wide settings and callbacks that providers can read through
 * getAdapter(); for example, the head provider reads contentMode. The companion helpers switch the
 * definition, pronunciation and spelling views of a bound row between shown and hidden.
 * displayMode is loaded from a stored preference when the adapter is built.
 */
package cn.telleto.android.digitize.module.collection.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.collection.vm.CollectionSubstanceSubitemOne
import cn.telleto.android.digitize.module.collection.vm.CollectionSubstanceSubitemTitle
import cn.telleto.android.digitize.module.collection.vm.CollectionViewModel
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CollectionEnglishWordContentAdapter(val viewModel:CollectionViewModel, val source:String?) : BaseNodeAdapter() {


    var sortMode: Int? = null
    var contentMode: Int? = null
    /**
     * The out projection means code holding this reference can read the items but cannot add typed
     * items to the set.
     */
    var checkedItems: MutableSet<out Any>? = null
    var onWordSelected: ((uwid: String?) -> Unit)? = null
    var onSubitemChanged: ((subView: View, node: BaseNode?, labelPosition: Int?, position: Int?) -> Unit)? = null

    var pronunciation: String? = null
    var definitionId: Int? = null
    var exampleId: Int? = null
    var wordTypeId: Int? = null
    var transId: Int? = null

    /**
     * The init block replaces this value with the stored preference, so 1 only matters as that
     * preference's fallback.
     */
    var displayMode = 1 //显示模式

    /**
     * Lazy loading delays the typeface lookup until first use, when the adapter's context is in
     * use. The declared type is nullable, so callers must handle a missing font.
     */
    internal val symbolFont: Typeface? by lazy {
        ResourceBuilder.getInstance().getTypefaceByName(context, "themes/font/lang.ttf")
    }
    internal val wysFont: Typeface? by lazy {
        ResourceBuilder.getInstance().getTypefaceByName(context, "font/sw_gjxhdzd.ttf")
    }

    companion object {

        //释义是否显示
        fun updateDefineVisibility(
            holder: BaseViewHolder,
            expected: Boolean,
            node: CollectionSubstanceSubitemOne?,
        ) {
            // node.isChecked is kept equal to whether the definition is shown. With a null node,
            // only the views change.
            val wordDefine = holder.getView<TextView>(R.id.word_define_tv)
            val hideDefine = holder.getView<TextView>(R.id.hide_define_hint)
            if (expected) {//当前是显示状态，则隐藏hint
                wordDefine?.visibility = View.VISIBLE
                hideDefine?.visibility = View.GONE
                node?.isChecked = true
            } else {//当前为隐藏状态
                wordDefine?.visibility = View.GONE
                hideDefine?.visibility = View.VISIBLE
                node?.isChecked = false
            }
        }

        //显示音标
        fun updatePronounceVisibility(holder: BaseViewHolder, expected: Boolean) {
            var wordPronounceRv = holder.getView<View>(R.id.word_pronounce_rv)
            var wordPronounceSymbol = holder.getView<TextView>(R.id.symbol)
            if (expected) {
                wordPronounceRv.visibility=View.VISIBLE
                wordPronounceSymbol.visibility =View.VISIBLE
            }else{
                wordPronounceRv.visibility=View.GONE
                wordPronounceSymbol.visibility =View.GONE
            }
            // This check runs after the branch, so an empty symbol stays hidden even when expected
            // is true, while the pronunciation view stays as chosen.
            if (wordPronounceSymbol.text.isNullOrEmpty()) {//音标为空
                wordPronounceSymbol.visibility = View.GONE
            }
        }

        //显示单词
        fun updateWordVisibility(
            helper: BaseViewHolder,
            expected: Boolean,
        ) {
            var wordSpell = helper.getView<View>(R.id.word_tv)
            var wordHide = helper.getView<ImageView>(R.id.hide_word_tv)
            if (expected) {
                wordSpell.visibility = View.VISIBLE
                wordHide.visibility = View.GONE
            }else{
                // INVISIBLE keeps the word's layout space, so the row does not shift while the
                // placeholder image is shown.
                wordSpell.visibility = View.INVISIBLE
                wordHide.visibility = View.VISIBLE
            }
        }
    }
    init {
        //显示模式初始化
        val brief by SharedPreferenceApi("072", 1)
        displayMode= brief
        // Each provider's itemViewType must match a value from getItemType: the head provider
        // declares 0, and every non-title node reports 1.
        addNodeProvider(CollectionSubstanceHeadProvider())
        addNodeProvider(CollectionSubstanceWordProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // For example, [title, word, word] maps to 0, 1, 1.
        val baseNode: BaseNode = data[position]
        if (baseNode is CollectionSubstanceSubitemTitle) {
            return 0
        }
        return 1
    }
}
