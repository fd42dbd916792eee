/*
 * A full-text translation dialog using layout_reading_translate_full_popup. In onCreate it reads
 * the translated text, the original text and a language code from its arguments. It then looks up
 * a typeface through WelderexAppResApi by a font path chosen from that code.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import com.welderex.framework.api.WelderexAppResApi

//全文翻译
class DialogReadingTranslateFull : BaseDialogFragment() {

  override fun onViewReady() {

  }

  override fun getDialogSize(): Triple<Int, Int, Float>? {
    return null
  }

  override fun initLayout(): Int {
    return R.layout.layout_reading_translate_full_popup
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    if (arguments != null){
      arguments?.let { args ->//译文
        var tranTxt = args.getString("bundle_translate_text")//原文
        var origTxt = args.getString("bundle_original_text")//中，英
        var lang = args.getString("bundle_language")
        // lang.toString() turns a missing language into the string "null", so only an exact "cn"
        // takes the first font; "en" or no value at all gets font/regular.ttf.
        if (lang.toString() == "cn"){
          val fontPath = "font/sw_gjxhdzd.ttf"
          ResourceBuilder.getInstance()
          var typeface = WelderexAppResApi.getTypefaceByName(fontPath)
        }else {
          val fontPath = "font/regular.ttf"
          ResourceBuilder.getInstance()
          var typeface = WelderexAppResApi.getTypefaceByName(fontPath)
        }
      }
    }

    super.onCreate(savedInstanceState)
  }

  override fun initView() {
  }

  companion object {
  }
}
