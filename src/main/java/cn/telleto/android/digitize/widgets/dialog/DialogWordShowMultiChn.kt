/*
 * Shows a dialog that lists several dictionary entries, given as uwids, and lets the user open,
 * play or collect each one. onCreate takes the uwid list from the fragment arguments, and initData
 * takes the dtype. initData then wires the list, the close button and row clicks, and initObserver
 * switches the empty-state views and hands the list to the adapter. Each row looks up its uwid
 * through the view model while binding. It also records the entry's word by position, and the next
 * row compares against that to hide a repeated word. The dialog closes on the close button, on an
 * outside touch and on every pause.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.constant.CommonConstant
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowMultiChnBinding
import cn.telleto.android.digitize.databinding.LayoutDialogWordShowChnBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.repo.tool.StringTool
import cn.telleto.android.digitize.widgets.SimpleDividerDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi

class DialogWordShowMultiChn : BaseVmDbDialogFragment<BaseViewModel, LayoutDialogWordShowChnBinding>(),
    View.OnClickListener {
    internal var listAdapter: WordShowListAdapter? = null

    init {
        WelderexAppEnvApi.getGtypeId()
    }

    /**
     * Maps layout position to word text and is filled only as rows bind, so a row can match its
     * predecessor only once that predecessor has been bound.
     */
    private val wordsByPosition = SparseArray<String>()
    /**
     * Filled from the extra_uwids argument in onCreate. It stays null when that argument is
     * absent, and initObserver then leaves the list untouched.
     */
    private var wordUwids: ArrayList<String>? = null

    interface OnWordShowQueryCallback {
    }

    companion object {
        val TAG: String by lazy { "DialogWordShowMultiChn" }

        /**
         * Decides whether a row shows ghyDef instead of def. The two listed dtypes always qualify,
         * any other value qualifies only if CommonConstant.dtypeGroupJ contains it, and a null
         * dtype never does.
         */
        @JvmStatic
        fun shouldShowGhyDef(dtype: String?): Boolean {
            return when (dtype) {
                "10032", "223" -> true
                else -> dtype?.let { CommonConstant.dtypeGroupJ.contains(it) } ?: false
            }
        }
    }

    override fun initView3() {
    }

    override fun initData() {
        dialog?.setCanceledOnTouchOutside(true)
        val dtype = arguments?.getString("extra_dtype")
        dataBinding.fabClose.setOnClickListener(this)

        dataBinding.recycleView.layoutManager = LinearLayoutManager(context)
        // The same dtype feeds the adapter, which uses it to choose the definition, and the row
        // click, which passes it on when opening the word page.
        listAdapter = WordShowListAdapter(dtype)
        dataBinding.recycleView.adapter = listAdapter

        dataBinding.recycleView.addItemDecoration(SimpleDividerDecoration(requireContext()))

        dataBinding.includeWordHeader.tvWord.typeface = ResourceBuilder.getInstance().getTypefaceByName(context, "font/sw_gjxhdzd.ttf")
        dataBinding.includePhraseHeader.tvParse.typeface = ResourceBuilder.getInstance().getTypefaceByName(context, "font/sw_gjxhdzd.ttf")

        // Items are uwid strings, and the click does nothing when the host activity is not a
        // BaseActivity.
        listAdapter?.setOnItemClickListener { adapter, _, pos ->
            // 打开详情
            adapter.data[pos]?.let { uwid ->
                (activity as? BaseActivity)?.openWordPageWithActives(uwid as String, dtype)
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // If the regular show throws, the dialog is added through a manual transaction committed
        // with commitAllowingStateLoss, so it still appears even after state has been saved.
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        }
    }

    override fun initObserver() {
        arguments?.getString("extra_dtype")
        // Nothing happens while wordUwids is null. An empty list shows the no-result text and the
        // phrase header, and a non-empty one hides both headers and that text.
        wordUwids?.let { uwids ->
            with(dataBinding) {
                if (uwids.isNotEmpty()) {
                    tvNoResult.visibility = View.GONE
                    tvNoResult.setOnClickListener(null)
                    includeWordHeader.llHeaderWord.visibility = View.GONE
                    includePhraseHeader.llHeaderPhrase.visibility = View.GONE
                } else {
                    tvNoResult.visibility = View.VISIBLE
                    includeWordHeader.llHeaderWord.visibility = View.GONE
                    includePhraseHeader.llHeaderPhrase.visibility = View.VISIBLE
                }
            }
            listAdapter?.setNewInstance(uwids)
        }
    }

    inner class WordShowListAdapter(private val dtype: String?) :
        BaseQuickAdapter<String, BaseDataBindingHolder<ItemLayoutWordShowMultiChnBinding>>(R.layout.item_layout_word_show_multi_chn, null) {

        override fun convert(baseViewHolder: BaseDataBindingHolder<ItemLayoutWordShowMultiChnBinding>, uwid: String) {
            // An uwid the view model can't resolve becomes a placeholder row. Its pinyin slot
            // shows the position number, the word, definitions and collect button are hidden, and
            // click listeners are cleared so a recycled holder keeps none from an earlier word.
            var word = viewModel.lookupWordWithFallback(uwid)
            if (word == null) {
                baseViewHolder.setText(R.id.tv_pinyin, "${baseViewHolder.layoutPosition}")
                baseViewHolder.dataBinding?.let {
                    it.tvWord.visibility = View.GONE
                    baseViewHolder.setGone(R.id.tv_def, true)
                    baseViewHolder.setGone(R.id.tv_fanti, true)
                    it.ivCollect.visibility = View.GONE
                    it.ivCollect.setOnClickListener(null)
                    it.playSound.setOnClickListener(null)
                }
                return
            }

            // 需要保存用于判断是否显示组词word信息
            wordsByPosition.put(baseViewHolder.layoutPosition, word.word)

            baseViewHolder.dataBinding?.let { dataBinding ->
                dataBinding.tvPinyin.typeface = ResourceBuilder.getInstance().getTypefaceByName(context, "font/pinyin.ttf")
                dataBinding.tvFanti.typeface = ResourceBuilder.getInstance().getTypefaceByName(context, "font/pinyin.ttf")
                dataBinding.tvDef.typeface = ResourceBuilder.getInstance().getTypefaceByName(context, "font/pinyin.ttf")
                dataBinding.tvWord.typeface = ResourceBuilder.getInstance().getTypefaceByName(context, "font/pinyin.ttf")
                // API 24 and above use the flag-based fromHtml, and older releases fall back to
                // the one-argument form.
                dataBinding.tvWord.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(word.word.orEmpty(), Html.FROM_HTML_MODE_COMPACT)
                } else {
                    Html.fromHtml(word.word.orEmpty())
                }

                // 判断是否需要显示word信息
                val preWord = wordsByPosition[java.lang.Math.max(baseViewHolder.layoutPosition-1, 0)]
                if (baseViewHolder.layoutPosition > 0 && preWord == word.word) {
                    dataBinding.tvWord.visibility = View.GONE
                } else {
                    dataBinding.tvWord.visibility = View.VISIBLE
                }

                // Prefers info.pinyin, then the entry's own pinyin, then empty. Tangshi and songci
                // rows replace it with a fixed label.
                var pinyin = word.info?.pinyin ?: word.pinyin ?: ""
                baseViewHolder.setText(R.id.tv_pinyin, pinyin)
                if (word.type == "tangshi") {
                    baseViewHolder.setText(R.id.tv_pinyin, "唐诗")
                } else if (word.type == "songci") {
                    baseViewHolder.setText(R.id.tv_pinyin, "宋词")
                }
                val def = word.ghyDef
                // ghyDef is used only when the dtype qualifies and ghyDef is non-empty, but the
                // visibility line below checks def alone. So with a qualifying dtype, a ghyDef and
                // an empty def, the text is set but hidden.
                if (shouldShowGhyDef(dtype) && !def.isNullOrEmpty()) {
                    baseViewHolder.setText(R.id.tv_def, WelderexAppStringApi.text2Html(StringTool.normalizeScript(word.ghyDef) ?: ""))
                } else {
                    baseViewHolder.setText(R.id.tv_def, WelderexAppStringApi.text2Html(StringTool.normalizeScript(word.def) ?: ""))
                }
                baseViewHolder.setGone(R.id.tv_def, word.def.isNullOrEmpty())
                baseViewHolder.setText(R.id.tv_fanti, WelderexAppStringApi.text2Html(word.info?.fanyi ?: ""))
                baseViewHolder.setGone(R.id.tv_fanti, word.info?.fanyi.isNullOrEmpty())

                // 根据收藏状态,显示对应的收藏按钮
                val isInCollection = DBCollectionApi.isWordInCollection(uwid)
                // Visibility is set back here because a placeholder bind may have hidden the
                // button on this recycled holder.
                dataBinding.ivCollect.visibility = View.VISIBLE
                dataBinding.ivCollect.setImageResource(
                    if (isInCollection) R.drawable.ic_favorite_state_1 else R.drawable.ic_favorite_state_0
                )

                dataBinding.playSound.setOnClickListener(
                    ItemClickListener(word, this@DialogWordShowMultiChn, 5, dataBinding)
                )

                // Poem entries hide the play button and put the author in the definition slot,
                // replacing the text set above.
                if (word.type == "tangshi" || word.type == "songci") {
                    baseViewHolder.setGone(R.id.play_sound, isGone = true)
                    baseViewHolder.setText(R.id.tv_def, word.author ?: "")
                    baseViewHolder.setText(R.id.tv_def_more, getString(R.string.click_more_content))
                } else {
                    baseViewHolder.setText(R.id.tv_def_more, getString(R.string.word_show_more))
                }

                dataBinding.ivCollect.setOnClickListener(
                    CollectClickListener(word, dataBinding, this@DialogWordShowMultiChn, this, 2)
                )

            }
        }
    }

    override fun getDialogSize(): Triple<Int, Int, Float> {
        val width = resources.displayMetrics.widthPixels
        // Tablets get half the screen width and other devices the full width; for example, 1200px
        // becomes 600 on a tablet. A null tablet answer counts as non-tablet, and the height is
        // fixed at 300dp converted to pixels.
        val finalWidth = if (BaseApplication.getApplication2().isTabletDevice() == true) {
            width * 0.5
        } else {
            width.toDouble()
        }.toInt()
        return Triple(finalWidth, ScreenApi.dpToPx(
            context, 300f), 0.7f
        )
    }

    override fun onClick(view: View?) {
        if (view?.id == cn.telleto.android.digitize.R.id.fab_close) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            wordUwids = it.getStringArrayList("extra_uwids")
        }
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Dismissing on every pause means the dialog never survives the host going to the
        // background.
        dismiss()
    }
}
