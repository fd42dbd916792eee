/*
 * Shows the favorite categories for one content type and group type in a RecyclerView, with a
 * footer holding an add button and a hint that depends on the type. initView reads both types from
 * the arguments that newInstance stored, then builds the adapter and footer, registers the
 * observers and starts the first load. getData runs the database query on the IO dispatcher, drops
 * two reserved category ids and hands the rest to the adapter on the main thread. initData2 calls
 * getData again through throttleLatest.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.databinding.FragmentCollectionListBinding
import cn.telleto.android.digitize.databinding.LayoutFooterCollectionBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.collection.adapter.CollectionItemInfoAdapter
import com.welderex.collection.pojo.FavoriteCategory
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.utils.throttleLatest
import com.welderex.log.api.WelderexLogApi
import welderex.callback.CollectionContentObserver
import welderex.callback.CollectionItemClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CollectionContentFragment : BaseVmDbFragment<BaseViewModel, FragmentCollectionListBinding>() {
    /**
     * Public because CollectionNameCallback reads it with !!, so it must be set before that
     * callback runs; getData also overwrites it with the type being loaded.
     */
    var contentType: Int? = null
    private var groupType: String? = null
    private var adapter: CollectionItemInfoAdapter? = null
    private var dataJob: Job? = null
    private var categories: ArrayList<FavoriteCategory>? = null
    companion object {

        /**
         * The keys "type" and "gtype" must match the ones initView reads back.
         */
        fun newInstance(type: Int,gtype:String) = CollectionContentFragment().apply {
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("gtype", gtype)
            arguments = bundle
        }
    }
    override fun initView2() {

    }

    /**
     * 加载数据
     */
    fun getData(type: Int) {
        this.contentType = type
        WelderexLogApi.info(getLogTag(), "getdata() type = $type")
        // Cancelling the earlier load keeps a slower, older query from replacing the list that a
        // later call produces.
        dataJob?.cancel()
        dataJob = getPadViewModel().viewModelScope.launch(Dispatchers.Main) {

                val list = withContext(Dispatchers.IO){
                    val result = DBCollectionApi.getCollectionList(type,groupType.toString()) as MutableList<FavoriteCategory>
                    val filtered = ArrayList<FavoriteCategory>()
                    // Categories 1000 and 1001 are not listed
                    result.forEach {
                        // For example, fids 5, 1000, 7 and 1001 leave only 5 and 7.
                        if(it.fid != 1000 && it.fid != 1001){
                            filtered.add(it)
                        }
                    }
                    filtered
                }
                WelderexLogApi.info(getLogTag(), "getCollectionList() type = $type,result=${list.joinToString(",")}")
                // Checked again after the IO switch so that a job cancelled during the query never
                // touches the adapter.
                if(isActive){
                    categories = list
                    adapter?.setList(categories)
                }

        }
    }

    override fun initData2() {


        // The call goes through the throttleLatest wrapper on the view-model scope rather than
        // calling getData directly.
        val f = throttleLatest<Int>(getPadViewModel().viewModelScope, ::getData)
        // Falls back to type 1 only while contentType is still null.
        f.invoke(contentType?:1)
    }

    override fun initView() {
        arguments?.let {
            contentType = it.getInt("type")
            groupType = it.getString("gtype")
        }
        val layoutManager = LinearLayoutManager(context)
        getDataBinding().recycleView.layoutManager = layoutManager
        // Built after the arguments are read, so the adapter receives the real type rather than
        // null.
        adapter = CollectionItemInfoAdapter(contentType)
        getDataBinding().recycleView.adapter = adapter
        val footBinding = LayoutFooterCollectionBinding
            .inflate(LayoutInflater.from(context), getDataBinding().recycleView, false)
        adapter?.addFooterView(footBinding.root)
        // Type 1 shows the word hint, and any other type, including null, shows the sentence hint.
        if (contentType != 1) {
            footBinding.llTabWordHint.visibility = View.GONE
            footBinding.llTabSentenceHint.visibility = View.VISIBLE
        } else {
            footBinding.llTabWordHint.visibility = View.VISIBLE
            footBinding.llTabSentenceHint.visibility = View.GONE
        }

        footBinding.addCollectionBtn.setOnClickListener ( AddCollectionClickListener(this))


        adapter?.setOnItemClickListener(CollectionItemClickListener(this, 4))
        // collectionWords gets this observer tagged 1, plus a second one tagged 0 in
        // onViewCreated.
        getPadViewModel()?.collectionWords?.observe(
            viewLifecycleOwner,
            CollectionContentObserver(this, 1)
        )
        getPadViewModel()?.wordDetail?.observe(
            viewLifecycleOwner,
            CollectionContentObserver(this, 2)
        )

        // The first load happens here; initData2 asks for the same type again.
        getData(contentType?:1)

    }

    override fun onDestroyView() {
        WelderexLogApi.error(getLogTag(), "onDestroyView()")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val clickEvent = getPadViewModel().collectionWords
        clickEvent.observe(
            viewLifecycleOwner,
            CollectionContentObserver(this, 0)
        )
    }

}
