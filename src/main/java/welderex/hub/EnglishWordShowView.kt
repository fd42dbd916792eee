/*
 * Shows the dictionary words found for a piece of recognized text as a list, with a close button,
 * and with pronunciation and collection controls on each row. The owner must set coroutineScope,
 * then call showResult. showResult stores the view model and launches loadWords on the main
 * dispatcher, and loadWords fills WordAdapter from searchOcrWords. searchOcrWords turns the text
 * into a lookup string and resolves each match through the view model. Tapping a row opens a
 * detail screen chosen by appTypeDtype. The close button fires dismissCallBack, and so does
 * opening a detail screen.
 */
package welderex.hub

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowEngBinding
import cn.telleto.android.digitize.databinding.LayoutListEmptyBinding
import cn.telleto.android.digitize.databinding.LayoutViewEnglishWordShowBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity
import cn.telleto.android.digitize.module.home.adapter.PronounceAdapter
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import welderex.hub.HashProvider.StringUtil

class EnglishWordShowView(context: ContextWrapper) : FrameLayout(context), View.OnClickListener {

    /**
     * Invoked by the close button and after a row opens a detail screen; while null, neither
     * action closes anything.
     */
    var dismissCallBack: (() -> Unit)? = null

    /**
     * Assigned by showResult before any loading. While it is null the lookups in searchOcrWords
     * yield nothing, and convert cannot build its pronunciation adapter.
     */
    var viewModel: DictHubViewModel? = null
    val wordAdapter by lazy { WordAdapter() }
    /**
     * Must be set by the owner before showResult. If it is null, the launch in showResult is
     * skipped and no words ever load.
     */
    var coroutineScope: CoroutineScope? = null

    /**
     * Read once, on first use, from the environment API. It selects which related uwid is followed
     * (10035), which activity opens on a tap (10035) and which fonts rows use (10010).
     */
    private val appTypeDtype: Int by lazy {
        WelderexAppEnvApi.getGtypeId()
    }

    lateinit var mDatabind: LayoutViewEnglishWordShowBinding

    init {
        val inflater = LayoutInflater.from(context)

        mDatabind = DataBindingUtil.inflate(inflater, R.layout.layout_view_english_word_show, this, true)
        mDatabind.run {
            recycleView.layoutManager = LinearLayoutManager(context)
            recycleView.adapter= wordAdapter
            recycleView.addItemDecoration(
                DividerItemDecoration(
                    getContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
            // Inflated against recycleView for its layout params but not attached, because the
            // adapter places it itself. The icon is hidden, so an empty result shows only the
            // tinted text.
            val emptyBinding =
                LayoutListEmptyBinding.inflate(LayoutInflater.from(context), recycleView, false)
            emptyBinding.tvEmpty?.setTextColor(
                ContextCompat.getColor(
                    BaseApplication.application,
                    R.color.font_color_hint
                )
            )
            emptyBinding.ivEmpty.setVisibility(View.GONE)
            wordAdapter.setEmptyView(emptyBinding.root)
            // Forwards to the companion onItemClick with this view, so the handler can reach the
            // adapter, appTypeDtype and dismissCallBack.
            wordAdapter.setOnItemClickListener { adapter, view, position ->
                onItemClick(this@EnglishWordShowView, context, adapter, view, position)
            }
            ivClose.setOnClickListener(this@EnglishWordShowView)
        }
    }

    companion object {
        private val logTag by lazy {
            WordShowView::class.java.simpleName
        }

        /**
         * Builds the list of words to show for text. It first asks the ".trans" dictionary of type
         * "10010" for a translation. If that dictionary is missing or returns null, it builds the
         * lookup string by character substitution instead. Each dictionary value for that string
         * is then resolved through the view model, and entries whose lookup fails are dropped.
         */
        internal fun searchOcrWords(wordView: EnglishWordShowView, text: String): ArrayList<DictWord> {
            // key is used only by the substitution fallback; the translation lookup below receives
            // the original text.
            val key = StringUtil.replaceSelfmadeWords(wordView.context, text)
            val transDict = DictLexiconUtils.getDictByType("10010", ".trans") //搜索翻译

            var result: String? = null
            if (transDict != null) {
                result = transDict.searchByKey2(text)
            }

            // Only null triggers the fallback. An empty-string translation skips it, and the
            // isEmpty check further down then returns an empty list.
            if (transDict == null || result == null) {
                // The two arrays are parallel. If special_array holds "x" at index 3, each 'x'
                // becomes special_array_change[3]; characters not found are copied unchanged.
                // Entries are compared against single-character strings, so longer entries never
                // match.
                val charArray = key.toCharArray()
                val sArray = wordView.context.resources.getStringArray(R.array.special_array)
                val sArray2 = wordView.context.resources.getStringArray(R.array.special_array_change)
                val sList = sArray.toList()
                val sList2 = sArray2.toList()
                val stringBuffer = StringBuffer()
                for (c in charArray) {
                    val findIndex = sList.indexOf(c.toString())
                    WelderexLogApi.error(StringUtil.getTag(), "$findIndex")
                    if (findIndex == -1) {
                        stringBuffer.append(c)
                    } else {
                        stringBuffer.append(sList2[findIndex])
                    }
                }
                result = stringBuffer.toString()
            }

            WelderexLogApi.error(logTag, "ocr key: ${text}-->${result}")

            val wordList = ArrayList<DictWord>()
            if (!TextUtils.isEmpty(result)) {
                val infoList = wordView.viewModel?.getDictValueList(wordView.appTypeDtype, result)
                if (!infoList.isNullOrEmpty()) {
                    // When a related uwid exists, the related entry is shown but keeps the matched
                    // entry's word and def. If that related lookup fails, the match is dropped
                    // entirely.
                    infoList.forEach { word ->
                        val wordInfo = wordView.viewModel?.lookupWordWithFallback(word, wordView.appTypeDtype)
                        if (wordInfo != null) {
                            val relatedUwid = if (wordView.appTypeDtype == 10035) wordInfo.parentUwid else wordInfo.realuwid
                            if (!TextUtils.isEmpty(relatedUwid)) {
                                val parentWordInfo = wordView.viewModel?.lookupWordWithFallback(
                                    relatedUwid,
                                    wordView.appTypeDtype
                                )
                                if (parentWordInfo != null) {
                                    parentWordInfo.word = wordInfo.word
                                    parentWordInfo.def = wordInfo.def
                                    wordList.add(parentWordInfo)
                                }
                            } else {
                                wordList.add(wordInfo)
                            }
                        }
                    }
                }
            }
            return wordList
        }


        /**
         * Returns at once on null text. The logo visibility set here is overridden by loadWords
         * when words are found. Because the launch uses Dispatchers.Main, the dictionary search
         * runs on the main thread.
         */
        fun showResult(wordView: EnglishWordShowView, text: String?, isFullBook: Boolean, viewModel: DictHubViewModel) {
            text ?: return
            if (wordView.mDatabind.recycleView == null) return
            wordView.mDatabind.rlLogo.visibility = if (isFullBook) View.VISIBLE else View.GONE

            wordView.viewModel = viewModel
            wordView.coroutineScope?.launch(Dispatchers.Main) {
                loadWords(wordView, text)

            }
        }

        /**
         * Rows without a uwid are ignored. "nodetails" rows open the word search through
         * BaseActivity and do nothing in any other context; they do not dismiss the view. Every
         * other row starts a detail activity with a WordExtraInfo for its uwid and then invokes
         * dismissCallBack.
         */
        fun onItemClick(
            wordView: EnglishWordShowView,
            context: Context,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int,
        ) {
            val wordInfo = wordView.wordAdapter.getItem(position) ?: return

            if (wordInfo.uwid.isNullOrEmpty()) {
                return
            }

            if (wordInfo.type == "nodetails") {
                if (context is BaseActivity) {
                    context.openWordSearch(wordInfo.key)
                }
            } else {
                val extra = WordExtraInfo(wordInfo.uwid)
                if (wordView.appTypeDtype == 10035) {
                    val intent = Intent(context, WordPagesActivity::class.java)
                    intent.putExtra("extra_data", extra)
                    // With NEW_TASK, startActivity also works when context is not an Activity;
                    // only this branch adds it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } else {
                    val intent = Intent(context, WordSearchV5Activity::class.java)
                    intent.putExtra("extra_data", extra)
                    context.startActivity(intent)
                }
                wordView.dismissCallBack?.invoke()

            }
        }

        /**
         * A non-empty result hides the logo and replaces the adapter data. An empty result passes
         * null, which clears the rows so the empty view appears.
         */
        fun loadWords(wordView: EnglishWordShowView, text: String) {
            val wordList = searchOcrWords(wordView, text)
            if (wordList.isNotEmpty()) {
                wordView.mDatabind.rlLogo.visibility = View.GONE
                wordView.wordAdapter.setNewInstance(wordList)
            } else {
                wordView.wordAdapter.setNewInstance(null)
            }
        }
    }

    /**
     * Inner class, so that convert can read the outer viewModel, appTypeDtype and context.
     */
    inner class WordAdapter :
        BaseQuickAdapter<DictWord, BaseDataBindingHolder<ItemLayoutWordShowEngBinding>>(R.layout.item_layout_word_show_eng, null) {

        /**
         * Preference-backed value stored under "072", defaulting to 1, and passed unchanged to
         * getDefine.
         */
        private val briefInterpretation: Int by PreferenceDelegate("072", 1)

        override fun convert(holder: BaseDataBindingHolder<ItemLayoutWordShowEngBinding>, item: DictWord) {

            val dataBindingHolder = holder
            val wordInfo = item

            WelderexLogApi.info(logTag, "uwid = ${wordInfo.uwid}  word = ${wordInfo.word}")

            dataBindingHolder.setText(R.id.tv_word, WelderexAppStringApi.text2Html(wordInfo.word))

            // The definition text is null while viewModel is unset, because let is skipped.
            dataBindingHolder.setText(
                R.id.tv_def, viewModel?.let { wordInfo.getDefine(briefInterpretation) }
            )
            val databind = dataBindingHolder.dataBinding
            if (databind != null) {
                // For 10010 both the definition and the word get custom fonts. Otherwise only the
                // definition font changes and the word keeps its layout font.
                if (appTypeDtype == 10010) {
                    databind.tvDef.typeface = WelderexAppResApi.getTypefaceByName("themes/font/lang.ttf")
                    databind.tvWord.typeface = WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
                } else {
                    databind.tvDef.typeface = WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
                }

                if (!wordInfo.symbol.isNullOrEmpty()) {
                    databind.symbol.typeface = WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
                    databind.symbol.visibility = View.VISIBLE
                    databind.symbol.text = WelderexAppStringApi.text2Html(wordInfo.symbol)
                } else {
                    databind.symbol.visibility = View.GONE
                }


                // A new pronunciation adapter and layout manager are created on every bind, so a
                // recycled row drops the previous word's list. This requires viewModel and uwid to
                // be non-null.
                val pronAdapter = PronounceAdapter(viewModel!!)
                pronAdapter.text = wordInfo.uwid!!
                databind.recycleView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                databind.recycleView.adapter = pronAdapter
                pronAdapter.setNewInstance(wordInfo.dictPronList?.toMutableList())
                pronAdapter.clickListener = ClickHandler7(3, this@EnglishWordShowView, wordInfo)

                val ivCollect = databind.ivCollect
                // The collect icon appears only inside a BaseActivity. Its image reflects whether
                // the uwid is already collected, and the listener gets the row binding and this
                // adapter so it can refresh the icon.
                if (context is BaseActivity) {
                    ivCollect.visibility = View.VISIBLE

                    ivCollect.setImageResource(
                        if (CollectionRepository.CollectionOps.isWordInCollection(wordInfo.uwid)) R.drawable.ic_collect_selected
                        else R.drawable.ic_collect_unselect
                    )
                    ivCollect.tag = wordInfo
                    ivCollect.setOnClickListener(CollectClickListener(wordInfo, databind, this@WordAdapter))

                    databind.ivCollect.setImageResource(
                        if (CollectionRepository.CollectionOps.isWordInCollection(wordInfo.uwid)) R.drawable.ic_collect_selected
                        else R.drawable.ic_collect_unselect
                    )

                } else {
                    ivCollect.visibility = View.GONE
                }

            }
        }

    }

    /**
     * Only the close button is handled; clicks from any other id are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                dismissCallBack?.invoke()
            }
        }
    }

}
