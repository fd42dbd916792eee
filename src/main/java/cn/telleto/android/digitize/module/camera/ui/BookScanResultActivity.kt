/*
 * Shows one book page's words, grouped under headers by each word's alpha field, and lets the user
 * step between pages or open a word. initData3 reads the start page from the intent and calls
 * showPage. showPage checks the number, updates button colours and the title, builds header and
 * word nodes from a view-model lookup, and hands them to a lazily created adapter. The previous
 * and next buttons call showPage again with the neighbouring number, and the toolbar help icon
 * opens a guide dialog. initViews also decides from two stored preferences whether to show an
 * inline guide banner.
 */
package cn.telleto.android.digitize.module.camera.ui

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityBookScanResultBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.camera.adapter.BookScanWordListAdapter
import cn.telleto.android.digitize.module.camera.vm.TextScanViewModel
import cn.telleto.android.digitize.pojo.BookPageInsideData
import cn.telleto.android.digitize.pojo.QrCodeResultBodyInfo
import cn.telleto.android.digitize.pojo.QrCodeResultHeaderInfo
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import cn.telleto.android.digitize.utils.setClickAction
import cn.telleto.android.digitize.widgets.dialog.DialogBookScanGuide
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseDialogFragment

class BookScanResultActivity :
    BaseVmDbActivity<TextScanViewModel, ActivityBookScanResultBinding>(), View.OnClickListener,
    BookScanWordListAdapter.WordQrItemOnclickListener {

    /**
     * Current page, set by initData3 and by each accepted showPage call; the previous and next
     * buttons step from it.
     */
    private var pageNumber = 0
    private var wordAdapter: BookScanWordListAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    /**
     * 用户指南显示次数
     */
    private val showGuideTimesPref = SharedPreferenceApi("134", 0)

    /**
     * 用户指南显示时间戳
     */
    private val showGuideTsPref = SharedPreferenceApi("135", 0L)
    /**
     * Reads and writes go through the SharedPreferenceApi delegates above rather than plain
     * activity fields.
     */
    private var showGuideTimes: Int by showGuideTimesPref
    private var showGuideTs: Long by showGuideTsPref

    fun initData2() {

    }

    private fun showPage(pageNumber: Int) {
        // Rejected numbers return before pageNumber changes. For example, pressing previous on
        // page 1 calls showPage(0), shows the toast and leaves page 1 displayed.
        if (pageNumber <= 0) {
            WelderexAppUiApi.showToast(R.string.min_body_page)
            return
        }
        val maxBodyPage = 1766
        if (pageNumber > maxBodyPage) {
            showToast(getString(R.string.max_body_page, maxBodyPage))
            return
        }
        this.pageNumber = pageNumber

        // The previous button dims on page 1 and the next button on the last page, 1766. Both stay
        // clickable and rely on the range checks above.
        dataBinding.apply {
            btnPrePage.setTextColor(
                ContextCompat.getColor(
                    this@BookScanResultActivity,
                    if (this@BookScanResultActivity.pageNumber == 1) R.color.base_half_white else R.color.base_white
                )
            )
            btnNextPage.setTextColor(
                ContextCompat.getColor(
                    this@BookScanResultActivity,
                    if (this@BookScanResultActivity.pageNumber == maxBodyPage) R.color.base_half_white else R.color.base_white
                )
            )
            includeToolbarLayout.tvToolbarTitle.text =
                getString(
                    R.string.book_page_content,
                    getString(R.string.book_name),
                    this@BookScanResultActivity.pageNumber
                )
        }

        // The adapter and layout manager are built on the first call only; later pages reuse them
        // and just replace the data.
        if (wordAdapter == null) {
            wordAdapter = BookScanWordListAdapter(
                viewModel,
                this
            )
            layoutManager = LinearLayoutManager(currentActivity, LinearLayoutManager.VERTICAL, false)
            dataBinding.apply {
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = wordAdapter
            }
        }

        val nodes = arrayListOf<MultiItemEntity>()
        // The lookup key is formatted from the page number plus 89, so page 1 asks for the key
        // formatted with 90. A null result leaves nodes empty.
        viewModel.getCikuObjectByKey(
            BookPageInsideData::class.java,
            getString(R.string.book_page_key, this.pageNumber + 89),
            ".mark"
        )?.let {
            if (!it.data.isNullOrEmpty()) {
                var rootNode: QrCodeResultHeaderInfo? = null
                // Words with an empty alpha are skipped. A new header starts whenever alpha
                // differs, ignoring case, from the current header's key, so only adjacent words
                // share one. For example, alphas a, A, b, a give headers a (two words), b (one
                // word) and a (one word).
                it.data?.forEach { p ->
                    if (!TextUtils.isEmpty(p.alpha)) {
                        val item = QrCodeResultBodyInfo()
                        item.uwid = p.uwid
                        item.key = p.word
                        if (rootNode == null || !(rootNode!!.key.equals(
                                p.alpha,
                                ignoreCase = true
                            ))
                        ) {
                            // nodes only ever receives headers, so its last element is always the
                            // current rootNode, which is the header the else branch extends.
                            rootNode = QrCodeResultHeaderInfo()
                            rootNode!!.key = p.alpha
                            rootNode!!.addSubItem(item)
                            nodes.add(rootNode!!)
                        } else {
                            (nodes[nodes.size - 1] as QrCodeResultHeaderInfo).addSubItem(item)
                        }
                    }
                }
            }
        }
        // Each header is followed by its words. If the lookup returns null or no data, an empty
        // list replaces the previous page's words.
        wordAdapter?.setNewInstance(nodes.flatMap { header ->
            mutableListOf(header).apply { addAll((header as QrCodeResultHeaderInfo).subItems.orEmpty()) }
        }.toMutableList())
        // Jumps back to the top so a newly shown page does not keep the previous page's scroll
        // offset.
        layoutManager?.scrollToPosition(0)
    }

    /**
     * A tapped word opens its word page; words without a uwid are not opened.
     */
    override fun onItemClick(item: QrCodeResultBodyInfo) {
        if (item.uwid != null) {
            openWordPageByUwid(0, item.uwid.toString(), false)
        }
    }

    override fun onClick(v: View?) {
        // A null view matches no branch and does nothing.
        when (v?.id) {
            R.id.btn_pre_page -> showPage(pageNumber - 1)
            R.id.btn_next_page -> showPage(pageNumber + 1)

            // 展示引导界面
            R.id.iv_toolbar_right1 -> {
                // The dialog is shown through the current activity's fragment manager. The flag
                // assignment after this block runs whether or not that activity was available.
                currentActivity?.let { activity ->
                    val dialog: AppBaseDialogFragment = DialogBookScanGuide()
                    dialog.show(activity.supportFragmentManager, "DialogBookScanGuide")
                }
                // 是否显示过引导
                var hasShowGuide: Boolean by SharedPreferenceApi("042", false)
                // 标记已显示过引导
                hasShowGuide = true
            }
        }
    }

    override fun initData3() {
        // A missing extra defaults to page 1.
        pageNumber = intent.getIntExtra("extra_key_page", 1)
        showPage(pageNumber)
    }

    override fun initViews() {
        dataBinding.apply {
            includeToolbarLayout.apply {
                ivToolbarRight1.setImageResource(R.drawable.ic_keyboard_help)
                ivToolbarRight1.setOnClickListener(this@BookScanResultActivity)
            }

            btnPrePage.setOnClickListener(this@BookScanResultActivity)
            btnNextPage.setOnClickListener(this@BookScanResultActivity)

            // Tapping the banner only hides it; the stored count and timestamp are not changed.
            llUserGuide.setClickAction {
                llUserGuide.visibility = View.GONE
            }

            // 即日起始累计显示2次(start)
            ////////////////////////////////////////////////////////////////////////////////////////
            if (showGuideTimes < 2) {
                // While fewer than two showings are counted, the banner shows when no day is
                // stored (0) or the stored day start differs from today's. For example, a first
                // open on day A shows it, stores A and counts 1. Reopening on A hides it. Opening
                // on day B shows it and counts 2, after which this block is skipped.
                if (showGuideTs > 0 && showGuideTs != LocalTimeUtil.getTodayStartMillis() || showGuideTs == 0L) {
                    llUserGuide.visibility = View.VISIBLE
                    showGuideTs = LocalTimeUtil.getTodayStartMillis()
                    showGuideTimes++
                } else {
                    llUserGuide.visibility = View.GONE
                }
            }
            ////////////////////////////////////////////////////////////////////////////////////////
            // 即日起始累计显示2次(end)
        }
    }
}
