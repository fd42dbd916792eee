/*
 * A handwriting input panel: strokes on the canvas go to a recognizer listener, whose candidates
 * either fill a two-column grid (Chinese mode) or, in the other mode, send the first candidate
 * straight to inputListener. Tapping a grid item also sends that string to inputListener. The
 * backspace icon has two roles: while writing is true it shows a refresh image and a tap only
 * clears the canvas; otherwise a tap clears the canvas and deletes the last character of the
 * parent fragment's text. resetCanvas is the shared reset path and restores the saved backspace
 * drawable, so initView captures that drawable before anything can trigger a reset.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RadioGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentInputHandwritingBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.dict.adapter.HandWriteWordAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.ocr.impl.AppHandwritingRecognizerListerner

@StabilityInferred(parameters = 0)
class HandWritingFragment : BaseVmDbFragment<BaseViewModel, FragmentInputHandwritingBinding>(),
    View.OnClickListener {
    var adapter: HandWriteWordAdapter? = null

    /**
     * 是否已经在书写
     */
    var writing = false
    var inputListener: HandWritingResultListener? = null
    /**
     * The backspace image as first inflated, so resetCanvas can swap back from the refresh icon;
     * null until initView runs.
     */
    private var backspaceIcon: Drawable? = null

    /**
     * Called on mode switch and from both backspace branches; it clears strokes and candidates and
     * restores the backspace icon and its theme color.
     */
    fun resetCanvas() {
        writing = false
        dataBinding.handCanvas.clearView()
        backspaceIcon?.let { dataBinding.ivBackspace.setImageDrawable(it) }
        adapter?.setNewInstance(ArrayList())
        dataBinding.ivBackspace.setColorFilter(getColor(R.color.theme_color))
    }

    override fun initData2() {
        val datas: MutableList<String> = ArrayList()
        adapter = HandWriteWordAdapter(
            R.layout.item_input_hand_writing_chinese, datas
        )
        dataBinding.recycleView.setLayoutManager(GridLayoutManager(activity, 2))
        dataBinding.recycleView.setAdapter(adapter)
        adapter?.setOnItemClickListener(
            OnItemClickListener { adapter, _, position ->
                val list =
                    (adapter as HandWriteWordAdapter).data
                // Without a listener the picked word is dropped, but the icon is still recolored.
                if (inputListener != null) {
                    inputListener!!.onHandWritingResult(list[position])
                }
                dataBinding.ivBackspace.setColorFilter(getColor(R.color.theme_color))
            })
    }

    override fun initView() {
        backspaceIcon = dataBinding.ivBackspace.drawable
        dataBinding.handCanvas.setHandwritingRecognizerListerner(object :
            AppHandwritingRecognizerListerner {
            override fun onStrokeStart() {
                writing = true
                dataBinding.ivBackspace.setImageResource(R.drawable.ic_keyboard_refresh)
                dataBinding.ivBackspace.setColorFilter(getColor(R.color.theme_color))
            }

            override fun onStrokeEnd() {}
            // In Chinese mode a null result is passed through and becomes an empty grid; in the
            // other mode null or empty results are ignored.
            override fun onHcrResult(result: List<String>?) {
                if (dataBinding.rgLanguage.checkedRadioButtonId == R.id.rb_chinese) {
                    if (adapter != null) {
                        adapter?.setNewInstance(result?.toMutableList())
                    }
                } else {
                    if (result != null && !result.isEmpty() && !result.isEmpty()) {
                        if (inputListener != null) {
                            // Only the top candidate is used in this mode and no grid is shown.
                            inputListener!!.onHandWritingResult(result[0])
                        }
                        dataBinding.ivBackspace.setColorFilter(getColor(R.color.theme_color))
                    }
                }
            }

            override fun onError(error: String?) {
                WelderexAppUiApi.showToast(error)
            }
        })
        // A mode switch also resets, so candidates from the old mode do not stay in the grid.
        dataBinding.rgLanguage.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            if (checkedId == R.id.rb_chinese) {
                dataBinding.handCanvas.setMode(1)
            } else {
                dataBinding.handCanvas.setMode(0)
            }
            resetCanvas()
        })
        // Mode 1 pairs with the Chinese button; the group is hidden, so this mode stays unless
        // code checks another button.
        dataBinding.handCanvas.setMode(1)
        dataBinding.rgLanguage.visibility = View.GONE
        dataBinding.rgLanguage.check(R.id.rb_chinese)
        dataBinding.ivBackspace.setOnClickListener(this)
    }

    override fun initView2() {}
    override fun onClick(view: View?) {
        if (view?.id == R.id.iv_backspace) {
            if (writing) {
                resetCanvas()
                return
            }
            resetCanvas()
            // A null parent leaves inputText null, which takes the hint-color branch below.
            val inputFragment = parentFragment as WelderexInputFragment?
            val inputText = inputFragment?.inputText
            if (inputText.isNullOrEmpty()) {
                //没有历史数据,不能删除
                dataBinding.ivBackspace.setColorFilter(getColor(R.color.font_color_hint))
            } else {
                if (inputListener != null) {
                    WelderexInputFragment.deleteLastChar(inputListener!!.inputFragment)
                }
                // inputText was read before the deletion, so a length of 1 means the text is now
                // empty; for example "a" becomes "", and the icon turns to the hint color.
                if (inputText.isNotEmpty() && inputText.length == 1) {
                    dataBinding.ivBackspace.setColorFilter(getColor(R.color.font_color_hint))
                } else {
                    dataBinding.ivBackspace.setColorFilter(getColor(R.color.theme_color))
                }
            }
            adapter?.setNewInstance(null)
            writing = false
        }
    }

    override fun onDestroyView() {
        // The canvas is released while the binding is still reachable, before the base class tears
        // the view down.
        dataBinding.handCanvas.releaseView()
        super.onDestroyView()
    }

    companion object

    interface OnSignatureSelectedListener
}
