/*
 * Builds a grid of index entries from an asset JSON file and keeps it in step with a QuickIndexBar
 * beside it. setData reads json/index.json once into indexJson, takes the entry for the requested
 * key on the IO dispatcher, and flattens it into header and body BookIndexInfo rows for the
 * adapter. initView creates adapter and gridLayoutManager, and setData's result step dereferences
 * both with !!, so that step must run after initView. Raised touches on the bar show a floating
 * label and schedule delayed tasks on a shared Handler. Grid scrolling reports the first visible
 * position back to the bar, and tapping a body row passes its BookIndexBodyInfo to
 * firstLevelItemSelectListener.
 */
package cn.telleto.android.digitize.module.index.ui

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentBookIndexBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.index.adapter.BookIndexFirstLevelAdapter
import cn.telleto.android.digitize.module.index.vm.BookIndexBodyInfo
import cn.telleto.android.digitize.module.index.vm.BookIndexIndicatorInfo
import cn.telleto.android.digitize.module.index.vm.BookIndexInfo
import cn.telleto.android.digitize.module.index.vm.IndexViewModel
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.widgets.QuickIndexBar
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import welderex.callback.IndexFragmentTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.TreeMap

class IndexFirstLevelFragment : BaseVmDbFragment<BaseViewModel, FragmentBookIndexBinding>() {
    internal var adapter: BookIndexFirstLevelAdapter? = null
    internal val binding get() = dataBinding

    /**
     * Scoped to the activity, so its gson and state are shared with other fragments of the same
     * activity.
     */
    override val viewModel by activityViewModels<IndexViewModel>()

    /**
     * Both values are read from the arguments in onCreate and are only used by initData2.
     */
    private var indexKey: String? = null
    private var indexType: String? = null
    internal var gridLayoutManager: GridLayoutManager? = null

    /**
     * Parsed once per fragment instance; later setData calls reuse it and do not read the asset
     * again.
     */
    private var indexJson: JSONObject? = null

    /**
     * Both tasks below are posted on this handler, and onDestroyView clears every pending callback
     * on it.
     */
    private val handler = Handler()
    private val scrollTask = IndexFragmentTask(this, 1)
    private val hideIndicatorTask = IndexFragmentTask(this, 0)

    /**
     * -1 means no row is expanded; selectItem uses it to collapse the previous row before
     * expanding the new one.
     */
    internal var selectedPosition = -1
    /**
     * Set from the indicator's sectionIndex just before scrollTask is posted.
     */
    internal var scrollTargetPosition = 0

    private var previousPosition = -1

    var firstLevelItemSelectListener: OnFirstLevelItemSelectListener? = null

    override fun createObserver() {
    }

    /**
     * Uses 4 columns, or 3 on tablet devices. Header rows span the whole row and body rows take
     * one cell, so on a phone a header followed by 5 bodies lays out as one header row, a row of 4
     * and a row of 1.
     */
    private fun createLayoutManager(): GridLayoutManager {
        var spanCount = 4
        BaseApplication.getApplication()
        if (WelderexAppUiApi.isTabletDevice()) {
            val app = BaseApplication.getApplication()
            app.isTabletPortrait()
            spanCount = 3
        }
        gridLayoutManager = GridLayoutManager(context, spanCount)
        gridLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = adapter?.getItem(position)
                val isHeader = (item as? BookIndexInfo)?.header ?: false
                if (isHeader)
                    return spanCount

                return 1
            }
        }
        // Also kept in the gridLayoutManager field, which the scroll listener and setData use.
        return gridLayoutManager as GridLayoutManager
    }

    fun setData(indexKey: String?, indexType: String?) {
        // UI changes run on the main thread; only the reading and parsing below runs on
        // Dispatchers.IO.
        lifecycleScope.launch {
            binding.indexBarContent?.visibility = View.GONE
            binding.loadingView?.visibility = View.VISIBLE

            // Reset so that selectItem(0) does not try to collapse a row index that came from the
            // previous data.
            previousPosition = -1
            selectedPosition = -1

            val infos = withContext(Dispatchers.IO) {
                val infoList: MutableList<BookIndexInfo> = ArrayList()

                var text: String? = null
                try {
                    // Any failure here is logged and leaves text null, so the parse below is
                    // skipped and an empty list is returned.
                    if (indexJson == null) {
                        val json = FileStorageApi.readAssetText(requireContext(), "json/index.json")
                        if (!json.isNullOrEmpty())
                            indexJson = JSONObject(json)
                    }

                    // A key missing from the JSON makes optString return an empty string, which
                    // the TextUtils check below treats as no data.
                    text = indexJson?.optString(indexKey)
                } catch (ex: Exception) {
                    WelderexLogApi.exception(logTag, ex)
                }

                // A null indexKey becomes the text "null" here, and that text then appears in
                // every parentIndexKey.
                val parentKey = indexKey.toString()
                try {
                    if (!TextUtils.isEmpty(text)) {
                        WelderexLogApi.error(IndexViewModel.TAG, "loadBookIndexFirstLevelData start: " + System.currentTimeMillis())
                        // The entry is first parsed as a generic element to pick its shape. An
                        // array becomes a flat list of body rows. An object becomes a TreeMap, so
                        // groups follow sorted key order. Any other shape gives null and adds
                        // nothing.
                        val element = viewModel.gson.fromJson(text, JsonElement::class.java)
                        val dataTreeMap: Any? = if (element.isJsonArray) {
                            viewModel.gson.fromJson<ArrayList<Any>>(text, object : TypeToken<ArrayList<Any>>() {}.type)
                        } else if (element.isJsonObject) {
                            viewModel.gson.fromJson<TreeMap<String, JsonElement>>(text, object : TypeToken<TreeMap<String, JsonElement>>() {}.type)
                        } else {
                            null
                        }

                        if (dataTreeMap is Map<*, *>) {
                            for (groupKey in dataTreeMap.keys) {
                                val groupElement = dataTreeMap[groupKey] as? JsonElement ?: break
                                var keyList: ArrayList<String?>? = null
                                var keyMap: TreeMap<String, ArrayList<String>>? = null
                                if (groupElement.isJsonArray) {
                                    keyList = viewModel.gson.fromJson<ArrayList<String?>>(groupElement.toString(), object : TypeToken<ArrayList<String?>>() {}.type)
                                } else if (groupElement.isJsonObject) {
                                    keyMap = viewModel.gson.fromJson<TreeMap<String, ArrayList<String>>>(groupElement.toString(), object : TypeToken<TreeMap<String, ArrayList<String>>>() {}.type)
                                }

                                // An array group gives one header and one body per string, each
                                // body's secondLevelKeyList holding only itself. For example,
                                // group "a": ["x","y"] under indexKey "k" gives a header with
                                // itemCount 2, then bodies x and y with parentIndexKey "k_a".
                                if (!keyList.isNullOrEmpty()) {
                                    val title = WelderexAppResApi.getStringByName(groupKey.toString())
                                    val headerInfo = BookIndexInfo(title, null, 4)
                                    // Every occurrence of that character is removed for the short
                                    // title; a null title stays null.
                                    headerInfo.simpleTitle = title?.replace("\u753b", "")
                                    headerInfo.itemCount = keyList.size
                                    infoList.add(headerInfo)
                                    for (key in keyList) {
                                        val bodyInfo = BookIndexBodyInfo()
                                        bodyInfo.indexKey = key
                                        bodyInfo.parentIndexKey = parentKey + "_" + groupKey
                                        // A null entry in the array throws here. The outer catch
                                        // logs it, and the rows added before it are still
                                        // returned.
                                        bodyInfo.secondLevelKeyList = arrayListOf(key!!)
                                        infoList.add(BookIndexInfo(null, bodyInfo, 3))
                                    }
                                }

                                // An object group gives a header whose itemCount is the number of
                                // subkeys, then one body per subkey carrying that subkey's string
                                // array.
                                if (keyMap != null) {
                                    val title = WelderexAppResApi.getStringByName(groupKey.toString())
                                    val headerInfo = BookIndexInfo(title, null, 4)
                                    headerInfo.simpleTitle = title?.replace("\u753b", "")
                                    headerInfo.itemCount = keyMap.size
                                    infoList.add(headerInfo)
                                    // "bh" keeps the whole group map in a single body item
                                    if (parentKey == "bh") {
                                        val bodyInfo = BookIndexBodyInfo()
                                        bodyInfo.indexKey = groupKey.toString()
                                        bodyInfo.parentIndexKey = parentKey + "_" + groupKey
                                        bodyInfo.bhMapData = keyMap
                                        infoList.add(BookIndexInfo(null, bodyInfo, 3))
                                        // Skips the per-subkey bodies, so the header's itemCount
                                        // still counts subkeys even though only one body follows
                                        // it.
                                        continue
                                    }
                                    for (key in keyMap.keys) {
                                        val bodyInfo = BookIndexBodyInfo()
                                        bodyInfo.indexKey = key
                                        bodyInfo.parentIndexKey = parentKey + "_" + groupKey
                                        bodyInfo.secondLevelKeyList = keyMap[key]
                                        infoList.add(BookIndexInfo(null, bodyInfo, 3))
                                    }
                                }
                            }
                        } else if (dataTreeMap is ArrayList<*>) {
                            // Elements come from Gson's untyped parsing, so JSON numbers arrive as
                            // Double: 1 becomes "1.0". This shape adds no header rows, and
                            // parentIndexKey is the bare key.
                            val keys = dataTreeMap.map { it.toString() }
                            for (key in keys) {
                                val bodyInfo = BookIndexBodyInfo()
                                bodyInfo.indexKey = key
                                bodyInfo.parentIndexKey = parentKey
                                bodyInfo.secondLevelKeyList = arrayListOf(key)
                                infoList.add(BookIndexInfo(null, bodyInfo, 3))
                            }
                        }
                        WelderexLogApi.error(IndexViewModel.TAG, "loadBookIndexFirstLevelData end: " + System.currentTimeMillis())
                    }
                } catch (ex: Exception) {
                    WelderexLogApi.exception(IndexViewModel.TAG, ex)
                }
                // Returned even when parsing stopped partway, so rows built before an exception
                // are still shown.
                infoList
            }


            binding.loadingView?.visibility = View.GONE
            // On an empty result the old adapter data stays, and the index bar stays hidden from
            // the start of setData.
            if (!infos.isNullOrEmpty()) {
                adapter!!.setNewInstance(infos.toMutableList())
                // The "nj" type shows no index bar and makes no initial selection.
                if (indexType == "nj") {
                    binding.indexBarContent!!.visibility = View.GONE
                } else {
                    binding.indexBarContent!!.visibility = View.VISIBLE
                    binding.slidingView?.bindIndexInfos(viewModel, infos)
                    selectItem(0)
                }
                gridLayoutManager!!.scrollToPositionWithOffset(0, 0)
            }
        }
    }

    /**
     * Collapses the previously selected row only if it is a header, then expands the row at index
     * and refreshes both. For example, with selectedPosition 0, selectItem(5) collapses row 0 and
     * expands row 5. An out-of-range index throws and is only logged, leaving selectedPosition
     * unchanged.
     */
    fun selectItem(index: Int) {
        try {
            val data = adapter!!.data
            if (!data.isNullOrEmpty()) {
                val info = data[index]
                if (selectedPosition >= 0) {
                    val selectedInfo = data[selectedPosition]
                    if (selectedInfo.header) {
                        selectedInfo.expanded = false
                        adapter!!.notifyItemChanged(selectedPosition)
                    }
                }

                info.expanded = true
                adapter!!.notifyItemChanged(index)
                selectedPosition = index
            }
        } catch (ex: Exception) {
            WelderexLogApi.exception(logTag, ex)
        }
    }

    override fun initData2() {
        setData(indexKey, indexType)
    }

    override fun initView() {
        // The span lookup reads the adapter field on each call, so assigning the adapter further
        // down still works.
        binding.recycleView?.layoutManager = createLayoutManager()
        binding.recycleView?.addItemDecoration(SpacingItemDecoration(ScreenApi.dpToPx(requireContext(), 1f), ScreenApi.dpToPx(requireContext(), 2f)))
        binding.recycleView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only when scrolling stops is the first visible row sent to the bar, so the bar
                // is not updated on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val firstItem = gridLayoutManager?.findFirstVisibleItemPosition()

                    if (firstItem != null) {
                        binding.slidingView?.updateSelectedPosition(firstItem,true)
                    }
                }
            }
        })

        adapter = BookIndexFirstLevelAdapter(R.layout.dict_book_index_header, R.layout.dict_book_index_body, null)
        adapter!!.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as BookIndexInfo
            // Header rows are ignored; only body rows with bodyInfo reach the listener.
            if (item.body && item.bodyInfo != null) {
                if (firstLevelItemSelectListener != null) {
                    firstLevelItemSelectListener?.onItemSelected(item.bodyInfo!!)
                }
            }
        })
        binding.recycleView!!.adapter = adapter

        binding.slidingView!!.setOnLetterUpdateListener(object : QuickIndexBar.OnIndicatorUpdateListener {
            override fun onIndicatorChanged(indicatorInfo: BookIndexIndicatorInfo, indicatorOffsetY: Float, isRaised: Boolean) {
                // While raised, each update re-posts both tasks. The label hides 800 ms after the
                // last update, and only the last target within 200 ms is scrolled to. Otherwise
                // the section is selected at once.
                if (isRaised) {
                    binding.tvIndexIndicator!!.text = indicatorInfo.text
                    binding.tvIndexIndicator!!.visibility = View.VISIBLE
                    val params: RelativeLayout.LayoutParams = binding.tvIndexIndicator!!.layoutParams as RelativeLayout.LayoutParams
                    // Places the label 25dp above the touch point. For example, a bar top of
                    // 100px, an offset of 300 and a density of 2 give 100 + 300 − 50 = 350px.
                    params.topMargin = binding.indexBarContent!!.top + indicatorOffsetY.toInt() - ScreenApi.dpToPx(context!!, 25F)
                    binding.tvIndexIndicator!!.requestLayout()

                    handler.removeCallbacks(hideIndicatorTask)
                    handler.postDelayed(hideIndicatorTask, 800)

                    scrollTargetPosition = indicatorInfo.sectionIndex
                    handler.removeCallbacks(scrollTask)
                    handler.postDelayed(scrollTask, 200)
                } else {
                    selectItem(indicatorInfo.sectionIndex)
                }
            }

            override fun onTouchEnd() {
            }

        })
    }

    /**
     * Only the layout manager and its field are replaced; the adapter and its data are kept.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.recycleView?.layoutManager = createLayoutManager()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The type is read only when the key argument is present; otherwise both stay null.
            if (it.containsKey("extra_key_index_key")) {
                indexKey = it.getString("extra_key_index_key")
                indexType = it.getString("extra_key_index_type")
            }
        }
    }

    override fun onDestroyView() {
        // Drops pending scroll and hide tasks so they cannot run after the view is gone.
        handler.removeCallbacksAndMessages(null)
        binding.recycleView!!.clearOnScrollListeners()
        super.onDestroyView()
    }

    /**
     * Implemented by the host to receive the BookIndexBodyInfo of a tapped body row.
     */
    interface OnFirstLevelItemSelectListener {
        fun onItemSelected(info: BookIndexBodyInfo)
    }
}
