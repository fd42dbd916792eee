/*
 * Shows the reading long-click popup as a small floating dialog. It offers sentence, paragraph,
 * copy, search and question actions, plus four colour buttons and a colour-remove button.
 * onActivityCreated reshapes the dialog window once it exists. onInitData routes every button to
 * the single onClick, which branches on the view id.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.LayoutReadingLongclickPopupBinding
import cn.telleto.android.digitize.module.base.BaseDbDialogFragment

class DialogReadingSelection : BaseDbDialogFragment<LayoutReadingLongclickPopupBinding>(),
  View.OnClickListener {

  interface OnReadSelectionClickListener {

  }

  /**
   * No size triple is supplied here; width and height are set to wrap content in
   * onActivityCreated.
   */
  override fun getDialogSize(): Triple<Int, Int, Float>? {
    return null
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // The !! throws if the fragment has no dialog, so this fragment must be shown as a dialog, not
    // embedded in a layout.
    val window = dialog!!.window
    window?.apply {
      setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      setWindowAnimations(R.style.ui_style_anim_dialog_fragment)

      val mWindow = attributes
      with(mWindow) {
        // With START or TOP gravity, x and y count from the top-left corner, so y = 0 pins the
        // popup to the top edge.
        gravity = Gravity.START or Gravity.TOP
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        dimAmount = 0f  //移除黑暗度
        y = 0
        // Plain assignment replaces every earlier flag, dim-behind included. Being not focusable
        // also lets touches outside the popup reach the window behind.
        flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
      }

      // Writing the attributes back is what applies these edits to the live window.
      attributes = mWindow
    }
  }

  override fun onInitView() {

  }

  override fun onInitData() {
    with(binding) {
      // Inside with(binding), this is the binding, so the fragment is named explicitly as the
      // listener.
      tvReadPopSentence.setOnClickListener(this@DialogReadingSelection)
      tvReadPopPara.setOnClickListener(this@DialogReadingSelection)
      tvReadPopCopy.setOnClickListener(this@DialogReadingSelection)
      tvReadPopSearch.setOnClickListener(this@DialogReadingSelection)
      btnReadPopQuestion.setOnClickListener(this@DialogReadingSelection)

      fabReadPopColor1.setOnClickListener(this@DialogReadingSelection)
      fabReadPopColor2.setOnClickListener(this@DialogReadingSelection)
      fabReadPopColor3.setOnClickListener(this@DialogReadingSelection)
      fabReadPopColor4.setOnClickListener(this@DialogReadingSelection)
      fabReadPopColorRemove.setOnClickListener(this@DialogReadingSelection)
    }
  }

  override fun onClick(v: View?) {
    when(v?.id) {
      R.id.tvReadPopSentence -> {

      } R.id.tvReadPopPara -> {

      } R.id.tvReadPopCopy -> {

      } R.id.tvReadPopSearch -> {

      } R.id.btnReadPopQuestion -> {

      } R.id.fabReadPopColor1 -> {

      } R.id.fabReadPopColor2 -> {

      } R.id.fabReadPopColor3 -> {

      } R.id.fabReadPopColor4 -> {

      } R.id.fabReadPopColorRemove -> {

      }
    }
  }

  companion object {
  }

}
