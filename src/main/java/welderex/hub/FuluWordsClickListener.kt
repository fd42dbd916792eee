/*
 * Handles taps on word-list items in a FuluWordsListFragment. A tap is ignored for a negative
 * position, a null item or an item whose viewType isn't 1. A paid item tapped without
 * authorization opens a purchase dialog instead. Otherwise, depending on the view model's intro
 * info, the tap opens a poetry list, a content page or a pad-screen update, or it opens word
 * detail, records study and refreshes the tapped row.
 */
package welderex.hub

import android.content.Intent
import android.view.View

import androidx.core.app.ActivityOptionsCompat

import cn.telleto.android.digitize.module.dict.ui.FuluWordsListFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluPoetryListActivity
import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationListPadActivity
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

import com.welderex.framework.api.WelderexAppEnvApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FuluWordsClickListener(private val fragment: FuluWordsListFragment) : FuluIndexAdapter.OnItemClickListener2 {

    override fun onItemClick(position: Int, view: View) {

        // The scale-up animation grows from the view's centre, starting at its measured size, and
        // both startActivity calls reuse it.
        val options = ActivityOptionsCompat.makeScaleUpAnimation(
            view,
            view.measuredWidth / 2,
            view.measuredHeight / 2,
            view.measuredWidth,
            view.measuredHeight
        )

        val authorized = MembershipChecker.checkAuthorized(WelderexAppEnvApi.appMembershipGrant, true)

        if (position < 0) {
            return
        }
        val item = fragment.adapter?.getItem(position)

        if (item == null || item.viewType != 1) return

        // 没有权限
        if (!item.isFree && !authorized) {
            var r = fragment.wordsViewModel.recordCount
            var dialog = Dialogs.showPurchaseForFragment(
                r,
                fragment
            )
            // The dialog may be null; when one is shown, dismissing it runs refreshAction.
            dialog?.onDismissCallback2 = fragment.refreshAction
            return
        }

        // 非查字入口：打开诗词列表或内容页
        if (!DictTypeConfig.LOOKUP.ZICI_TYPES.contains(fragment.wordsViewModel.introInfo?.dtype)
            && fragment.wordsViewModel.introInfo?.category != "2"
            && fragment.wordsViewModel.introInfo != null) {

            // Reached only when introInfo is non-null, its dtype is outside ZICI_TYPES and its
            // category isn't "2". For defaultDtype "225" or "224" the poetry list opens, and its
            // title falls back to wordKey when name is null.
            if (fragment.wordsViewModel.defaultDtype == "225" || fragment.wordsViewModel.defaultDtype == "224") {
                val intent = Intent(fragment.context, FuluPoetryListActivity::class.java)
                intent.putExtra("extra_fulu_key", item.indexParentKey)
                intent.putExtra("extra_fulu_dtype", fragment.wordsViewModel.defaultDtype)
                intent.putExtra("extra_fulu_title", item.name ?: item.wordKey)
                fragment.startActivity(intent, options.toBundle())
                return
            }

            // The coroutine is only launched here; the refreshList call after it runs at once,
            // before the IO block finishes.
            fragment.launch {
                val combine = ArrayList<String>()
                fragment.showLoadingDialog(R.string.loading)
                withContext(Dispatchers.IO) {

                    // combine holds every non-null uwid in adapter order, so wordPos counts only
                    // those items. With items [no uwid, A, B], tapping B gives wordPos 1 against
                    // position 2, and -1 if the item's uwid is null.
                    fragment.adapter.items?.forEach { info ->
                        if (info.uwid != null) combine.add(info.uwid!!)
                    }

                    val pushUwid = item.uwid

                    val wordPos = combine.indexOf(pushUwid)

                    // On the pad activity no screen opens; the uwid and the "bwother" check are
                    // posted to LiveData, since this runs on the IO dispatcher.
                    if (fragment.activity is DiscriminationListPadActivity) {
                        fragment.refreshList()
                        fragment.wordsViewModel.errorLive.postValue(item.uwid)
                        fragment.wordsViewModel.emptyLive.postValue(item.bianxiWord?.type == "bwother")
                    } else {
                        // The content page receives the whole uwid list plus wordPos, so it can
                        // start at the tapped entry within that list.
                        val intent = Intent(fragment.context, FuluContentWebActivity::class.java)
                        intent.putExtra("extra_page_title", fragment.wordsViewModel.contentLiveData.value?.title)
                        intent.putExtra("extra_page_type", fragment.wordsViewModel.getFuluKey(fragment.bundleKey.toString()))
                        intent.putExtra("extra_list_data", combine)
                        intent.putExtra("extra_page_dtype", fragment.pageDtype.value)
                        intent.putExtra("extra_list_pos", wordPos)
                        intent.putExtra("extra_web_type", item.bianxiWord?.type)
                        fragment.startActivity(intent, options.toBundle())
                    }
                }
            }

            fragment.refreshList()
            return
        }

        // 查字入口
        // 获取条目唯一标识
        val uwid = if (fragment.wordsViewModel.introInfo?.category == "2") {
            // For category "2", bianxiWord's parentUwid is used, falling back to the item's own
            // uwid when bianxiWord or parentUwid is null.
            item.bianxiWord?.let { it.parentUwid ?: item.uwid } ?: item.uwid
        } else {
            item.uwid
        }

        val wordsInfo = WordExtraInfo(uwid)
        // Category "2" also passes the item's own uwid as auto_uwid, so the detail view gets both
        // the resolved uwid and the tapped entry.
        if (fragment.wordsViewModel.introInfo?.category == "2") {
            wordsInfo.activeDtype = "10011"
            wordsInfo.auto_uwid = item.uwid
        }
        if (fragment.wordsViewModel.introInfo?.dtype == "222") {
            wordsInfo.aimsense = "note"
        }

        fragment.openWordDetail(wordsInfo)

        // 记录查字数量
        if (fragment.wordsViewModel.introInfo?.category == "2") {
            // Outside category "2", uwid equals item.uwid, so only category "2" can record an id
            // different from the one opened.
            fragment.wordsViewModel.addStudyRecord(item.uwid)
        } else {
            fragment.wordsViewModel.addStudyRecord(uwid)
        }

        // The level change and notifyItemChanged run on the main dispatcher. Only the tapped row
        // is rebound, even when the item has no bianxiWord.
        fragment.launch(Dispatchers.Main) {
            if (item.bianxiWord != null)
                item.bianxiWord!!.level = 1

            fragment.adapter.notifyItemChanged(position)
        }
    }

}
