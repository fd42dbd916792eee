/*
 * Handles three kinds of click on an English word row. The secondary constructor that built the
 * listener fixes the mode through its parameter order. Mode 0 expands the word's definition or, if
 * the definition is already open, reports the word's uwid through onWordSelected. Mode 1 passes
 * the row's setting view, subitem, sort mode and position to onSubitemChanged. Mode 2 reports the
 * word when checkedItems contains 10020; otherwise it toggles the word's visibility in the row.
 * The content adapter's definitionId records which row is currently expanded.
 */
package welderex.callback

import android.view.View
import cn.telleto.android.digitize.databinding.CollectionSubstanceEnglishItemLevelContentBdBinding
import cn.telleto.android.digitize.module.collection.adapter.CollectionEnglishWordContentAdapter
import cn.telleto.android.digitize.module.collection.adapter.CollectionSubstanceWordProvider
import cn.telleto.android.digitize.module.collection.vm.CollectionSubstanceSubitemOne
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The constructor is private, so callers can choose a mode only through the secondary constructors
 * below.
 */
class WordItemClickListener private constructor(private val binding: (CollectionSubstanceEnglishItemLevelContentBdBinding),
                            private val provider: (CollectionSubstanceWordProvider),
                            private val helper: (BaseViewHolder),
                            private val subitem: (CollectionSubstanceSubitemOne),
                            private val mode: Int) : View.OnClickListener {
    constructor(binding: CollectionSubstanceEnglishItemLevelContentBdBinding, provider: CollectionSubstanceWordProvider, helper: BaseViewHolder, subitem: CollectionSubstanceSubitemOne) : this(binding, provider, helper, subitem, 0)
    /**
     * Differs from the next constructor only in whether subitem or helper comes third, and that
     * order is what selects mode 1 rather than mode 2.
     */
    constructor(provider: CollectionSubstanceWordProvider, binding: CollectionSubstanceEnglishItemLevelContentBdBinding, subitem: CollectionSubstanceSubitemOne, helper: BaseViewHolder) : this(binding, provider, helper, subitem, 1)
    constructor(provider: CollectionSubstanceWordProvider, binding: CollectionSubstanceEnglishItemLevelContentBdBinding, helper: BaseViewHolder, subitem: CollectionSubstanceSubitemOne) : this(binding, provider, helper, subitem, 2)

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // 显示定义
                // 获取定义窗口是否展开
                if (binding.hideDefineHint.visibility == View.GONE) {
                    provider.getContentAdapter()?.onWordSelected?.invoke(subitem.word?.uwid)
                } else {
                    // 关闭上个的定义
                    provider.getContentAdapter()?.definitionId?.let {
                        // Rebinds the row that was expanded before, and must run before
                        // definitionId is replaced below.
                        provider.getContentAdapter()?.notifyItemChanged(provider.getContentAdapter()?.definitionId!!)
                    }
                    // 展示本次的定义
                    binding.wordDefineTv.visibility = View.VISIBLE
                    binding.hideDefineHint.visibility = View.GONE
                    // 记录本次展开
                    provider.getContentAdapter()?.definitionId = helper.layoutPosition
                }
            }
            1 -> {
                provider.getContentAdapter()?.onSubitemChanged?.invoke(
                    binding.wordSetting, subitem, provider.getContentAdapter()?.sortMode, helper.layoutPosition
                )
            }
            else -> {
                // 显示隐藏单词
                // 获取单词显示与隐藏的状态
                if (provider.getContentAdapter()?.checkedItems!!.contains(10020)) {
                    provider.getContentAdapter()?.onWordSelected?.invoke(subitem.word?.uwid)
                } else {
                    // Passes false when hideWordTv is gone and true when it is shown. The adapter
                    // lookup only guards against a missing content adapter.
                    if (binding.hideWordTv.visibility == View.GONE) {
                        provider.getContentAdapter()?.let { CollectionEnglishWordContentAdapter.updateWordVisibility(helper, false) }
                    } else {
                        provider.getContentAdapter()?.let { CollectionEnglishWordContentAdapter.updateWordVisibility(helper, true) }
                    }
                }
            }
        }
    }
}
