/*
 * Shows one collection type's categories as a list. type and gtype arrive in the arguments Bundle
 * built by newInstance and are read in onCreate. loadData queries DBCollectionApi on the IO
 * dispatcher and hands the result to the adapter back on the main thread. The host activity also
 * calls loadData directly, and each call overwrites the stored type and the shared favoriteList. A
 * footer under the list shows a word or sentence hint chosen by type, plus an add-category button.
 */
package com.welderex.collection.ui.collection.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.welderex.lib.welderex_lib_common_base.fragment.BaseViewBindingFragment
import com.welderex.collection.R
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.databinding.FragmentCollectionLibListBinding
import com.welderex.collection.databinding.LayoutFooterLibCollectionBinding
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.collection.ui.collection.adapter.CollectionItemInfoAdapter
import com.welderex.log.api.WelderexLogApi
import welderex.callback.NoOpItemClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * User collection for aggregation.
 */
class CollectionContentFragment : BaseViewBindingFragment<FragmentCollectionLibListBinding>() {

    // 数据类型
    var type: Int? = null
    var itemAdapter: CollectionItemInfoAdapter? = null
    /**
     * Written on the IO thread inside loadData and read on main after withContext returns, so the
     * adapter receives the list just fetched.
     */
    var favoriteList: MutableList<FavoriteCategory>? = null
    var gtype: String? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_collection_lib_list
    }

    override fun initViews() {

    }

    override fun initView() {

        val layoutManager = LinearLayoutManager(context)
        binding.recycleView.layoutManager = layoutManager
        itemAdapter = CollectionItemInfoAdapter(R.layout.collection_item_info_lib_itemview, null)
        binding.recycleView.adapter = itemAdapter

        // 添加Footer页面
        val layoutInflater = LayoutInflater.from(context)
        val footerViewBinding = LayoutFooterLibCollectionBinding.inflate(layoutInflater, binding.recycleView, false)
        itemAdapter?.addFooterView(footerViewBinding.root)

        // Types 1 and 7 show the word hint. Any other type, including null, shows the sentence
        // hint.
        if (type == 1 || type == 7) {
            footerViewBinding.llTabWordHint.visibility = View.VISIBLE
            footerViewBinding.llTabSentenceHint.visibility = View.GONE
        } else {
            footerViewBinding.llTabWordHint.visibility = View.GONE
            footerViewBinding.llTabSentenceHint.visibility = View.VISIBLE
        }

        footerViewBinding.addCollectionBtn.setOnClickListener(CollectionClickListener(this, 0))
        itemAdapter?.setOnItemClickListener(NoOpItemClickListener())
        // A missing type falls back to 1.
        this.loadData(type?:1)
    }

    /**
     * Queries the list again whenever the base class invokes this hook, in addition to the load
     * from initView.
     */
    override fun initData2() {
        this.loadData(type?:1)
        pageName = "app_41_" + getString(R.string.study_my_collecton)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so type and gtype are set before any base setup runs. getInt
        // yields 0 when the key is absent.
        if (arguments != null) {
            type = arguments?.getInt("type")
            gtype = arguments?.getString("gtype")
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        WelderexLogApi.error(logTag, "onDestroyView()")
        super.onDestroyView()
    }

    /**
     * 获取重新的数据
     */
    fun loadData(type: Int) {
        // Activity calls can arrive before this fragment is attached or after it is detached.
        // Those calls are logged and dropped.
        if (activity == null) {
            WelderexLogApi.error(logTag, "Fragment $this not attached to an activity.")
            return
        }
        this.type = type
        WelderexLogApi.info(logTag, "getdata() type = $type")
        // lifecycleScope ties the query to the fragment, so a load still pending when the fragment
        // is destroyed is cancelled.
        lifecycleScope.launch(Dispatchers.Main) {
            // gtype.toString() passes the text "null" when gtype is unset.
            withContext(Dispatchers.IO) {
                // 获取最新的用户收藏
                favoriteList = DBCollectionApi
                    .getCollectionList(type, gtype.toString()) as MutableList<FavoriteCategory>
            }
            // 显示数据
            itemAdapter?.setNewData(favoriteList)
        }
    }
    companion object {
        /**
         * Stores type and gtype as arguments so they are restored when the fragment is recreated
         * and read back in onCreate.
         */
        fun newInstance(type: Int,gtype: String): CollectionContentFragment {
            val fragment = CollectionContentFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putString("gtype",gtype)
            fragment.arguments = args
            return fragment
        }
    }

}
