/*
 * A full-width settings dialog for word detail pages, with two switches, a font-size radio group
 * and a grid of theme images per category. Each control writes straight to a preference delegate
 * when it changes, so nothing is saved on close. initView3 reads the stored values to set the
 * starting state of each control, then wires a tab strip that picks which theme list feeds
 * WordThemeAdapter. selectedTab is the state shared between the tab listener and the adapter, and
 * it must change before the adapter gets new data. The dictionary row hands off to DialogBookSort
 * and closes this dialog.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.GridLayoutManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.LayoutDialogWordDetailSettingBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.widgets.tablayout.listener.OnTabSelectListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.base.AppBaseDialogFragment

class DialogWordDetailSetting : BaseVmDbDialogFragment<BaseViewModel, LayoutDialogWordDetailSettingBinding>(),
    View.OnClickListener {

    companion object {
        val TAG by lazy { "DialogWordDetailSetting" }

        /**
         * Writes size through the given delegate: the local var is backed by api, so the
         * assignment alone persists it.
         */
        fun saveFontSize(api: DBPreferenceApi<Int>, size: Int) {
            var fontSize by api
            fontSize = size
        }
    }

    /**
     * Stored theme index for each of the three tabs, equal to the grid position chosen; the
     * default 0 means the first image.
     */
    var wordThemeZici by SharedPreferenceApi("043_01", 0)
    var wordThemeGushici by SharedPreferenceApi("044_01", 0)
    var wordThemeYanyu by SharedPreferenceApi("045", 0)
    /**
     * Backing values for the two switches; the default true means both start on when nothing is
     * stored.
     */
    private var wordHideDef by SharedPreferenceApi("046", true)
    private var wordShowNativeBook by SharedPreferenceApi("047", true)

    /**
     * Current tab position, which WordThemeAdapter reads to pick which stored index to highlight
     * and which one to update on click.
     */
    var selectedTab = 0
    var themeAdapter: WordThemeAdapter? = null

    // Theme preview images for each tab
    private val ziciThemes = listOf(
        R.drawable.spy_bg,
        R.drawable.spy_bg
    )
    private val gushiciThemes = listOf(
        R.drawable.spy_bg,
        R.drawable.spy_bg
    )
    private val yanyuThemes = listOf(
        R.drawable.color_theme_demo_red,
        R.drawable.color_theme_demo_green,
        R.drawable.color_theme_demo_blue
    )

    override fun initView3() {
        val binding = dataBinding
        binding.tvDictSort.text = WelderexAppStringApi.text2Html(getString(R.string.book_dict_setting))
        binding.llDictSort.setOnClickListener(this)
        binding.fabClose.setOnClickListener(this)

        binding.switchShiyi.isChecked = wordHideDef
        binding.switchShiyi.setOnCheckedChangeListener { _, isChecked -> wordHideDef = isChecked }
        binding.switchLingjian.isChecked = wordShowNativeBook
        binding.switchLingjian.setOnCheckedChangeListener { _, isChecked -> wordShowNativeBook = isChecked }
        // Holds the point size, default 20. The listener below is attached before the initial
        // check, so checking the saved button writes the same size back.
        var fontSize by DBPreferenceApi("word_font_size_chn", 20)
        // rb_standard has no branch and falls to else, so it stores 20; rb_large, for example,
        // stores 22.
        binding.radioGroupFont.setOnCheckedChangeListener { _, checkedId ->
            fontSize = when (checkedId) {
                R.id.rb_small -> 16
                R.id.rb_middle -> 18
                R.id.rb_large -> 22
                R.id.rb_xlarge -> 24
                R.id.rb_xllarge -> 26
                else -> 20
            }
        }

        // Maps the stored size back to a button; any size outside the listed values, such as 19,
        // selects rb_standard.
        when (fontSize) {
            20 -> binding.radioGroupFont.check(R.id.rb_standard)
            18 -> binding.radioGroupFont.check(R.id.rb_middle)
            24 -> binding.radioGroupFont.check(R.id.rb_xlarge)
            22 -> binding.radioGroupFont.check(R.id.rb_large)
            16 -> binding.radioGroupFont.check(R.id.rb_small)
            26 -> binding.radioGroupFont.check(R.id.rb_xllarge)

            else -> binding.radioGroupFont.check(R.id.rb_standard)
        }
        val strings = resources.getStringArray(R.array.array_skin_select)
        binding.wordThemeTypeTab.setTabData(strings)

        binding.wordThemeTypeTab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            // selectedTab is set before the new list is posted because convert reads it while
            // binding; positions beyond 2 fall back to the first list.
            override fun onTabSelect(position: Int) {
                val theme = when (position) {
                    0 -> ziciThemes
                    1 -> gushiciThemes
                    2 -> yanyuThemes
                    else -> ziciThemes
                }
                selectedTab = position
                themeAdapter?.setNewInstance(theme.toMutableList())
            }
        })

        themeAdapter = WordThemeAdapter()
        binding.recycleView.layoutManager = GridLayoutManager(context, 2)
        binding.recycleView.adapter = themeAdapter
        // The first list matches selectedTab's starting value 0, so the first tab's themes show
        // before any tab is tapped.
        themeAdapter?.setNewInstance(ziciThemes.toMutableList())

        // Posted so it runs after layout, putting the content back at the top.
        binding.scrollView.post {
            binding.scrollView.scrollTo(0, 0)
        }
    }

    override fun initData() {
    }

    override fun initObserver() {

    }

    override fun getDialogSize(): Triple<Int, Int, Float>? {
        return null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Gives the window a transparent background, full width and content height, with a 0.7 dim
        // behind it.
        dialog!!.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.ui_style_anim_dialog_fragment)
            val attributes = attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.dimAmount = 0.7f
            this.attributes = attributes
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_dict_sort -> {
                // Shown on the activity's fragment manager so it stays up after this dialog
                // closes; with no activity nothing is shown, but this dialog still closes.
                val dialogSort: AppBaseDialogFragment? = activity?.supportFragmentManager?.let {
                    DialogBookSort().apply {
                        show(it, "DialogBookSort")
                    }
                }
                // Forwards the sort dialog's dismissal to this dialog's own dismiss listener,
                // since this one is dismissed right away.
                dialogSort?.onDismissCallback = {
                    onDismissCallback?.invoke()
                }
                dismiss()
            }
            R.id.fab_close -> {
                dismiss()
            }
        }
    }

    /**
     * Rows hold drawable ids; the selected row is the one whose position equals the current tab's
     * stored index.
     */
    inner class WordThemeAdapter :
        BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_layout_word_theme, null) {
        override fun convert(baseViewHolder: BaseViewHolder, item: Int) {
            baseViewHolder.setImageResource(R.id.iv_theme_show, item)
            val selected = when (selectedTab) {
                0 -> wordThemeZici
                1 -> wordThemeGushici
                2 -> wordThemeYanyu
                else -> wordThemeZici
            }
            // For example, on tab 1 with wordThemeGushici at 1, only the second row is selected
            // and has its radio checked.
            baseViewHolder.itemView.isSelected = selected == baseViewHolder.layoutPosition

            val checkBox = baseViewHolder.getView<RadioButton>(R.id.rb_select)
            checkBox.isChecked = baseViewHolder.itemView.isSelected

            // Saves the tapped position for the current tab, then rebinds every row so the
            // previous selection clears.
            baseViewHolder.itemView.setOnClickListener {
                when (selectedTab) {
                    0 -> wordThemeZici = baseViewHolder.layoutPosition
                    1 -> wordThemeGushici = baseViewHolder.layoutPosition
                    2 -> wordThemeYanyu = baseViewHolder.layoutPosition
                }
                notifyDataSetChanged()
            }
            // Labels depend on position only: rows 0 and 1 get names, and the third yanyu entry
            // gets an empty label.
            checkBox.text = when (baseViewHolder.layoutPosition) {
                0 -> getString(R.string.skin_type_gray)
                1 -> getString(R.string.skin_type_green)
                else -> ""
            }
        }
    }
}
