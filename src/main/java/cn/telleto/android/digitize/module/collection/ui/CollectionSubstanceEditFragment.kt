/*
 * Shows a list of collected items in edit mode: words when the item type is 1, sentences
 * otherwise. Users can check rows, toggle select-all, delete the checked rows after a confirmation
 * dialog, or finish editing. Arguments written by newInstance are read back in initView, which
 * also builds the adapter. refreshAdapterData then fills that adapter from the activity-scoped
 * CollectionViewModel cache. The toolbar's right label doubles as the select-all state, and
 * needRefresh records a partial deletion so that finishing asks the host activity to reload.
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
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.utils.Event
import cn.telleto.android.digitize.widgets.dialog.DialogFactory

class CollectionSubstanceEditFragment :
    BaseVmDbFragment<BaseViewModel, CollectionSubstanceEditFragmentBinding>(), View.OnClickListener {

  /**
   * Activity-scoped, so cachedItems is the same list the host activity and sibling fragments see.
   */
  private val collectionViewModel by activityViewModels<CollectionViewModel>()
  /**
   * Used only to post navigation events when the host is MainPadActivity.
   */
  private val homeViewModel by activityViewModels<MainPadHomeViewModel>()
  internal var adapter: CollectionEnglishSubstanceEditItemAdapter? = null

  /**
   * Read from arguments in initView, defaulting to 0 when the key is absent; sent back with the
   * finish event.
   */
  var itemId: Int? = null

  //1 单词，其他为句子
  internal var itemType: Int? = null

  /**
   * When null, the adapter receives "10010" instead (see initView).
   */
  private var gType: String? = null
  private var itemName: String? = null
  /**
   * Set to true only after a deletion that leaves rows behind, and cleared when finishing triggers
   * a host refresh.
   */
  private var needRefresh: Boolean? = null
  /**
   * Loaded only for the word type; read only when choosing the word-delete hint.
   */
  private var memorizedIds: ArrayList<String>? = null

  companion object {
    /**
     * Stores every value under the keys initView reads, so key names must stay in sync between the
     * two; gType may be stored as null.
     */
    fun newInstance(
        type: Int,
        itemId: Int,
        name: String,
        gType: String?
    ): CollectionSubstanceEditFragment {
      val fragment = CollectionSubstanceEditFragment()
      val bundle = Bundle().apply {
        putInt("extra_item_type", type)
        putString("extra_item_name", name)
        putString("extra_gtype", gType)
        putInt("extra_item_id", itemId)
      }
      fragment.arguments = bundle
      return fragment
    }
  }

  override fun initView2() {
  }

  /**
   * The isAdded guard skips detached fragments, and adapter?. skips the call until initView has
   * created the adapter. toMutableList gives the adapter its own list holding the same item
   * objects, so isChecked changes still reach cachedItems.
   */
  internal fun refreshAdapterData() {
    if (isAdded) {
      adapter?.setNewInstance(collectionViewModel.cachedItems.toMutableList())
    }
  }

  override fun initData2() {
    refreshAdapterData()
    pageName = "app_41_" + getString(R.string.study_my_collecton)
  }

  /**
   * Rebuilds every toolbar field on each call. selectAllStr must be exactly the select_all or
   * cancel_select_all string, because onClick compares the shown text against those strings to
   * decide the toggle direction.
   */
  private fun updateToolbar(selectAllStr: String) {
    dataBinding.includeToolbarLayout.apply {
      tvToolbarTitle.text = itemName
      ivBack.visibility = View.GONE
      tvToolbarLeft1.visibility = View.VISIBLE
      tvToolbarRight1.visibility = View.VISIBLE
      tvToolbarRight2.visibility = View.VISIBLE
      tvToolbarLeft1.text = getString(R.string.title_complete)
      tvToolbarRight1.text = selectAllStr
      tvToolbarRight2.text = getString(R.string.title_delete)
      tvToolbarRight2.setTextColor(ScreenApi.getContrastColor(requireContext()))
      tvToolbarLeft1.setOnClickListener(this@CollectionSubstanceEditFragment)
      tvToolbarRight1.setOnClickListener(this@CollectionSubstanceEditFragment)
      tvToolbarRight2.setOnClickListener(this@CollectionSubstanceEditFragment)
    }
  }

  override fun initView() {
    // Defaults to 1 when the key is missing; itemType is null only when there are no arguments.
    itemType = arguments?.getInt("extra_item_type", 1)
    adapter?.mode = itemType
    itemName = arguments?.getString("extra_item_name")
    itemId = arguments?.getInt("extra_item_id", 0)
    gType = arguments?.getString("extra_gtype")
    updateToolbar(getString(R.string.select_all))
    dataBinding.llCollectionWordsRoot.setBackgroundColor(Color.WHITE)
    // Created only after the arguments are parsed, since the adapter needs itemType and gType.
    adapter = CollectionEnglishSubstanceEditItemAdapter(itemType, collectionViewModel, gType ?: "10010")
    dataBinding.contentRv.adapter = adapter
    dataBinding.contentRv.layoutManager = LinearLayoutManager(context)
    // Recomputes the select-all label after row changes. An empty list makes all{} true, so it
    // shows cancel_select_all.
    adapter?.callback = {
      val data = adapter?.data
      if (data == null) {
        updateToolbar(getString(R.string.select_all))
      } else if (data.all { it.isChecked }) { //全部选中
        updateToolbar(getString(R.string.cancel_select_all))
      } else {
        updateToolbar(getString(R.string.select_all))
      }
    }
    val newsWordsEmptyBinding =
      CollectionSubstanceEmptyLayoutBinding.inflate(
          LayoutInflater.from(context), dataBinding.contentRv,
          false
      )
    val emptyView = newsWordsEmptyBinding.root
    // Sentences get one empty-state image and words another; memorized ids are loaded only for
    // words.
    if (itemType == null || itemType!! != 1) {
      newsWordsEmptyBinding.newWordEmpty.setImageResource(R.drawable.empty_collect_lj)
    } else {
      newsWordsEmptyBinding.newWordEmpty.visibility = View.VISIBLE
      newsWordsEmptyBinding.newWordEmpty.setImageResource(R.drawable.empty_collect)
      memorizedIds = DBStudyBookApi.getStudyBookTypes()
    }
    adapter?.setEmptyView(emptyView)
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      // Finishing unchecks every cached item before leaving. MainPadActivity receives (itemId or
      // 0, itemType or 1); type 1 goes to CollectionWordActivity, type 5 to
      // CollectionSentenceActivity, and any other type backs out.
      R.id.tv_toolbar_left1 -> {
        updateToolbar(getString(R.string.select_all))
        collectionViewModel.cachedItems.filter { it.isChecked }.forEach {
          it.isChecked = false
        }
        if (activity is MainPadActivity) {
          homeViewModel.selectedFavorite.postValue(
              Event(Pair(itemId ?: 0, itemType ?: 1))
          )
        } else if (itemType == null || itemType!! != 1) {
          if (itemType == null || itemType!! != 5) {
            activity?.onBackPressed()
          } else {
            // After a deletion the host reloads its data; otherwise it only switches back to its
            // main fragment.
            if (needRefresh == true) {
              needRefresh = false
              (activity as? CollectionSentenceActivity)?.refreshData(true)
            } else {
              (activity as? CollectionSentenceActivity)?.showMainFragment()
            }
          }
        } else {
          if (needRefresh == true) {
            needRefresh = false
            (activity as? CollectionWordActivity)?.refreshData(true)
          } else {
            (activity as? CollectionWordActivity)?.showMainFragment()
          }
        }
      }

      R.id.tv_toolbar_right1 -> {
        // The label's current text is the only record of select-all state.
        if (dataBinding.includeToolbarLayout.tvToolbarRight1.text == getString(R.string.select_all)) {
          updateToolbar(getString(R.string.cancel_select_all))
          adapter?.data?.forEach {
            it.isChecked = true
          }
          // A full rebind is used because every row's check state changed.
          adapter?.notifyDataSetChanged()
        } else if (dataBinding.includeToolbarLayout.tvToolbarRight1.text == getString(R.string.cancel_select_all)) {
          updateToolbar(getString(R.string.select_all))
          adapter?.data?.forEach {
            it.isChecked = false
          }
          adapter?.notifyDataSetChanged()
        }
      }

      R.id.tv_toolbar_right2 -> {
        // Word branch: keys and fid come from item.word.
        if (itemType != null && itemType!! == 1) {
          val deleteItems = LinkedHashMap<String, CollectionSubstanceSubitemOne>()
          var fid = 0
          // Checked rows are removed from this copy, and after a successful delete the remaining
          // rows become the adapter's data.
          val items = adapter?.data?.toMutableList() ?: mutableListOf()
          val filterItemsIterator = items.iterator()
          while (filterItemsIterator.hasNext()) {
            val item = filterItemsIterator.next()
            if (item.isChecked && item.word != null) {
              // Keying by uwid drops duplicate ids. fid ends as the last checked item's value,
              // e.g. checked rows with fid 7 then 9 pass 9 for all keys.
              deleteItems[item.word?.uwid!!] = item
              fid = item.word?.fid!!
              filterItemsIterator.remove()
            }
          }
          if (deleteItems.isNotEmpty()) {
            // With fid 9, the lookup string is "69009" in memorizedIds.
            val hintId =
              if (memorizedIds?.contains((fid + 60000).toString()) == true) R.string.delete_word_memorize_hint else R.string.delete_word_hint_title
            DialogFactory.showOptionalTitleDialog(
                context, null, hintId, R.string.title_confirm, null
            ) { dialog ->
              dialog?.dismiss()
              // Adapter data is replaced only when the delete reports success; on failure the
              // filtered copy is discarded and the list stays as it was.
              if (DBCollectionApi.deleteCollectionWords(
                      itemType!!, fid, deleteItems.keys.toList()
                  )
              ) {
                // The count comes from the map, so duplicate uwids are counted once.
                showToast(
                    String.format(
                        getString(R.string.had_delete_words),
                        deleteItems.count(),
                        getString(R.string.new_word)
                    )
                )
                // If rows remain, the list stays open and needRefresh is set; if none remain, the
                // host is told to leave this page.
                if (items.size > 0) {
                  needRefresh = true
                  adapter?.setNewData(items)
                } else {
                  //删除完成后，返回上一个页面
                  if (activity is MainPadActivity) {
                    homeViewModel.wordDetail.postValue(Event(4))
                  } else {
                    (activity as? CollectionWordActivity)?.refreshData(true)
                  }
                }
              } else {
                showToast(getString(R.string.delete_fail))
              }
            }
          } else {
            showToast(
                String.format(
                    getString(R.string.please_choose_favorite_need_delete),
                    getString(R.string.new_word)
                )
            )
          }
        } else {
          // Sentence branch: same flow as the word branch, but keys and fid come from
          // item.sentence.
          val deleteItems = LinkedHashMap<String, CollectionSubstanceSubitemOne>()
          var fid = 0
          val items = adapter?.data?.toMutableList() ?: mutableListOf()
          val filterItemsIterator = items.iterator()
          while (filterItemsIterator.hasNext()) {
            val item = filterItemsIterator.next()
            if (item.isChecked && item.sentence != null) {
              deleteItems[item.sentence?.uwid!!] = item
              fid = item.sentence?.fid!!
              filterItemsIterator.remove()
            }
          }
          if (deleteItems.isNotEmpty()) {
            DialogFactory.showOptionalTitleDialog(
                context,
                null,
                if (itemType == null || itemType!! != 1) R.string.delete_sentence_hint_title else R.string.delete_word_hint_title,
                R.string.title_confirm,
                null
            ) { dialog ->
              dialog?.dismiss()
              // The same DB call serves both branches, with itemType telling them apart.
              if (DBCollectionApi.deleteCollectionWords(
                      itemType!!, fid, deleteItems.keys.toList()
                  )
              ) {
                showToast(getString(R.string.delete_success))
                // Mirrors the word branch but notifies CollectionSentenceActivity when nothing
                // remains.
                if (items.size > 0) {
                  needRefresh = true
                  adapter?.setNewData(items)
                } else {
                  //删除完成后，返回上一个页面
                  if (activity is MainPadActivity) {
                    homeViewModel.wordDetail.postValue(Event(4))
                  } else {
                    (activity as? CollectionSentenceActivity)?.refreshData(true)
                  }
                }
              } else {
                showToast(getString(R.string.delete_fail))
              }
            }
          } else {
            showToast(getString(R.string.please_choose))
          }
        }
      }
    }
  }
}
