/*
 * Shows the dictionary entries for a list of uwids passed as arguments in a dialog fragment, with
 * one row per uwid. onCreate reads the uwids and search key, initData builds the list and its
 * click handling, and initObserver fills the header and hands the list to the adapter. Each row
 * looks its word up through the view model when it is bound. The first result and a tapped row are
 * both reported through queryCallback. Tapping a row or the close button, or pausing the host,
 * dismisses the dialog.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.constant.CommonConstant
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowChnBinding
import cn.telleto.android.digitize.databinding.LayoutDialogWordShowChnBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.tool.StringTool
import cn.telleto.android.digitize.widgets.SimpleDividerDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import java.util.ArrayList
import kotlin.jvm.internal.Ref

/**
 * 汉字字典查字查询显示的对话框
* description: 用于在查字下面根据汉字键显示对应的汉字信息
 */
class DialogWordShowForChn :
    BaseVmDbDialogFragment<BaseViewModel, LayoutDialogWordShowChnBinding>(),
    View.OnClickListener {
    companion object {
        val TAG by lazy { "DialogWordShowForChn" }
        /**
         * True for dtype "10032" or "223", or for any member of CommonConstant.dtypeGroupJ; rows
         * of such dtypes prefer ghyDef over def.
         */
        fun isSpecialDtype(dtype: String?): Boolean {
            return dtype == "10032" || dtype == "223" || dtype in CommonConstant.dtypeGroupJ
        }
    }

    internal val appTypeDtype by lazy { WelderexAppEnvApi.gtypeId }

    /**
     * Taken from the extra_uwids argument in onCreate and null when there are no arguments, in
     * which case initObserver fills nothing. Item positions index into this same list, since
     * initObserver gives it to the adapter.
     */
    private var uwids: ArrayList<String>? = null
    private var key: String? = null
    internal var adapter: WordShowListAdapter? = null
    /**
     * Set by the caller; receives the first result's word in initObserver and the tapped row's
     * word on item click.
     */
    var queryCallback: OnWordShowQueryCallback? = null

    override fun initView3() {
    }

    /**
     * dataBinding!! throws if the binding is null. The dtype argument is read here and fixed into
     * the adapter for every row.
     */
    override fun initData(): Unit = with(dataBinding!!) {
        val dtype: String? = arguments?.getString("extra_dtype")

        fabClose.setOnClickListener(this@DialogWordShowForChn)

        recycleView.layoutManager = LinearLayoutManager(context)
        adapter = WordShowListAdapter(dtype)

        recycleView.adapter = adapter
        recycleView.addItemDecoration(SimpleDividerDecoration(requireContext()))
        //设置字体
        includeWordHeader.tvWord.typeface = WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
        includePhraseHeader.tvParse.typeface =
            WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
        // Position maps straight to uwids because setNewData gives the adapter that list. An
        // out-of-range position or a failed lookup returns before dismiss, so the dialog stays
        // open; otherwise the word, or the key when word is null, goes to queryCallback and the
        // dialog closes.
        adapter?.setOnItemClickListener { _, _, position ->
            val uwid = uwids?.getOrNull(position) ?: return@setOnItemClickListener
            val dictWord = viewModel.lookupWordWithFallback(uwid) ?: return@setOnItemClickListener
            (dictWord.word ?: dictWord.key)?.let { queryCallback?.onQuery(it) }
            dismiss()
        }

    }

    /**
     * For an empty list, the no-result text appears and the phrase header shows the search key as
     * HTML. For a non-empty list, the first uwid is looked up, its word or key goes to
     * queryCallback, and its word fills the phrase header. The word header is hidden in both
     * cases.
     */
    override fun initObserver() {
        uwids?.let {

            dataBinding?.recycleView?.apply {
                if (it.isEmpty()) {
                    dataBinding?.tvNoResult?.visibility = View.VISIBLE
                    dataBinding?.includeWordHeader?.llHeaderWord?.visibility = View.GONE
                    dataBinding?.includePhraseHeader?.llHeaderPhrase?.visibility = View.VISIBLE
                    dataBinding?.includePhraseHeader?.tvParse?.text =
                        WelderexAppStringApi.text2Html(key)
                } else {
                    val firstWord = viewModel.lookupWordWithFallback(it[0])
                    dataBinding?.tvNoResult?.visibility = View.GONE
                    dataBinding?.tvNoResult?.setOnClickListener(null)
                    // If the first entry has neither word nor key, this returns from initObserver
                    // and skips the callback, the header updates and setNewData below.
                    val queryWord = firstWord?.word ?: firstWord?.key ?: return
                    queryCallback?.onQuery(queryWord)
                    dataBinding?.includeWordHeader?.llHeaderWord?.visibility = View.GONE
                    dataBinding?.includePhraseHeader?.llHeaderPhrase?.visibility =
                        View.VISIBLE
                    dataBinding?.includePhraseHeader?.tvParse?.text =
                        WelderexAppStringApi.text2Html(firstWord?.word)
                }
                // Also reached for an empty list, which leaves the adapter with no rows.
                this@DialogWordShowForChn.adapter?.setNewData(it)
            }

        }
    }

    internal inner class WordShowListAdapter(val dtype: String?) :
        BaseQuickAdapter<String, BaseDataBindingHolder<ItemLayoutWordShowChnBinding>>(R.layout.item_layout_word_show_chn, null) {
        /**
         * Runs at each bind and looks the word up again through the view model.
         */
        override fun convert(baseViewHolder: BaseDataBindingHolder<ItemLayoutWordShowChnBinding>, uwid: String) {
            val binding = baseViewHolder
            val chn = this@DialogWordShowForChn

            val model = chn.viewModel
            val dictWord = model.lookupWordWithFallback(uwid)
            // With no entry, only tv_pinyin is set, to the zero-based row position (for example
            // "2" for the third row); the rest of the row keeps what the holder already showed.
            if (dictWord == null) {
                binding.setText(R.id.tv_pinyin, "${binding.layoutPosition}")
                return
            } else {
                val dataBinding =
                    binding.dataBinding ?: return@convert
                val pinyinTypeface = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")

                dataBinding.tvPinyin.typeface = pinyinTypeface
                dataBinding.tvFanti.typeface = pinyinTypeface
                dataBinding.tvDef.typeface = pinyinTypeface

                // Pinyin comes from info first, then from the word itself, else it is empty; poem
                // types then overwrite it with a Tang poem or Song ci label.
                val pinyin = dictWord.info?.pinyin ?: dictWord.pinyin ?: ""

                binding.setText(R.id.tv_pinyin, pinyin)
                if (dictWord.type == "tangshi") {
                    binding.setText(R.id.tv_pinyin, "唐诗")
                } else if (dictWord.type == "songci") {
                    binding.setText(R.id.tv_pinyin, "宋词")
                }

                // For special dtypes, ghyDef is shown when it has text, and an empty ghyDef falls
                // back to def; other dtypes show def. Both paths pass through normalizeScript and
                // text2Html.
                if (isSpecialDtype(dtype)) {
                    val def = dictWord.ghyDef
                    if (def == null || def.isEmpty()) {
                        binding.setText(
                            R.id.tv_def, WelderexAppStringApi.text2Html(
                                StringTool.normalizeScript(dictWord.def) ?: ""
                            )
                        )
                    } else {
                        binding.setText(
                            R.id.tv_def, WelderexAppStringApi.text2Html(
                                StringTool.normalizeScript(dictWord.ghyDef) ?: ""
                            )
                        )
                    }
                } else {
                    binding.setText(
                        R.id.tv_def, WelderexAppStringApi.text2Html(
                            StringTool.normalizeScript(dictWord.def) ?: ""
                        )
                    )
                }
                // Visibility follows def alone, so a row showing ghyDef is still hidden when def
                // is null or empty.
                binding.setGone(
                    R.id.tv_def,
                    dictWord.def == null || (dictWord.def != null && dictWord.def!!.isEmpty())
                )
                val fantiText = WelderexAppStringApi.text2Html(dictWord.info?.fanyi ?: "")
                binding.setText(R.id.tv_fanti, fantiText)
                // Hidden when info or its fanyi is null, or when fanyi is empty.
                binding.setGone(
                    R.id.tv_fanti,
                    dictWord.info?.fanyi == null || (dictWord.info?.fanyi != null && dictWord.info?.fanyi!!.isEmpty())
                )

                //收藏的状态
                dataBinding.ivCollect.setImageResource(
                    if (DBCollectionApi.isWordInCollection(uwid)) {
                        cn.telleto.android.digitize.R.drawable.ic_favorite_state_1
                    } else {
                        cn.telleto.android.digitize.R.drawable.ic_favorite_state_0
                    }
                )

                // Tapping the play button opens the purchase dialog instead of playing audio.
                dataBinding.playSound.setOnClickListener {
                    PurchaseAction(chn).invoke()
                }

                // Poem rows hide the play button and replace the definition text with the author.
                // The visibility that tv_def got above still applies.
                if (dictWord.type == "tangshi" || dictWord.type == "songci") {
                    binding.setGone(R.id.play_sound, true)
                    binding.setText(R.id.tv_def, dictWord.author ?: "")
                    binding.setText(
                        R.id.tv_def_more,
                        chn.getString(R.string.click_more_content)
                    )
                }else{
                    binding.setText(
                        R.id.tv_def_more,
                        chn.getString(R.string.word_show_more)
                    )
                }
                // Each tap builds a new refresher with a fresh BooleanRef. It rereads the
                // collection state and sets the ic_collect icons, not the ic_favorite_state icons
                // used at bind.
                dataBinding.ivCollect.setOnClickListener {
                    val collectAction = CollectionStateRefresher(Ref.BooleanRef(), dictWord, dataBinding)
                    collectAction()
                }
            }
        }
    }

    /**
     * Width is half the screen on tablets and the full screen otherwise, so a 1600 px screen gives
     * 800 on a tablet. Height wraps the content.
     */
    override fun getDialogSize(): Triple<Int, Int, Float> {
        val displayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels
        val w = if (WelderexAppUiApi.isTabletDevice()) width * 0.5 else width * 1.0
        return Triple(w.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.fab_close) {
            dismiss()
        }
    }

    /**
     * Arguments are read before super.onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (arguments != null) {
            this.uwids = arguments?.getStringArrayList("extra_uwids")
            this.key = arguments?.getString("extra_key")
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Pausing always closes the dialog.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    /**
     * Implemented by the caller to receive the chosen word or the first word found.
     */
    interface OnWordShowQueryCallback {
        fun onQuery(word: String)
    }
}
