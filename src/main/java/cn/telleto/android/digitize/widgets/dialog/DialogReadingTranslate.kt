/*
 * A translation popup dialog that inflates layout_reading_translate_popup. In onCreate, before
 * super runs, it reads its x and y offsets, an above flag and the translated text from its
 * arguments.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.BaseDialogFragment

class DialogReadingTranslate : BaseDialogFragment() {

  override fun onViewReady() {
  }

  override fun getDialogSize(): Triple<Int, Int, Float>? {
    return null
  }

  override fun initLayout(): Int {
    return R.layout.layout_reading_translate_popup
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    if (arguments != null){
      arguments?.let { args ->
        var xOffset = args.getInt("xOffset", 0)
        var yOffset = args.getInt("yOffset", 0)
        var isAbove = args.getBoolean("isAbove", false)
        var translate = args.getString("bundle_translate_text")
      }
    }

    super.onCreate(savedInstanceState)
  }

  override fun initView() {
  }

  companion object {
  }
}
