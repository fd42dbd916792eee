/*
 * Shows a multi-select list of an activity's cached collection items, lets the user check some and
 * move them to another collection through a dialog, then returns to the host screen. initView
 * builds the adapter over a copy of collectionViewModel.cachedItems and wires the toolbar, and
 * initView2 subscribes observers to the word LiveData. The three toolbar texts drive everything
 * through onClick: finish, toggle select-all, and move. needRefresh is shared between the move
 * callbacks and the finish path, so the host reloads only after a partial move actually happened.
 */
package cn.telleto.android.digitize.module.collection.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.CollectionSubstanceEditFragmentBinding
import cn.telleto.android.digitize.databinding.CollectionSubstanceEmptyLayoutBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.collection.adapter.CollectionEnglishSubstanceEditItemAdapter
import cn.telleto.android.digitize.module.collection.vm.CollectionSubstanceSubitemOne
import cn.telleto.android.digitize.module.collection.vm.CollectionViewModel
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.home.vm.MainPadHomeViewModel
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.utils.Event
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import welderex.callback.CollectionSubstanceMoveObserver
import welderex.callback.ComposeHelpers

class CollectionSubstanceMoveFragment : BaseVmDbFragment<BaseViewModel, CollectionSubstanceEditFragmentBinding>(),
    View.OnClickListener {

    /**
     * Selects the branch everywhere: 1 means words, any other value means sentences, and 5 is the
     * common-sentence case.
     */
    var itemType: Int? = null
    var itemId: Int? = null
    var itemName: String? = null
    /**
     * Set to true after a move that leaves items on screen; the finish path reads it and clears
     * it, choosing refreshData(true) over showMainFragment.
     */
    var needRefresh: Boolean? = null
    var adapter: CollectionEnglishSubstanceEditItemAdapter? = null
    /**
     * Passed to the adapter, which falls back to a fixed default when the argument was absent.
     */
    var gtypeId: String? = null

    /**
     * Activity-scoped, so cachedItems and the LiveData are the same instances the host and sibling
     * fragments use.
     */
    val collectionViewModel: CollectionViewModel by activityViewModels()

    /**
     * Gives the adapter a fresh list holding the cached item objects; does nothing before initView
     * creates the adapter or once the fragment is detached.
     */
    fun updateAdapterData() {
        if (!isAdded || adapter == null) return
        adapter?.setNewInstance(collectionViewModel.cachedItems.toMutableList())
    }

    /**
     * Activity-scoped home state; only used when the host is MainPadActivity.
     */
    val homeViewModel: MainPadHomeViewModel by activityViewModels()

    companion object {
        // Bundles the four arguments under the keys that onCreate reads back; gtype may be null.
        fun newInstance(itemType: Int, itemId: Int, name: String, gtype: String?
        ): CollectionSubstanceMoveFragment {
            val instance = CollectionSubstanceMoveFragment()
            val bundle = Bundle()
            bundle.putInt("extra_item_type", itemType)
            bundle.putInt("extra_item_id", itemId)
            bundle.putString("extra_item_name", name)
            bundle.putString("extra_gtype", gtype)
            instance.arguments = bundle
            return instance
        }
    }

    /**
     * Builds the page name from a fixed prefix plus the localized collection title.
     */
    override fun initData2() {
        pageName = ComposeHelpers.concatTwo(
            "app_41_",
            getString(cn.telleto.android.digitize.R.string.study_my_collecton)
        )
    }

    /**
     * Called again on every selection change, so it resets all three buttons and re-attaches this
     * fragment as their click listener each time; only the right1 text varies.
     */
    fun updateToolbar(rightTxt: String) {
        getDataBinding().includeToolbarLayout.apply {
            tvToolbarTitle.text = itemName ?: ""
            ivBack.visibility = View.GONE
            tvToolbarLeft1.visibility = View.VISIBLE
            tvToolbarRight1.visibility = View.VISIBLE
            tvToolbarRight2.visibility = View.VISIBLE
            tvToolbarLeft1.text = getString(cn.telleto.android.digitize.R.string.title_complete)
            tvToolbarRight1.text = rightTxt
            tvToolbarRight2.text = getString(cn.telleto.android.digitize.R.string.title_move)
            tvToolbarRight2.setTextColor(ScreenApi.getContrastColor(requireContext()))
            tvToolbarLeft1.setOnClickListener(this@CollectionSubstanceMoveFragment)
            tvToolbarRight1.setOnClickListener(this@CollectionSubstanceMoveFragment)
            tvToolbarRight2.setOnClickListener(this@CollectionSubstanceMoveFragment)
        }
    }

    /**
     * Creates the adapter here rather than in onCreate, so adapter stays null until the view
     * exists.
     */
    override fun initView() {
        updateToolbar(getString(R.string.select_all))

        getDataBinding().run {
            llCollectionWordsRoot.setBackgroundColor(Color.WHITE)
            adapter = CollectionEnglishSubstanceEditItemAdapter(itemType, collectionViewModel, gtypeId ?: "10010")
            contentRv.adapter = adapter
            contentRv.layoutManager = LinearLayoutManager(context)
            // Runs after item checks change. When every item is checked, the toggle offers cancel;
            // all() on an empty list is true, so an empty list also shows cancel.
            adapter?.callback = {
                if (adapter?.data?.all { item -> item.isChecked } == true) {
                    updateToolbar(getString(cn.telleto.android.digitize.R.string.cancel_select_all))
                } else {
                    updateToolbar(getString(cn.telleto.android.digitize.R.string.select_all))
                }
            }

            // Inflated against contentRv without attaching it, then handed to the adapter to show
            // when there is no data.
            val emptyBinding = CollectionSubstanceEmptyLayoutBinding.inflate(
                LayoutInflater.from(context), contentRv, false
            )
            val contentView = emptyBinding.root

            // Word lists (type 1) get one empty image, and every other type gets the other.
            if (itemType == null || itemType != 1) {
                emptyBinding.newWordEmpty.setImageResource(R.drawable.empty_collect_lj)
            } else {
                emptyBinding.newWordEmpty.visibility = View.VISIBLE
                emptyBinding.newWordEmpty.setImageResource(R.drawable.empty_collect)
                DBStudyBookApi.indexDescriptions
            }
            adapter?.setEmptyView(contentView)
            updateAdapterData()
        }
    }

    /**
     * Each observer gets this fragment plus a tag, 0 for local words and 1 for web words.
     */
    override fun initView2() {
        collectionViewModel.localWordsLiveData.observe(viewLifecycleOwner, CollectionSubstanceMoveObserver(this, 0))
        collectionViewModel.webWordsLiveData.observe(viewLifecycleOwner, CollectionSubstanceMoveObserver(this, 1))
    }

    /**
     * arguments?.getInt yields null only when no bundle was set; otherwise type defaults to 1 and
     * id to 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemType = arguments?.getInt("extra_item_type", 1)
        adapter?.mode = itemType
        itemId = arguments?.getInt("extra_item_id", 0)
        itemName = arguments?.getString("extra_item_name")
        gtypeId = arguments?.getString("extra_gtype")
    }

    /**
     * Buttons are matched by id, while right1's behaviour is chosen by its current text.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_toolbar_left1 -> {
                updateToolbar(getString(R.string.select_all))
                // Unchecks the shared cached items, which are the same objects the adapter shows,
                // so selections do not survive into the next screen.
                val list = collectionViewModel.cachedItems
                for (subitemOne in list) {
                    if (subitemOne.isChecked) subitemOne.isChecked = false
                }
                // On the pad layout the host is told which favorite to show, with id 0 and type 1
                // used when unset; otherwise the host activity type follows itemType.
                if (activity is MainPadActivity) {
                    homeViewModel.selectedFavorite.postValue(Event(Pair(itemId ?: 0, itemType ?: 1)))
                } else if (itemType == null || itemType != 1) {
                    if (itemType == 5) {
                        // 常用例句
                        if (needRefresh == true) {
                            needRefresh = false
                            (activity as CollectionSentenceActivity).refreshData(true)
                        } else {
                            (activity as CollectionSentenceActivity).showMainFragment()
                        }
                    } else {
                        finishHostActivity()
                    }
                } else {
                    if (needRefresh == true) {
                        needRefresh = false
                        (activity as CollectionWordActivity).refreshData(true)
                    } else {
                        (activity as CollectionWordActivity).showMainFragment()
                    }
                }
            }

            cn.telleto.android.digitize.R.id.tv_toolbar_right1 -> {
                // Compares the visible label with the localized strings, so both labels must stay
                // set only through updateToolbar.
                val buttonTxt = getDataBinding().includeToolbarLayout.tvToolbarRight1.text
                if (buttonTxt == getString(cn.telleto.android.digitize.R.string.select_all)) {
                    updateToolbar(getString(cn.telleto.android.digitize.R.string.cancel_select_all))
                    adapter?.data?.forEach { item -> item.isChecked = true }
                    adapter?.notifyDataSetChanged()
                } else if (buttonTxt == getString(cn.telleto.android.digitize.R.string.cancel_select_all)) {
                    updateToolbar(getString(cn.telleto.android.digitize.R.string.select_all))
                    adapter?.data?.forEach { item -> item.isChecked = false }
                    adapter?.notifyDataSetChanged()
                }
            }

            cn.telleto.android.digitize.R.id.tv_toolbar_right2 -> {
                // Sentence move: items is a copy of the adapter data, and checked sentences are
                // removed from it, leaving the unchecked rest for redisplay.
                if (itemType == null || itemType != 1) {
                    // move sentence
                    val list = LinkedHashMap<String, CollectionSubstanceSubitemOne>()
                    val items = adapter?.data?.toMutableList() ?: mutableListOf()
                    val iterator = items.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (item.isChecked && item.sentence != null) {
                            list[item.sentence!!.uwid!!] = item
                            iterator.remove()
                        }
                    }
                    val uwids = ArrayList(list.keys)
                    if (list.size > 0) {
                        val dialog = DialogFactory.showMoveCollectionDialog(
                            activity, itemType!!, itemId!!, uwids
                        )
                        // The adapter changes only on success; on failure the list and its checks
                        // stay as they were.
                        dialog?.callback = callback@{ success ->
                            if (!success) {
                                showToast(getString(R.string.move_favorite_fail))
                                return@callback
                            }
                            showToast(getString(R.string.move_favorite_success))
                            updateToolbar(getString(cn.telleto.android.digitize.R.string.select_all))
                            // Example: 5 items with 2 moved leaves 3, which are shown with
                            // needRefresh set; when all 5 are moved nothing remains, and the code
                            // navigates away.
                            if (items.size > 0) {
                                needRefresh = true
                                adapter?.setNewData(items)
                                return@callback
                            }

                            if (activity is MainPadActivity) {
                                homeViewModel.wordDetail.postValue(Event(4))
                                return@callback
                            }
                            // Type 5 returns to the sentence main screen, refreshing if an earlier
                            // partial move happened; other non-word types close the host.
                            if (itemType == null || itemType != 1) {
                                if (itemType != 5) {
                                    finishHostActivity()
                                } else if (needRefresh == true) {
                                    needRefresh = false
                                    (activity as? CollectionSentenceActivity)?.refreshData(true)
                                } else {
                                    (activity as? CollectionSentenceActivity)?.showMainFragment()
                                }
                            } else if (needRefresh == true) {
                                needRefresh = false
                                (activity as? CollectionWordActivity)?.refreshData(true)
                            } else {
                                (activity as? CollectionWordActivity)?.showMainFragment()
                            }
                        }
                    } else {
                        showToast(getString(R.string.please_choose))
                    }
                    return
                }
                // move word
                val uwids = ArrayList<String>()
                val items = adapter?.data?.toMutableList() ?: mutableListOf()
                val iterator = items.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item.isChecked && item.word != null) {
                        uwids.add(item.word!!.uwid!!)
                        iterator.remove()
                    }
                }
                // The prompt formats the need-move template with the localized word label.
                if (uwids.size <= 0) {
                    showToast(
                        String.format(
                            getString(R.string.please_choose_favorite_need_move),
                            getString(R.string.new_word)
                        )
                    )
                    return
                }
                val dialog = DialogFactory.showMoveCollectionDialog(
                    activity, itemType!!, itemId!!, uwids
                )
                dialog?.callback = callback@{ success ->
                    if (!success) {
                        showToast(getString(R.string.move_favorite_fail))
                        return@callback
                    }
                    showToast(getString(R.string.move_favorite_success))
                    updateToolbar(getString(R.string.select_all))
                    // Same partial-move rule as the sentence branch: remaining items are shown and
                    // needRefresh is set.
                    if (items.size > 0) {
                        needRefresh = true
                        adapter?.setNewData(items)
                        return@callback
                    }
                    if (activity is MainPadActivity) {
                        homeViewModel.wordDetail.postValue(Event(4))
                        return@callback
                    }
                    // Unlike the sentence branch, an emptied word list always asks the host to
                    // refresh, without checking needRefresh.
                    if (itemType == null || itemType != 1) {
                        (activity as? CollectionSentenceActivity)?.refreshData(true)
                    } else {
                        (activity as? CollectionWordActivity)?.refreshData(true)
                    }
                }
            }
        }
    }

}
