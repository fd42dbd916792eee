/*
 * Search screen for video microlessons. On start it loads the lessons in the background, sets the
 * toolbar title, posts the checked states and runs the filter with an empty query. Each edit of
 * the search box is passed to the view model's filter through debounceWithParam. Data binding
 * links the adapter and view model, and the list redraws whenever the checked states change. A
 * tapped item opens its detail page when it is free or authorized; otherwise a purchase dialog
 * opens.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher

import androidx.core.view.isVisible

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityVideoMicrolessonBindingBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.home.adapter.VideoMicrolessonSimpleAdapter
import cn.telleto.android.digitize.module.home.vm.LessonViewModel
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.utils.debounceWithParam

import com.welderex.framework.api.WelderexAppAuthApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The activity is its own TextWatcher, registered on searchView in initViews.
 */
class VideiMicroSearchActivity : BaseVmDbActivity<LessonViewModel, ActivityVideoMicrolessonBindingBinding>(), TextWatcher {
    companion object {
        const val INITIAL_INDEX = 0
    }

    var dtype: String? = null
    var extraId: String? = null
    /**
     * Lazy, so the adapter and its listeners are built on first use, which is the binding in
     * initViews.
     */
    internal val adapter by lazy {
        VideoMicrolessonSimpleAdapter().apply {
            setOnItemClickListener { adapter, view, i ->
                (adapter.getItem(i) as? VideoMicrolessonContentInfo)?.let {
                    // The detail page opens only for a free item or when the authorization check
                    // passes. Every other tap goes to the purchase dialog.
                    if(it.isFree == true || WelderexAppAuthApi.isAuthorize("2562561", false)) {
                        startActivity(Intent(context, HomeModuleIdiomStoryWebActivity::class.java).apply {
                            putExtra("extra_data", viewModel.microlessonInfo?.dtype)
                            // extra_id and extra_content_id both carry the same item id.
                            putExtra("extra_id", it.id)
                            putExtra("extra_content_id", it.id)
                            putExtra("extra_page", "go_to_detail_page")
                        })
                    }else{
                        // Refresh the checked states once the purchase dialog is dismissed
                        viewModel.showPurchaseDialog(this@VideiMicroSearchActivity,
                                5035)?.dismissAction = {
                            launch(Dispatchers.IO) {
                                // Runs after the dialog is dismissed, so a completed purchase
                                // shows up in the checked states and reaches the list through
                                // checkedStateData.
                                viewModel.apply {
                                    postCheckedStates(microlessonInfo?.dtype,microlessonInfo?.content)
                                }
                            }
                        }
                    }

                }

            }
            setOnItemChildClickListener { adapter, view, i ->
                val info = adapter.getItem(i) as? VideoMicrolessonContentInfo
                // Only taps on iv_search with a resolved item open the word page, keyed by the
                // item's parentUwid.
                if (view.id == R.id.iv_search && info != null) {
                    openWordPageWithInfo(WordExtraInfo(info.parentUwid).apply {
                        gtype = "10035"
                    })
                }
            }
            // Shown whenever the filtered list is empty.
            setEmptyView(R.layout.layout_search_result_empty)
        }
    }

    override fun initViews() {
        dataBinding!!.apply {
            vm = viewModel
            adapter = this@VideiMicroSearchActivity.adapter
            ivInputDel.setOnClickListener {
                // Clearing the text fires onTextChanged, which refilters and hides this button.
                searchView.setText("")
            }
            tvSearchCancle.setOnClickListener {
                finish()
            }
            searchView.addTextChangedListener(this@VideiMicroSearchActivity)
        }
    }

    override fun initObservers() {
        // Every emission redraws the whole list, whatever the value.
        viewModel.checkedStateData.observe(this) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        debounceWithParam(this, viewModel::filterVideoMicrolessonInfos).invoke("$s")
        // The delete icon is visible only while the query has text.
        dataBinding!!.ivInputDel.isVisible = !s.isNullOrEmpty()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun initData3() {
        dtype = intent.getStringExtra("extra_dtype")
        extraId = intent.getStringExtra("extra_id")
        // The load must finish before the title and checked states read microlessonInfo, so it is
        // awaited on IO first.
        launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                viewModel.loadMicrolessons(dtype, extraId)
            }
            dataBinding!!.apply {
                toolbarConfig = BaseToolbarConfig().apply {
                    title.set(viewModel.microlessonInfo?.title)
                }
            }
            launch(Dispatchers.IO) {
                viewModel.apply {
                    postCheckedStates(microlessonInfo?.dtype,microlessonInfo?.content)
                }
            }
            // The first filter call uses an empty query, before the user types anything.
            viewModel.filterVideoMicrolessonInfos("")
        }

    }
}
