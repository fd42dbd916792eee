/*
 * Shows saved OCR translation history as a three-column image grid with full-width header rows,
 * and supports a delete mode in which items are selected and removed in bulk. The view model's
 * history list feeds the adapter, and its deleteMode flag switches the toolbar between the clear
 * icon and the cancel/delete group. The adapter's click callback either toggles an item's checked
 * flag or opens the detail fragment, depending on selectionMode. Leaving delete mode resets every
 * checked flag, and the select-all label is recomputed after each change to the items or their
 * checked state.
 */
package com.welderex.lib.ocr

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityOcrHistoryBinding
import com.welderex.lib.ocr.adapter.OcrHistoryAdapter
import com.welderex.lib.ocr.api.OcrSharedPreferenceApi
import com.welderex.lib.ocr.bean.OcrTranslationInfo
import com.welderex.lib.ocr.vm.OcrHistoryViewModel
import com.welderex.log.api.WelderexLogApi

class OcrHistoryActivity : AppBaseActivity() {
    lateinit var mDataBinding: ActivityOcrHistoryBinding
    val viewModel by viewModels<OcrHistoryViewModel>()
    /**
     * Holds the most recently opened detail fragment; it is replaced on each item click.
     */
    var detailFragment: OcrHistoryDetailFragment? = null
    // 使用 lazy 委托实现懒加载
    val adapter: OcrHistoryAdapter by lazy {
        // Created on first access, so the click callback can capture the activity and its layout
        // ids once.
        val activity = this
        OcrHistoryAdapter(activity, R.layout.layout_image_head, R.layout.layout_image_item).apply {
            // set onItemClickListener
            onItemClickCallback = { item, position, view ->
                if (selectionMode) {
                    // 切换选中状态
                    item.checked = !item.checked
                    notifyItemChanged(position)
                    activity.updateSelectAllText()
                } else {
                    activity.openDetailFragment(view, position)
                }
            }

        }
    }
    /**
     * Persisted through the OcrSharedPreferenceApi delegate, defaulting to true when nothing is
     * stored.
     */
    var autoSave: Boolean by OcrSharedPreferenceApi("00002", true)
    fun updateSelectAllText() {
        // A null item list counts as not all checked, so the label then offers "select all".
        val allChecked = adapter.items?.all { (it as OcrTranslationInfo).checked } ?: false
        mDataBinding.tvSelectAll.text = getString(if (allChecked) R.string.title_select_none else R.string.title_select_all)
    }
    override fun getLayoutId(): Int {
        return 0
    }

    // 打开详情页，并以点击的图片作为共享元素过渡
    private fun openDetailFragment(view: View, position: Int) {
        detailFragment = OcrHistoryDetailFragment().apply {
            arguments = bundleOf("bundle_position" to position)
        }
        // Uses the view's own transition name if it has one, otherwise builds one from the
        // position, e.g. position 4 gives "imageTransition4"; the shared element and the
        // transaction use this same name.
        val transitionName = ViewCompat.getTransitionName(view) ?: "imageTransition$position"
        WelderexLogApi.info(getLogTag(), "点击transitionName：" + transitionName)
        addFragment(R.id.fragment_container, detailFragment!!, transitionName, { transaction ->
            transaction?.addSharedElement(view, transitionName)
            // Reordering lets the fragment transaction run the shared element transition between
            // the grid cell and the detail view.
            transaction?.setReorderingAllowed(true)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = ActivityOcrHistoryBinding.inflate(layoutInflater)
        mDataBinding.lifecycleOwner = this
        setContentView(mDataBinding.root)
        viewModel.historyList.observe(this) {
            // The finally block refreshes the grid, label and toolbar even if assigning the items
            // throws.
            try {
                adapter.items = it
            } finally {
                adapter.notifyDataSetChanged()
                updateSelectAllText()
                mDataBinding.ivToolbarClear.isClickable = !it.isNullOrEmpty()
                // An empty history forces the toolbar out of the delete group, and the clear icon
                // stays unclickable.
                if (it?.isEmpty() == true) {
                    mDataBinding.groupCancel.visibility = View.GONE
                    mDataBinding.ivToolbarClear.visibility = View.VISIBLE
                }
            }
        }

        // 删除模式观察者
        viewModel.deleteMode.observe(this) {
            if (it) {
                mDataBinding.groupCancel.visibility = View.VISIBLE
                mDataBinding.ivToolbarClear.visibility = View.GONE
            } else {
                mDataBinding.groupCancel.visibility = View.GONE
                mDataBinding.ivToolbarClear.visibility = View.VISIBLE
                // 退出删除模式时重置选中状态
                adapter.items?.forEach { item ->
                    when (item) {
                        is OcrTranslationInfo -> item.checked = false
                    }
                }
                adapter.notifyDataSetChanged()
                updateSelectAllText()
            }
            // Set last, so clicks after the reset follow the new mode.
            adapter.selectionMode = it
        }

        initViews()
        initData3()
    }

    override fun initData3() {
        viewModel.loadHistories()
    }

    // 确认后删除所有选中的记录并退出删除模式
    fun showClearTranslationHistoryDialog() {
        // This snapshot only supplies the count for the dialog title; the items to delete are
        // collected again when the user confirms.
        val selectedItems = (adapter.items as? List<Any?>)?.filterIsInstance<OcrTranslationInfo>()?.filter { item ->
            item.checked
        }.orEmpty()
        WelderexAppUiApi.showWelderexCommonDialog(
            context = this@OcrHistoryActivity,
            title = getString(R.string.delete_confirmation_title, selectedItems.size),
            content = getString(R.string.delete_confirmation_message),
            positiveText = getString(R.string.confirm),
            negativeText = getString(R.string.cancel),
            positiveClickListener = { dialog ->
                dialog.dismiss()
                viewModel.deleteTranslationHistories(
                    adapter.items?.filter { (it as OcrTranslationInfo).checked }.orEmpty()
                )
                viewModel.deleteMode.postValue(false)
            }
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews() {
        mDataBinding.apply {
            ivBack.setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
            // 初始化RecyclerView
            rvImages.layoutManager = GridLayoutManager(this@OcrHistoryActivity, 3).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Header rows fill all three columns, and other items take one cell each,
                        // giving three images per row.
                        return if (adapter.getItemViewType(position) == 0) 3 else 1 // 0为头部类型
                    }
                }
            }
            rvImages.adapter = adapter

            // 点击事件
            ivToolbarClear.setOnClickListener {
                viewModel.enterDeleteMode() // 添加进入删除模式的点击事件
            }

            // 自动保存开关状态同步
            switchAutoSave.isChecked = autoSave
            switchAutoSave.setOnCheckedChangeListener { _, isChecked ->
                autoSave = isChecked
            }

            tvDelete.setOnClickListener {
                showClearTranslationHistoryDialog()
            }

            // 添加全选按钮
            tvSelectAll.setOnClickListener {
                // If every item is checked, all of them are unchecked; otherwise all are checked,
                // e.g. 2 of 5 checked leads to all 5 being checked.
                val allChecked = adapter.items?.all { (it as OcrTranslationInfo).checked } ?: false
                adapter.items?.forEach { (it as OcrTranslationInfo).checked = !allChecked }
                adapter.notifyDataSetChanged()
                updateSelectAllText()
            }

            tvSelectCancle.setOnClickListener {
                viewModel.exitDeleteMode() // 添加退出删除模式的点击事件
            }
        }

    }


}
