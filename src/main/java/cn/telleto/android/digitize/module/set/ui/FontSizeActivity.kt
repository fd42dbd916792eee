/*
 * Shows the choices from the font_size string array as a list and stores the chosen one in the
 * word_font_size_eng preference. initData3 builds one FontBean per entry with a growing preview
 * size. The adapter marks the row whose computed key matches the stored value, and a tap writes
 * the new key and redraws every row so the check mark moves.
 */
package cn.telleto.android.digitize.module.set.ui

import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityFontSizeItemLayoutBinding
import cn.telleto.android.digitize.databinding.ActivityFontSizeLayoutBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class FontSizeActivity : BaseVmDbActivity<BaseViewModel, ActivityFontSizeLayoutBinding>() {

    var adapter: FontSizeSettingAdapter? = null

    /**
     * Defaults to 20, which matches the third row, since (2 + 8) * 2 = 20.
     */
    private val englishFontSizePref = DBPreferenceApi("word_font_size_eng", 20)

    private val chineseFontSizePref = DBPreferenceApi("word_font_size_chn", 2)

    private var fontSize by englishFontSizePref

    private var fontSizeChn by chineseFontSizePref


    override fun createObserver() {

    }

    override fun initData3() {
        val fontSizeSettingArray = resources.getStringArray(R.array.font_size)
        val dbFontSizeBeans = arrayListOf<FontBean>()
        // Preview sizes start at 12 and grow by 2 per row, so rows 0, 1 and 2 preview at 12, 14
        // and 16.
        var textSize = 12f
        fontSizeSettingArray.forEachIndexed { index, s ->
            val fontBean = FontBean().apply {
                text = s
                size = textSize
                this.index = index
            }.also { textSize += 2 }
            dbFontSizeBeans.add(fontBean)
        }
        // All rows are redrawn because the row that was checked before must hide its mark too.
        adapter?.setNewData(dbFontSizeBeans)

        adapter?.setOnItemClickListener { _, _, position ->
            adapter?.getItem(position)?.let {
                // A row index maps to the stored value as (index + 8) * 2, so row 1 stores 18.
                // convert uses the same formula, so the two must change together.
                fontSize = (it.index!! + 8) * 2
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun initViews() {
        dataBinding!!.includeToolbarLayout.tvToolbarTitle.text = getString(R.string.setting_font_size)
        adapter = FontSizeSettingAdapter()
        dataBinding!!.rcFontSizeSetting.adapter = adapter
        dataBinding!!.rcFontSizeSetting.layoutManager = LinearLayoutManager(currentActivity, LinearLayoutManager.VERTICAL, false)
        dataBinding!!.rcFontSizeSetting.addItemDecoration(DividerItemDecoration(currentActivity, DividerItemDecoration.VERTICAL))
    }

    inner class FontSizeSettingAdapter : BaseQuickAdapter<FontBean, BaseDataBindingHolder<ActivityFontSizeItemLayoutBinding>>(R.layout.activity_font_size_item_layout) {
        override fun convert(helper: BaseDataBindingHolder<ActivityFontSizeItemLayoutBinding>, item: FontBean) {
            val binding = helper.dataBinding
            helper.setText(R.id.tv_font_size, item.text)
            binding?.let {
                with(binding.tvFontSize) {
                    textSize = item.size ?: 16f
                }
                // A null index counts as row 0, so such a row is checked when the stored value is
                // 16.
                val fontKeyEn = (item.index ?: 0) + 8
                if (fontSize == fontKeyEn * 2) {
                    binding.ivFontSizeCheck.visibility = View.VISIBLE
                } else {
                    binding.ivFontSizeCheck.visibility = View.GONE
                }
            }

        }

    }

    inner class FontBean {
        var text: String? = null
        var size: Float? = null
        var index: Int? = null
    }

}
