/*
 * Collects the app's dialog launchers in the companion object Dialogs, so callers use
 * ActivityHelper.showX(...) without an instance. Each launcher first returns early, with null or
 * nothing, when its host activity, fragment or context is null. It then builds one dialog, passes
 * the input either in a Bundle of arguments or by setting properties on the instance, and shows
 * it. DialogFragment launchers attach through an activity's supportFragmentManager or a fragment's
 * childFragmentManager under a fixed tag, and most return the instance. AlertDialog launchers
 * inflate a layout and attach click listeners after show, and showMarketSupport alone gates
 * display on values read through PreferenceDelegate.
 */
package welderex.hub

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.repo.web.js.FallibilityGameJsInterface
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import cn.telleto.android.digitize.widgets.dialog.DialogAddCollection
import cn.telleto.android.digitize.widgets.dialog.DialogAppUpgrade
import cn.telleto.android.digitize.widgets.dialog.DialogBihuaWebShow
import cn.telleto.android.digitize.widgets.dialog.DialogBookScanActivateSuccessfulDialog
import cn.telleto.android.digitize.widgets.dialog.DialogBroadcastShow
import cn.telleto.android.digitize.widgets.dialog.DialogCollectionShowSetting
import cn.telleto.android.digitize.widgets.dialog.DialogCollectionSortSetting
import cn.telleto.android.digitize.widgets.dialog.DialogEnglishWordDetailSetting
import cn.telleto.android.digitize.widgets.dialog.DialogMarketSupport
import cn.telleto.android.digitize.widgets.dialog.DialogMoveCollectionSubstance
import cn.telleto.android.digitize.widgets.dialog.DialogPayCtypeSelector
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase
import cn.telleto.android.digitize.widgets.dialog.DialogPurchaseSuccess
import cn.telleto.android.digitize.widgets.dialog.DialogReadPurchase
import cn.telleto.android.digitize.widgets.dialog.DialogShareContent
import cn.telleto.android.digitize.widgets.dialog.DialogShowListener
import cn.telleto.android.digitize.widgets.dialog.DialogStrokeShow
import cn.telleto.android.digitize.widgets.dialog.DialogVoiceRecoder
import cn.telleto.android.digitize.widgets.dialog.DialogWordDetailSetting
import cn.telleto.android.digitize.widgets.dialog.DialogWordSelfWrite
import cn.telleto.android.digitize.widgets.dialog.DialogWordShowSearch

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.base.AppBaseDialogFragment
import com.welderex.log.api.WelderexLogApi
import welderex.callback.CancelClickListener
import welderex.callback.ClickDispatcher4
import welderex.callback.DialogDismissListener
import welderex.callback.EditTextDismissListener

/**
 * Has no members of its own; every launcher is in the companion object, which is how callers reach
 * them.
 */
class ActivityHelper {


    /**
     * A named companion, so the launchers can be called as ActivityHelper.showX or
     * ActivityHelper.Dialogs.showX. None of them keeps fields between calls; the only outside
     * state read is the preference values in showMarketSupport.
     */
    companion object Dialogs {



        /**
         * Shows the dialog through the fragment's childFragmentManager, so it belongs to that
         * fragment rather than to the activity and goes away with it. Returns the shown instance,
         * or null when nothing was shown.
         */
        fun showStrokeShow(fragment: BaseFragment?, word: String?): DialogStrokeShow? {

            // An empty or null word returns before the fragment is touched. A null fragment also
            // returns null.
            if(word.isNullOrEmpty() || fragment == null) {
                return null
            }

            // Only the word varies between calls; the other newInstance arguments are the same
            // constants every time.
            val dialogStrokeShow = DialogStrokeShow
                .newInstance(word, true, false, ArrayList<String>(), 0)
            // show() commits a fragment transaction that runs later, so the dialog's view does not
            // exist yet when the instance is returned.
            dialogStrokeShow.show(
                fragment.childFragmentManager
                , "DialogStrokeShow")

            return dialogStrokeShow
        }

        /**
         * 显示 录音笔 dialog
         *
         * @param activity
         */
        fun showVoiceRecorder(activity: FragmentActivity?): DialogVoiceRecoder? {

            // Uses the activity's supportFragmentManager and passes no arguments. The returned
            // instance lets the caller wire it further, and null means no activity was given.
            if(activity == null) {
                return null
            }

            val dialogVoiceRecoder = DialogVoiceRecoder()

            dialogVoiceRecoder.show(activity.supportFragmentManager,"DialogVoiceRecoder")

            return dialogVoiceRecoder
        }

        /**
         * 显示 词语 显示设置页面
         *
         * @param activity
         */
        fun showWordDetailSetting(activity: FragmentActivity?) {
            // Unlike most launchers here, it returns nothing, so callers can't reach the shown
            // dialog. With a null activity the let block is skipped and nothing happens.
            activity?.let {
                // Typed as AppBaseDialogFragment, so only the base class's members are used here.
                val dialogFragment: AppBaseDialogFragment = DialogWordDetailSetting()
                dialogFragment.show(it.supportFragmentManager, "DialogWordDetailSetting")
            }
        }

        /**
         * 显示 词语 查询
         *
         * @param activity
         */
        fun showWordSearch(activity: FragmentActivity?, key:String): DialogWordShowSearch? {

            if(activity == null) { return null }

            val dialog = DialogWordShowSearch()

            val bundle = Bundle()
            // Arguments travel in a Bundle, which the fragment framework keeps when the dialog is
            // recreated. The key string is the only link to whatever reads it, so it must not
            // change on one side alone.
            bundle.putString("extra_key", key)
            // Arguments must be set before show(): once the fragment is added and its state saved,
            // setArguments throws.
            dialog.arguments = bundle

            dialog.show(activity.supportFragmentManager,"DialogWordShowSearch")

            return dialog

        }

        /**
         * 显示 词语 自行书写
         *
         * @param activity
         */
        fun showWordSelfWrite(activity: FragmentActivity?, key:String) {

            // Same flow and the same extra_key as showWordSearch, but nothing is returned and a
            // null activity ends the call silently.
            if(activity == null) { return }

            val dialog = DialogWordSelfWrite()

            val bundle = Bundle()
            bundle.putString("extra_key", key)
            dialog.arguments = bundle

            dialog.show(activity.supportFragmentManager,"DialogWordSelfWrite")

        }

        /**
         *
         * 【收藏-新增】 操作
         *
         * @param activity
         * @param word
         */
        fun showAddCollection(activity: FragmentActivity?, type: Int,
                              word:String?): DialogAddCollection? {

            // Only a null word is rejected here; an empty string still opens the dialog.
            // showStrokeShow, by contrast, rejects both.
            if(word == null) { return null }

            if(activity == null) { return null }

            val dialog = DialogAddCollection()

            val bundle = Bundle()
            // The word goes under extra_collection_uwid and the type under extra_collection_type;
            // type is passed through with no range check.
            bundle.putString("extra_collection_uwid", word)
            bundle.putInt("extra_collection_type", type)
            dialog.arguments = bundle

            dialog.show(activity.supportFragmentManager,"DialogAddCollection")

            return dialog

        }


        /**
         * 升级 弹出框
         *
         * @param activity
         * @param isForce
         */
        fun showAppUpgrade(activity: BaseActivity?, isForce: Boolean, title:String?, message: String?
                           , confirmText:String?, cancelText: String?) {

            // Both checks must pass. A null activity, or one whose isResumed is false, means the
            // upgrade dialog is dropped; this method does not show it later.
            if(activity == null) {
                return
            }

            if(!activity.isResumed) {
                return
            }

            // Title, message and button texts are set as properties on the instance, not as Bundle
            // arguments. Any of them may be null and is handed over unchanged.
            val dialog = DialogAppUpgrade().apply {
                forceUpdate = isForce

                this.titleText = title
                this.messageText = message
                this.confirmText = confirmText
                this.cancelText = cancelText

                // apkPath is cleared to null on every call.
                apkPath = null
            }


            dialog.show(activity.supportFragmentManager, "DialogAppUpgrade")

            // Set after show(). The show transaction is committed later, and
            // DialogFragment.setCancelable also updates a dialog that already exists, so the value
            // applies either way. Example: isForce = true gives isCancelable = false, so neither
            // back nor an outside tap dismisses it.
            dialog.isCancelable = !isForce

        }

        /**
         *
         * 【笔画WEB】 弹出框 显示
         *
         * @param activity
         * @param key
         */
        fun showBihuaWeb(activity: FragmentActivity?, uwid: String?, key:String) {

            if(activity == null) {
                return
            }

            // dialogFragment is null whenever uwid is null, and the call then shows nothing. The
            // key is stored whatever its content.
            val dialogFragment = if(uwid != null) {

                // bundleOf builds the same kind of Bundle as the put calls used elsewhere, here
                // holding extra_bihua_key and extra_bihua_uwid.
                val bundle = bundleOf (
                    "extra_bihua_key" to key
                    , "extra_bihua_uwid" to uwid
                )

                DialogBihuaWebShow().apply {
                    arguments = bundle
                }

            } else {
                null
            }

            dialogFragment?.let {
                it.show(activity.supportFragmentManager,"DialogBihuaWebShow")
            }

        }

        /**
         *
         * 【分享】 弹出框 显示
         *
         * @param activity
         * @param shareCode
         */
        fun showShareContent(activity: FragmentActivity?, shareCode: String, bitmap: Bitmap?)
                :DialogShareContent? {

            if(activity == null) {
                return null
            }

            // shareCode is passed through unchanged as a property rather than in arguments.
            val dialog = DialogShareContent()
            dialog.shareCode = shareCode
            // The anonymous listener captures bitmap and returns that same reference every time
            // loadBitmap is called; a null bitmap is returned as null.
            dialog.bitmapLoadListener = object : DialogShareContent.OnBitmapLoadListener {
                override fun loadBitmap(): Bitmap? {
                    return bitmap
                }
            }

            dialog.show(activity.supportFragmentManager,"DialogShareContent")

            // Returning the instance lets the caller keep working with the dialog, though it is
            // not yet attached at this point.
            return dialog

        }

        /**
         *
         * 【分享】 弹出框 显示
         *
         * @param activity
         */
        fun showShareBitmap(activity: BaseActivity?, bitmap: Bitmap?) {

            if(activity == null) {
                return
            }

            // Same dialog as showShareContent, but shareCode is fixed to "0", the bitmap is
            // wrapped in BitmapShareContent, and nothing is returned.
            val dialog = DialogShareContent()
            dialog.shareCode = "0"
            dialog.bitmapLoadListener = BitmapShareContent(bitmap)

            dialog.show(activity.supportFragmentManager,"DialogShareContent")

        }

        /**
         * 显示 激活成功 弹出框
         *
         * @param activity
         */
        fun showActivateSuccess(activity: FragmentActivity?, isFinished: Boolean): DialogBookScanActivateSuccessfulDialog? {

            if(activity == null) {
                return null
            }

            val bundle = Bundle()
            // The flag is stored in both cases, so the arguments always carry
            // extra_key_is_finished.
            bundle.putBoolean("extra_key_is_finished", isFinished)
            val dialog = DialogBookScanActivateSuccessfulDialog()
            dialog.arguments = bundle

            dialog.show(activity.supportFragmentManager, "DialogBookScanActivateSuccessfulDialog")

            return dialog
        }

        /**
         *
         * 广播消息 弹出框 显示
         *
         * @param activity
         * @param message
         */
        fun showBroadcast(activity: FragmentActivity?, message:String, type: Int, confirmAction: () -> Unit) {

            if(activity == null) {
                return
            }

            val dialogFragment = DialogBroadcastShow()

            val bundle = Bundle()
            // Message and type go under extra_broadcast_message and extra_broadcast_type.
            bundle.putString("extra_broadcast_message", message)
            bundle.putInt("extra_broadcast_type", type)
            dialogFragment.arguments = bundle
            // onConfirm takes the lambda directly, so the callback lives only on this instance and
            // is not part of the arguments Bundle.
            dialogFragment.onConfirm = confirmAction

            dialogFragment.show(activity.supportFragmentManager,"DialogBroadcastShow")
        }

        /**
         *
         * 弹出 提示性 框
         *
         * @param context
         * @param message
         */
        fun showCommonDialog(context: Context?, @StringRes message: Int?, @StringRes confirmText: Int, confirmAction: ParamFunction<DialogInterface?, Unit>?) {

            // The result is a plain AlertDialog, not a fragment, so the fragment manager does not
            // track or restore it.
            if (null == context) return

            // Inflated with no parent. The four views are looked up once and then captured by the
            // listeners below.
            val layout = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null)
            val dialog_title_tv: TextView = layout.findViewById(R.id.dialog_title_tv)
            val dialog_message_tv: TextView = layout.findViewById(R.id.dialog_message_tv)
            val dialog_cancel_btn: View = layout.findViewById(R.id.dialog_cancel_btn)
            val dialog_confirm_btn: TextView = layout.findViewById(R.id.dialog_confirm_btn)

            //弹框
            val builder = AlertDialog.Builder(context, R.style.ui_theme_dialog)
            // This variant never shows a title: the view is set to GONE whatever the layout says.
            dialog_title_tv.visibility = View.GONE

            // A null message leaves the layout's own text in place. A non-null one is a string
            // resource id, resolved by setText(Int).
            if(null != message) {
                dialog_message_tv.setText(message)
            }

            dialog_confirm_btn.setText(confirmText)

            val dialog = builder.create()

            // show() must come before setContentView. show creates the window and the alert's
            // default content, and setContentView then replaces that content with the inflated
            // layout, so the builder's own title, message and buttons are never seen.
            dialog.show()

            // Listeners are attached once the layout is in place. The cancel button gets a null
            // callback here, while showCommonDialogWithCancel passes its cancel function.
            dialog.setContentView(layout)

            //取消
            dialog_cancel_btn.setOnClickListener(DialogClickListener(1, dialog, null))
            //确定
            dialog_confirm_btn.setOnClickListener(DialogClickListener2(1, confirmAction, dialog))
        }

        /**
         *
         * 弹出 提示性 框
         *
         * @param context
         * @param title
         * @param message
         */
        fun showCommonDialogWithCancel(context: Context?, @StringRes title:Int?, @StringRes message: Int?, @StringRes confirmText: Int,
                                       cancel: ParamFunction<DialogInterface?, Unit>?, confirmAction: ParamFunction<DialogInterface?, Unit>?) {

            // Same construction as showCommonDialog, with an optional title and a caller-supplied
            // cancel callback.
            if (null == context) return

            val layout = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null)
            val dialog_title_tv: TextView = layout.findViewById(R.id.dialog_title_tv)
            val dialog_message_tv: TextView = layout.findViewById(R.id.dialog_message_tv)
            val dialog_cancel_btn: View = layout.findViewById(R.id.dialog_cancel_btn)
            val dialog_confirm_btn: TextView = layout.findViewById(R.id.dialog_confirm_btn)

            //弹框
            val builder = AlertDialog.Builder(context, R.style.ui_theme_dialog)

            // The title is shown only for a non-null resource id; with null it is hidden, as in
            // showCommonDialog.
            if(null != title) {
                dialog_title_tv.visibility = View.VISIBLE
                dialog_title_tv.setText(title)
            } else {
                dialog_title_tv.visibility = View.GONE
            }

            if(null != message) {
                dialog_message_tv.setText(message)
            }

            dialog_confirm_btn.setText(confirmText)

            val dialog = builder.create()

            dialog.show()

            // Same order as above: the window must exist before setContentView swaps in the
            // layout.
            dialog.setContentView(layout)

            //取消
            dialog_cancel_btn.setOnClickListener(DialogClickListener(1, dialog, cancel))
            //确定
            dialog_confirm_btn.setOnClickListener(DialogClickListener2(1, confirmAction, dialog))
        }

        /**
         *
         * “询问”框
         *
         * @param context
         * @param message
         */
        fun showAlert(context: Context?, title:String?, message: String?, positiveText:String?,
                      positive: DialogInterface.OnClickListener, negativeText: String?, negative: NegativeCallback?) {

            // Unlike the layout-based dialogs, this one uses the builder's own title, message and
            // buttons, themed by ui_style_dialog.
            if(null == context) return

            val builder = AlertDialog.Builder(context, R.style.ui_style_dialog)
            builder.setTitle(title)
            // The message is passed through WelderexAppStringApi.text2Html rather than set as
            // plain text.
            builder.setMessage(WelderexAppStringApi.text2Html(message))

            // positive is registered on every call, while negative is registered only when
            // negativeText has content.
            builder.setPositiveButton(positiveText, positive)

            if(!negativeText.isNullOrEmpty()) {
                builder.setNegativeButton(negativeText, negative)
            }

            // builder.show() creates and shows the dialog in one step; getButton can only find the
            // buttons after this.
            val dialog = builder.show()

            // Button colors are set after show because the button views exist only once the dialog
            // has been built.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.main_red))

            // Repeats the check from above, so the hint color is set only when a negative button
            // was registered.
            if(!negativeText.isNullOrEmpty()) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.font_color_hint))
            }


        }


        /**
         *
         * 弹出 提示性 框
         *
         * @param context
         * @param message
         */
        fun showConfirm(context: Context?, title:String?, message: String?, confirmText: String, confirmAction: ((DialogInterface?, Int) -> Unit)?) {

            // Title and message here are plain strings, not resource ids, and confirmAction is a
            // nullable (DialogInterface?, Int) -> Unit.
            if (null == context) return

            val layout = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null)
            val dialog_title_tv: TextView = layout.findViewById(R.id.dialog_title_tv)
            val dialog_message_tv: TextView = layout.findViewById(R.id.dialog_message_tv)
            val dialog_cancel_btn: View = layout.findViewById(R.id.dialog_cancel_btn)
            val dialog_confirm_btn: TextView = layout.findViewById(R.id.dialog_confirm_btn)

            //弹框
            val builder = AlertDialog.Builder(context, R.style.ui_theme_dialog)
            // A title always shows: a null title falls back to title_prompt, and both branches
            // make the view VISIBLE.
            if(null != title) {
                dialog_title_tv.visibility = View.VISIBLE
                dialog_title_tv.setText(title)
            } else {
                dialog_title_tv.visibility = View.VISIBLE
                dialog_title_tv.setText(context.getString(R.string.title_prompt))
            }

            if(null != message) {
                dialog_message_tv.setText(message)
            }

            dialog_confirm_btn.setText(confirmText)

            val dialog = builder.create()

            dialog.show()

            // Same show-then-setContentView order. Both button listeners below are built from the
            // same confirmAction, wrapped in different listener classes.
            dialog.setContentView(layout)

            //取消
            dialog_cancel_btn.setOnClickListener(CancelResultListener(confirmAction, dialog))
            //确定
            dialog_confirm_btn.setOnClickListener(ConfirmResultListener(confirmAction, dialog))
        }

        /**
         *
         * 【显示的数据被改变】 设置
         * -- 默认 是 收藏的 数据
         *
         * @param activity
         */
        fun showCollectionSetting(activity: FragmentActivity?, type: Int)
                :DialogCollectionShowSetting? {

            if(activity == null) {
                return null
            }

            val dialogFragment = DialogCollectionShowSetting()

            val bundle = Bundle()
            // type goes under the plain key "type". The fragment tag is "DialogCollectionSort", so
            // a lookup by tag must use that string, not the class name.
            bundle.putInt("type", type)
            dialogFragment.arguments = bundle

            dialogFragment.show(activity.supportFragmentManager,"DialogCollectionSort")

            return dialogFragment
        }

        /**
         *
         * 【排序】 排序
         * -- 默认 是 收藏的 数据
         *
         * @param activity
         */
        fun showCollectionSortSetting(activity: FragmentActivity?, type: Int)
                :DialogCollectionSortSetting? {

            if(activity == null) {
                return null
            }

            val dialogFragment = DialogCollectionSortSetting()

            val bundle = Bundle()
            // Same shape as showCollectionSetting, with the key "type" and the tag matching the
            // class name.
            bundle.putInt("type", type)
            dialogFragment.arguments = bundle

            dialogFragment.show(activity.supportFragmentManager,"DialogCollectionSortSetting")

            return dialogFragment
        }

        /**
         * 【英文词语 显示设置】 dialog
         *
         * @param activity
         */
        fun showEnglishWordDetailSetting(activity: FragmentActivity?): DialogEnglishWordDetailSetting? {

            if(activity == null) {
                return null
            }

            // No arguments are passed; the returned instance is the only handle the caller gets.
            val dialogFragment = DialogEnglishWordDetailSetting()

            dialogFragment.show(
                activity.supportFragmentManager, "DialogEnglishWordDetailSetting")

            return dialogFragment
        }

        /**
         *
         * 【分享】 弹出框 显示
         *
         * @param activity
         * @param imageId
         */
        fun showShareContentWithId(activity: FragmentActivity?, imageId: Int?)
                :DialogShareContent? {

            if(activity == null) {
                return null
            }

            // imageId may be null. It is wrapped in ShareContentId and given to imageResProvider,
            // and shareCode is fixed to "0" as in showShareBitmap.
            val dialogFragment = DialogShareContent().apply {
                shareCode = "0"
                imageResProvider = ShareContentId(imageId)
            }


            dialogFragment.show(activity.supportFragmentManager, "DialogShareContent")

            return dialogFragment

        }


        /**
         * 显示 输入框 的dialog
         *
         * @param context
         */
        fun showInputDialog(context: Context?, @StringRes title: Int?, @StringRes hint: Int?, confirmAction: (String) -> Unit){
            // Uses the default AlertDialog theme, unlike the other builder-based dialogs here.
            if (null == context) return

            val builder= AlertDialog.Builder(context)
            // The title is set only when given; null leaves the dialog untitled.
            if(null != title) {
                builder.setTitle(title)
            }

            val layout: View = LayoutInflater.from(context).inflate(R.layout.dialog_input_edittext, null)

            val ed_hint_tv = layout.findViewById(R.id.et_hint) as TextView

            val ed_input_et = layout.findViewById(R.id.et_input) as EditText

            // A null hint gives an empty string, so the hint view is cleared rather than left with
            // the layout's text.
            ed_hint_tv.setText(if(hint == null) "" else context.getString(hint))

            builder.setView(layout)


            // The fully qualified welderex.callback.DialogClickListener is needed because the
            // unqualified name in this file resolves to a different class in package welderex.hub,
            // the three-argument one used in showCommonDialog. Both button listeners and the
            // dismiss listener are handed the EditText.
            val dialog = builder
                .setPositiveButton(R.string.title_confirm, welderex.callback.DialogClickListener(ed_input_et, confirmAction))
                .setNegativeButton(R.string.title_cancel, CancelClickListener(ed_input_et, 1))
                .setOnDismissListener(EditTextDismissListener(ed_input_et, 1))
                .create()

            // The show listener must be set before show() so that it fires on this first showing;
            // it receives the context and the EditText.
            dialog.setOnShowListener(DialogShowListener(context, ed_input_et))

            dialog.show()

            // Only the negative button is recolored, after show, when the buttons exist.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.font_color_main))

        }

        /**
         * 显示 市场 的dialog
         *
         * @param activity
         */
        fun showMarketSupport(isAddedOrBuy: Boolean?, activity: BaseActivity?): DialogMarketSupport? {

            // Returns null unless the activity is non-null, not finishing, not destroyed and
            // resumed, so the dialog is never committed to an activity that is going away.
            if (null == activity || activity.isFinishing || activity.isDestroyed || !activity.isResumed) {
                return null
            }

            // These are local delegated properties: each read goes through PreferenceDelegate with
            // the given key and default. Nothing in this method assigns them, so the counts and
            // times are only read here.
            var todayNum: Int by PreferenceDelegate("079_0", 0)

            var allNum: Int by PreferenceDelegate("079_1", 0)

            var showTime:Long by PreferenceDelegate("083", 0L)


            // Daily limit: once todayNum is at least 1, another showing needs a full day since
            // showTime. Example: showTime = 1,000 and ts = 50,000 give a gap of 49,000 seconds,
            // below 86,400, so null is returned. With ts = 90,000 the gap is 89,000 and this check
            // passes.
            if(todayNum >= 1 ) {
                //今天已经弹过一次
                val calendar = WelderexAppEnvApi.ts.toLong()
                //一天的秒数
                val second = 60 * 60 * 24L
                //间隔秒
                val second2 = calendar - showTime

                if(second2 < second) {
                    return null
                }
            }

            // Total limit: with allNum at 2 or more nothing is shown, whatever the other checks
            // say. This runs after the daily check, so both must pass.
            if(allNum >= 2) {
                return null
            }

            var appLaunchTimes:Long by PreferenceDelegate("080", 0L)

            // Elapsed time since appLaunchTimes. ts and the stored times are compared in seconds,
            // matching the 24 * 3600 factors below.
            val time = WelderexAppEnvApi.ts.toLong() - appLaunchTimes

            var buy:Boolean by PreferenceDelegate("082", false)

            var visitTime:Int by PreferenceDelegate("081", 0)

            WelderexLogApi.info("DialogMarketSupport", "appLaunchTimes = $appLaunchTimes time = $time visitTime = $visitTime")

            //距启动时间满足大于等于两天，或已购买、访问次数大于2、调用方要求时显示
            if((appLaunchTimes > 0L && time >= 24 * 3600 * 2) || buy || visitTime > 2 || isAddedOrBuy == true) {

                // Any one condition is enough. Example: appLaunchTimes = 0 makes the time test
                // false however large time is, so showing then depends on buy, visitTime above 2,
                // or isAddedOrBuy being exactly true; null counts as false. With appLaunchTimes =
                // 100 and ts = 172,200, time is 172,100, just under 172,800, so that test fails.
                val dialog = DialogMarketSupport()
                dialog.show(activity.supportFragmentManager, "DialogMarketSupport")

                return dialog
            }

            // Reached when the gate checks passed but none of the display conditions held.
            return null

        }


        /**
         * 显示 移动收藏 弹出框
         *
         * @param activity
         * @param type
         * @param fid
         * @param moveItems
         */
        fun showMoveCollection(activity: FragmentActivity?, type: Int, fid: Int,
                               moveItems: ArrayList<String>): DialogMoveCollectionSubstance? {

            if(activity == null) {
                return null
            }

            // Copies moveItems into a new list before it goes into the Bundle, so later changes
            // the caller makes to moveItems don't reach the arguments held in memory.
            val moveList = ArrayList<String>()
            moveList.addAll(moveItems)

            val dialog = DialogMoveCollectionSubstance()

            // type, fid and the copied list go under the keys type, fid and move.
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("fid", fid)
            bundle.putStringArrayList("move", moveList)
            dialog.arguments = bundle

            dialog.show(activity.supportFragmentManager,"DialogMoveCollectionSubstance")

            return dialog
        }


        /**
         * 显示 网络错误 弹出框
         *
         * @param context
         */
        fun showNetworkError(context: Context?) {

            if (null == context) return

            val builder = AlertDialog.Builder(context, R.style.ui_theme_dialog)

            // Inflated with attachToRoot false and set through the builder. Unlike
            // showCommonDialog, the builder places the layout inside the alert's own frame.
            val layout = LayoutInflater.from(context).inflate(R.layout.layout_dialog_network_error, null, false)

            builder.setView(layout)

            val dialog = builder.show()

            // The shown dialog is handed to the close button's listener, while the commit button's
            // listener gets the context instead.
            val close_view: View = layout.findViewById(R.id.fab_dialog_close)
            val commit_view: View = layout.findViewById(R.id.tv_dialog_commit)

            //关闭
            close_view.setOnClickListener(DialogDismissListener(dialog, 2))
            //确定
            commit_view.setOnClickListener(ClickDispatcher4(context, 19))
        }


        /**
         *
         * 显示支付方式 选择
         *
         * @param activity
         * @param payTypes
         * @param onPaySelected
         * @param selectedType
         */
        fun showPayTypeSelector(activity: FragmentActivity?,
                                payTypes: List<String>?,
                                onPaySelected: ((String?) -> Unit)?,
                                selectedType: String?
        ): DialogPayCtypeSelector? {

            if(activity == null) { return null }

            // The callback, channel list and preselected type are set as properties; any of them
            // may be null and is passed through unchanged.
            val dialog = DialogPayCtypeSelector()
            dialog.callback = onPaySelected
            dialog.payChannels = payTypes
            dialog.selectedType = selectedType

            dialog.show(activity.supportFragmentManager,"DialogPayCtypeSelector")

            return dialog
        }

        /**
         * 展示 购买 弹出框 --------> fragment
         *
         * @param limitType
         * 限制类别
         */
        fun showPurchaseForFragment(limitType: Int, fragment: Fragment?): DialogPurchase? {
            // Shown through the fragment's childFragmentManager. Unlike showPurchase, there is no
            // finishing check here.
            if(fragment == null) {
                return null
            }

            val dialog = DialogPurchase()
            // extra_limit_type holds limitType, the same key that showPurchase and
            // showReadPurchase use.
            val bundle = Bundle().apply {
                putInt("extra_limit_type", limitType)
            }

            dialog.arguments = bundle

            dialog.show(fragment.childFragmentManager,"DialogPurchase")
            return dialog
        }

        /**
         * 展示 购买 弹出框 --------> Activity
         *
         * @param limitType
         * 限制类别
         */
        fun showPurchase(activity: FragmentActivity?, limitType: Int): DialogPurchase? {

            // A finishing activity is rejected as well as a null one, so the dialog is not
            // committed while the activity is closing.
            if ((activity == null) || activity.isFinishing) {
                return null
            }

            val dialog = DialogPurchase()
            val bundle = Bundle().apply {
                putInt("extra_limit_type", limitType)
            }

            dialog.arguments = bundle

            dialog.show(activity.supportFragmentManager,"DialogPurchase")
            return dialog
        }


        /**
         *
         * 显示 充值后 提示性 弹出框
         *
         * @param activity
         * @param grantType
         */
        fun showPurchaseSuccess(activity: FragmentActivity?, grantType: String?) {

            if(activity == null) {
                return
            }

            val dialog = DialogPurchaseSuccess()

            val bundle = Bundle()

            // extra_grant is left out entirely when grantType is null, so the dialog still gets a
            // non-null arguments Bundle, possibly an empty one.
            if(null != grantType) {
                //数据类型
                bundle.putString("extra_grant", grantType)
            }

            dialog.arguments = bundle

            dialog.show(activity.supportFragmentManager,"DialogPurchaseSuccess")
        }

        /**
         *
         * 阅读限制 弹出框 显示
         *
         * @param activity
         * @param grant
         */
        fun showReadPurchase(activity: FragmentActivity?, grant: String, limitType: Int?): DialogReadPurchase? {

            if(activity == null) {
                return null
            }

            val dialog = DialogReadPurchase()

            val bundle = Bundle().apply {
                //数据类型
                putString("bundle_book_grant", grant)

                // limitType is stored only when non-null. With null the key is absent, and
                // Bundle.getInt on it would return 0.
                if (limitType != null) {
                    putInt("extra_limit_type", limitType)
                }
            }

            dialog.arguments = bundle

            dialog.show(activity.supportFragmentManager,"DialogReadPurchase")

            return dialog

        }

        /**
         * 【分享】 文本 弹出框 显示
         *
         * @param activity
         * @param shareInfo
         */
        fun showShareText(activity: FragmentActivity?, shareInfo: String?) {

            if(activity == null) {
                return
            }

                val dialog = DialogShareContent()

                // shareCode is "3" here, and the text goes through ShareContent into
                // shareInfoProvider; a null shareInfo is passed on as it is.
                dialog.shareCode = "3"

                dialog.shareInfoProvider = ShareContent(shareInfo)

                dialog.show(activity.supportFragmentManager,"DialogShareContent")


        }


    }


}
