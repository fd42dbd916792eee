/*
 * Shows a scrollable list of dictionary entries found for a recognized English key, and routes
 * taps to word detail, search, pronunciation and collection actions. The host sets coroutineScope
 * and dismissCallBack, then calls loadData, which runs searchWords on the IO dispatcher and passes
 * the resulting list to the inner adapter on the main thread. searchWords relies on the viewModel
 * stored by loadData to expand the key into dictionary values and look up each entry, so it
 * returns an empty list while viewModel is null. The adapter reads the same viewModel and
 * appTypeDtype to bind pronunciation rows, fonts and the collect toggle. Item taps that open a
 * page, and the close button, end by invoking dismissCallBack.
 */
package cn.telleto.android.digitize.widgets.view

import android.app.AlertDialog
import android.content.ContextWrapper
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowEngBinding
import cn.telleto.android.digitize.databinding.LayoutListEmptyBinding
import cn.telleto.android.digitize.databinding.LayoutViewEnglishWordShowBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity
import cn.telleto.android.digitize.module.home.adapter.PronounceAdapter
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.repo.tool.StringTool
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.welderex.account.ui.WelderexSignOnActivity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 相机查询英文单词View
 */
class EnglishWordShowSearchView(wrapper: ContextWrapper): FrameLayout(wrapper), View.OnClickListener {
    /**
     * Assigned in init before any other member can run, so later code never reads it
     * uninitialized.
     */
    lateinit var mDatabind: LayoutViewEnglishWordShowBinding
    /**
     * Created as a field initializer, which runs before the init block that attaches it to the
     * list.
     */
    private val wordAdapter = WordShowListAdapter()
    /**
     * Invoked after a tap opens a detail page and when the close icon is pressed, so the host can
     * remove this view.
     */
    var dismissCallBack: (() -> Unit)? = null
    /**
     * Stays null until the first loadData call; searchWords and the adapter both read it.
     */
    internal var viewModel : BaseViewModel? = null
    /**
     * Supplied by the host; while it is null, loadData launches nothing and the list keeps its
     * previous contents.
     */
    var coroutineScope : CoroutineScope? = null


    /**
     * Read once on first use; the values 10035 and 10010 select target pages, intent flags and
     * fonts throughout this class.
     */
    private val appTypeDtype : Int by lazy { WelderexAppEnvApi.getGtypeId() }

    init {
        // The last argument attaches the inflated layout to this FrameLayout, so no separate
        // addView is needed.
        mDatabind = DataBindingUtil.inflate(LayoutInflater.from(wrapper),R.layout.layout_view_english_word_show,this,true)
        mDatabind.run {
            this.recycleView.layoutManager = LinearLayoutManager(wrapper)
            this.recycleView.adapter = wordAdapter
            this.recycleView.addItemDecoration(DividerItemDecoration(wrapper, DividerItemDecoration.VERTICAL))
            // The empty view is inflated against the list only to resolve its layout params; the
            // adapter shows it whenever the data is empty, and hiding the image leaves just the
            // hint-colored text.
            val emptyView = LayoutListEmptyBinding.inflate(LayoutInflater.from(wrapper),this.recycleView,false)
            emptyView.tvEmpty?.setTextColor(ContextCompat.getColor(BaseApplication.getApplication2(),R.color.font_color_hint))
            emptyView.ivEmpty.isVisible = false
            wordAdapter.setEmptyView(emptyView.root)
            wordAdapter.run {
                // Entries with an empty uwid are ignored. Type "nodetails" passes the key to the
                // host's openWordSearch, which happens only when the wrapper is a BaseActivity,
                // and does not dismiss. Any other entry opens a detail page with its uwid; only
                // the 10035 page gets FLAG_ACTIVITY_NEW_TASK.
                this.setOnItemClickListener { _, _, position ->
                    val item = wordAdapter?.getItem(position)
                    if (item != null && !item.uwid.isNullOrEmpty()) {
                        if (item.type == "nodetails") {
                            (wrapper as? BaseActivity)?.openWordSearch(item.key)
                        } else {
                            val info = WordExtraInfo(item.uwid)
                            if (appTypeDtype == 10035) {
                                val intent = Intent(wrapper, WordPagesActivity::class.java)
                                intent.putExtra("extra_data", info)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                wrapper.startActivity(intent)
                            } else {
                                val intent = Intent(wrapper, WordSearchV5Activity::class.java)
                                intent.putExtra("extra_data", info)
                                wrapper.startActivity(intent)
                            }
                            dismissCallBack?.invoke()
                        }
                    }
                }
            }
            // The close icon goes through onClick, which filters by view id.
            ivClose.setOnClickListener(this@EnglishWordShowSearchView)
        }
    }

    /**
     * A null key makes this a no-op. The search key is lowercased and trimmed, so " Apple "
     * becomes "apple". The work starts on Main, waits for the IO result, and only then touches the
     * list, which keeps every adapter update on the main thread.
     */
    fun loadData(key: String?,isShowLogoHighlight : Boolean,vm : BaseViewModel) {
        if(key != null && mDatabind.recycleView != null){
            mDatabind.rlLogo.isVisible = isShowLogoHighlight
            this.viewModel = vm
            coroutineScope?.launch(Dispatchers.Main) {
                val data = coroutineScope?.async(Dispatchers.IO) {
                    searchWords(key.lowercase().trim())
                }?.await()

                val searchClickListener = View.OnClickListener {
                    if (appTypeDtype == 10035) {
                        val intent = Intent(context, WordSearchActivity::class.java)
                        intent.putExtra("extra_search_key", key)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                        dismissCallBack?.invoke()
                    }
                }

                // More than two results caps the list at 300dp so it scrolls; for example 3
                // results give 300dp, while 0 to 2 results wrap their content.
                val lp = mDatabind.recycleView.layoutParams
                if (data != null && data.size > 2) {
                    lp.height = ScreenApi.dpToPx(context!!,300f)
                } else {
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                // Replaces the whole list; an empty result brings up the empty view.
                wordAdapter?.setNewData(data)
            }
        }
    }

    /**
     * The local dictionary chosen by "10010" and ".trans" is tried first with the raw key. If no
     * such dictionary exists or it returns null, the fallback rewrites formattedKey one character
     * at a time: a character found at index i of special_array becomes entry i of
     * special_array_change. The two arrays must line up by index.
     */
    private fun searchWords(key: String): ArrayList<DictWord> {
        val formattedKey = StringTool.replaceSelfmadeWords(context, key)
        val localDict = ResourceBuilder.instance.findDictWithSuffix("10010", ".trans")
        // 本地词库没有结果时，逐字替换特殊字符
        val transKey = localDict?.searchByKey2(key) ?: run {
            val chars = formattedKey.toCharArray()
            val specialList = listOf(*context.resources.getStringArray(R.array.special_array))
            val changeList = listOf(*context.resources.getStringArray(R.array.special_array_change))
            val buffer = StringBuffer()
            for (i in chars.indices) {
                val index = specialList.indexOf(chars[i].toString())
                WelderexLogApi.error(StringTool.TAG, "" + index)
                if (index == -1) {
                    buffer.append(chars[i])
                } else {
                    buffer.append(changeList[index])
                }
            }
            buffer.toString()
        }
        WelderexLogApi.error(TAG, "ocr key: $key-->$transKey")
        val list = ArrayList<DictWord>()
        // An empty translated key skips every lookup and yields an empty list.
        if (!TextUtils.isEmpty(transKey)) {
            // Each value returned for transKey is looked up separately, and entries that resolve
            // to null are skipped.
            val wordKeys = viewModel?.getDictValueList(appTypeDtype, transKey)
            if (!wordKeys.isNullOrEmpty()) {
                for (wordKey in wordKeys) {
                    val word = viewModel?.lookupWordWithFallback(wordKey, appTypeDtype)
                    if (word != null) {
                        // 有关联词条时取关联词条，并保留原词和释义
                        val relatedUwid = if (appTypeDtype == 10035) word.parentUwid else word.realuwid
                        if (!TextUtils.isEmpty(relatedUwid)) {
                            val relatedWord = viewModel?.lookupWordWithFallback(relatedUwid, appTypeDtype)
                            if (relatedWord != null) {
                                relatedWord.word = word.word
                                relatedWord.def = word.def
                                list.add(relatedWord)
                            }
                            continue
                        }
                        list.add(word)
                    }
                }
            }
        }
        return list
    }

    /**
     * Only iv_close is handled, though this listener could be shared with other views.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.iv_close) {
            dismissCallBack?.invoke()
        }
    }


    /**
     * Binds one DictWord per row and starts with no data until loadData calls setNewData.
     */
    inner class WordShowListAdapter : BaseQuickAdapter<DictWord, BaseDataBindingHolder<ItemLayoutWordShowEngBinding>>(R.layout.item_layout_word_show_eng, null) {
        /**
         * Preference-backed value with default 1; it is passed to getDefine to choose the form of
         * the definition.
         */
        private var briefInterpretation by SharedPreferenceApi("072", 1)

        override fun convert(baseViewHolder: BaseDataBindingHolder<ItemLayoutWordShowEngBinding>, mDictWord: DictWord) {
            WelderexLogApi.info(TAG,"uwid = ${mDictWord.uwid}  word = ${mDictWord.word}")
            baseViewHolder.setText(R.id.tv_word, WelderexAppStringApi.text2Html(mDictWord.word))
            // The definition is set only when viewModel exists; otherwise the text is set to null.
            baseViewHolder.setText(R.id.tv_def,viewModel?.let { mDictWord.getDefine(briefInterpretation) })
            // Every step below needs the data binding, so a holder without one keeps only the two
            // texts set above.
            val binding: ItemLayoutWordShowEngBinding = baseViewHolder.dataBinding ?: return

            // The 10010 type sets fonts for both the definition and the word; other types change
            // only the definition font.
            if (appTypeDtype == 10010) {
                binding.tvDef.typeface = WelderexAppResApi.getTypefaceByName("themes/font/lang.ttf")
                binding.tvWord.typeface = WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
            } else {
                binding.tvDef.typeface = WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
            }

            //加载音标
            if (!mDictWord.symbol.isNullOrEmpty()) {
                binding.symbol.typeface = WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf")
                // GONE rather than INVISIBLE removes the space, so rows without a symbol are
                // shorter.
                binding.symbol.visibility = View.VISIBLE
                binding.symbol.text = WelderexAppStringApi.text2Html(mDictWord.symbol)
            } else {
                binding.symbol.visibility = View.GONE
            }

            //点读
            val adapter = PronounceAdapter( viewModel!!)
            adapter.text = mDictWord.uwid!!
            // Each bind creates a new pronunciation adapter and layout manager, so a recycled row
            // never keeps the previous word's pronunciations.
            binding.recycleView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.recycleView.adapter = adapter
            adapter.setNewInstance(mDictWord.dictPronList?.toMutableList())
            adapter.clickListener = WordShowClickListener(this@EnglishWordShowSearchView, mDictWord, 0)

            //收藏
            val collectIv: ImageView = binding.ivCollect
            // The collect icon appears only when this view sits directly in a BaseActivity, and
            // its first state is read from the collection database.
            if (context is BaseActivity) {
                collectIv.visibility = View.VISIBLE
                collectIv.setImageResource(if(DBCollectionApi.isWordInCollection(mDictWord.uwid))R.drawable.ic_collect_selected else R.drawable.ic_collect_unselect)
                collectIv.tag = mDictWord
                collectIv.setOnClickListener {
                    // When logged in, changeWordInDB toggles the entry, and its callback reads the
                    // stored state again, so the icon shows what was saved rather than an assumed
                    // flip. When not logged in, a dialog offers the sign-on page instead.
                    if (WelderexAppAccountApi.isLogin()){
                        var isInCollection = false
                        DBCollectionApi.changeWordInDB(mDictWord.uwid,mDictWord) {
                            isInCollection = DBCollectionApi.isWordInCollection(mDictWord.uwid)
                            if(isInCollection){
                                binding.ivCollect.setImageResource(R.drawable.ic_collect_selected)
                            }else {
                                binding.ivCollect.setImageResource(R.drawable.ic_collect_unselect)
                            }
                        }
                    }else{
                        val dialog = AlertDialog.Builder(context)
                            .setMessage("查看收藏需要登录72!")
                            .setPositiveButton("去登录") { di,_->
                                di?.dismiss()
                                BaseApplication.getApplication2()
                                context?.let { it.startActivity(Intent(it,WelderexSignOnActivity::class.java)) }
                            }.setNegativeButton("取消"){di,_ ->
                                di.dismiss()
                            }.create()
                        dialog.show()
                    }
                }
                binding.ivCollect.setImageResource(if(DBCollectionApi.isWordInCollection(mDictWord.uwid))R.drawable.ic_collect_selected else R.drawable.ic_collect_unselect)
            } else {
                collectIv.visibility = View.GONE
            }
        }
    }

    companion object{
        /**
         * Lazy, so the tag string is created on first log call.
         */
        val TAG by lazy { "WordShowSearchView" }

        /** Same as this view's own item click, with wrapper as the context that starts the page. */
        fun onItemClick(owner: EnglishWordShowSearchView, wrapper: ContextWrapper, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The adapter must hold DictWord items; the nullable cast accepts only null or a
            // DictWord.
            val item = adapter.getItem(position) as DictWord?
            if (item != null && !item.uwid.isNullOrEmpty()) {
                if (item.type == "nodetails") {
                    (wrapper as? BaseActivity)?.openWordSearch(item.key)
                } else {
                    val intent = Intent(wrapper, if (owner.appTypeDtype == 10035) WordPagesActivity::class.java else WordSearchV5Activity::class.java)
                    intent.putExtra("extra_data", WordExtraInfo(item.uwid))
                    if (owner.appTypeDtype == 10035) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    wrapper.startActivity(intent)
                    owner.dismissCallBack?.invoke()
                }
            }
        }
    }
}
