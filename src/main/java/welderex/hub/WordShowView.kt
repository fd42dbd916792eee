/*
 * A popup FrameLayout that takes a recognized text key, looks up matching dictionary entries off
 * the main thread and shows them as a list, with a header describing the first entry. showWords
 * lowercases and trims the key, strips its digits and stems it, then asks the repository for word
 * ids. When none come back it retries with a second stemmed query, then resolves each id into a
 * DictWord, using the parent entry when one is named. On the main thread it sizes the list, fills
 * the header and hands the list to the inner adapter, which binds each row's pinyin, sound button,
 * collection icon and text rows. Hosts must set coroutineScope before calling showWords and use
 * dismissCallBack to close the view after a navigation or a close tap.
 */
package welderex.hub

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowChnBinding
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowChnHeaderBinding
import cn.telleto.android.digitize.databinding.LayoutListEmptyBinding
import cn.telleto.android.digitize.databinding.LayoutViewWordShowBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.utils.StemmerUtil
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

class WordShowView : FrameLayout, View.OnClickListener {

    /**
     * Created in the constructor and read by showWords. It owns the empty view and the single
     * header view.
     */
    private val adapter: FastPlayAndCollectAdapter?
    private val headerBinding: ItemLayoutWordShowChnHeaderBinding?
    private val emptyBinding: LayoutListEmptyBinding?

    private var viewModel: BaseRepository? = null

    /**
     * Inflated and attached to this view on first access. The constructor's first line touches it,
     * so the layout exists before anything else is set up.
     */
    private val databinding: LayoutViewWordShowBinding by lazy {
        LayoutViewWordShowBinding.inflate(LayoutInflater.from(context), this, true)
    }
    val mDatabind: LayoutViewWordShowBinding get() = databinding

    /**
     * Invoked after a row or empty-view navigation, after a close tap, and from the completion
     * lambda handed to playSound.
     */
    var dismissCallBack: (() -> Unit)? = null
    /**
     * Read once, lazily, and compared in the row click handler to choose the target activity.
     */
    private val gtype by lazy { WelderexAppEnvApi.getGtypeId() }

    /**
     * When this is null, the launch in showWords is skipped and no lookup runs.
     */
    var coroutineScope: CoroutineScope? = null

    /**
     * The order matters: the adapter gets its empty view and its header here, before any data
     * arrives from showWords.
     */
    constructor(context: Context) : super(context) {
        mDatabind.recycleView.layoutManager = LinearLayoutManager(context)
        adapter = FastPlayAndCollectAdapter()
        val databinding = mDatabind
        databinding.recycleView.adapter = adapter
        databinding.recycleView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        // Inflated with the list as parent so it gets matching layout params, but it is not
        // attached. The adapter shows it when its data is empty.
        emptyBinding = LayoutListEmptyBinding.inflate(LayoutInflater.from(context), databinding.recycleView, false)

        emptyBinding?.tvEmpty?.setTextColor(
            ContextCompat.getColor(
                BaseApplication.instance,
                R.color.font_color_hint
            )
        )
        // Only the text part of the empty view is used. showWords fills in that text.
        emptyBinding?.ivEmpty?.visibility = View.GONE

        emptyBinding?.root?.let {
            adapter.setEmptyView(it)
        }

        headerBinding =
            ItemLayoutWordShowChnHeaderBinding.inflate(LayoutInflater.from(context), databinding.recycleView, false)
        // Hidden until showWords finds at least one entry.
        headerBinding?.root?.visibility = View.GONE
        headerBinding?.root?.let { adapter.addHeaderView(it) }

        adapter.setOnItemClickListener { _, _, position ->
            val dictWord = adapter?.getItem(position) as DictWord?
            dictWord?.let { word ->
                if (word.uwid.isNullOrEmpty())
                    // Entries without a uwid are ignored: there is no navigation and no dismissal.
                    return@let
                // gtype 10035 shows the word in the paged view, the others in the search view
                if (gtype == 10035) {
                    val intent =
                        Intent(context, WordPagesActivity::class.java)
                    // Both branches pass the uwid wrapped in WordExtraInfo under the same
                    // "extra_data" key.
                    val extra = WordExtraInfo(word.uwid)
                    intent.putExtra("extra_data", extra)
                    // NEW_TASK is needed because the view's context need not be an Activity, and
                    // Android requires this flag to start an activity from a non-Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } else {
                    val intent = Intent(
                        context,
                        WordSearchV5Activity::class.java
                    )
                    val extra = WordExtraInfo(word.uwid)
                    intent.putExtra("extra_data", extra)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
                // Runs only after an activity was started, so the host can close the popup.
                dismissCallBack?.invoke()
            }
        }

        // Routed to onClick, which matches the iv_close id.
        databinding.ivClose.setOnClickListener(this)
    }

    /**
     * A null key does nothing. The logo flag only toggles rlLogo. The lookup runs on
     * Dispatchers.IO, and its result is awaited on Main before any view is touched.
     */
    fun showWords(key: String?, logo: Boolean, vm: BaseRepository) {
        key?.let { cc ->
            if (mDatabind.recycleView == null) return
            mDatabind.rlLogo.visibility = if (logo) View.VISIBLE else View.GONE
            viewModel = vm
            coroutineScope?.launch(Dispatchers.Main) {
                val deferred: Deferred<MutableList<DictWord>?>? = coroutineScope?.async(Dispatchers.IO) {
                    // Trimming runs before the digits are removed. For example, " 12 AB " becomes
                    // "12 ab" and then " ab", which keeps the leading space. A key of digits only,
                    // such as "123", leaves an empty match, so the list stays empty and the empty
                    // view shows.
                    val searchKey = cc.lowercase(Locale.ROOT).trim()
                    val words = mutableListOf<DictWord>()
                    val pattern = Pattern.compile("[0-9]")
                    val matcher = pattern.matcher(searchKey)
                    val match = matcher.replaceAll("")
                    // Logged at error level so the raw and cleaned keys show up in the log.
                    WelderexLogApi.error(TAG, "ocr key: ${searchKey}-->${match}")
                    if (!TextUtils.isEmpty(match)) {
                        val lowerCase = match.lowercase(Locale.ROOT)
                        val targetUWIDs = StemmerUtil.stem(lowerCase)
                        var wordIds: List<String>? = viewModel?.let {
                            it.getDictValueList(
                                WelderexAppEnvApi.getGtypeId(),
                                targetUWIDs,
                            )
                        }

                        // Runs when the first query returns null or an empty list. It stems the
                        // stemmed value again and queries by the ".stem" type.
                        if (wordIds.isNullOrEmpty()) {
                            wordIds = viewModel?.let {
                                it.queryLocalDictByType(StemmerUtil.stem(targetUWIDs), ".stem")
                            }
                        }
                        // Ids for which lookupWordWithFallback returns null are dropped.
                        wordIds?.let { ids ->
                            for (word in ids) {
                                val dictApp =
                                    viewModel?.lookupWordWithFallback(word)
                                dictApp?.let { app ->
                                    if (!TextUtils.isEmpty(dictApp.parentUwid)) {
                                        val vids = viewModel?.lookupWordWithFallback(dictApp.parentUwid)
                                        vids?.let {
                                            it.word = dictApp.word
                                            words.add(it)
                                        }
                                    } else  words.add(dictApp)

                                }
                            }
                        }
                    }
                    // This is an empty list rather than null when nothing matched, so deferred is
                    // null only if coroutineScope was null when async was called.
                    return@async words
                }
                val dictWord = deferred?.await()

                // Set on every call, whether or not there are results, using the key exactly as
                // passed in, with its digits and case kept.
                emptyBinding?.tvEmpty?.text =
                    WelderexAppStringApi.text2Html(context.getString(R.string.ocr_no_result, key))

                // Tapping the empty view opens the full search screen with the raw key, then
                // dismisses.
                emptyBinding?.root?.setOnClickListener {
                    context.startActivity(Intent(context, WordSearchActivity::class.java).putExtra("extra_search_key", key).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    dismissCallBack?.invoke()
                }

                val layoutParams = mDatabind.recycleView.layoutParams
                // With more than two entries, the list gets a fixed height of 300 dp so that it
                // scrolls. With zero to two entries it wraps its content. For example, 3 entries
                // give 300 dp and 2 entries give wrap_content.
                if (dictWord != null && dictWord.size > 2) {
                    layoutParams.height =
                        ScreenApi.dpToPx(
                            context,
                            300f
                        )
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }

                // The header always describes entry 0, even though that entry is also shown as a
                // row below it.
                if (dictWord != null && dictWord.size > 0) {
                    headerBinding?.root?.visibility = View.VISIBLE
                    // A key longer than one character gets the single tvParse line. A
                    // one-character key gets the detailed block with the ziji, bushou, bihua and
                    // jiegou rows.
                    if (dictWord[0].key!!.length > 1) {
                        headerBinding?.tvParse?.visibility = View.VISIBLE
                        headerBinding?.tvParse?.typeface =
                            WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")

                        headerBinding?.tvParse?.text = WelderexAppStringApi.text2Html(dictWord[0].word)
                        headerBinding?.llWord?.visibility = View.GONE
                    } else {
                        headerBinding?.tvParse?.visibility = View.GONE
                        headerBinding?.llWord?.visibility = View.VISIBLE
                        headerBinding?.tvWord?.typeface =
                            WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
                        headerBinding?.tvWord?.text = WelderexAppStringApi.text2Html(dictWord[0].word)

                        // Each of these four rows is hidden when its value is null or empty, so
                        // the header shows only the fields present.
                        if (dictWord[0].info?.ziji.isNullOrEmpty()) {
                            headerBinding?.llZiji?.visibility = View.GONE
                        } else {
                            headerBinding?.llZiji?.visibility = View.VISIBLE
                            headerBinding?.tvZijiLevel?.text = WelderexAppStringApi.text2Html(dictWord[0].info?.ziji)
                        }
                        if (dictWord[0].info?.bushou.isNullOrEmpty()) {
                            headerBinding?.llBushou?.visibility = View.GONE
                        } else {
                            headerBinding?.tvBushou?.typeface =
                                WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
                            headerBinding?.llBushou?.visibility = View.VISIBLE
                            headerBinding?.tvBushou?.text = WelderexAppStringApi.text2Html(dictWord[0].info?.bushou)
                        }
                        if (dictWord[0].info?.bihua.isNullOrEmpty()) {
                            headerBinding?.llBihua?.visibility = View.GONE
                        } else {
                            headerBinding?.llBihua?.visibility = View.VISIBLE
                            headerBinding?.tvBihua?.text = WelderexAppStringApi.text2Html(dictWord[0].info?.bihua)
                        }
                        if (dictWord[0].info?.jiegou.isNullOrEmpty()) {
                            headerBinding?.llJiegou?.visibility = View.GONE
                        } else {
                            headerBinding?.llJiegou?.visibility = View.VISIBLE
                            headerBinding?.tvJiegou?.text = WelderexAppStringApi.text2Html(dictWord[0].info?.jiegou)
                        }
                    }
                } else {
                    headerBinding?.root?.visibility = View.GONE
                }

                // Replaces the whole list. An empty result lets the adapter show the empty view
                // set up in the constructor.
                adapter?.setNewData(dictWord)
            }
        }
    }

    /**
     * The close icon is the only view registered with this listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                dismissCallBack?.invoke()
            }

            else -> {}
        }
    }

    /**
     * An inner class, so its rows can reach the outer view's viewModel, coroutineScope,
     * dismissCallBack and context. It starts with no data until setNewData is called.
     */
    inner class FastPlayAndCollectAdapter :
        BaseQuickAdapter<DictWord, BaseDataBindingHolder<ItemLayoutWordShowChnBinding>>(
            R.layout.item_layout_word_show_chn,
            null
        ) {
        /**
         * Runs on every bind, so all click listeners are reassigned and capture the entry
         * currently bound to the recycled row.
         */
        override fun convert(helper: BaseDataBindingHolder<ItemLayoutWordShowChnBinding>, s: DictWord) {
            helper.getView<TextView>(R.id.tv_pinyin).typeface =
                WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
            helper.setText(R.id.tv_pinyin, WelderexAppStringApi.text2Html(s.info?.pinyin))
            val binding = helper.dataBinding
            // Plays the first pronunciation of the entry. When dictPronList is null or empty, the
            // name and lang passed are null.
            binding?.playSound?.setOnClickListener {
                // The AudioImageView animates itself while the first pronunciation plays.
                viewModel?.playSound(coroutineScope, binding.playSound, s.uwid, s.dictPronList?.getOrNull(0)?.name, s.dictPronList?.getOrNull(0)?.lang, null) { dismissCallBack?.invoke() }
            }
            // Collecting is offered only when the context is a BaseActivity, because both
            // userCollect and openAccountModule are given that activity.
            if (context is BaseActivity) {
                binding?.ivCollect?.visibility = View.VISIBLE
                binding?.ivCollect?.setImageResource(
                    if (DBCollectionApi.isWordInCollection(s.uwid)) R.drawable.ic_collect_selected
                    else R.drawable.ic_collect_unselect
                )
                // Tags the collect icon with the row's entry.
                binding?.ivCollect?.tag = s
                binding?.ivCollect?.setOnClickListener {
                    // The first lambda refreshes every row after the collection changes. The
                    // second dismisses the dialog it receives and opens the account module.
                    DBCollectionApi.userCollect(context as BaseActivity, s, s.key, { notifyDataSetChanged() }) { dialog ->
                        dialog?.dismiss()
                        BaseApplication.getInstance().openAccountModule(context as BaseActivity, null, null, null)
                    }
                    // Rebinds every row straight away, so each collect icon is read again from
                    // isWordInCollection, and again when the first lambda runs.
                    notifyDataSetChanged()
                }

                binding?.ivCollect?.setImageResource(
                    if (!DBCollectionApi.isWordInCollection(s.uwid)) R.drawable.ic_collect_unselect
                    else R.drawable.ic_collect_selected
                )
            } else {
                binding?.ivCollect?.visibility = View.GONE
            }

            // The tvFanti row shows fanyi and is hidden when fanyi is null or empty.
            if (s.info?.fanyi.isNullOrEmpty()) {
                binding?.tvFanti?.visibility = View.GONE
            } else {
                binding?.tvFanti?.visibility = View.VISIBLE
                binding?.tvFanti?.typeface = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
                binding?.tvFanti?.text = WelderexAppStringApi.text2Html(s.info?.fanyi)
            }
            // The definition row follows the same rule, hidden when def is null or empty.
            if (s.def.isNullOrEmpty()) {
                binding?.tvDef?.visibility = View.GONE
            } else {
                binding?.tvDef?.visibility = View.VISIBLE
                binding?.tvDef?.typeface = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
                binding?.tvDef?.text = WelderexAppStringApi.text2Html(s.def)
            }
        }
    }

    companion object {
        /**
         * Resolves to the simple class name, used as the log tag in showWords.
         */
        private val TAG by lazy { WordShowView::class.java.simpleName }
    }

}
