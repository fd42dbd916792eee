/*
 * Shows a bottom-anchored dialog for picking a sort order, either default, A to Z or Z to A, for
 * one data type, and stores the choice per type. onCreate reads the data type and its saved order
 * code. initObserver builds one header row plus one row per label from the string array, and hands
 * the list to the adapter. The adapter colours the row whose code matches the current selection. A
 * tap updates both the in-memory code and the stored preference, then redraws every row.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.DialogStudyWebSettingLayoutBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.repo.system.DBPreferenceApi

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogStudyWebSetting : BaseVmDbDialogFragment<BaseViewModel, DialogStudyWebSettingLayoutBinding>() {

    private var orderValue: String? = null

    private var dataType: String? = null

    /**
     * Also compared against each row's code when highlighting, so a row matching this stored range
     * is coloured as selected as well.
     */
    private var grammarStudyRange by DBPreferenceApi("study_grammar_setting", "fla02")

    private var grammarSet by DBPreferenceApi("study_setting_grammar", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The argument must be read before the preference below, because the key is built from it;
        // with no argument the key ends in "null".
        dataType = arguments?.getString("extra_dtype")
        // 排序设置按数据类型分别保存
        val order by DBPreferenceApi("study_order_setting_${dataType}", "10016")
        // This snapshot seeds orderValue; taps update both orderValue and the stored
        // preference.
        orderValue = order
        super.onCreate(savedInstanceState)
    }

    private var adapter: SettingAdapter? = null

    override fun getDialogSize(): Triple<Int, Int, Float>? {
        return null
    }

    override fun initData() {
        getDataBinding().tvDialogSure.setOnClickListener {
            dismissAllowingStateLoss()
        }
        adapter = SettingAdapter()
        getDataBinding().rvStudyWebSetting.adapter = adapter
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        getDataBinding().rvStudyWebSetting.layoutManager = layoutManager
        // The listener fires only for child views registered in onCreateDefViewHolder, and the
        // refresh at the end runs for any such tap.
        adapter?.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            when (view.id) {
                R.id.tv_setting_item_content -> {
                    val content = baseQuickAdapter.getItem(position) as Content
                    // The selection is kept in memory and stored; the full refresh below redraws
                    // every row so the highlight moves to the tapped item.
                    orderValue = content.value
                    // Local delegate on the same per-type key as onCreate, so assigning to it
                    // writes the new code to storage; a null value changes orderValue but leaves
                    // storage untouched.
                    var order by DBPreferenceApi("study_order_setting_${dataType}", "10016")
                    content.value?.let { order = it }
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    override fun initView3() {}


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Window attributes are applied here, after the dialog and its window exist, so the sheet
        // is anchored to the bottom, spans the full width, is as tall as its content and dims the
        // screen at 0.7.
        val params = dialog?.window?.attributes
        params?.gravity = Gravity.BOTTOM //显示在底部
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.dimAmount = 0.7f
        dialog?.window?.attributes = params
    }

    override fun initObserver() {
        // The list is assembled on the IO dispatcher and passed to the adapter back on Main, so
        // the adapter is only touched on the UI thread.
        launch(Dispatchers.Main) {
            val data = arrayListOf<MultiItemEntity>()
            withContext(Dispatchers.IO) {
                val category = Category().apply {
                    title = resources.getString(R.string.study_order_title)
                }
                data.add(category)
                resources.getStringArray(R.array.study_order_item).forEach {
                    val content = Content().apply {
                        sortType = "sort"
                    }
                    it.apply {
                        content.text = this
                        // Labels map to codes by exact text: "A->Z" gives 10010, "Z->A" gives
                        // 10011, and any other label falls back to 10016.
                        content.value = when (this) {
                            "A->Z" -> {
                                "10010"
                            }
                            "Z->A" -> {
                                "10011"
                            }
                            else -> {
                                "10016"
                            }
                        }
                    }
                    content.sortType = "sort"
                    data.add(content)
                }

            }
            adapter?.setNewData(data)
        }
    }

    inner class SettingAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
        init {
            // View types 0 and 1 must match the itemType values that Category and Content return,
            // or convert will not pick the right branch.
            addItemType(0, R.layout.dialog_study_web_setting_category_layout)
            addItemType(1, R.layout.dialog_study_web_setting_content_layout)
        }

        override fun convert(helper: BaseViewHolder, multiItemEntity: MultiItemEntity) {
            when (helper.itemViewType) {
                0 -> {
                    val category = multiItemEntity as? Category
                    helper.setText(R.id.tv_study_setting_category, category?.title)
                    // title_divider is hidden in both branches; title_divider_line is hidden only
                    // for the header at position 0 and shown for headers further down.
                    if (helper.layoutPosition == 0) {
                        helper.setGone(R.id.title_divider, true)
                        helper.setGone(R.id.title_divider_line, true)
                    } else {
                        helper.setGone(R.id.title_divider, true)
                        helper.setGone(R.id.title_divider_line, false)
                    }
                }

                1 -> {
                    val content = multiItemEntity as? Content
                    helper.setText(R.id.tv_setting_item_content, content?.text)
                    // For example, if orderValue is "10010", the "A->Z" row gets the highlight
                    // colour and every other row gets grey.
                    if (orderValue == content?.value || (grammarStudyRange == content?.value)) {
                        helper.setTextColor(
                            R.id.tv_setting_item_content,
                            ContextCompat.getColor(context, R.color.color_3070C8)
                        )
                    } else {
                        helper.setTextColor(
                            R.id.tv_setting_item_content,
                            ContextCompat.getColor(context, R.color.color_888888)
                        )
                    }
                }
            }
        }

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // This registration is what lets taps on a row's text view reach the click listener
            // set in initData.
            addChildClickViewIds(R.id.tv_setting_item_content)
            return super.onCreateDefViewHolder(parent, viewType)
        }
    }

    inner class Category : MultiItemEntity {
        var title: String? = null
        override val itemType: Int get() = 0
    }

    inner class Content : MultiItemEntity {
        var text: String? = null

        /**
         * 10016 默认排序, 10010 A到Z排序, 10011 Z到A排序
         */
        var value: String? = null
        var sortType: String? = null
        override val itemType: Int get() = 1
    }

    companion object

}
