/*
 * Shows search history in a RecyclerView with a clickable footer and an empty-state view. initView
 * wires up the adapter, footer, empty view and listeners, empties the list, then asks the
 * activity-scoped PageCallbackV5ViewModel to refresh history from index 0. initData2 observes that
 * view model's history LiveData. The adapter and footer binding are public so outside listeners
 * can clear the list or show and hide the footer.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.LayoutListEmptyBinding
import cn.telleto.android.digitize.databinding.LayoutSearchHistoryBottomBinding
import cn.telleto.android.digitize.databinding.SearchHistoryV5FragmentBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.dict.adapter.SearchHistoryV5WordAdapter
import cn.telleto.android.digitize.module.dict.vm.PageCallbackV5ViewModel
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import welderex.callback.DispatchingListener
import welderex.callback.MultiActionClickListener
import welderex.callback.SearchHistoryListener

class SearchEnglishV5HistoryFragment : BaseVmDbFragment<WordSearchViewModel, SearchHistoryV5FragmentBinding>() {

    /**
     * Stays null until initView runs; the clear-history dialog listener also calls
     * setNewData(null) on it.
     */
    var historyAdapter: SearchHistoryV5WordAdapter? = null
    var footerBinding: LayoutSearchHistoryBottomBinding? = null
    var pageIndex = 0

    override fun initView() {

        dataBinding.historyRecycleView.layoutManager = LinearLayoutManager(context)

        historyAdapter = SearchHistoryV5WordAdapter(viewModel)
        dataBinding.historyRecycleView.adapter = historyAdapter

        // Inflated with attachToRoot false so the adapter, not the RecyclerView, attaches it as
        // the footer.
        footerBinding = LayoutSearchHistoryBottomBinding.inflate(LayoutInflater.from(context), dataBinding.historyRecycleView, false)

        footerBinding?.root?.let {

            it.setOnClickListener(MultiActionClickListener(this, 20))

            historyAdapter?.setFooterView(it)
        }

        LayoutListEmptyBinding.inflate(LayoutInflater.from(context), dataBinding.historyRecycleView, false).run {
            ivEmpty.setImageResource(R.drawable.ic_history_search)

            ivEmpty.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // setMargins takes pixels, so these offsets are not scaled for screen density.
                setMargins(0, 150, 0, 20)
            }

            tvEmpty.setText(R.string.no_history)
            tvEmpty.setPadding(0, 20, 0, 100)

            root.setBackgroundColor(getColor(R.color.base_white))

            historyAdapter?.setEmptyView(root)
        }

        historyAdapter?.setOnItemClickListener(SearchHistoryListener(this))
        historyAdapter?.setOnItemChildClickListener(DispatchingListener(8, this, dataBinding))

        // A second SearchHistoryListener instance handles scroll changes of the enclosing
        // NestedScrollView.
        dataBinding.nestedScrollview.setOnScrollChangeListener(SearchHistoryListener(this))

        dataBinding.historyRecycleView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {

                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {

                    super.onScrolled(rv, dx, dy)
                }

                override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {

                    super.onScrollStateChanged(rv, newState)

                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        // The host is expected to be a WordSearchV5Activity
                        val searchActivity = activity as WordSearchV5Activity
                    }
                }
            }
        )

        dataBinding.clearGroup.setOnClickListener(MultiCaseClickListener(this, 0))

        // Starts from an empty list so old rows are not shown before the refreshed history
        // arrives.
        historyAdapter?.setNewData(null)

        // This is the same refresh call the clear-history dialog makes after deleting history.
        viewModel4.refreshHistoryData(0)
    }

    override fun initView2() {

    }

    /**
     * Scoped to the host activity, so it is shared with other components of that activity; reading
     * it requires the fragment to be attached.
     */
    val viewModel4 by activityViewModels<PageCallbackV5ViewModel>()

    override fun initData2() {

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // recreated views do not stack observers.
        viewModel4.historyLiveData.observe(viewLifecycleOwner, MultiCaseObserver(this, 1))
    }

    companion object
}
