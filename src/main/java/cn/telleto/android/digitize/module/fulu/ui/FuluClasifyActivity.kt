/*
 * Shows a grid of categories and opens FuluStudyActivity for the item that is tapped. The key
 * taken from the intent extra starts the root structure load, and the adapter is bound to the view
 * model through data binding. Each click reads rootInfo at that moment and passes the item's key
 * and the view model's pageCode on as extras.
 */
package cn.telleto.android.digitize.module.fulu.ui

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import cn.telleto.android.digitize.BR
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.databinding.ActivityFuluClassifyBinding
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.module.fulu.adapter.FuluClassifyAdapter
import cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel

class FuluClasifyActivity : BaseBindingActivity<ActivityFuluClassifyBinding>() {
    companion object {}

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_fulu_classify, viewModel).apply {
            putBindingParam(BR.adapter, adapter)
        }
    }

    val viewModel by lazy {
        getViewModel(FuluStudyViewModel::class.java)
    }

    private val adapter by lazy {
        FuluClassifyAdapter(this, R.layout.layout_chengyu_category_item)
    }

    override fun initData3() {
        // Without the extra, nothing is loaded and the grid stays empty.
        intent.getStringExtra("extra_fulu_key")?.let {
            viewModel.loadFuluRootStructure(it)
        }
        viewModel.rootInfo.observe(this, Observer {
        })

    }


    /**
     * initial views.
     */
    override fun initViews() {
        adapter.onItemClickListener = object : DoubleSimpleBindingAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                // The position indexes rootInfo.list directly. If the info is still null nothing
                // happens, and a null entry makes onItemClick return without starting an activity.
                viewModel.rootInfo.value?.list?.let { it ->
                    val key = it[position] ?: return
                    val intent = Intent(currentActivity, FuluStudyActivity::class.java)
                    intent.putExtra("extra_fulu_key", key)
                    intent.putExtra("extra_fulu_parent_limitType", viewModel.pageCode)
                    startActivity(intent)
                }

            }
        }

        ((binding as? ActivityFuluClassifyBinding)?.rvClassifyList)?.run {
            // The span count is read once here, so later changes to gridSpanCount do not alter the
            // grid.
            layoutManager =
                GridLayoutManager(
                    this@FuluClasifyActivity,
                    viewModel.gridSpanCount.value.toInt()
                )
        }

    }
}
