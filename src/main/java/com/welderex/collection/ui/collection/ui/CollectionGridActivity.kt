/*
 * Hosts the collection home screen in Compose and turns each user action from CollectionHomeScreen
 * into navigation, dialogs or calls on DBCollectionApi. The activity holds one
 * CollectionHomeVIewModel, whose loadAllCollections runs in initData, after a rename or delete,
 * and whenever the data-change listener registered in onResume fires, so the screen re-reads
 * stored collections after those changes. Creating, renaming and deleting go through input or
 * message dialogs, and their callbacks write to DBCollectionApi. Tapping a category opens its list
 * activity and clears that category's red-point preference flag.
 */
package com.welderex.collection.ui.collection.ui

import android.content.Intent

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf

import cn.welderex.lib.welderex_lib_common_base.activity.BaseComposeActivity
import cn.welderex.lib.welderex_lib_common_base.dialog.BaseDialogFactory

import com.welderex.collection.WelderexCollectionModule
import com.welderex.collection.R
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.pref.CollectionPreferenceApi
import com.welderex.collection.pref.DBCollectionPreferenceApi
import com.welderex.collection.ui.collection.vm.CollectionHomeVIewModel
import com.welderex.collection.ui.components.CollectionHomeScreen
import com.welderex.collection.ui.dialog.CollectionDialogFactory
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.api.AppDBAccountApi
import com.welderex.framework.repo.extension.showContextToast

class CollectionGridActivity : BaseComposeActivity() {

    /**
     * The viewModels delegate creates the view model on first access and scopes it to this
     * activity, so every callback below shares the same instance and its modeFlow state.
     */
    private val viewModel by viewModels<CollectionHomeVIewModel>()

    @Composable
    override fun setComposeContent() {
        // Each named lambda is one screen callback. For a tap on a category with fid 12 and type
        // 7, the word list opens, and the preference key red_point_collection_item_fid_12_7 is
        // written as false after the activity is started.
        CollectionHomeScreen(
            viewModel,
            onCollectionTagClick = { categoryItem ->
                // Types 1 and 7 open the word list, all others the sentence list
                val intent =
                    if (categoryItem.type == 1 || categoryItem.type == 7) {
                        // The type decides the target: type 1 or 7 opens CollectionWordActivity,
                        // and any other value, for example 3, opens CollectionSentenceActivity.
                        // Both receive the same type, id and name extras.
                        Intent(this, CollectionWordActivity::class.java)
                    } else {
                        Intent(this, CollectionSentenceActivity::class.java)
                    }
                intent.putExtra("extra_item_type", categoryItem.type)
                intent.putExtra("extra_item_id", categoryItem.fid)
                intent.putExtra("extra_item_name", categoryItem.name)
                startActivity(intent)
                val intentFilter =
                    "red_point_collection_item_fid_" + categoryItem.fid + "_" + categoryItem.type
                DBCollectionPreferenceApi.putValue(false, intentFilter)
            },
            onBackClick = {
                finish()
            },
            onCollectionAddClick = { type ->
                if (AppDBAccountApi.isLoggedIn()) {
                    //添加收藏
                    CollectionDialogFactory.showInputDialog(
                        context = this,
                        titleRes = R.string.category_add_cateName_isNull,
                        confirmRes = R.string.title_confirm
                    ) { collectionName ->
                        if (!collectionName.isNullOrEmpty()) {
                            // A null result from addCollectionFid is reported with the
                            // already-existing name message. On success no reload is requested in
                            // this callback.
                            if (DBCollectionApi.addCollectionFid(type, collectionName) == null) {
                                WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
                            }
                        }
                    }
                } else {
                    // Without a logged-in account no dialog is shown, and the account module is
                    // opened instead.
                    WelderexCollectionModule.openAccountModule(this)
                }
            },
            onSelectRenameClick = { type, fid ->
                CollectionDialogFactory.showInputDialog(
                    context = this,
                    titleRes = R.string.category_add_cateName_isNull,
                    confirmRes = R.string.title_confirm
                ) { collectionName ->
                    if (!collectionName.isNullOrEmpty()) {
                        // A true result reloads every collection so the new name appears. A false
                        // result is reported with the already-existing name message.
                        if (DBCollectionApi.renameCollectionFid(type, fid, collectionName)) {
                            //重命名成功，重新拉取数据
                            viewModel.loadAllCollections()
                        } else {
                            WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
                        }
                    }
                }
            },
            onSelectRemoveClick = { type, fidList ->
                val deleteFidList = mutableListOf<Int>()
                deleteFidList.addAll(fidList)
                viewModel.modeFlow.value[type]?.let { categoryList ->
                    val listIterator = categoryList.listIterator()
                    // The delete list starts with the fids passed in by the screen, then appends
                    // every selected item of this type from modeFlow's current map. With fidList
                    // [4] and selected items 4 and 9, the list becomes [4, 4, 9], and
                    // removeCollectionFid is called once per entry.
                    while (listIterator.hasNext()) {
                        val categoryItem = listIterator.next()
                        if (categoryItem.isSelect) {
                            deleteFidList.add(categoryItem.fid)
                        }
                    }
                }
                if (deleteFidList.isNotEmpty()) {
                    val material = deleteFidList.size
                    val fid = deleteFidList.size
                    // The removals run only inside this dialog callback, after it dismisses the
                    // dialog.
                    BaseDialogFactory.showMessageDialog(
                        context = this,
                        titleRes = R.string.delete_collection_hint_title,
                        confirmRes = R.string.title_confirm
                    ) { di ->
                        di?.dismiss()
                        deleteFidList.forEach { fid ->
                            DBCollectionApi.removeCollectionFid(type, fid)
                        }
                        // The reload runs once, after all the removals, rather than once per fid.
                        viewModel.loadAllCollections()
                    }
                } else {
                    // This message is shown only when there are no passed fids and no selected
                    // items, and in that case no dialog opens.
                    WelderexAppUiApi.showToast(getString(R.string.please_choose_collection_need_delete))
                }
            },
            onOpenOrCloseEditClick = { type ->
                //弹出对话框
                CollectionDialogFactory.showInputDialog(
                    context = this,
                    titleRes = R.string.category_add_cateName_isNull,
                    confirmRes = R.string.title_confirm
                ) { collectionName ->
                    if (!collectionName.isNullOrEmpty()) {
                        //新建收藏夹
                        val result = DBCollectionApi.addCollectionFid(
                            type = 1,
                            collectionName = collectionName
                        )
                        // A null result stops the flow before any loading indicator or sync.
                        if (result == null) {
                            WelderexAppUiApi.showToast(R.string.category_add_cateName_is_existing)
                        } else {
                            //弹出loading
                            showLoading(getString(R.string.text_loading), false)
                            // The loading indicator stays up until the sync callback dismisses it.
                            // The fid handed back by the sync, not result.fid, is what goes to
                            // WordInputActivity.
                            viewModel.syncCollectionThen(result.fid) { syncedFid ->
                                dismissLoading()
                                // A synced fid of 0 is treated as failure and shows the no-network
                                // toast instead of navigating.
                                if (syncedFid != 0) {
                                    val intent = Intent(this, WordInputActivity::class.java)
                                    intent.putExtra("extra_name", collectionName)
                                    intent.putExtra("extra_fid", syncedFid)
                                    startActivity(intent)
                                } else {
                                    showContextToast(getString(R.string.error_no_network))
                                }
                            }
                        }
                    }
                }
            },
            onQrScanClick = { type ->
                var guideShown: Boolean by CollectionPreferenceApi("090", false)
                if (guideShown) {
                    // The guide flag defaults to false, so until it is stored as true the else
                    // branch opens WordInputActivity with extra_scan_guide set. Once the flag is
                    // true, the scanner opens directly with fid 0.
                    var intent = Intent(this, QrScanActivity::class.java)
                    intent.putExtras(
                        bundleOf(
                            "extra_fav_type" to type,
                            "extra_fid" to 0
                        )
                    )
                    startActivity(intent)
                } else {
                    val intent = Intent(this, WordInputActivity::class.java)
                    intent.putExtras(
                        bundleOf(
                            "extra_fav_type" to type,
                            "extra_scan_guide" to true
                        )
                    )
                    startActivity(intent)
                }
            },
            onCollectionTagRedPointClick = { category, action ->
                viewModel.syncThenAction(category) { newCategory ->
                    startActivity(Intent(this, CollectionReviewContentsActivity::class.java)
                        .putExtra("extra_item_id", newCategory.fid).putExtra("extra_item_name", newCategory.name))
                }
            }
        )
    }

    override fun initData() {
        // This is the first load of all collections for the screen.
        viewModel.loadAllCollections()
    }

    override fun onResume() {
        super.onResume()
        // The listener is registered on every resume. Its callback ignores the changed type and
        // fid arrays and reloads every collection.
        addFavoriteDataChangeListener { typeArray, fidArray ->
            viewModel.loadAllCollections()
        }
    }

}
