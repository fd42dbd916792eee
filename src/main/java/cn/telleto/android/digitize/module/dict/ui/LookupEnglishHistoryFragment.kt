/*
 * Shows the English lookup history as a list in which each word can be added to a collection or
 * removed from the history. Each time the fragment resumes, getData2 loads up to 200 history words
 * and the uids of collected words on the IO dispatcher, one after the other. It then hands both to
 * the adapter on the main thread and shows the toolbar's edit button only when there is history.
 * The history field holds the collected uids and is shared between getData2, the item-click
 * handler and updateHistory, which keeps it and the adapter matched to the database.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.LayoutListEmptyBinding
import cn.telleto.android.digitize.databinding.LookupHistoryFragmentBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.dict.adapter.LookupEnglishHistoryAdapter
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.api.DBHistoryWordApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import welderex.callback.LookupHistoryClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LookupEnglishHistoryFragment :
    BaseVmDbFragment<WordSearchViewModel, LookupHistoryFragmentBinding>() {

    /**
     * Created in initView; while it is null, getData2 still loads data but skips the adapter
     * update.
     */
    private var adapter: LookupEnglishHistoryAdapter? = null
    /**
     * Collected-word uids, replaced on each load; while it is null, contains() yields null, so the
     * click handler uses the dialog path and updateHistory does nothing.
     */
    private var history: MutableList<String>? = null

    override fun initView2() {
    }

    /**
     * The two queries run in sequence because each async is awaited before the next one starts,
     * and the coroutine then resumes on Main to touch views.
     */
    fun getData2() {
        WelderexLogApi.info(logTag, "getData() gtype = ${WelderexAppEnvApi.getGtypeId()}")
        val viewModel1 = viewModel
        // The old list is emptied at once, so until the reassignment below, collection checks
        // against it find no uids.
        history?.clear()
        launch(Dispatchers.Main) {
            showLoadingDialogWithText(getString(R.string.loading), true)
            val historyTodo = async(Dispatchers.IO) {
                DBHistoryWordApi.queryHistoryWords(0, 200,
                    WelderexAppEnvApi.getGtypeId().toString()
                )
            }
            val data = historyTodo.await()

            history = async(Dispatchers.IO) {
                DBCollectionApi.getCollectedWordUids() as MutableList<String>?
            }.await()

            adapter?.let { adp ->
                val collectedIds = history
                // The adapter keeps its own list, created or cleared and then refilled with copies
                // of the uids, rather than holding a reference to history.
                if (adp.collectedWords.isNullOrEmpty()) {
                    adp.collectedWords = ArrayList()
                } else {
                    adp.collectedWords?.clear()
                }
                if (!collectedIds.isNullOrEmpty()) {
                    adp.collectedWords?.addAll(collectedIds)
                }
                // The adapter gets a fresh mutable copy of the loaded words in place of its old
                // data.
                adp.setNewInstance(data.toMutableList())
            }

            if (!data.isNullOrEmpty()) { //没有历史记录不展示编辑按钮
                initToolbar(true)
            } else {
                initToolbar(false)
            }

            // Runs after every load, once the adapter and toolbar are updated.
            notifyHostActivity()
        }
    }

    /**
     * Listeners are set again on each call and replace the earlier ones; the title, back button
     * and left item are reset every time.
     */
    fun initToolbar(showEdit : Boolean){
        dataBinding.includeToolbarLayout.tvToolbarTitle.text =
            getString(R.string.search_history_english )
        dataBinding.includeToolbarLayout.ivBack.visibility = View.VISIBLE
        dataBinding.includeToolbarLayout.tvToolbarLeft1.visibility = View.GONE
        if (showEdit){
            dataBinding.includeToolbarLayout.tvToolbarRight1.visibility = View.VISIBLE
            dataBinding.includeToolbarLayout.tvToolbarRight1.text = getString(R.string.title_edit)
        }else{
            dataBinding.includeToolbarLayout.tvToolbarRight1.visibility = View.GONE
        }

        dataBinding.includeToolbarLayout.ivBack.setOnClickListener {
            requireActivity().finish()
        }

        dataBinding.includeToolbarLayout.tvToolbarRight1.setOnClickListener {
            LookupHistoryClickListener(this, 1).onClick(it)
        }
    }

    /**
     * Reads the current collection state from the database and changes history and the adapter
     * only when membership differs, so repeated calls for one uid are harmless.
     */
    fun updateHistory(uid : String){
        if (DBCollectionApi.isWordInCollection(uid)) {
            if(history?.contains(uid) == false) {
                history?.add(uid)
                adapter?.setCollectedWords(history)
            }
        } else {
            if(history?.contains(uid) == true) {
                history?.remove(uid)
                adapter?.setCollectedWords(history)
            }
        }
    }

    override fun initData2() {

    }

    override fun initView() {
        // Shows edit before any data is known; the load in onResume then sets the right state.
        initToolbar(true)
        adapter = LookupEnglishHistoryAdapter("main_fragment",viewModel)
        dataBinding.contentRv.adapter = adapter
        dataBinding.contentRv.layoutManager = LinearLayoutManager(context)
        val emptyViewBinding: LayoutListEmptyBinding = LayoutListEmptyBinding.inflate(
            LayoutInflater.from(context), dataBinding.contentRv, false
        )
        emptyViewBinding.ivEmpty.setImageResource(R.drawable.ic_history_search)
        val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Margins and padding here are raw pixel values.
        params.setMargins(0, 200, 0, 0)
        emptyViewBinding.ivEmpty.layoutParams = params
        emptyViewBinding.tvEmpty.setText(R.string.no_history)
        emptyViewBinding.tvEmpty.setPadding(0, 50, 0, 0)
        adapter?.setEmptyView(emptyViewBinding.root)
        adapter?.onItemClick = { data ->
            val word = data
            if (!word.isNullOrEmpty()) {
                // Collecting needs a signed-in account; confirming the dialog closes it and opens
                // the account module.
                if (!WelderexAppAccountApi.isLogin()) {
                    DialogFactory.showMessageDialog(
                        this.context,
                        R.string.add_collection_after_sign_on,
                        R.string.sign_on_now
                    ) {
                        it?.dismiss()
                        BaseApplication.application.openAccountModule(
                            this.activity,
                            null,
                            null,
                            null
                        )
                    }
                } else {
                    val entity = viewModel.lookupWordWithFallback(word)
                    val cats = arrayOf("tangshi", "songci")
                    // Category 5 only for entity types "tangshi" or "songci", else 1; for example,
                    // type "songci" gives 5 with key default_sentence_fid and default 50006, while
                    // a null entity gives 1 with default_scb_fid and default 50001.
                    val tblCategory =
                        if (entity?.type != null && cats.contains(entity.type)) 5 else 1
                    val isInCollection = history?.contains(word)
                    val defaultCollectionFid by DBPreferenceApi(
                        if (tblCategory == 1) "default_scb_fid" else "default_sentence_fid",
                        if (tblCategory == 1) 50001 else 50006
                    )

                    // A direct add happens only when the word is known to be uncollected and the
                    // stored value is not 99999; otherwise the add dialog opens, and its dismissal
                    // resyncs the state.
                    if (isInCollection == false && defaultCollectionFid != 99999) {
                        DBCollectionApi.addCollectionWord2(tblCategory, defaultCollectionFid, word)
                        updateHistory(word)
                    } else {
                        val dialog = DialogFactory.showAddCollectionDialog(
                            this.activity, tblCategory,
                            word
                        )
                        dialog?.onDismissCallback = {
                            updateHistory(word)
                        }
                    }
                }
            }
        }
        adapter?.onItemDeleted = { word ->
            openWordByUwid(word)
        }
        // Deletes the word from the history table and reloads the list; if that removes the last
        // entry, the reload hides the edit button.
        adapter?.onItemLongPress = { word ->
            if (!word.isNullOrEmpty()) {
                DBHistoryWordApi.deleteHistoryWord(word)
                getData2()
                showToast(getString(R.string.delete_success))
                val updateStatusMap: HashMap<String, Boolean> = HashMap()
                updateStatusMap.put("home_main_activity", true)
                updateStatusMap.put("suggestion_activity", true)
                // postValue marks "home_main_activity" and "suggestion_activity" as true on the
                // shared view model for observers outside this fragment.
                sharedViewModel.activityStates.postValue(updateStatusMap)
            } else {
                showToast(getString(R.string.delete_fail))
            }
        }
    }

    /**
     * Reloading on every resume picks up history or collection changes made on other screens.
     */
    override fun onResume() {
        super.onResume()
        getData2()
    }

    companion object
}
