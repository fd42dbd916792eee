/*
 * Shows a list of English dictionary entries for word ids passed in the fragment arguments.
 * onCreate reads the ids and a collection key, initView wires an empty adapter to the list, and
 * onViewReady looks each id up on an IO thread through the activity-scoped view model. It then
 * fills the adapter and caps the list height once layout has run. Each row can play its first
 * pronunciation and toggle the word in the collection, using the stored key.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ItemLayoutWordClickEngBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.utils.setViewTypeface
import cn.telleto.android.digitize.utils.setViewsTypeface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 英文点击显示词条
 */
class DialogWordClickForEng : BaseDialogFragment() {

    /**
     * Ids read from "extra_uwids"; if they are null, onViewReady looks nothing up and the list
     * stays empty.
     */
    private var uwids: ArrayList<String>? = null
    /**
     * Passed unchanged to DBCollectionApi.userCollect whenever a row's collect button is tapped.
     */
    private var key: String? = null
    private var adapter: WordShowListAdapter? = null

    private val rlLogo: RelativeLayout? by lazy { view?.findViewById(R.id.rl_logo) }
    private val recyclerView: RecyclerView? by lazy { view?.findViewById(R.id.recycle_view) }
    /**
     * Obtained from the hosting activity, so word lookups and sound playback share the activity's
     * instance and its viewModelScope.
     */
    internal val engOcrViewModel: BaseViewModel by activityViewModels()

    /**
     * 初始化dialogSize
     */
    override fun getDialogSize(): Triple<Int, Int, Float> {
        val mWindowWidth = resources.displayMetrics.widthPixels
        // The dialog takes the full screen width and wraps its height; the third value goes to the
        // base class as given.
        return Triple(mWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments both fields stay null.
        arguments?.let {
            uwids = it.getStringArrayList("extra_uwids")
            key = it.getString("extra_key")
        }
    }

    override fun initLayout(): Int {
        return R.layout.layout_view_english_word_show
    }

    override fun initView() {
        rlLogo?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
        recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = WordShowListAdapter()
        recyclerView?.adapter = adapter
        // A tap opens the word page only when more than one entry is listed, and only if the host
        // is a BaseActivity; with a single entry, taps do nothing.
        adapter?.setOnItemClickListener{adapter, _, position ->
            val adaptSize = adapter.data.size
            if (adaptSize > 1) {
                (adapter.data[position] as DictWord).apply {
                    (activity as? BaseActivity)?.let { BaseActivity.openWordPageAt(it, this.uwid) }
                }
            }
        }
    }

    override fun onViewReady() {
        // The field is copied to a local so the IO block reads one fixed reference.
        val uwids = uwids
        launch(Dispatchers.Main) {
            // Lookups run on the IO dispatcher, and ids whose lookup returns null are dropped. The
            // finished list is handed to the adapter back on Main.
            adapter?.setNewData(withContext(Dispatchers.IO){
                val list = ArrayList<DictWord>()
                uwids?.forEach {
                    engOcrViewModel.lookupWordWithFallback(it)?.let { word -> list.add(word) }
                }
                list
            })
            context?.let {
                // Posting waits until the new rows are laid out, so rcv.height holds a measured
                // value.
                recyclerView?.let { rcv -> rcv.post {
                    val layoutParams = rcv.layoutParams
                    WelderexLogApi.info(logTag, "height = ${layoutParams.height} ${rcv.height}")
                    val standard = ScreenApi.dpToPx(it, 480f)
                    // If either the requested or the measured height is over 480dp, the list is
                    // fixed at 480dp and scrolls; otherwise it wraps. For example, at density 2
                    // the limit is 960px, so a measured 1200px becomes 960px.
                    layoutParams.height = if (layoutParams.height > standard ||
                        rcv.height > standard
                    ) {
                        standard
                    } else {
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    rcv.layoutParams = layoutParams
                } }
            }
        }
    }

    /**
     * An inner class, so it can reach engOcrViewModel, key, activity and getString of the
     * fragment.
     */
    inner class WordShowListAdapter : BaseQuickAdapter<DictWord, BaseDataBindingHolder<ItemLayoutWordClickEngBinding>>(
        R.layout.item_layout_word_click_eng, null
    ){

        override fun convert(holder: BaseDataBindingHolder<ItemLayoutWordClickEngBinding>, item: DictWord) {
            ResourceBuilder.getInstance()
            // All four text views get the typeface from the same font file.
            holder.setViewsTypeface(WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf"), R.id.tv_word)
            ResourceBuilder.getInstance()
            holder.setViewsTypeface(WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf"), R.id.tv_symbol)
            ResourceBuilder.getInstance()
            holder.setViewTypeface(R.id.tv_pos, WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf"))
            ResourceBuilder.getInstance()
            holder.setViewTypeface(R.id.tv_def, WelderexAppResApi.getTypefaceByName("font/sw_gjxhdzd.ttf"))

            holder.setText(R.id.tv_word, WelderexAppStringApi.text2Html(item.word))
            holder.setText(R.id.tv_pos, WelderexAppStringApi.text2Html(getString(R.string.symbol, item.pos)))
            // When the word has no symbol of its own, the first pronunciation's symbol is used.
            val symbol = item.symbol ?: item.dictPronList?.firstOrNull()?.symbol
            holder.setText(R.id.tv_symbol, WelderexAppStringApi.text2Html(symbol))
            holder.setText(R.id.tv_def, WelderexAppStringApi.text2Html(item.def))

            // Without a data binding, the row keeps its texts but its icon, sound and collect
            // controls are not set up.
            val binding = holder.dataBinding ?: return
            binding.ivCollect.setImageResource(
                if (DBCollectionApi.isWordInCollection(item.uwid)) {
                    R.drawable.ic_favorite_state_1
                } else {
                    R.drawable.ic_favorite_state_0
                }
            )

            //点击发音
            binding.playSound.visibility = if (item.dictPronList.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            binding.playSound.setOnClickListener {
                // Only the first pronunciation is played. The trailing callback opens the purchase
                // dialog.
                item.dictPronList?.firstOrNull()?.let { pron ->
                    engOcrViewModel.playSound(engOcrViewModel.viewModelScope, binding.playSound, item.uwid, pron.name, pron.lang, null) {
                        DialogFactory.showPurchaseDialog(activity, 104)
                    }
                }
            }

            //收藏词条事件
            binding.ivCollect.setOnClickListener {
                var isInCollection = false
                // The first callback re-reads the collection state after userCollect and swaps the
                // icon to match. The second callback dismisses the given dialog and opens the
                // account module.
                DBCollectionApi.userCollect(activity, item, key, {
                    isInCollection = DBCollectionApi.isWordInCollection(item.uwid)
                    //更新收藏按钮状态
                    if (isInCollection) {
                        binding.ivCollect.setImageResource(R.drawable.ic_favorite_state_1)
                    } else {
                        binding.ivCollect.setImageResource(R.drawable.ic_favorite_state_0)
                    }
                }) { dialog: DialogInterface? ->
                    dialog?.dismiss()
                    BaseApplication.getInstance().openAccountModule(activity, null, null, null)
                }
            }
        }

    }

    interface OnWordShowQueryCallback

    companion object
}
