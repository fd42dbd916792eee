/*
 * Reacts to each change of an observed value in one of two ways, chosen by the type given at
 * construction. Type 0 asks a DialogBianxiShow to show its content again. Any other type treats
 * the value as a list of ChinesePinyinEntity for a DialogBihuaWebShow: it fills the pinyin
 * adapter, selects the first entry that has SVG data and loads the dialog's page, or dismisses the
 * dialog when no entry has any.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.view.View
import androidx.lifecycle.Observer
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.pojo.ChinesePinyinEntity
import com.welderex.framework.api.WelderexAppUiApi
import kotlinx.coroutines.launch

class DialogChangeObserver : Observer<Any?> {
    val fragment: BaseDialogFragment
    val type: Int

    constructor(fragment: BaseDialogFragment, type: Int) {
        this.fragment = fragment
        this.type = type
    }

    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                // The cast fails at runtime if the fragment does not match the type it was paired
                // with.
                val dp = fragment as DialogBianxiShow
                dp.launch { dp.showContentview() }
            }
            else -> {
                val ddp = fragment as DialogBihuaWebShow
                val list = t as List<ChinesePinyinEntity>?
                ddp.pinyinAdapter.setNewInstance(list!!.toMutableList())
                // For entries with SVG data [null, "", "x"], index is 2; with none it is -1.
                val index = list.indexOfFirst { output ->
                    !output.svgFileString.isNullOrEmpty()
                }

                if (index < 0) {
                    ddp.dismiss()
                    WelderexAppUiApi.showToast(ddp.getString(R.string.svg_empty_hint))
                } else {
                    ddp.pinyinAdapter.setSelectedPosition(index)
                    val svgFileString = list[index]?.svgFileString
                    ddp.lastUrl = svgFileString
                    if (!svgFileString.isNullOrEmpty()) {
                        // The visibility change runs as a coroutine launched on the dialog itself.
                        ddp.launch {
                            ddp.dataBinding.webviewContent.visibility = View.VISIBLE
                        }

                        // This loads the dialog's pageUrl, while lastUrl was set from the selected
                        // entry just above.
                        ddp.webView?.loadUrl(ddp.pageUrl.toString())
                    } else {
                        ddp.dismiss()
                    }
                }
            }
        }
    }
}
