/*
 * A view that turns a search key into dictionary entries and shows them in a list, with a header
 * describing the first result. loadData is the entry point. It needs coroutineScope set beforehand
 * and a BaseViewModel for every lookup, runs the lookups on the IO dispatcher, then rebinds the
 * empty view, the header, the list height and WordShowListAdapter on the main thread. A row click,
 * the close icon, and, when gtype is 10035, a tap on the empty view all end by calling
 * dismissCallBack, which the host supplies to close this view.
 */
package cn.telleto.android.digitize.widgets.view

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
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowChnBinding
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowChnHeaderBinding
import cn.telleto.android.digitize.databinding.LayoutListEmptyBinding
import cn.telleto.android.digitize.databinding.LayoutViewWordShowBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.utils.StemmerUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.regex.Pattern

class WordShowSearchView(context: Context) : FrameLayout(context), View.OnClickListener {

    /**
     * Read once, on first use. The value 10035 picks WordPagesActivity and WordSearchActivity over
     * the V5 search screen in the click handlers.
     */
    private val gtype by lazy { WelderexAppEnvApi.gtypeId }
    /**
     * Inflated on first access and attached to this view; init touches it first, so the layout
     * exists from construction on.
     */
    val mDatabind by lazy {
        LayoutViewWordShowBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }
    /**
     * One adapter serves every loadData call; setNewData replaces its items each time.
     */
    private val adapter = WordShowListAdapter()
    /**
     * Empty and header views are inflated with the RecyclerView as parent but not attached to it;
     * init hands them to the adapter.
     */
    private val emptyBinding: LayoutListEmptyBinding?
    private val headerBinding: ItemLayoutWordShowChnHeaderBinding?
    internal var viewModel: BaseViewModel? = null
    /**
     * Close action supplied by the host; each navigation path and the close icon call it after
     * their own work.
     */
    var dismissCallBack: (() -> Unit)? = null
    /**
     * Must be set before loadData. With a null scope, loadData only sets the logo visibility and
     * viewModel and shows no results.
     */
    var coroutineScope: CoroutineScope? = null

    companion object {
        private val TAG by lazy { "WordShowSearchView" }

        /** Same as this view's own item click: opens the word and then calls dismissCallBack. */
        fun onWordItemClick(owner: WordShowSearchView, context: Context, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Items that are null or have an empty uwid are ignored, so neither navigation nor
            // dismissal happens for them.
            val mDictWord: DictWord? = adapter.getItem(position) as DictWord?
            if (mDictWord != null && !mDictWord.uwid.isNullOrEmpty()) {
                // Same target choice as the listener set in init: gtype 10035 opens
                // WordPagesActivity, any other value opens WordSearchV5Activity.
                val intent = Intent(context, if (owner.gtype == 10035) WordPagesActivity::class.java else WordSearchV5Activity::class.java)
                intent.putExtra("extra_data", WordExtraInfo(mDictWord.uwid))
                // NEW_TASK lets startActivity work even when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                owner.dismissCallBack?.invoke()
            }
        }
    }

    /**
     * Wires the list once: layout manager, adapter and divider, then the empty and header views,
     * the item click and the close icon.
     */
    init {
        mDatabind.recycleView.layoutManager = LinearLayoutManager(context)
        mDatabind.recycleView.adapter = adapter
        mDatabind.recycleView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        emptyBinding =
            LayoutListEmptyBinding.inflate(LayoutInflater.from(context), mDatabind.recycleView, false)
        // The empty view shows text only: it gets the hint color and its image is hidden.
        emptyBinding?.tvEmpty?.setTextColor(ContextCompat.getColor(BaseApplication.getApplication(), R.color.font_color_hint))
        emptyBinding?.ivEmpty?.visibility = View.GONE
        emptyBinding?.let {
            adapter.setEmptyView(it.root)
        }
        headerBinding =
            ItemLayoutWordShowChnHeaderBinding.inflate(LayoutInflater.from(context), mDatabind.recycleView, false)
        // The header stays hidden until loadData finds at least one result.
        headerBinding?.root?.visibility = View.GONE
        headerBinding?.let {
            adapter.addHeaderView(it.root)
        }


        // The clicked position is passed to getItem; a null item or an empty uwid makes the click
        // do nothing.
        adapter.setOnItemClickListener { _, _, position ->
            val mDictWord: DictWord? = adapter?.getItem(position) as DictWord?
            if (mDictWord != null && !mDictWord.uwid.isNullOrEmpty()) {
                if (gtype == 10035) {
                    val intent = Intent(context, WordPagesActivity::class.java)
                    intent.putExtra("extra_data", WordExtraInfo(mDictWord.uwid))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } else {
                    val intent = Intent(context, WordSearchV5Activity::class.java)
                    intent.putExtra("extra_data", WordExtraInfo(mDictWord.uwid))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
                // Dismissal runs only after an activity has been started.
                dismissCallBack?.invoke()
            }

        }

        mDatabind.ivClose.setOnClickListener(this)

    }


    /**
     * Only the close icon registers this listener; any other id falls through and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> dismissCallBack?.invoke()
        }
    }


    /**
     * Looks up keyString and rebinds the list; a null keyString makes the call do nothing. A
     * main-thread coroutine awaits an IO child that builds the results, then updates all views
     * from that list.
     */
    fun loadData(keyString: String?, isShowLogo: Boolean, vm: BaseViewModel) {
        keyString?.let { key ->
            mDatabind.recycleView?.let { pr ->
                mDatabind.rlLogo.visibility = if (isShowLogo) View.VISIBLE else View.GONE
                this.viewModel = vm
                // The Main dispatcher lets the code after await touch views; only the lookups run
                // on IO.
                this.coroutineScope?.launch(Dispatchers.Main) {
                    var mutableList: MutableList<DictWord>? = null
                    this@WordShowSearchView.coroutineScope?.let { itScope ->
                        mutableList = itScope.async(Dispatchers.IO) {
                            // Example: " Apple2 " becomes "apple2" here, then the digit removal
                            // below turns it into "apple".
                            val searchKey = key.lowercase(Locale.ROOT).trim()

                            mutableListOf<DictWord>()
                                .apply {
                                    searchKey.let { itSearch ->
                                        val itKey = Pattern.compile("[0-9]").matcher(itSearch).replaceAll("")
                                        WelderexLogApi.error(TAG, "ocr key: $itSearch-->$itKey")
                                        // A key made only of digits, or one that is empty after
                                        // trimming, yields an empty list, which leads to the empty
                                        // view.
                                        if (!TextUtils.isEmpty(itKey)) {
                                            // The digit-free key is stemmed, and that stem is
                                            // looked up by gtype.
                                            val stemmeterWord = StemmerUtil.stem(itKey.lowercase())
                                            var dictWordList: List<String>? =
                                                viewModel?.getDictValueList(
                                                    WelderexAppEnvApi.gtypeId,
                                                    stemmeterWord
                                                )
                                            // If the gtype lookup returns null or nothing, the
                                            // stem is stemmed again and searched in the local
                                            // dictionary with type ".stem".
                                            if (dictWordList == null || dictWordList.isEmpty()) {
                                                dictWordList =
                                                    viewModel?.queryLocalDictByType(
                                                        StemmerUtil.stem(stemmeterWord),
                                                        ".stem"
                                                    )
                                            }
                                            dictWordList?.let { _itDictWordList ->
                                                if (_itDictWordList.isNotEmpty()) {
                                                    // Each matched string is resolved to a DictWord;
                                                    // strings that resolve to null are skipped.
                                                    _itDictWordList.forEach {
                                                        val itOne =
                                                            viewModel?.lookupWordWithFallback(it)
                                                        itOne?.let { itResult ->
                                                            if (!TextUtils.isEmpty(itResult.parentUwid)) {
                                                                val parent =
                                                                    viewModel?.lookupWordWithFallback(itResult.parentUwid)
                                                                parent?.let { itParent ->
                                                                    itParent.word = itResult.word
                                                                    add(itParent)
                                                                }
                                                            } else {
                                                                add(itResult)
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                        }

                                    }
                                }

                        }.await()
                    }

                    // The no-result text includes the key and is set on every load, whether or not
                    // results came back.
                    emptyBinding?.tvEmpty?.text = WelderexAppStringApi.text2Html(context.getString(R.string.ocr_no_result, key))
                    // Tapping the empty view opens the full search screen with the key only when
                    // gtype is 10035; otherwise the tap does nothing.
                    emptyBinding?.root?.setOnClickListener {
                        if (gtype == 10035) {
                            val intent = Intent(context, WordSearchActivity::class.java)
                            intent.putExtra("extra_search_key", key)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                            dismissCallBack?.invoke()
                        }
                    }
                    val layoutParams = pr.layoutParams
                    // More than two results fix the list at 300dp so it scrolls; two or fewer let
                    // it wrap its content. A null list counts as zero.
                    if ((mutableList?.size ?: 0) > 2) {
                        layoutParams.height = ScreenApi.dpToPx(context, 300f)
                    } else {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    // The header describes only the first result.
                    if (mutableList?.isNotEmpty() == true) {
                        headerBinding?.root?.visibility = View.VISIBLE
                        // If the first result's key is longer than one character, only the tvParse
                        // line is shown; a one-character key shows the tvWord block with its
                        // optional detail rows instead.
                        if (mutableList?.get(0)?.key?.length!! > 1) {
                            headerBinding?.tvParse?.visibility = View.VISIBLE
                            headerBinding?.tvParse?.typeface = ResourceBuilder.getInstance().getTypefaceByName(BaseApplication.getApplication(), "font/sw_gjxhdzd.ttf")
                            headerBinding?.tvParse?.text = WelderexAppStringApi.text2Html(mutableList?.get(0)?.word)
                            headerBinding?.llWord?.visibility = View.GONE
                        } else {
                            headerBinding?.tvParse?.visibility = View.GONE
                            headerBinding?.llWord?.visibility = View.VISIBLE
                            headerBinding?.tvWord?.typeface = ResourceBuilder.getInstance().getTypefaceByName(BaseApplication.getApplication(), "font/sw_gjxhdzd.ttf")
                            headerBinding?.tvWord?.text = WelderexAppStringApi.text2Html(mutableList?.get(0)?.word)
                            // Each detail row (ziji, bushou, bihua, jiegou) is hidden when its
                            // field is null or empty and shown otherwise, so rows from an earlier
                            // load never linger.
                            if (mutableList?.get(0)?.info?.ziji.isNullOrEmpty()) {
                                headerBinding?.llZiji?.visibility = View.GONE
                            } else {
                                headerBinding?.llZiji?.visibility = View.VISIBLE
                                headerBinding?.tvZijiLevel?.text = WelderexAppStringApi.text2Html(mutableList?.get(0)?.info?.ziji)
                            }

                            if (mutableList?.get(0)?.info?.bushou.isNullOrEmpty()) {
                                headerBinding?.llBushou?.visibility = View.GONE
                            } else {
                                headerBinding?.tvBushou?.typeface = ResourceBuilder.getInstance().getTypefaceByName(BaseApplication.getApplication(), "font/pinyin.ttf")
                                headerBinding?.llBushou?.visibility = View.VISIBLE
                                headerBinding?.tvBushou?.text = WelderexAppStringApi.text2Html(mutableList?.get(0)?.info?.bushou)
                            }
                            if (mutableList?.get(0)?.info?.bihua.isNullOrEmpty()) {
                                headerBinding?.llBihua?.visibility = View.GONE
                            } else {
                                headerBinding?.llBihua?.visibility = View.VISIBLE
                                headerBinding?.tvBihua?.text = WelderexAppStringApi.text2Html(mutableList?.get(0)?.info?.bihua)
                            }
                            if (mutableList?.get(0)?.info?.jiegou.isNullOrEmpty()) {
                                headerBinding?.llJiegou?.visibility = View.GONE
                            } else {
                                headerBinding?.llJiegou?.visibility = View.VISIBLE
                                headerBinding?.tvJiegou?.text = WelderexAppStringApi.text2Html(mutableList?.get(0)?.info?.jiegou)
                            }
                        }
                    } else {
                        headerBinding?.root?.visibility = View.GONE
                    }
                    // The items are replaced last, after the header and height are set, all in the
                    // same main-thread pass.
                    adapter.setNewData(mutableList)
                }

            }
        }
    }

    /**
     * Inner class, so its rows can hand the enclosing view to CollectClickListener; it binds each
     * DictWord into item_layout_word_show_chn. Every visibility is set in both branches because
     * rows are recycled.
     */
    inner class WordShowListAdapter :
        BaseQuickAdapter<DictWord, BaseDataBindingHolder<ItemLayoutWordShowChnBinding>>(R.layout.item_layout_word_show_chn, null) {
        override fun convert(baseViewHolder: BaseDataBindingHolder<ItemLayoutWordShowChnBinding>, mDictWord: DictWord) {
            (baseViewHolder.getView(R.id.tv_pinyin) as TextView).typeface =
                ResourceBuilder.getInstance()
                    .getTypefaceByName(
                        BaseApplication.getApplication(),
                        "font/pinyin.ttf"
                    )
            baseViewHolder.setText(
                R.id.tv_pinyin,
                WelderexAppStringApi.text2Html(mDictWord.info?.pinyin)
            )
            // Without a data binding the row stops after the pinyin text, leaving the sound,
            // collect, fanyi and def views as they were.
            val item: ItemLayoutWordShowChnBinding =
                baseViewHolder.dataBinding ?: return
            item.playSound.setOnClickListener(CollectClickListener(this@WordShowSearchView, item, mDictWord))
            // The collect icon is shown and clickable only when the context is a BaseActivity;
            // otherwise it is hidden.
            if (context is BaseActivity) {
                item.ivCollect.visibility = View.VISIBLE
                item.ivCollect.setImageResource(
                    if (DBCollectionApi.isWordInCollection(mDictWord.uwid)) R.drawable.ic_collect_selected else R.drawable.ic_collect_unselect
                )
                item.ivCollect.tag = mDictWord
                item.ivCollect.setOnClickListener(CollectClickListener(mDictWord, item, this@WordShowListAdapter, 2))

                item.ivCollect
                    .setImageResource(
                        if (DBCollectionApi.isWordInCollection(mDictWord.uwid))
                            R.drawable.ic_collect_selected else R.drawable.ic_collect_unselect
                    )
            } else {
                item.ivCollect.visibility = View.GONE
            }


            // The fanyi and def rows each appear only when their text is non-empty, using the
            // pinyin font and HTML-converted text.
            if (mDictWord.info?.fanyi.isNullOrEmpty()) {
                item.tvFanti.visibility = View.GONE
            } else {
                item.tvFanti.visibility = View.VISIBLE
                item.tvFanti.typeface =
                    ResourceBuilder.getInstance()
                        .getTypefaceByName(BaseApplication.getApplication(), "font/pinyin.ttf")
                item.tvFanti.text =
                    WelderexAppStringApi.text2Html(mDictWord.info?.fanyi)
            }
            if (mDictWord.def.isNullOrEmpty()) {
                item.tvDef.visibility = View.GONE
            } else {
                item.tvDef.visibility = View.VISIBLE
                item.tvDef.typeface =
                    ResourceBuilder.getInstance()
                        .getTypefaceByName(BaseApplication.getApplication(), "font/pinyin.ttf")
                item.tvDef.text =
                    WelderexAppStringApi.text2Html(mDictWord.def)
            }
        }
    }

}
