/*
 * Shows one collection's items as a checkable list and moves or copies the checked ones to another
 * collection. setCopyMode, called last by initView, fills the adapter from the activity-scoped
 * CollectionViewModel's cachedWords. The toolbar's select-all label is rewritten whenever the
 * checked state changes. The red action button gathers each checked item's uwid, drops moved items
 * from a local copy of the list, and passes the ids to a dialog from CollectionDialogFactory. Only
 * on reported success is that copy shown, or, once it is empty, the host activity refreshed or
 * sent back to its main screen.
 */
package com.welderex.collection.ui.collection.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.welderex.lib.welderex_lib_common_base.fragment.BaseViewBindingFragment
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.welderex.collection.R
import com.welderex.collection.databinding.CollectionLibSubstanceEditFragmentBinding
import com.welderex.collection.databinding.CollectionSubstanceLibEmptyLayoutBinding
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.ui.collection.adapter.CollectionEnglishSubstanceEditItemAdapter
import com.welderex.collection.ui.dialog.CollectionDialogFactory
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi

class CollectionSubstanceMoveFragment : BaseViewBindingFragment<CollectionLibSubstanceEditFragmentBinding>(),
    View.OnClickListener {
    /**
     * Read from the arguments in onCreate, defaulting to 1. The values 1 and 7 take the uwid-list
     * path and 5 takes the sentence path. Any other value makes the complete button finish the
     * host activity.
     */
    private var itemType: Int? = null
    /**
     * Decides whether the action button copies or moves. Moving removes the checked items from the
     * shown list on success, and copying leaves them in place. Set from outside through
     * setCopyMode.
     */
    internal var copyMode: Boolean = false
    /**
     * Target collection id passed to the move dialog. It defaults to 0 when the argument is
     * absent.
     */
    private var itemId: Int? = null
    private var itemName: String? = null

    private var adapter: CollectionEnglishSubstanceEditItemAdapter? = null
    private val viewModel: CollectionViewModel by activityViewModels()

    /**
     * Passed to the adapter. When null, initView uses WelderexAppEnvApi.getGtypeId() as a string
     * instead.
     */
    private var gtype: String? = null
    /**
     * Starts null and becomes true after a partial move that still leaves items shown. When a
     * later move empties the list, it decides between refreshing the host (true) and returning to
     * its main screen. Example: 3 of 5 items moved sets it true, then moving the last 2 calls
     * refreshFragment(true).
     */
    private var pendingRefresh: Boolean? = null

    /**
     * Rebuilds the whole toolbar on every call: title from itemName, back arrow hidden, complete
     * on the left, the given select-all label, and a red copy or move button. The click listeners
     * are also attached again each time, so any call leaves all three buttons wired to onClick.
     */
    private fun updateToolbar(selectText: String) {
        binding.includeToolbarLayout.tvToolbarTitle.text = itemName ?: ""
        binding.includeToolbarLayout.ivBack.visibility = View.GONE
        binding.includeToolbarLayout.tvToolbarLeft1.visibility = View.VISIBLE
        binding.includeToolbarLayout.tvToolbarRight1.visibility = View.VISIBLE
        binding.includeToolbarLayout.tvToolbarRight2.visibility = View.VISIBLE
        binding.includeToolbarLayout.tvToolbarLeft1.text = getString(R.string.title_complete)
        binding.includeToolbarLayout.tvToolbarRight1.text = selectText
        binding.includeToolbarLayout.tvToolbarRight2.text =
            if (copyMode) {
                getString(R.string.title_copy)
            } else {
                getString(R.string.title_move)
            }
        binding.includeToolbarLayout.tvToolbarRight2.setTextColor(
            WelderexAppUiApi.getCompatColor(
                R.color.color_red
            )
        )

        binding.includeToolbarLayout.tvToolbarLeft1.setOnClickListener(this)
        binding.includeToolbarLayout.tvToolbarRight1.setOnClickListener(this)
        binding.includeToolbarLayout.tvToolbarRight2.setOnClickListener(this)
    }

    override fun initView() {
        updateToolbar(getString(R.string.select_all))

        binding.llCollectionWordsRoot.setBackgroundColor(Color.WHITE)

        // The adapter is created before the list is filled. setCopyMode at the end of initView
        // loads cachedWords into it.
        adapter =
            CollectionEnglishSubstanceEditItemAdapter(
                viewModel, gtype
                    ?: WelderexAppEnvApi.getGtypeId().toString()
            )
        binding.contentRv.adapter = adapter
        binding.contentRv.layoutManager = LinearLayoutManager(context)

        // Keeps the select-all label in sync with the items' checked state
        adapter?.onSelectEvent = fun(_: Int?) {
            // An empty adapter list counts as all selected, because all() returns true on no
            // elements. The toolbar would then offer to cancel select-all.
            val isSelectAll = adapter?.data?.all { it.isClick } ?: false
            if (isSelectAll) {
                updateToolbar(getString(R.string.cancel_select_all))
            } else {
                updateToolbar(getString(R.string.select_all))
            }
        }

        val inflate = CollectionSubstanceLibEmptyLayoutBinding.inflate(
            layoutInflater, binding.contentRv, false
        )
        // Types 1 and 7 force the empty image visible with one drawable. The other types only swap
        // the drawable and keep the layout's own visibility.
        if (itemType == 1) {
            inflate.newWordEmpty.visibility = View.VISIBLE
            inflate.newWordEmpty.setImageResource(R.drawable.empty_collect)
        } else {
            if (itemType == 7) {
                inflate.newWordEmpty.visibility = View.VISIBLE
                inflate.newWordEmpty.setImageResource(R.drawable.empty_collect)
            } else {
                inflate.newWordEmpty.setImageResource(R.drawable.empty_collect_lj)
            }
        }
        adapter?.setEmptyView(inflate.root)
        // Called last so the adapter exists when cachedWords are loaded into it.
        setCopyMode(copyMode)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The complete button clears the checks on the view-model's cachedWords, which are the
            // objects setCopyMode hands to the adapter. It then leaves edit mode in a way that
            // depends on itemType and the host activity type.
            R.id.tv_toolbar_left1 -> {
                updateToolbar(getString(R.string.select_all))
                for (one in viewModel.cachedWords) {
                    if (one.isClick) {
                        one.isClick = false
                    }
                }
                when (itemType) {
                    1, 7 -> {
                        val activity = activity
                        if (activity is CollectionWordActivity) {
                            activity.showMainFragment()
                        } else if (activity is TabletCollectionActivity) {
                            activity.refreshSelection(true)
                        }
                    }
                    5 -> {
                        val activity = activity
                        if (activity is CollectionSentenceActivity) {
                            activity.showMainFragment()
                        } else if (activity is TabletCollectionActivity) {
                            activity.refreshSelection(true)
                        }
                    }
                    else -> finishHostActivity()
                }
            }
            R.id.tv_toolbar_right1 -> {
                val textRight1 = binding.includeToolbarLayout.tvToolbarRight1.text
                // The current label text is the only record of the select-all state. Checking or
                // unchecking every item must keep it in step, as onSelectEvent and this branch
                // both do.
                if (textRight1 == getString(R.string.select_all)) {
                    updateToolbar(getString(R.string.cancel_select_all))
                    // Sets the flag on every item. The returned list is discarded.
                    adapter?.data?.mapNotNull { it.isClick = true }
                    adapter?.notifyDataSetChanged()
                } else if (textRight1 == getString(R.string.cancel_select_all)) {
                    updateToolbar(getString(R.string.select_all))
                    adapter?.data?.mapNotNull { it.isClick = false }
                    adapter?.notifyDataSetChanged()
                }
            }
            R.id.tv_toolbar_right2 -> {
                when (itemType) {
                    1, 7 -> {
                        val list = arrayListOf<String>()
                        // Works on a copy so the adapter's own list is untouched until the dialog
                        // succeeds. After a failure the screen still shows every item.
                        val remaining = adapter?.data?.toMutableList()
                            ?: mutableListOf<CollectionSubstanceSubitemOne<IInsideWord>>()
                        val iterator = remaining.iterator()
                        while (iterator.hasNext()) {
                            val it = iterator.next()
                            if (it.isClick) {
                                // A checked item without subData is neither sent nor removed.
                                // Duplicate uwids are all added to the list.
                                it?.subData?.let { subData ->
                                    list.add(subData.uwid!!)
                                    if (!copyMode) {
                                        iterator.remove()
                                    }
                                }
                            }
                        }
                        // Example in move mode: with 5 items and 2 checked, list holds 2 uwids and
                        // remaining holds 3. On success the adapter shows those 3 and
                        // pendingRefresh becomes true. If all 5 were checked, remaining is empty
                        // and the host is refreshed.
                        if (list.size > 0) {
                            val dialog =
                                CollectionDialogFactory.showMoveCollectionDialog(
                                    activity, itemType!!, itemId!!, copyMode, list
                                ) ?: return
                            dialog.callback = fun(success: Boolean) {
                                // The dialog can report after the fragment is detached. getString
                                // and binding need an attached fragment, so the whole result is
                                // ignored then.
                                if (isAdded) {
                                    if (!success) {
                                        showToast(getString(R.string.move_favorite_fail))
                                        return
                                    } else {
                                        if (copyMode) {
                                            showToast(getString(R.string.copy_favorite_success))
                                        } else {
                                            showToast(getString(R.string.move_favorite_success))
                                        }
                                    }
                                    updateToolbar(getString(R.string.select_all))
                                    // In copy mode nothing was removed, so remaining is non-empty
                                    // whenever anything was checked. This branch then reloads the
                                    // same items.
                                    if (remaining.isNotEmpty()) {
                                        pendingRefresh = true
                                        adapter?.setNewData(remaining)
                                    } else {
                                        // On tablets the detail fragment receives the accumulated
                                        // pendingRefresh flag. On phones the word or sentence
                                        // activity always gets refreshFragment(true) here.
                                        if (activity is TabletCollectionActivity) {
                                            (activity as? TabletCollectionActivity)?.detailFragment?.refreshMain(
                                                pendingRefresh ?: false
                                            )
                                        } else {
                                            when (itemType) {
                                                1, 7 -> (activity as? CollectionWordActivity)?.refreshFragment(
                                                    true
                                                )
                                                else -> (activity as? CollectionSentenceActivity)?.refreshFragment(
                                                    true
                                                )
                                            }

                                        }
                                    }
                                }
                            }
                        } else {
                            if (copyMode) showToast(
                                String.format(
                                    getString(R.string.please_choose_favorite_need_copy),
                                    getString(R.string.new_word)
                                )
                            )
                            else showToast(
                                String.format(
                                    getString(R.string.please_choose_favorite_need_move),
                                    getString(R.string.new_word)
                                )
                            )
                        }
                    }
                    else -> {
                        // Keyed by sentence uwid, so checked items sharing a uwid are sent only
                        // once. Only the keys go to the dialog, in the map's insertion order.
                        val data = mutableMapOf<String, CollectionSubstanceSubitemOne<IInsideWord>>()
                        val remaining = adapter?.data?.toMutableList()
                            ?: mutableListOf<CollectionSubstanceSubitemOne<IInsideWord>>()
                        val iterator = remaining.iterator()
                        while (iterator.hasNext()) {
                            val it = iterator.next()
                            if (it.isClick) {
                                // This path reads sentenceData instead of subData. Checked items
                                // without it are skipped.
                                it.sentenceData?.let { subData ->
                                    data[subData.uwid!!] = it
                                    if (!copyMode) {
                                        iterator.remove()
                                    }
                                }
                            }
                        }
                        val map = ArrayList(data.keys)
                        if (data.size > 0) {
                            val dialog =
                                CollectionDialogFactory.showMoveCollectionDialog(
                                    activity,
                                    itemType!!,
                                    itemId!!,
                                    copyMode,
                                    map
                                )
                                    ?: return
                            dialog.callback = fun(success: Boolean) {
                                if (isAdded) {
                                    if (!success) {
                                        showToast(getString(R.string.move_favorite_fail))
                                        return
                                    } else {
                                        if (copyMode) {
                                            showToast(getString(R.string.copy_favorite_success))
                                        } else {
                                            showToast(getString(R.string.move_favorite_success))
                                        }
                                    }
                                    updateToolbar(getString(R.string.select_all))
                                    if (remaining.isNotEmpty()) {
                                        pendingRefresh = true
                                        this@CollectionSubstanceMoveFragment.adapter?.setNewData(
                                            remaining
                                        )
                                    } else {
                                        // Unlike the word path, a phone host is only refreshed if
                                        // an earlier partial move set pendingRefresh. The flag is
                                        // reset first so later batches start clean. Otherwise the
                                        // host just returns to its main fragment.
                                        when (itemType) {
                                            1, 7 -> {
                                                if (pendingRefresh == true) {
                                                    pendingRefresh = false
                                                    (activity as? CollectionWordActivity)?.refreshFragment(
                                                        true
                                                    )
                                                } else {
                                                    (activity as? CollectionWordActivity)?.showMainFragment()
                                                }
                                            }
                                            5 -> {
                                                // The tablet check comes first and passes the flag
                                                // without resetting it.
                                                if (activity is TabletCollectionActivity) {
                                                    (activity as? TabletCollectionActivity)?.detailFragment?.refreshMain(
                                                        pendingRefresh ?: false
                                                    )
                                                } else if (pendingRefresh == true) {
                                                    pendingRefresh = false
                                                    (activity as? CollectionSentenceActivity)?.refreshFragment(
                                                        true
                                                    )
                                                } else {
                                                    (activity as? CollectionSentenceActivity)?.showMainFragment()
                                                }
                                            }
                                            else -> finishHostActivity()
                                        }
                                    }
                                }
                            }
                        } else {
                            // Nothing checked had a sentence uwid, so no dialog is opened.
                            showToast(getString(R.string.please_choose))
                        }
                    }
                }
            }
        }
    }

    override fun initData2() {
        pageName = "app_41_" + getString(R.string.study_my_collecton)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys fall back to type 1 and id 0. With no arguments bundle at all, every field
        // stays null.
        itemType = arguments?.getInt("extra_item_type", 1)
        itemId = arguments?.getInt("extra_item_id", 0)
        itemName = arguments?.getString("extra_item_name")
        gtype = arguments?.getString("extra_gtype")
    }

    override fun getLayoutId(): Int {
        return R.layout.collection_lib_substance_edit_fragment
    }

    override fun initViews() {
    }

    companion object {
        /**
         * Packs the four values under the keys onCreate reads. The gtype argument may be null, and
         * initView falls back to the environment's id when it is.
         */
        fun newInstance(
            type: Int,
            collectionId: Int,
            name: String,
            gtype: String?
        ): CollectionSubstanceMoveFragment {
            val fragment = CollectionSubstanceMoveFragment()
            val bundle = Bundle()
            bundle.putInt("extra_item_type", type)
            bundle.putInt("extra_item_id", collectionId)
            bundle.putString("extra_item_name", name)
            bundle.putString("extra_gtype", gtype)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Replaces the adapter's contents with a fresh copy of cachedWords before switching modes,
     * which drops any removal shown from an earlier move. Before initView the adapter is still
     * null and this step does nothing. runCatching discards any exception from updating the action
     * label. The isAdded check skips the label when the fragment is not attached.
     */
    fun setCopyMode(pressCopy: Boolean) {
        adapter?.setNewData(viewModel.cachedWords.toMutableList())
        copyMode = pressCopy
        runCatching {
            if (isAdded) {
                binding.includeToolbarLayout.tvToolbarRight2.text =
                    if (copyMode) {
                        getString(R.string.title_copy)
                    } else {
                        getString(R.string.title_move)
                    }
            }
        }
    }
}
