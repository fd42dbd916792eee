/*
 * Shows a list of collected words or sentences in edit mode, letting the user select rows, select
 * or clear all, and delete the chosen rows from the collection database. initView reads the
 * arguments packed by newInstance, builds the adapter and the type-dependent empty view, and
 * initData2 fills the adapter from the activity-scoped view model's cachedWords. Toolbar taps all
 * route through onClick, and setupToolbar redraws the toolbar and rebinds its listeners each time
 * the select-all label changes. After a delete, dataChanged records that the host screen must
 * reload when the user taps "complete", and the host is chosen by activity class and itemType.
 */
package com.welderex.collection.ui.collection.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.welderex.lib.welderex_lib_common_base.dialog.BaseDialogFactory
import cn.welderex.lib.welderex_lib_common_base.fragment.BaseViewBindingFragment
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.welderex.collection.R
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.databinding.CollectionLibSubstanceEditFragmentBinding
import com.welderex.collection.databinding.CollectionSubstanceLibEmptyLayoutBinding
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.ui.collection.adapter.CollectionEnglishSubstanceEditItemAdapter
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi

class CollectionSubstanceEditFragment :BaseViewBindingFragment<CollectionLibSubstanceEditFragmentBinding>(), View.OnClickListener {
    /**
     * Decides word mode (1 or 7) versus sentence mode (anything else) for the empty view, the
     * delete branch and the host activity that receives "complete".
     */
    private var itemType: Int? = null
    private var gtype: String? = null
    private var itemName: String? = null
    private var adapter: CollectionEnglishSubstanceEditItemAdapter? = null
    /**
     * Null until the first successful delete, and read as false where it is checked, so an
     * untouched list makes the host just show its main fragment.
     */
    private var dataChanged: Boolean? = null

    /**
     * Scoped to the host activity, so cachedWords is the same list the host and its other
     * fragments see, and edits to its rows are shared.
     */
    private val viewModel by activityViewModels<CollectionViewModel>()
    companion object {
        // Packs the arguments under the keys initView reads back; gtype may be null, in which case
        // the adapter later gets the environment's gtype id instead.
        fun newInstance(itemType: Int, itemId: Int, itemName: String, gtype: String?): CollectionSubstanceEditFragment {
            val fragment = CollectionSubstanceEditFragment()
            val bundle = Bundle()
            bundle.putInt("extra_item_type", itemType)
            bundle.putString("extra_item_name", itemName)
            bundle.putString("extra_gtype", gtype)
            bundle.putInt("extra_item_id", itemId)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.collection_lib_substance_edit_fragment
    }

    override fun initViews() {
    }

    override fun initView() {
        // Falls back to 1 (word mode) when the key is missing; itemType stays null only if the
        // fragment has no arguments at all.
        itemType = arguments?.getInt("extra_item_type", 1)
        itemName = arguments?.getString("extra_item_name")
        arguments?.getInt("extra_item_id", 0)
        gtype = arguments?.getString("extra_gtype")
        setupToolbar(getString(R.string.select_all))
        binding.llCollectionWordsRoot.setBackgroundColor(Color.WHITE)
        // The adapter must exist before it is attached to the RecyclerView and before setEmptyView
        // runs at the end of this method.
        adapter = CollectionEnglishSubstanceEditItemAdapter(viewModel, gtype ?: WelderexAppEnvApi.getGtypeId().toString())
        binding.contentRv.adapter = adapter
        binding.contentRv.layoutManager = LinearLayoutManager(context)
        if (adapter != null) {
            // Selection-state callback; it is built here but never handed to the adapter
            val onSelectionChanged: (Int?) -> Unit = { _ ->
                val data = adapter?.data
                if (data != null && data.all { it.isClick }) {
                    setupToolbar(getString(R.string.cancel_select_all))
                } else {
                    setupToolbar(getString(R.string.select_all))
                }
            }
        }

        // Inflated without a parent because the adapter takes over the view and shows it when its
        // data list is empty.
        val emptyBinding = CollectionSubstanceLibEmptyLayoutBinding.inflate(layoutInflater)
        // Types 1 and 7 list words, every other type lists sentences
        when (itemType) {
            1 -> {
                emptyBinding.newWordEmpty.visibility = View.VISIBLE
                emptyBinding.newWordEmpty.setImageResource(R.drawable.empty_collect)
            }
            7 -> {
                emptyBinding.newWordEmpty.visibility = View.VISIBLE
                emptyBinding.newWordEmpty.setImageResource(R.drawable.empty_collect)
            }
            else -> {
                emptyBinding.newWordEmpty.setImageResource(R.drawable.empty_collect_lj)
            }
        }
        // After a delete that leaves no rows, setNewData with an empty list makes this view
        // appear.
        adapter?.setEmptyView(emptyBinding.root)
    }

    override fun initData2() {
        // Loads the rows before pageName is set; the adapter already exists because initView has
        // run.
        refreshAdapterData()
        pageName = "app_41_" + getString(R.string.study_my_collecton)
    }

    fun refreshAdapterData() {
        // toMutableList copies only the list, so the rows themselves are the same objects as in
        // cachedWords. A change to isClick made through the adapter shows in the cache too.
        adapter?.setNewData(viewModel.cachedWords.toMutableList())
    }

    /**
     * Handles the three toolbar buttons: left is "complete", right1 toggles select-all, right2
     * deletes the selected rows.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            // Leaving edit mode clears every isClick flag in the shared cache, so no selection is
            // left over when the list is shown again.
            R.id.tv_toolbar_left1 -> {
                setupToolbar(getString(R.string.select_all))
                viewModel.cachedWords.forEach {
                    if (it.isClick) {
                        it.isClick = false
                    }
                }
                val activity = activity
                // On a tablet the detail fragment is told to refresh, passing dataChanged, which
                // is not reset on this path.
                if (activity is TabletCollectionActivity) {
                    val tabletActivity = activity as? TabletCollectionActivity
                    tabletActivity?.let { act ->
                        act.detailFragment?.refreshMain(dataChanged ?: false)
                    }
                } else {
                    when(itemType) {
                        // For word and sentence hosts, a pending change triggers a full reload and
                        // is cleared, so a second "complete" only switches back to the main
                        // fragment.
                        1,
                        7,
                         -> {
                            if (dataChanged == true) {
                                dataChanged = false
                                (activity as? CollectionWordActivity)?.refreshFragment(true)
                            } else {
                                (activity as? CollectionWordActivity)?.showMainFragment()
                            }
                        }
                        5 -> {
                            if (dataChanged == true) {
                                dataChanged = false
                                (activity as? CollectionSentenceActivity)?.refreshFragment(true)
                            } else {
                                (activity as? CollectionSentenceActivity)?.showMainFragment()
                            }
                        }
                        else -> {
                            finishHostActivity()
                        }
                    }
                }
            }
            R.id.tv_toolbar_right1 -> {
                // The label itself stores the toggle state. If it reads "select all", every row is
                // marked and the label turns into "cancel select all"; the next tap does the
                // reverse.
                if ((binding.includeToolbarLayout.tvToolbarRight1.text == getString(R.string.select_all))) {
                    setupToolbar(getString(R.string.cancel_select_all))
                    adapter?.data?.forEach { data ->
                        data.isClick = true
                    }
                    // Rows are changed in place, so the whole list is redrawn to show the new
                    // check states.
                    adapter?.notifyDataSetChanged()
                } else if (binding.includeToolbarLayout.tvToolbarRight1.text == getString(R.string.cancel_select_all)) {
                    setupToolbar(getString(R.string.select_all))
                    adapter?.data?.forEach { data ->
                        data.isClick = false
                    }
                    adapter?.notifyDataSetChanged()
                }
            }
            R.id.tv_toolbar_right2 -> {

                if (itemType != 1 && itemType != 7) {
                    // Keyed by uwid, so rows that share an id collapse into one entry; with three
                    // selected rows where two share an id, map.size is 2 and two ids are sent to
                    // the database.
                    val map = mutableMapOf<String, CollectionSubstanceSubitemOne<IInsideWord>>()
                    // Each selected row overwrites fid, so the database call receives the fid of
                    // the last selected row in list order.
                    var fid = 0
                    // The rows are removed from a copy, not from the adapter's own list, so the
                    // screen stays unchanged until the confirm callback has run and the database
                    // delete has succeeded.
                    val dataList = adapter?.data?.toMutableList() ?: mutableListOf()
                    val iterator = dataList.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (item.isClick && item.sentenceData != null) {
                            map[item.sentenceData?.uwid!!] = item
                            fid = item.sentenceData?.fid!!
                            iterator.remove()
                        }
                    }
                    // With no selected sentence rows, no dialog opens and only a "please choose"
                    // toast is shown.
                    if (map.size > 0) {
                        val titleId = when (itemType) {
                            1 -> R.string.delete_word_hint_title
                            7 -> R.string.delete_word_hint_title
                            else -> R.string.delete_sentence_hint_title
                        }
                        BaseDialogFactory.showMessageDialog(context, titleId, R.string.title_confirm) {
                            it?.dismiss()
                            // Deletes all collected uwids in one call, and the boolean result
                            // decides whether the list is updated or a failure toast is shown.
                            val removeResult = DBCollectionApi.removeCollectionWordList(itemType!!, fid, map.keys.toList())
                            if (removeResult) {
                                WelderexAppUiApi.showToast(getString(R.string.delete_success))
                                // If rows remain, the adapter shows them and dataChanged marks
                                // that the host must reload on "complete". If none remain, the
                                // adapter shows the empty view and a sentence host reloads at once.
                                this.dataChanged = true
                                // Shows only the rows that were not selected; cachedWords is left
                                // as it was on this sentence path.
                                adapter?.setNewData(dataList)
                                if (dataList.isEmpty()) {
                                    (activity as? CollectionSentenceActivity)?.refreshFragment(true)
                                }
                            } else {
                                WelderexAppUiApi.showToast(getString(R.string.delete_fail))
                            }
                        }
                    } else {
                        WelderexAppUiApi.showToast(getString(R.string.please_choose))
                    }
                } else {
                    // Word mode works like the sentence branch, but it reads subData in place of
                    // sentenceData and also keeps the shared cache in step.
                    val map = mutableMapOf<String, CollectionSubstanceSubitemOne<IInsideWord>>()
                    val dataList = adapter?.data?.toMutableList() ?: mutableListOf()
                    var fid = 0
                    val iterator = dataList.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (item.isClick && item.subData != null) {
                            map[item.subData?.uwid!!] = item
                            fid = item.subData!!.fid
                            iterator.remove()
                        }
                    }
                    if (map.size > 0) {
                        BaseDialogFactory.showMessageDialog(context, R.string.delete_word_hint_title, R.string.title_confirm) {
                            it?.dismiss()
                            // Same database call as for sentences, with the word itemType and the
                            // uwids collected from subData.
                            val removeResult = DBCollectionApi.removeCollectionWordList(itemType!!, fid, map.keys.toList())
                            if (removeResult) {
                                val hint = getString(R.string.had_delete_words)
                                // Fills the message with the number of distinct ids deleted and
                                // the word label, for example 3 and the label for "word".
                                WelderexAppUiApi.showToast(String.format(hint, map.size, getString(R.string.new_word)))
                                dataChanged = true
                                // The cache is replaced with the rows that survived, so a later
                                // refreshAdapterData shows the same list and not the deleted
                                // words.
                                viewModel.cachedWords.clear()
                                viewModel.cachedWords.addAll(dataList)
                                adapter?.setNewData(dataList)
                                // When every word was deleted, the word host reloads at once and
                                // does not wait for "complete".
                                if (dataList.isEmpty()) {
                                    (activity as? CollectionWordActivity)?.refreshFragment(true)
                                }
                            } else {
                                WelderexAppUiApi.showToast(getString(R.string.delete_fail))
                            }
                        }
                    } else {
                        // Same "please choose" fallback as for sentences, but with the word label
                        // inserted into the message.
                        val hint = getString(R.string.please_choose_favorite_need_delete)
                        WelderexAppUiApi.showToast(String.format(hint, getString(R.string.new_word)))
                    }
                }
            }
        }
    }

    /**
     * Redraws the whole toolbar each time it is called, with only the right1 label varying; that
     * label is what the select-all toggle in onClick compares against.
     */
    fun setupToolbar(rightText: String) {
        binding.includeToolbarLayout.run {
            tvToolbarTitle.text = itemName
            // Edit mode hides the back arrow, so "complete" on the left is the way back to the
            // host screen.
            ivBack.visibility = View.GONE
            tvToolbarLeft1.visibility = View.VISIBLE
            tvToolbarRight1.visibility = View.VISIBLE
            tvToolbarRight2.visibility = View.VISIBLE

            tvToolbarLeft1.text = getString(R.string.title_complete)
            tvToolbarRight1.text = rightText
            tvToolbarRight2.text = getString(R.string.title_delete)
            tvToolbarRight2.setTextColor(WelderexAppUiApi.getCompatColor(R.color.color_red))

            // All three buttons share this fragment as their listener, and onClick tells them
            // apart by view id.
            tvToolbarLeft1.setOnClickListener(this@CollectionSubstanceEditFragment)
            tvToolbarRight1.setOnClickListener(this@CollectionSubstanceEditFragment)
            tvToolbarRight2.setOnClickListener(this@CollectionSubstanceEditFragment)
        }
    }

}
