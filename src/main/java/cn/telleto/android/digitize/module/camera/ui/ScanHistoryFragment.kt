/*
 * Lists scan history records in a divided vertical list and lets the user toggle a delete mode
 * held in the TextScanViewModel it shares with its host activity. initView builds the adapter,
 * gives it a listener that returns this fragment, and wires the switch icon. initData2 loads the
 * records into that adapter, then updates the empty label and the view model's initialized flag.
 * initView must therefore run before initData2, which dereferences the adapter.
 */
package cn.telleto.android.digitize.module.camera.ui

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentBookScanHistoryBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.camera.adapter.BookScanHistoryAdapter
import cn.telleto.android.digitize.module.camera.vm.TextScanViewModel
import com.welderex.framework.repo.db.impl.AppDaoLearningRecordImpl
import com.welderex.framework.repo.db.pojo.AppLearningRecordInfo

/**
 * 扫码历史界面.
 *
 */
class ScanHistoryFragment: BaseVmDbFragment<BaseViewModel, FragmentBookScanHistoryBinding>() {
    companion object {}

    /**
     * activityViewModels scopes the model to the host activity, so delete-mode and visibility
     * state set here are seen by the activity and by any fragment obtaining it the same way.
     */
    override val viewModel: TextScanViewModel by activityViewModels()

    internal var adapter : BookScanHistoryAdapter? = null

    override fun createObserver() {
    }

    override fun initView() {
        dataBinding.apply {
            recycleView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
            recycleView.addItemDecoration(DividerItemDecoration(context,DividerItemDecoration.VERTICAL))
            adapter = BookScanHistoryAdapter(viewModel)
            // The adapter reaches back to this fragment through the listener's fragment property,
            // which is read each time it is accessed.
            adapter!!.scanHistoryFragment = object:BookScanHistoryAdapter.OnClickListener{
                override val fragment get() = this@ScanHistoryFragment
            }
            recycleView.adapter = adapter
        }

        adapter!!.setOnItemChildClickListener { _, view, _ ->
            when (view.id) {
                R.id.iv_switch -> {
                    dataBinding.apply {
                        // With no records the switch cannot enter delete mode. It forces the mode
                        // off instead and still refreshes delete visibility.
                        if (adapter != null && adapter!!.data.size > 0) {
                            // Expects isDeleteMode to already hold a value. The toggle then clears
                            // every record's isChecked, so each new delete session starts with
                            // nothing selected.
                            val isChecked = !viewModel.isDeleteMode.value!!
                            viewModel.isDeleteMode.value = isChecked
                            adapter!!.notifyItemRangeChanged(0,adapter!!.data.size)

                            for (i in 0 until adapter!!.data.size) {
                                (adapter!!.data[i] as AppLearningRecordInfo).isChecked = false;
                            }

                            adapter!!.notifyDataSetChanged()
                            viewModel.updateDeleteVisibility()
                        } else {
                            viewModel.isDeleteMode.value = false
                            viewModel.updateDeleteVisibility()
                        }
                    }

                }
            }

        }

    }


    override fun initData2() {
        val learningRecords = AppDaoLearningRecordImpl.getLearningRecordList(
            "10010#C",
            "4"
        )
        adapter!!.setNewInstance(learningRecords?.toMutableList())
        // initialized is true only when at least one record came back. A null list and an empty
        // list both count as nothing loaded, and both show the empty label below.
        viewModel.initialized.value = !(learningRecords == null || learningRecords.isEmpty())

        dataBinding.apply {
            if (learningRecords == null || learningRecords.isEmpty()) {
                tvEmpty.text = getString(R.string.scan_history_empty)
                tvEmpty.visibility = View.VISIBLE
            }else{
                tvEmpty.visibility = View.GONE
            }
        }
    }
}
