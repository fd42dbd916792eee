/*
 * Shows a titled, scrolling list of names in a dialog and reports the position of the tapped name
 * to itemSelectListener. newInstance puts the title, the current name and the list into the
 * arguments, and onCreate reads them back before super.onCreate. initData connects an
 * IndexCategorySublistAdapter to a vertical RecyclerView with dividers and passes it curName as
 * the selected item. Tapping a row or the close icon dismisses the dialog.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.databinding.LayoutDialogCommonSelectListBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.module.dict.adapter.IndexCategorySublistAdapter
import cn.telleto.android.digitize.repo.system.ScreenApi

class DialogCommonSelectionList : BaseVmDbDialogFragment<BaseViewModel, LayoutDialogCommonSelectListBinding>() {
    private var title: String? = null
    private var nameList: ArrayList<String>? = null
    private var adapter: IndexCategorySublistAdapter? = null
    private var curName: String? = null


    override fun initData() {
        getDataBinding().apply {
            tvCommonSelectTitle.text = title

            adapter = IndexCategorySublistAdapter().apply {
                // The index is found by matching the tapped row's name against nameList, and the
                // first match wins. For example, with ["A","B","A"], tapping the last row reports
                // 0. A null list gives 0.
                setOnItemClickListener(AdapterItemClickListener<String> { _, _, _, name ->
                    itemSelectListener?.onItemSelected(nameList?.indexOfFirst {
                        it == name
                    } ?: 0)
                    dismiss()
                })
                selectedItem = curName
                // selectedItem is set before setNewData, so the current name is already known to
                // the adapter when the rows are bound.
                setNewData(nameList)
            }
            rvCommonSelectList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rvCommonSelectList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            rvCommonSelectList.adapter = adapter
        }

        // The close icon only dismisses; no selection is reported.
        getDataBinding().ivCommonSelectClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The width is the screen width minus 20 dp. For example, on a screen 1080 px wide where 20 dp
     * is 60 px, the width is 1020 px. The height wraps its content, and 0.7 is the third element.
     */
    override fun getDialogSize(): Triple<Int, Int, Float> {
        return Triple(resources.displayMetrics.widthPixels - ScreenApi.dpToPx(context, 20F), ViewGroup.LayoutParams.WRAP_CONTENT, 0.7F)
    }

    /**
     * The arguments are read before super.onCreate, so title, curName and nameList are already set
     * when the base class runs. A missing key leaves its field null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.apply {
            title = getString(EXTRA_LIST_TITLE)
            curName = getString(EXTRA_CUR_NAME)
            nameList = getStringArrayList(EXTRA_NAME_LIST)
        }
        super.onCreate(savedInstanceState)
    }


    override fun initView3() {

    }
    override fun initObserver() {

    }


    /**
     * Called only from row taps. If the caller never sets it, directly or through
     * setItemSelectListener, taps simply dismiss the dialog.
     */
    var itemSelectListener: OnItemSelectListener? = null

    /**
     * Wraps a plain lambda in an OnItemSelectListener. Each call replaces any listener set
     * earlier.
     */
    fun setItemSelectListener(listener: (Int) -> Unit) {
        itemSelectListener = object : OnItemSelectListener {
            override fun onItemSelected(data: Int) = listener(data)
        }
    }

    interface OnItemSelectListener {
        fun onItemSelected(data: Int)
    }

    companion object {
        val TAG by lazy { "DialogCommonSelectionList" }

        /**
         * Null values are stored as they are. A null list reaches setNewData as null, and every
         * tap on a row then reports 0.
         */
        fun newInstance(title: String?, curName: String?, list: ArrayList<String>?): DialogCommonSelectionList {
            return DialogCommonSelectionList().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_LIST_TITLE, title)
                    putString(EXTRA_CUR_NAME, curName)
                    putStringArrayList(EXTRA_NAME_LIST, list)
                }
            }
        }

        private const val EXTRA_LIST_TITLE = "extra_list_title"

        private const val EXTRA_CUR_NAME = "extra_cur_name"

        private const val EXTRA_NAME_LIST = "extra_name_list"
    }
}
