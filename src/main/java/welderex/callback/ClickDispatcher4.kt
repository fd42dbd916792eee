/*
 * One View.OnClickListener class serves many screens: the constructor pairs a target object with a
 * kind number, and onClick casts the target to the class that kind expects and runs one action on
 * it, mostly finishing an activity or dismissing a dialog. The pairing must match, because a
 * target of the wrong class throws ClassCastException only when the click arrives, not at
 * construction. Any kind outside 0 to 28 is treated as a DiscriminationWebActivity.
 */
package welderex.callback

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.databinding.LayoutDialogQrPayBinding
import cn.telleto.android.digitize.module.camera.ui.BookScanGuideActivity
import cn.telleto.android.digitize.module.camera.ui.BookScanGuideFragment
import cn.telleto.android.digitize.module.memorize.adapter.BookPlanDurationSelectAdapter
import cn.telleto.android.digitize.module.sceneimage.ui.AppendixWebActivity
import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationListFragment
import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationWebActivity
import cn.telleto.android.digitize.module.set.ui.AccordingMeaningFindPoetry
import cn.telleto.android.digitize.module.set.ui.AppShareRouteActivity
import cn.telleto.android.digitize.module.set.ui.NetworkSettingActivity
import cn.telleto.android.digitize.widgets.dialog.DialogAddCollection
import cn.telleto.android.digitize.widgets.dialog.DialogBihuaWebShow
import cn.telleto.android.digitize.widgets.dialog.DialogBookScanGuideImageDialog
import cn.telleto.android.digitize.widgets.dialog.DialogCollectionShowSetting
import cn.telleto.android.digitize.widgets.dialog.DialogCommonSelectionList
import cn.telleto.android.digitize.widgets.dialog.DialogDailyStudyEnglishWordSetting
import cn.telleto.android.digitize.widgets.dialog.DialogDailyStudySentenceSetting
import cn.telleto.android.digitize.widgets.dialog.DialogIndexBookSelect
import cn.telleto.android.digitize.widgets.dialog.DialogResourceDownload
import cn.telleto.android.digitize.widgets.dialog.DialogStudyWebSetting
import cn.telleto.android.digitize.widgets.dialog.DialogUserSurveyWebShow
import cn.telleto.android.digitize.widgets.dialog.DialogWebShow
import cn.telleto.android.digitize.widgets.dialog.DialogWordSelfWrite

import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.welderex.ciku.ui.AppStrokeShowActivity
import com.welderex.collection.ui.collection.ui.CollectionReviewContentsActivity
import com.welderex.framework.base.AppBaseBindingAdapter
import com.welderex.framework.base.AppBaseBindingViewHolder
import com.welderex.pay.databinding.ModulePayLayoutDialogQrPayBinding
import com.welderex.pay.ui.DialogQrPay
import com.welderex.policy.ui.AppMemberServicePolicyView
import com.welderex.policy.ui.ContactCustomerServiceDialog

/** Shared click listener; [kind] selects the action performed on [target]. */
class ClickDispatcher4(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as AccordingMeaningFindPoetry).finishActivity()
            1 -> {
                // NO_POSITION means the holder has no live adapter position, for example when it
                // was removed or is waiting for layout, so the click is dropped. Otherwise the
                // adapter's listener gets the view, the position and the bound item, and a null
                // view or item throws NullPointerException.
                val pos = (target as AppBaseBindingViewHolder<*, *>).bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) (target.adapter?.onItemClickListener as AppBaseBindingAdapter.OnItemClickListener<Any?>?)?.onItemClick2(v!!, pos, target.item!!)
            }
            2 -> AppMemberServicePolicyView.toggleOption(target as AppMemberServicePolicyView, v)
            3 -> (target as AppShareRouteActivity).finishActivity()
            4 -> (target as AppStrokeShowActivity<*>).finish()
            5 -> {
                target as AppendixWebActivity
                // Steps back through the WebView's history while it can, so the button acts as
                // back navigation. The activity finishes only when there is no WebView or no
                // earlier page.
                if (target.webView != null && target.webView!!.canGoBack()) target.webView!!.goBack() else target.finish()
            }
            // Calls a private static method of BaseLoadMoreModule by name through reflection,
            // passing the module and the clicked view. If the library has no method with that name
            // and signature, getDeclaredMethod throws NoSuchMethodException.
            6 -> BaseLoadMoreModule::class.java.getDeclaredMethod("setupViewHolder\$lambda\$1", BaseLoadMoreModule::class.java, View::class.java).apply { isAccessible = true }.invoke(null, target as BaseLoadMoreModule, v)
            7 -> (target as BookPlanDurationSelectAdapter).onSelectionChanged?.invoke()
            8 -> (target as BookScanGuideActivity).finishActivity()
            9 -> (target as BookScanGuideFragment).finishHostActivity()
            10 -> (target as CollectionReviewContentsActivity).finish()
            11 -> (target as ContactCustomerServiceDialog).dismiss()
            12 -> (target as DialogAddCollection).dialog?.dismiss()
            13 -> (target as DialogBihuaWebShow)
            14 -> (target as DialogBookScanGuideImageDialog).dismiss()
            15 -> (target as DialogCollectionShowSetting).dismiss()
            16 -> (target as DialogCommonSelectionList).dialog?.dismiss()
            17 -> (target as DialogDailyStudyEnglishWordSetting).dismiss()
            18 -> (target as DialogDailyStudySentenceSetting).dismiss()
            // Here the target only needs to be a Context, which also serves as the Intent's
            // source, so any activity can open the network settings screen.
            19 -> (target as Context).startActivity(Intent(target, NetworkSettingActivity::class.java))
            20 -> (target as DialogIndexBookSelect).dismiss()
            21 -> {
                ((target as DialogQrPay).binding!! as ModulePayLayoutDialogQrPayBinding).tvQrCodeExpired.visibility = View.GONE
                target.onViewReady()
            }
            // This is a different DialogQrPay class from kind 21, and it only hides the label.
            // Casting a null binding to the non-null binding type throws.
            22 -> ((target as cn.telleto.android.digitize.widgets.dialog.DialogQrPay).binding as LayoutDialogQrPayBinding).tvQrCodeExpired.visibility = View.GONE
            23 -> {
                (target as DialogResourceDownload).activity?.finish()
                target.dismiss()
            }
            24 -> (target as DialogStudyWebSetting).dismiss()
            25 -> (target as DialogUserSurveyWebShow)
            26 -> (target as DialogWebShow)
            27 -> (target as DialogWordSelfWrite).undoStroke()
            28 -> (target as DiscriminationListFragment).fuluViewModel.statusData.postValue(true to "")
            else -> (target as DiscriminationWebActivity).finishActivity()
        }
    }
}
