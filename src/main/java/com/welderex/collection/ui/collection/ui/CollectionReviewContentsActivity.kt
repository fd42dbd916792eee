/*
 * Shows the entries of one collection item as an expandable list. onCreate reads the item id, name
 * and filter from the launch Intent and asks CollectionReviewViewModel for the data. Each emission
 * of resultLiveData goes to refreshAdapter, which fills the list or falls back to an empty view.
 * The adapter is built in initViews2 and kept in a nullable field that refreshAdapter reads, so
 * calls made before the adapter exists do nothing to the list.
 */
package com.welderex.collection.ui.collection.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.welderex.lib.welderex_lib_common_base.activity.BaseViewBindingActivity
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.collection.R
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.databinding.CollectionLibSubstanceEditFragmentBinding
import com.welderex.collection.databinding.CollectionSubstanceLibEmptyLayoutBinding
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.ui.collection.adapter.CollectionEnglishSentenceContentAdapter
import com.welderex.collection.ui.collection.adapter.expandAll
import com.welderex.collection.ui.collection.vm.CollectionReviewViewModel
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.system.AppScreenApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CollectionReviewContentsActivity :
    BaseViewBindingActivity<CollectionLibSubstanceEditFragmentBinding>() {
    companion object {
        /**
         * Fallback given to getIntExtra for the item id and the filter type when those extras are
         * absent.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Filled from the "extra_item_id" extra in onCreate. refreshAdapter turns it into a string for
     * the label lookup, so a null id becomes "null".
     */
    private var itemId: Int? = null
    private var itemName: String? = null

    override fun getLayoutId(): Int {
        return R.layout.collection_lib_substance_edit_fragment
    }

    override fun initViews() {
        // The first part of each result is copied into a new ArrayList. A null first part passes
        // null, which refreshAdapter handles the same way as an empty list.
        reviewViewModel.resultLiveData.observe(this, Observer {
            refreshAdapter(it.first?.let { items -> ArrayList(items) })
        })
    }

    private val reviewViewModel: CollectionReviewViewModel by viewModels()

    /**
     * Null until initViews2 runs, and every use goes through a safe call.
     */
    private var adapter: CollectionEnglishSentenceContentAdapter? = null // Collection content adapter

    /**
     * Initialize the Collection adapter
     *
     */
    override fun initViews2() {
        adapter = CollectionEnglishSentenceContentAdapter(collectionViewModel)
        getDataBinding().contentRv.adapter = adapter
        getDataBinding().contentRv.layoutManager = LinearLayoutManager(this@CollectionReviewContentsActivity)
        // Inflated with the RecyclerView as parent but not attached, so it gets list layout params
        // while the adapter decides when to show it.
        val correctionWordsEmptyViewBinding = CollectionSubstanceLibEmptyLayoutBinding.inflate(layoutInflater, getDataBinding().contentRv, false)
        correctionWordsEmptyViewBinding.apply {
            newWordEmpty.visibility = View.VISIBLE
            newWordEmpty.setImageResource(R.drawable.empty_collect)
        }
        adapter?.setEmptyView(correctionWordsEmptyViewBinding.root)
    }

    private val collectionViewModel: CollectionViewModel by viewModels()
    /**
     * Refresh the Collection content list
     * @param items List of Collection content items
     */
    internal fun refreshAdapter(items: ArrayList<MultiItemEntity>?) {
        // Get the label UWID based on the item ID
        val uwid = DBCollectionApi.findWordLabel(
            5,
            itemId.toString()
        )
        // Both null and empty input take the else branch: the rows are cleared and the footer is
        // hidden. Nothing in this method makes the footer visible again.
        if (!items.isNullOrEmpty()) {
            // The set is assigned before setNewData so the new rows are bound with it in place.
            adapter?.sentenceSet = setOf("10023", "10021", "10019", "10020")
            adapter?.setNewData(items)
            adapter?.expandAll()
        } else {
            adapter?.setNewData(null)
            getDataBinding().includeFooterAction.root.visibility = View.GONE
        }
        // The scan runs on the IO dispatcher and is awaited inside a Main coroutine, so
        // refreshAdapter itself returns without waiting. If the first matching item is at index 3,
        // position becomes 3 and the loop stops there. If nothing matches, position stays null.
        launch(Dispatchers.Main) {
            var position: Int? = null
            async(Dispatchers.IO) {
                // Find the position of the item carrying the label UWID
                if (!items.isNullOrEmpty()) {
                    for ((index, item) in items.withIndex()) {
                        if (item is CollectionSubstanceSubitemOne<*>) {
                            // Kotlin's nullable String equals treats two nulls as equal, so an
                            // item with no uwid matches when the label lookup result is also null.
                            if (item.sentenceData?.uwid.equals(uwid)) {
                                position = index
                                break
                            }
                        }
                    }
                }
            }.await() // Wait for coroutine to complete
        }

        adapter?.let { adapter ->
            val lookup: (iInsideWord: IInsideWord?) -> Unit = {
                val word = it
                // Type ID of the current app
                val typeId: String = WelderexAppEnvApi.getGtypeId().toString()
                // Prefer parentID (only for the A type), then parentUwid, then the word's own uwid
                val thirdUid: String? = if (typeId == WelderexAppEnvApi.getAtypeId().toString()) {
                    if (word?.parentID.isNullOrEmpty()) {
                        if (word?.parentUwid.isNullOrEmpty()) {
                            word?.uwid
                        } else {
                            word?.parentUwid
                        }
                    } else {
                        word?.parentID
                    }
                } else {
                    if (word?.parentUwid.isNullOrEmpty()) {
                        word?.uwid
                    } else {
                        word?.parentUwid
                    }
                }

                if (!word?.parentUwid.isNullOrEmpty() && !word?.uwid.isNullOrEmpty()) {
                    word?.uwid
                }
                thirdUid?.isNotEmpty()

                // The message depends only on the app type
                var conditionName: String = getString(R.string.collection_without_v5)
                if (typeId != WelderexAppEnvApi.getAtypeId().toString()) {
                    conditionName = getString(R.string.collection_without_v6)
                }
                WelderexAppUiApi.showToast(
                    conditionName
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set the status bar color
        AppScreenApi.setStatusBarColor3(this, ContextCompat.getColor(this,R.color.color_background_default))

        super.onCreate(savedInstanceState)

        val intent: Intent? = this@CollectionReviewContentsActivity.intent
        // getIntExtra returns DEFAULT_VALUE (0) when the extra is missing, so itemId is null only
        // when there is no Intent.
        itemId = intent?.getIntExtra("extra_item_id", DEFAULT_VALUE)
        itemName = intent?.getStringExtra("extra_item_name")
        // Filter type
        val filterType = intent?.getIntExtra("extra_filter", DEFAULT_VALUE) ?: DEFAULT_VALUE

        // Get data
        if (itemId != null) {
            // The result comes back through resultLiveData, which is observed in initViews.
            reviewViewModel.getCollectData(itemId!!, filterType)
        } else {
            WelderexLogApi.error(
                "CollectionReviewContentsActivity",
                "Missing collection ID"
            )
            // finish() does not end this method, so the toolbar setup below still runs.
            finish()
        }

        getDataBinding().includeToolbarLayout.apply {
            tvToolbarTitle.text = itemName
            ivBack.visibility = View.VISIBLE
            ivBack.setOnClickListener {
                finish()
            }
        }
    }

    /**
     * No listeners are set here; the back button is wired in onCreate.
     */
    override fun initListeners() {

    }
}
