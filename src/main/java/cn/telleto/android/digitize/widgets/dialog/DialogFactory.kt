/*
 * Gathers the app's dialog entry points in a companion object, so callers open any dialog without
 * an instance. Most methods build a DialogFragment subclass, give it input through Bundle
 * arguments or settable properties, and show it on the activity's supportFragmentManager (or a
 * fragment's childFragmentManager) under a fixed tag. Many of them return that instance, and they
 * show nothing, returning null where they return anything, when the host is null. The others build
 * an AlertDialog in place, several inflating common_dialog_layout and wiring its cancel and
 * confirm TextViews after the dialog is shown. The companion holds no fields; only
 * showMarketSupportDialog reads SharedPreferenceApi values to decide whether to show.
 */
package cn.telleto.android.digitize.widgets.dialog

import cn.telleto.android.digitize.module.home.ui.HomeModuleIdiomStoryWebActivity
import cn.telleto.android.digitize.pojo.StudyNoteInfo
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Lifecycle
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
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import welderex.callback.CancelClickListener
import welderex.callback.ClickDispatcher4
import welderex.callback.DialogButtonClickListener
import welderex.callback.DialogButtonClickListener3
import welderex.callback.DialogClickListener
import welderex.callback.DialogDismissCallback
import welderex.callback.DialogDismissListener
import welderex.callback.EditTextDismissListener

class DialogFactory {
    /**
     * Receives the choice made in the dialog from showPeriodsDialog: the trailing "more" row goes
     * to onClickViewMore, any period row to onClickPeriodItem with a numeric id.
     */
    interface OnPeriodsClickListener {
        fun onClickViewMore(dtypeName: String)
        fun onClickPeriodItem(include: String?, id: Int)
    }

    companion object {
        /**
         * Past periods of the idiom story lesson shown by the activity, with a last "more" entry
         * that opens the whole list.
         */
        fun showPeriodsDialog(activity: HomeModuleIdiomStoryWebActivity, listener: OnPeriodsClickListener) {
            // A missing info or a null content yields an empty list, so the dialog then holds only
            // the "more" row.
            val periods = activity.viewModel.getHomeIdiomInfoByJson(activity.dtype, activity.lessonId)?.content ?: arrayListOf()
            // Titles keep period order, so list index i maps back to periods[i]; a null title
            // shows as an empty row.
            val names = ArrayList(periods.map { it.title ?: "" })
            // Appended last, "more" sits at index periods.size, one past the last period.
            names.add(activity.getString(R.string.look_more))
            val dialog = DialogCommonSelectionList.newInstance(activity.getString(R.string.past_period), null, names)
            dialog.setItemSelectListener { index ->
                val period = periods.getOrNull(index)
                // getOrNull turns the "more" index into null: with 3 periods, index 3 has no
                // period and calls onClickViewMore, while indexes 0 to 2 call onClickPeriodItem.
                if (period == null) {
                    // With no lessonId an empty string is sent.
                    listener.onClickViewMore(activity.lessonId ?: "")
                } else {
                    // An id that is null or not a plain integer, such as "12a", is sent as 0.
                    listener.onClickPeriodItem(activity.lessonId, period.id?.toIntOrNull() ?: 0)
                }
            }
            dialog.show(activity.supportFragmentManager, "DialogPeriods")
        }

        /**
         * Passes key to DialogWordShowSearch under "extra_key" and returns the shown dialog.
         */
        fun showSearchDialog(activity: FragmentActivity?, key: String): DialogWordShowSearch? {
            activity?.run {
                val dialog = DialogWordShowSearch().apply {
                    arguments = Bundle().apply {
                        putString("extra_key", key)
                    }
                }
                dialog.show(supportFragmentManager, "DialogWordShowSearch")
                // Because run is inline, this return leaves showSearchDialog itself; the final
                // return null is reached only when activity is null.
                return dialog
            }
            return null
        }

        /**
         * uwids may be null and is stored as given; "extra_dtype" is always an empty string here.
         */
        fun showMultiChnDialog(activity: FragmentActivity?, uwids: ArrayList<String>?): DialogWordShowMultiChn? {
            activity?.run {
                val dialog = DialogWordShowMultiChn().apply {
                    arguments = Bundle().apply {
                        putStringArrayList("extra_uwids", uwids)
                        putString("extra_dtype", "")
                    }
                }
                dialog.show(supportFragmentManager, "DialogWordShowMultiChn")
                return dialog
            }
            return null
        }

        fun showSelfWriteDialog(activity: FragmentActivity?, key: String) {
            activity?.run {
                DialogWordSelfWrite().apply {
                    arguments = Bundle().apply {
                        putString("extra_key", key)
                    }
                }.show(supportFragmentManager, "DialogWordSelfWrite")
                // Ends showSelfWriteDialog early; with a null activity the method simply ends
                // without showing anything.
                return
            }
        }

        fun showAddCollectionDialog(
            activity: FragmentActivity?,
            type: Int,
            uwid: String?
        ): DialogAddCollection? {
            // A null uwid stops here, before the activity is checked, so nothing is shown and null
            // is returned.
            if (uwid == null) return null

            activity?.run {
                val dialog = DialogAddCollection().apply {
                    arguments = Bundle().apply {
                        putString("extra_collection_uwid", uwid)
                        putInt("extra_collection_type", type)
                    }
                }
                dialog.show(supportFragmentManager, "DialogAddCollection")
                return dialog
            }
            return null
        }

        fun showAppUpgradeDialog(
            activity: BaseActivity?, forceUpdate: Boolean, titleText: String?, messageText: String?,
            confirmText: String?, cancelText: String?
        ) {
            // Nothing is shown unless the activity exists and activity.resumed is true.
            if (activity == null || !activity.resumed) return

            // Texts and forceUpdate go onto the instance's properties, not into arguments.
            DialogAppUpgrade().apply {
                this.forceUpdate = forceUpdate
                this.titleText = titleText
                this.messageText = messageText
                this.confirmText = confirmText
                this.cancelText = cancelText
            }.run {
                show(activity.supportFragmentManager, "DialogAppUpgrade")
                // isCancelable is false exactly when forceUpdate is true, so a forced upgrade
                // cannot be cancelled away while an optional one can.
                isCancelable = !forceUpdate
            }
        }

        /**
         * 展示笔画网页弹窗
         */
        fun showBihuaWebDialog(activity: FragmentActivity?, uwid: String?, key: String) {
            activity?.run {
                // Without a uwid no dialog is built and dialog?.show is skipped, so nothing
                // appears.
                val dialog = if (uwid != null) {
                    DialogBihuaWebShow()
                        .apply {
                            arguments = bundleOf(
                                Pair("extra_bihua_key", key),
                                Pair("extra_bihua_uwid", uwid)
                            )
                        }
                } else null

                dialog?.show(supportFragmentManager, "DialogBihuaWebShow")
            }
        }

        /**
         * 展示 分享弹窗，自定义分享图片
         */
        fun showBitmapShareDialog(
            activity: FragmentActivity?,
            wordId: String?,
            bitmap: Bitmap?
        ): DialogShareContent? {
            // The listener hands back the captured bitmap, possibly null, each time loadBitmap is
            // called; it is built before the activity check and dropped if the activity is null.
            val loadListener = object : DialogShareContent.OnBitmapLoadListener {
                override fun loadBitmap(): Bitmap? {
                    return bitmap
                }
            }
            activity?.run {
                // wordId is passed through as given, null included.
                val dialog = DialogShareContent().apply {
                    this.wordId = wordId
                    this.bitmapLoadListener = loadListener
                }
                dialog.show(supportFragmentManager, "DialogShareContent")
                return dialog
            }
            return null
        }

        /**
         * 展示 分享弹窗，自定义分享图片
         */
        fun showBitmapShareDialog(activity: BaseActivity?, bitmap: Bitmap?) {
            // Works like the overload above, but wordId is fixed to "0" and no dialog is returned.
            val loadListener = object : DialogShareContent.OnBitmapLoadListener {
                override fun loadBitmap(): Bitmap? {
                    return bitmap
                }
            }
            activity?.run {
                DialogShareContent().apply {
                    this.wordId = "0"
                    this.bitmapLoadListener = loadListener
                }.show(supportFragmentManager, "DialogShareContent")
                return
            }
        }

        /**
         * 展示 [cn.telleto.android.digitize.widgets.dialog.DialogBookScanActivateSuccessfulDialog] 书扫激活成功弹窗
         */
        fun showBookScanActivateDialog(
            activity: FragmentActivity?,
            isFinished: Boolean
        ): DialogBookScanActivateSuccessfulDialog? {
            activity?.run {
                val tag = DialogBookScanActivateSuccessfulDialog.TAG
                val bundle = Bundle()
                // isFinished reaches the dialog under "extra_key_is_finished".
                bundle.putBoolean("extra_key_is_finished", isFinished)
                val dialog = DialogBookScanActivateSuccessfulDialog()
                dialog.arguments = bundle

                dialog.show(supportFragmentManager, "DialogBookScanActivateSuccessfulDialog")

                return dialog
            }
            return null
        }


        /**
         * 公告弹窗
         */
        fun showBroadcastDialog(
            activity: FragmentActivity?,
            message: String?,
            type: Int,
            onConfirm: () -> Unit
        ) {
            activity?.run {
                DialogBroadcastShow().apply {
                    arguments = bundleOf(
                        "extra_broadcast_message" to message,
                        "extra_broadcast_type" to type
                    )
                    // message and type travel in arguments; onConfirm is held only on this
                    // instance as a property.
                    this.onConfirm = onConfirm
                }.run {
                    show(supportFragmentManager, "DialogBroadcastShow")
                }
            }
        }

        /**
         * Shows a message-only dialog from string resources: the title is hidden, cancel goes to
         * DialogDismissListener and confirm to DialogButtonClickListener with onConfirm.
         * messageRes is typed nullable but must be non-null, since !! throws NullPointerException
         * on null.
         */
        fun showMessageDialog(
            context: Context?,
            @StringRes messageRes: Int?,
            @StringRes confirmTxtRes: Int,
            onConfirm: (DialogInterface) -> Unit
        ) {
            context ?: return

            val cusView = LayoutInflater.from(context).inflate(
                R.layout.common_dialog_layout,
                null
            )
            val dialogTitleTv = cusView.findViewById<TextView>(R.id.dialog_title_tv)
            val dialogMessageTv = cusView.findViewById<TextView>(R.id.dialog_message_tv)
            val dialogCancelBtn = cusView.findViewById<TextView>(R.id.dialog_cancel_btn)
            val dialogConfirmBtn = cusView.findViewById<TextView>(R.id.dialog_confirm_btn)

            // The builder only supplies the ui_theme_dialog theme; none of its content setters are
            // used.
            val dialog = AlertDialog.Builder(context, R.style.ui_theme_dialog)
            dialogTitleTv.visibility = View.GONE
            dialogMessageTv.setText(messageRes!!)
            dialogConfirmBtn.setText(confirmTxtRes)
            val create = dialog.create()
            // show() comes before setContentView because AlertDialog installs its own layout while
            // it is created on first show; setting cusView afterwards replaces that layout, while
            // setting it earlier would be overwritten.
            create.show()
            create.setContentView(cusView)

            // The views were inflated apart from the dialog, so their listeners can be attached
            // after showing.
            dialogCancelBtn.setOnClickListener(DialogDismissListener(create, 1))
            dialogConfirmBtn.setOnClickListener(DialogButtonClickListener(onConfirm, create, 2))
        }

        /**
         * Second confirmation before a payment starts: shows the buy-confirm text; only the
         * confirm button runs onConfirm. type 0 is the plain confirmation (no title).
         */
        fun showConfirmPayment(context: Context?, message: String, type: Int, onConfirm: () -> Unit) {
            context ?: return
            val cusView = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null)
            // Any nonzero type shows the title view, but its text is never set here, so the
            // layout's own text stays.
            cusView.findViewById<TextView>(R.id.dialog_title_tv).visibility = if (type == 0) View.GONE else View.VISIBLE
            cusView.findViewById<TextView>(R.id.dialog_message_tv).text = message
            val create = AlertDialog.Builder(context, R.style.ui_theme_dialog).create()
            create.show()
            // Uses the same order as showMessageDialog: the content is replaced only after the
            // dialog has been shown.
            create.setContentView(cusView)
            cusView.findViewById<TextView>(R.id.dialog_cancel_btn).setOnClickListener { create.dismiss() }
            // Confirm dismisses before calling onConfirm, so onConfirm runs with the dialog
            // already closed; cancel only dismisses.
            cusView.findViewById<TextView>(R.id.dialog_confirm_btn).setOnClickListener {
                create.dismiss()
                onConfirm()
            }
        }

        /**
         * Works like showMessageDialog, but with an optional title resource and a caller cancel
         * callback; messageRes must again be non-null or !! throws.
         */
        fun showOptionalTitleDialog(
            context: Context?,
            @StringRes titleRes: Int?,
            @StringRes messageRes: Int?,
            @StringRes confirmTxtRes: Int,
            onCancel: ((DialogInterface) -> Unit)?,
            onConfirm: (DialogInterface) -> Unit
        ) {
            context ?: return

            val cusView = LayoutInflater.from(context).inflate(
                R.layout.common_dialog_layout,
                null
            )
            val dialogTitleTv = cusView.findViewById<TextView>(R.id.dialog_title_tv)
            val dialogMessageTv = cusView.findViewById<TextView>(R.id.dialog_message_tv)
            val dialogCancelBtn = cusView.findViewById<TextView>(R.id.dialog_cancel_btn)
            val dialogConfirmBtn = cusView.findViewById<TextView>(R.id.dialog_confirm_btn)

            val dialog = AlertDialog.Builder(context, R.style.ui_theme_dialog)
            // The run block ends with setText, which returns Unit, so the ?: fallback runs only
            // when titleRes is null and then hides the title.
            titleRes?.run {
                dialogTitleTv.visibility = View.VISIBLE
                dialogTitleTv.setText(this)
            } ?: run {
                dialogTitleTv.visibility = View.GONE
            }

            dialogMessageTv.setText(messageRes!!)
            dialogConfirmBtn.setText(confirmTxtRes)
            val create = dialog.create()
            create.show()
            create.setContentView(cusView)

            // Unlike showMessageDialog, cancel here runs the caller's onCancel; without one it only
            // dismisses.
            dialogCancelBtn.setOnClickListener(DialogButtonClickListener3(onCancel, create, 0))
            dialogConfirmBtn.setOnClickListener(DialogButtonClickListener(onConfirm, create, 3))
        }

        /**
         * Delegates to showOptionalTitleDialog with the same arguments, unchanged.
         */
        fun showOptionalTitleDialog1(
            context: Context?,
            @StringRes titleRes: Int?,
            @StringRes messageRes: Int?,
            @StringRes confirmTxtRes: Int,
            onCancel: ((DialogInterface) -> Unit)?,
            onConfirm: (DialogInterface) -> Unit
        ) = showOptionalTitleDialog(context, titleRes, messageRes, confirmTxtRes, onCancel, onConfirm)

        /**
         * Builds a standard AlertDialog with ui_style_dialog, using the builder's own title,
         * message and buttons; msg is first passed through WelderexAppStringApi.text2Html.
         */
        fun showAlertDialog(
            context: Context?,
            title: String?,
            msg: String?,
            ok: String?,
            cancel: String?,
            onClickListener: DialogInterface.OnClickListener?,
            dismissCallback: DialogDismissCallback?
        ) {
            context ?: return

            val builder = androidx.appcompat.app.AlertDialog.Builder(
                context,
                R.style.ui_style_dialog
            )
            builder.setTitle(title)
            builder.setMessage(WelderexAppStringApi.text2Html(msg))
            builder.setPositiveButton(ok, onClickListener)
            // A null or empty cancel text adds no negative button, so only the positive one
            // appears; dismissCallback serves as the negative button's click listener.
            if (cancel != null && cancel.isNotEmpty()) {
                builder.setNegativeButton(cancel, dismissCallback)
            }

            builder.show().apply {
                // Colors are set on the shown dialog because getButton returns the buttons only
                // once the dialog has been created.
                getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                    ContextCompat.getColor(context, R.color.main_red)
                )

                // Repeats the check above, so coloring stays in step with whether a negative
                // button was added.
                if (cancel != null && cancel.isNotEmpty()) {
                    getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                        ContextCompat.getColor(context, R.color.font_color_hint)
                    )
                }
            }
        }

        /**
         * Knowledge point of a video: the dictionary text as title and its explanation as message.
         * position (the video second) is recorded on the note; the note itself is not stored here,
         * so callers showing a plate pass needSaveNote = false.
         */
        fun showKnowledgePointDialog(activity: FragmentActivity?, noteInfo: StudyNoteInfo, position: Int, needSaveNote: Boolean = true) {
            // position is written onto the caller's StudyNoteInfo before anything else, even when
            // activity is null and nothing is shown.
            noteInfo.position = position
            // A null activity gives a null confirm text and makes showTitleMessageDialog return at
            // once; both buttons get a callback that only dismisses.
            showTitleMessageDialog(activity, noteInfo.dicText, noteInfo.detail, activity?.getString(R.string.dialog_sure)) { dialog, _ ->
                dialog.dismiss()
            }
        }

        /**
         * Shows a title and a message from plain strings in common_dialog_layout; one callback
         * handles both buttons.
         */
        fun showTitleMessageDialog(
            context: Context?,
            title: String?,
            message: String?,
            confirmTxt: String?,
            buttonClickCallback: (DialogInterface, Int) -> Unit
        ) {
            context ?: return

            val cusView = LayoutInflater.from(context).inflate(
                R.layout.common_dialog_layout,
                null
            )
            val dialogTitleTv = cusView.findViewById<TextView>(R.id.dialog_title_tv)
            val dialogMessageTv = cusView.findViewById<TextView>(R.id.dialog_message_tv)
            val dialogCancelBtn = cusView.findViewById<TextView>(R.id.dialog_cancel_btn)
            val dialogConfirmBtn = cusView.findViewById<TextView>(R.id.dialog_confirm_btn)

            val dialog = AlertDialog.Builder(context, R.style.ui_theme_dialog)
            // A null title falls back to R.string.title_prompt, so the title row is never hidden
            // here.
            if (title != null) {
                dialogTitleTv.visibility = View.VISIBLE
                dialogTitleTv.text = title
            } else {
                dialogTitleTv.visibility = View.VISIBLE
                dialogTitleTv.text = context.getString(R.string.title_prompt)
            }

            // A null message leaves the layout's own text in place.
            if (message != null) {
                dialogMessageTv.text = message
            }
            // A null confirmTxt is passed to setText, which leaves the TextView showing empty
            // text.
            dialogConfirmBtn.setText(confirmTxt)
            val create = dialog.create()
            create.show()
            create.setContentView(cusView)

            // One callback serves both buttons; its listener is built with 1 for cancel and 4 for
            // confirm.
            dialogCancelBtn.setOnClickListener(DialogButtonClickListener(buttonClickCallback, create, 1))
            dialogConfirmBtn.setOnClickListener(DialogButtonClickListener(buttonClickCallback, create, 4))
        }

        /**
         * Puts type into the arguments under "type", shows DialogCollectionShowSetting and returns
         * it, or returns null for a null activity.
         */
        fun showCollectionSettingDialog(
            activity: FragmentActivity?,
            type: Int
        ): DialogCollectionShowSetting? {
            activity?.run {
                val dialog = DialogCollectionShowSetting()
                val bundle = Bundle()
                bundle.putInt("type", type)
                dialog.arguments = bundle
                dialog.show(supportFragmentManager, "DialogCollectionSort")
                return dialog
            }
            return null
        }

        /**
         * Follows the same shape as showCollectionSettingDialog, for DialogCollectionSortSetting
         * and its own tag.
         */
        fun showCollectionSortDialog(
            activity: FragmentActivity?,
            type: Int
        ): DialogCollectionSortSetting? {
            activity?.run {
                val dialog = DialogCollectionSortSetting()
                val bundle = Bundle()
                bundle.putInt("type", type)
                dialog.arguments = bundle
                dialog.show(supportFragmentManager, "DialogCollectionSortSetting")
                return dialog
            }
            return null
        }

        /**
         * 展示 分享弹窗，默认分享图片
         */
        fun showImageShareDialog(activity: FragmentActivity?): DialogShareContent? {
            activity?.run {
                val dialog = DialogShareContent().apply {
                    this.wordId = "0"
                    // The object overrides nothing, so every member comes from
                    // OnImageLoadListener's own defaults; wordId is fixed to "0".
                    this.imageShareConfig = object : DialogShareContent.OnImageLoadListener {}
                }
                dialog.show(supportFragmentManager, "DialogShareContent")
                return dialog
            }
            return null
        }

        /**
         * 分享弹窗，关闭后执行 onDismiss
         */
        fun showShareDialog(activity: FragmentActivity?, onDismiss: () -> Unit): DialogShareContent? {
            // Opens the dialog through showImageShareDialog; with a null activity this returns
            // null and onDismiss is never called.
            val dialog = showImageShareDialog(activity)
            // The observer calls onDismiss at the dialog fragment's ON_DESTROY. That event comes
            // when the dismissed fragment is removed, and also when its host is destroyed, so
            // onDismiss can run without any user dismissal.
            dialog?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) onDismiss()
            })
            return dialog
        }

        /**
         * Shows an input dialog in the default AlertDialog theme, with dialog_input_edittext as
         * its view and a fixed hint text; etInput and onConfirm are handed to DialogClickListener
         * for the positive button.
         */
        fun showInputDialog(
            context: Context?,
            @StringRes titleId: Int?,
            onConfirm: (String) -> Unit
        ) {
            context ?: return

            val inputDialogBuilder = AlertDialog.Builder(context)
            // Without titleId the dialog has no title.
            if (titleId != null) {
                inputDialogBuilder.setTitle(titleId)
            }

            val inputDialogView = LayoutInflater.from(context).inflate(
                R.layout.dialog_input_edittext,
                null
            )
            val etHint = inputDialogView.findViewById<TextView>(R.id.et_hint)
            val etInput = inputDialogView.findViewById<EditText>(R.id.et_input)
            etHint.setText(context.getString(R.string.category_add_cateName_isNull))
            inputDialogBuilder.setView(inputDialogView)
            val create = inputDialogBuilder
                .setPositiveButton(R.string.title_confirm, DialogClickListener(etInput, onConfirm))
                .setNegativeButton(R.string.title_cancel, CancelClickListener(etInput, 1))
                .setOnDismissListener(EditTextDismissListener(etInput, 1))
                .create()
            // The show listener must be set before show() to run on this first showing; it
            // receives the context and the EditText.
            create.setOnShowListener(DialogShowListener(context, etInput))
            create.show()
            // Recoloring the negative button can happen only after show(), since getButton returns
            // null before the dialog is created.
            create.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(context, R.color.font_color_main))
        }

        /**
         * Shows DialogMarketSupport and returns it only when the stored counters allow it, and
         * returns null otherwise. The host must exist, must not be finishing or destroyed, and
         * must be resumed. Nothing is written back here, since each counter is read through a
         * read-only delegated val.
         */
        fun showMarketSupportDialog(isForce: Boolean?, activity: BaseActivity?): DialogMarketSupport? {
            if (activity == null || activity.isFinishing || activity.isDestroyed || !activity.resumed) {
                return null
            }

            val todayNum by SharedPreferenceApi("079_0", 0)
            val allNum by SharedPreferenceApi("079_1", 0)
            val showTime by SharedPreferenceApi("083", 0L)

            // First gate: todayNum must be below 1, or at least 24 * 3600 getTs units must have
            // passed since showTime. Example: showTime 1000 and getTs 90000 give 89000, which
            // passes; with todayNum 1 and getTs 50000 the gap is 49000, so it fails and null is
            // returned.
            if (todayNum < 1 || (WelderexAppEnvApi.getTs().toLong() - showTime >= 24 * 3600)) {
                // Second gate: allNum must be below 2.
                if (allNum < 2) {
                    val appLaunchTimes by SharedPreferenceApi("080", 0L)
                    // time is how far getTs has moved past appLaunchTimes; while appLaunchTimes is
                    // still 0, the first condition below fails whatever time is.
                    val time = WelderexAppEnvApi.getTs().toLong() - appLaunchTimes
                    val buy by SharedPreferenceApi("082", false)
                    val visitTime by SharedPreferenceApi("081", 0)

                    WelderexLogApi.info(
                        "DialogMarketSupport",
                        "appLaunchTimes = " + appLaunchTimes + " time = " + time + " visitTime = " + visitTime
                    )
                    //启动app时间超过2天，访问超过2次,或者购买了软件
                    if ((appLaunchTimes > 0 && time >= 2 * 24 * 3600)
                        || buy || visitTime > 2 || (isForce != null && isForce)
                    ) {
                        // Any one condition is enough: appLaunchTimes set with time at least 2 *
                        // 24 * 3600, buy true, visitTime above 2, or isForce true, where a null
                        // isForce counts as false. Example: appLaunchTimes 0 and buy false with
                        // visitTime 3 still show the dialog. isForce skips only this check, not
                        // the two gates above.
                        val dialog = DialogMarketSupport()
                        dialog.show(activity.supportFragmentManager, "DialogMarketSupport")
                        return dialog
                    }

                }

            }

            return null
        }

        fun showMoveCollectionDialog(
            activity: FragmentActivity?,
            type: Int,
            gid: Int,
            deleteIds: ArrayList<String>
        ): DialogMoveCollectionSubstance? {
            activity?.run {
                // deleteIds is copied into a fresh list so later changes to the caller's list do
                // not reach the Bundle, which holds the list by reference.
                val list = arrayListOf<String>()
                list.addAll(deleteIds)
                val dialog = DialogMoveCollectionSubstance()
                val bundle = Bundle()
                bundle.putInt("type", type)
                // gid travels under the key "fid".
                bundle.putInt("fid", gid)
                bundle.putStringArrayList("move", list)
                dialog.arguments = bundle
                dialog.show(supportFragmentManager, "DialogMoveCollectionSubstance")
                return dialog
            }
            return null
        }

        /**
         * Shows that the voice evaluation passed; confirm closes it. A failed one shows nothing.
         */
        fun showScoreDialog(pass: Boolean, activity: BaseActivity?) {
            // A null activity makes showMessageDialog return without showing anything.
            if (pass) showMessageDialog(activity, R.string.voice_evaluation_pass, R.string.title_confirm) { it.dismiss() }
        }

        fun showNetworkErrorDialog(context: Context?) {
            context ?: return

            // 网络错误弹窗
            val builder = AlertDialog.Builder(context, R.style.ui_theme_dialog)
            val cusView = LayoutInflater.from(context)
                .inflate(R.layout.layout_dialog_network_error, null, false)
            // Unlike the common_dialog_layout dialogs, this one places its layout with setView
            // inside the AlertDialog frame, and builder.show() creates and shows it in one step.
            builder.setView(cusView)
            val dialog = builder.show()
            val fab_close =
                cusView.findViewById<View>(R.id.fab_dialog_close)
            val tv_commit =
                cusView.findViewById<View>(R.id.tv_dialog_commit)
            // Close dismisses through DialogDismissListener; ClickDispatcher4 gets the context and
            // 19 but not the dialog.
            fab_close.setOnClickListener(DialogDismissListener(dialog, 2))
            tv_commit.setOnClickListener(ClickDispatcher4(context, 19))
        }

        fun showPayCtypeSelectorDialog(
            activity: FragmentActivity?,
            ctypes: List<String>?,
            callback: ((String?) -> Unit),
            selectedType: String
        ): DialogPayCtypeSelector? {
            activity?.run {
                val dialog = DialogPayCtypeSelector()
                // Callback, channels and selected type are set as properties, not as arguments.
                dialog.callback = callback
                dialog.payChannels = ctypes
                dialog.selectedType = selectedType
                dialog.show(supportFragmentManager, "DialogPayCtypeSelector")
                return dialog
            }
            return null
        }

        /**
         * 展示 [cn.telleto.android.digitize.widgets.dialog.DialogPurchase] 购买弹窗
         */
        fun showPurchaseDialogInFragment(limitType: Int, fragment: Fragment?): DialogPurchase? {
            // Uses the fragment's childFragmentManager, so the dialog is attached under that
            // fragment rather than under the activity; a null fragment returns null.
            fragment?.run {
                val tag = DialogPurchase.TAG
                val dialog = DialogPurchase()
                val bundle = Bundle()
                bundle.putInt("extra_limit_type", limitType)
                dialog.arguments = bundle
                dialog.show(childFragmentManager, "DialogPurchase")
                return dialog
            }
            return null
        }

        fun showPurchaseDialog(activity: FragmentActivity?, limitType: Int): DialogPurchase? {
            activity?.run {
                // A finishing activity gets no dialog, and null is returned.
                if (isFinishing) return null

                val tag = DialogPurchase.TAG
                val dialog = DialogPurchase()
                val bundle = Bundle()
                bundle.putInt("extra_limit_type", limitType)
                dialog.arguments = bundle
                dialog.show(supportFragmentManager, "DialogPurchase")
                return dialog
            }
            return null
        }

        fun showPurchaseSuccessDialog(activity: FragmentActivity?, grant: String?) {
            activity?.run {
                DialogPurchaseSuccess().apply {
                    arguments = Bundle().apply {
                        // With a null grant, "extra_grant" is simply absent from the arguments.
                        if (grant != null)
                            putString("extra_grant", grant)
                    }
                }.run {
                    show(supportFragmentManager, "DialogPurchaseSuccess")
                }
            }
        }

        fun showReadPurchaseDialog(activity: FragmentActivity?, grant: String, limitType: Int?): DialogReadPurchase? {
            activity?.run {
                // The whole apply chain is returned from inside run, so the method returns the
                // dialog after show has been called on it.
                return DialogReadPurchase().apply {
                    arguments = Bundle().apply {
                        putString("bundle_book_grant", grant)
                        // limitType must be non-null; a null makes !! throw NullPointerException
                        // inside apply, before any dialog is shown.
                        putInt("extra_limit_type", limitType!!)
                    }
                }.apply {
                    show(supportFragmentManager, "DialogReadPurchase")
                }
            }
            return null
        }

        fun showStrokeShareDialog(activity: FragmentActivity?, strokeKey: String?) {
            // keyword is a getter over the captured strokeKey, read each time it is accessed;
            // wordId is fixed to "3".
            val loadListener = object : DialogShareContent.OnShareStrokeKeyLoadListener {
                override val keyword: String?
                    get() = strokeKey
            }
            activity?.run {
                DialogShareContent().apply {
                    this.wordId = "3"
                    this.strokeShareConfig = loadListener
                }.show(supportFragmentManager, "DialogShareContent")
                return
            }
        }

        /**
         * 展示笔画列表界面  DialogStrokeShow
         *
         * @param searchKey 搜索词
         * @param fragment  fragment
         */
        fun showStrokeShowDialog(fragment: Fragment, searchKey: String?): DialogStrokeShow? {
            // A null or empty searchKey shows nothing and returns null; fragment is non-null, so
            // the key is the only null case.
            if (!searchKey.isNullOrEmpty()) {
                fragment.run {
                    val tag = DialogStrokeShow.TAG
                    val dialog = DialogStrokeShow.newInstance(
                        searchKey, true,
                        false, ArrayList<String>(),
                        0
                    )
                    dialog.show(childFragmentManager, "DialogStrokeShow")
                    return dialog
                }
            }

            return null
        }

        /**
         * No arguments are set; the dialog is shown and returned as it is.
         */
        fun showVoiceRecoderDialog(activity: FragmentActivity?): DialogVoiceRecoder? {
            activity?.run {
                return DialogVoiceRecoder().apply {
                    show(supportFragmentManager, "DialogVoiceRecoder")
                }
            }
            return null
        }
    }
}
