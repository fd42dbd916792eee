/*
 * Hosts the collection home screen in Compose and turns its callbacks into database calls, dialogs
 * and activity launches. Loading starts in initData2. The observer then watches the home view
 * model's category map and posts the first type-1 category to the activity-scoped view model's
 * loadingState. Add, rename and delete write through DBCollectionApi and then reload all
 * collections, which refreshes the map, the screen and the observer's post. The host can set
 * onItemSelected and onTabChanged to hear about selections and tab switches.
 */
package com.welderex.collection.ui.collection.ui

import android.content.Intent
import android.text.TextUtils
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cn.welderex.lib.welderex_lib_common_base.dialog.BaseDialogFactory
import cn.welderex.lib.welderex_lib_common_base.fragment.BaseComposeFragment
import com.welderex.collection.WelderexCollectionModule
import com.welderex.collection.R
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.pref.CollectionPreferenceApi
import com.welderex.collection.pref.DBCollectionPreferenceApi
import com.welderex.collection.ui.collection.vm.CollectionHomeVIewModel
import com.welderex.collection.ui.components.CollectionHomeScreen
import com.welderex.collection.ui.dialog.CollectionDialogFactory
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.api.AppDBAccountApi
import com.welderex.framework.repo.extension.showFragmentToast
import kotlinx.coroutines.launch

class CollectionGridFragment : BaseComposeFragment() {
    // gridview选中当前条目通知(fid, type)
    var onItemSelected: ((fid: Int, type: Int) -> Unit)? = null
    /**
     * Receives the raw tab index from onTabChange; when it is null, tab switches still update
     * loadingState but notify no one.
     */
    var onTabChanged: ((Int) -> Unit)? = null
    /**
     * Scoped to the host activity, so any fragment that gets it through activityViewModels on the
     * same activity sees the pairs posted to loadingState.
     */
    private val collectionViewModel: CollectionViewModel by activityViewModels()
    /**
     * Scoped to this fragment; its categories value is a map from type to a list of categories.
     */
    private val homeViewModel: CollectionHomeVIewModel by viewModels()

    override fun initData2() {
        // The result reaches the screen and createObserver through homeViewModel.categories, not
        // through a return value.
        homeViewModel.loadAllCollections()
    }

    override fun initView() {}

    override fun createObserver() {
        lifecycleScope.launch {
            // Collection stops on STOP and starts again on each return to STARTED, so the first
            // type-1 category can be posted again after the fragment comes back to the foreground.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                homeViewModel.categories.collect { dataMap ->
                    dataMap[1]?.firstOrNull()?.let {
                        // Posts only when key 1 has a non-empty list; for example, a first entry
                        // with fid 3 and type 1 posts (3, 1).
                        collectionViewModel.loadingState.postValue(it.fid to it.type)
                    }
                }
            }
        }
    }

    @Composable
    override fun setComposeContent() {
        CollectionHomeScreen(
            homeViewModel = homeViewModel,
            onCategoryClick = { category ->
                // select
                onItemSelected?.invoke(category.fid, category.type)
                DBCollectionPreferenceApi.putValue(false, "red_point_collection_item_fid_${category.fid}_${category.type}")

            },
            onTabChange = { tab ->
                lifecycleScope.launch {
                    // Tab 0 maps to type 1 and every other tab maps to type 5, so tabs 1 and 2
                    // both give type 5.
                    val type = if (tab == 0) 1 else 5
                    // runCatching swallows any exception from the lookup or the posting, and
                    // loadingState is then left unchanged.
                    runCatching {
                        val defaultFid = DBCollectionApi.getDefaultCollectionFid(type, true)
                        if (defaultFid == 99999) {
                            // fall back to the first category of this type
                            homeViewModel.categories.value[type]?.firstOrNull()?.apply {
                                // Inside apply, the local type would shadow the category's
                                // property, so this.type is needed to post the category's own
                                // type.
                                collectionViewModel.loadingState.postValue(fid to this.type)
                            }
                        } else {
                            // For example, tab 1 with a returned fid of 7 posts (7, 5).
                            collectionViewModel.loadingState.postValue(defaultFid to type)
                        }
                    }
                }
                onTabChanged?.invoke(tab)

            },
            onCancelEditMode = null,
            onActivityFinish = {
                activity?.finish()
            },
            onAddCategoryClick = { type ->
                if (AppDBAccountApi.isLoggedIn()) {
                    // Only logged-in users get the name dialog; others are sent to the account
                    // module instead.
                    CollectionDialogFactory.showInputDialog(
                        requireContext(),
                        R.string.category_add_cateName_isNull,
                        R.string.title_confirm
                    ) { realName ->
                        if (!TextUtils.isEmpty(realName)) {
                            val category = DBCollectionApi.addCollectionFid(type, realName)
                            if (category == null) {
                                // 收藏夹存在
                                WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
                            } else {
                                // The reload refreshes categories, which also makes the observer
                                // post the first type-1 category again.
                                homeViewModel.loadAllCollections()
                            }
                        }
                    }
                } else {
                    WelderexCollectionModule.openAccountModule(requireActivity())
                }
            },
            onDeleteCategories = { favType, selectedUpdate ->
                var typeSelected: MutableList<Int> = ArrayList()
                // copy of the selection handed in by the screen
                typeSelected.addAll(selectedUpdate)
                val allCategories = homeViewModel.categories.value[favType] ?: emptyList()
                val total = allCategories.size
                fun updateSyncingState(curr: Int, total: Int) {
                    // Clears the syncing flag only when the count of deleted fids reaches the
                    // category count; deleting 2 of 5 leaves it as it was.
                    if (curr >= total) {
                        homeViewModel.mutableSyncing.value = false
                    }
                }
                for (category in allCategories) {
                    if (category.isSelect) {
                        // Fids marked selected in the current map are added after the ones handed
                        // in by the screen, so a fid found in both appears twice.
                        typeSelected.add(category.fid)
                    }
                }
                if (typeSelected.isNotEmpty()) {
                    // Nothing is removed until the user confirms in this dialog.
                    BaseDialogFactory.showMessageDialog(
                        requireContext(),
                        R.string.delete_collection_hint_title,
                        R.string.title_confirm
                    ) { di ->
                        di?.dismiss()
                        for (fid in typeSelected) {
                            // Each fid is removed on its own. Reloading and the syncing update
                            // happen once, after the whole loop.
                            DBCollectionApi.removeCollectionFid(favType, fid)
                        }
                        homeViewModel.loadAllCollections()
                        updateSyncingState(typeSelected.size, total)
                    }
                } else {
                    // An empty selection only shows a toast and does not open the dialog.
                    WelderexAppUiApi.showToast(
                        getString(R.string.please_choose_collection_need_delete),
                    )
                }
            },
            onRenameCategory = { favType, fid ->
                CollectionDialogFactory.showInputDialog(
                    requireContext(),
                    R.string.category_add_cateName_isNull,
                    R.string.title_confirm
                ) { realName ->
                    if (!TextUtils.isEmpty(realName)) {
                        // A false result is reported with the same name-exists toast that the add
                        // path uses, and no reload happens.
                        val success = DBCollectionApi.renameCollectionFid(favType, fid, realName)
                        if (success) {
                            homeViewModel.loadAllCollections()
                        } else {
                            // 收藏夹存在
                            WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
                        }
                    }
                }
            },
            onAddCollectionClick = { _ ->
                CollectionDialogFactory.showInputDialog(
                    requireContext(),
                    R.string.category_add_cateName_isNull,
                    R.string.title_confirm
                ) { realName ->
                    fun onCategoryCreated(fid: Int, name: String) {
                        // A fid of 0 from the sync callback shows the no-network toast; any other
                        // fid opens word input with that fid and the typed name.
                        if (fid != 0) {
                            val intent = Intent(context, WordInputActivity::class.java)
                            intent.putExtra("extra_name", name)
                            intent.putExtra("extra_fid", fid)
                            startActivity(intent)
                        } else {
                            showFragmentToast(this, getString(R.string.error_no_network))
                        }
                    }

                    if (!TextUtils.isEmpty(realName)) {
                        // The new category is always created as type 1, whatever the ignored
                        // lambda argument held.
                        val newCategory = DBCollectionApi.addCollectionFid(1, realName)
                         if(newCategory == null) {
                             WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
                             // Returns from the dialog callback only, so no loading dialog is
                             // shown and no sync starts.
                             return@showInputDialog
                         }
                       else {
                             // The loading dialog is shown before the sync starts and is not
                             // dismissed in this fragment.
                             showLoadingDialogWithText(
                                 getString(R.string.text_loading),
                                 false
                             )
                             // The callback uses the fid that the sync passes back, not
                             // newCategory.fid, to decide between launching and showing the toast.
                             homeViewModel.syncCollectionThen(newCategory.fid) { fid ->
                                 notifyHostActivity()
                                 onCategoryCreated(fid, realName)
                             }
                        }

                    }
                }
            },
            onScanClick = { type ->
                var guideShown by CollectionPreferenceApi("090", false)
                if (guideShown) {
                    // When the guide preference is true, the scanner opens with fid 0. Otherwise
                    // word input opens with the scan-guide flag, and this code never writes the
                    // preference.
                    val intent = Intent(context, QrScanActivity::class.java)
                    intent.putExtras(
                        bundleOf(
                            "extra_fav_type" to type,
                            "extra_fid" to 0
                        )
                    )
                    startActivity(intent)
                } else {
                    val intent = Intent(context, WordInputActivity::class.java)
                    intent.putExtras(
                        bundleOf(
                            "extra_fav_type" to type,
                            "extra_scan_guide" to true
                        )
                    )
                    startActivity(intent)
                }

            },
            onCategoryAction = { category, action ->
                collectionViewModel.syncThenAction(category) { newCategory ->
                    startActivity(Intent(context, CollectionReviewContentsActivity::class.java)
                        .putExtra("extra_item_id", newCategory.fid).putExtra("extra_item_name", newCategory.name))
                }
            }
        )
    }

    companion object
}
