/*
 * Shows the fragment's index dictionary name label and fills it with a fixed string resource when
 * the fragment's index type is 301, and with the text given at construction otherwise.
 */
package cn.telleto.android.digitize.module.home.ui

import android.view.View
import cn.telleto.android.digitize.databinding.FragmentPadSearchWordBinding
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

internal class IndexNameUpdate(
    private val fragment: SearchEnglishTabPadFragment,
    private val text: String?
) {
    fun run() {
        fragment.dataBinding.tvIndexDictionaryName.visibility = View.VISIBLE
        if (fragment.indexType == 301){
            fragment.dataBinding.tvIndexDictionaryName.text = fragment.getString(R.string.home_index_title)
        }else{
            // A null text leaves the label empty.
            fragment.dataBinding.tvIndexDictionaryName.text = this@IndexNameUpdate.text
        }
    }
}
