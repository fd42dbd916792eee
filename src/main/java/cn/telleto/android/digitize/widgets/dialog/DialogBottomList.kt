/*
 * Shows a list of text options as a bottom-anchored dialog and reports the tapped row's position
 * to a caller-supplied callback. Titles come from the fragment arguments in onCreate.
 * onActivityCreated pins the window to the bottom edge, and onInitView limits the content height
 * to half the screen. onInitData builds the adapter, marks the row at selectedIndex, and wires the
 * click that calls onItemSelected and then closes the dialog.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.LayoutDialogBottomListBinding
import cn.telleto.android.digitize.module.base.BaseDbDialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DialogBottomList : BaseDbDialogFragment<LayoutDialogBottomListBinding>() {

    companion object {
        val TAG by lazy {
            "DialogBottomList"
        }
    }

    private var titles: ArrayList<String>? = null

    /**
     * Index into the titles whose text is drawn in the theme color. A negative value leaves every
     * row in the normal color.
     */
    var selectedIndex: Int = 0

    var adapter: BottomListAdapter? = null

    var onItemSelected: ((Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (arguments != null) {
            // Read before super.onCreate, so titles is already filled when the base class runs. If
            // the key is missing, titles stays null and the list shows no rows.
            titles = requireArguments().getStringArrayList("extra_titles")
        }
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog!!.window
        window?.apply {
            setWindowAnimations(R.style.ui_style_anim_dialog_fragment_bottom)//添加动画
            val attr = attributes
            // Height wraps the content and gravity pins the window to the bottom edge, so the
            // dialog rises from the bottom. onInitView may cap the height later.
            attr.height = WindowManager.LayoutParams.WRAP_CONTENT
            attr.gravity = Gravity.BOTTOM
            attributes = attr
        }
    }

    override fun getDialogSize(): Triple<Int, Int, Float>? = null

    override fun onInitView() {
        //根据列表长度设置高度
        dialog!!.window?.apply {
            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            // Both specs are UNSPECIFIED, so measure reports the full natural height of the list.
            // For example, on a 2000px-tall screen a 1400px list is capped to 1000px, while a
            // 600px list keeps its own height.
            val w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            binding.root.measure(w, h)
            if (binding.root.measuredHeight > dm.heightPixels / 2) {
                binding.root.layoutParams.height = dm.heightPixels / 2
                binding.root.layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
    }

    override fun onInitData() {
        binding.apply {
            recycleView.layoutManager = LinearLayoutManager(context)
            adapter = BottomListAdapter(R.layout.item_bottom_list, titles?.toMutableList()).apply {
                if (selectedIndex >= 0) {
                    // The marked row is recorded by its text, not its position. Any rows that
                    // share that title are all highlighted.
                    selectedTitle = titles?.get(selectedIndex)
                }
            }
            recycleView.adapter = adapter
            recycleView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

            // The position is passed on before dismiss, so the caller hears of the choice even
            // though the dialog closes straight after.
            adapter?.setOnItemClickListener { adapter, view, position ->
                onItemSelected?.invoke(position)
                dismiss()
            }
        }
    }

    inner class BottomListAdapter(layoutId: Int, data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(layoutId, data) {
        var selectedTitle: String? = null

        override fun convert(baseViewHolder: BaseViewHolder, title: String) {
            baseViewHolder.setText(R.id.tv_item, title)
                    .setTextColor(R.id.tv_item, ContextCompat.getColor(context, if (selectedTitle == title) R.color.theme_color else R.color.font_color_main))
        }
    }
}
