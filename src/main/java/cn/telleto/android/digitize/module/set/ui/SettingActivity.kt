/*
 * Shows and drives the app's settings screen: it wires each row's clicks, shows or hides rows by
 * login state, the gtype id and the "2562560" authorization, and keeps two choices in
 * SharedPreferenceApi-backed properties. Switching the app type writes a new gtype id through
 * WelderexAppEnvApi, starts the main activity with "extra_restart" set, then finishes this screen.
 * The word-definition choice comes back through onActivityResult under code 1122. onResume
 * re-reads login state and the cached user tag, so both stay current after returning from other
 * screens.
 */
package cn.telleto.android.digitize.module.set.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivitySettingBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.home.ui.BriefInterpretationActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.init.ui.UserInfoCollectActivity
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.utils.setClickAction
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import cn.telleto.android.digitize.widgets.dialog.DialogQrPay
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import welderex.callback.DialogClickListener
import welderex.callback.DialogDismissCallback
import welderex.callback.MultiChoiceListener
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingActivity : BaseVmDbActivity<BaseViewModel, ActivitySettingBinding>(), View.OnClickListener {


    /**
     * Stored under key "072" with default 1; updateWordDefineText maps 0, 1 and 2 to labels.
     */
    private var briefInterpretation by SharedPreferenceApi("072", 1)
    /**
     * Read once on first use, so later setGtypeId calls in this instance do not change it; every
     * check below compares against this snapshot.
     */
    private val appTypeDtype by lazy {
        WelderexAppEnvApi.gtypeId
    }
    /**
     * Internal, which lets QuickSearchSwitchAction write it after updating the notification;
     * stored under key "074", default false.
     */
    internal var quickSearchStatus by SharedPreferenceApi("074", false)
    override fun createObserver() {}

    /**
     * Hidden only when all three hold: logged in, gtype 10035, and not authorized for "2562560". A
     * logged-out user on 10035 still sees the row, and tapping it asks them to sign in.
     */
    private fun updateAppTypeVisibility() {
        if (WelderexAppAccountApi.isLogin()
                && appTypeDtype == 10035
                && !WelderexAppAuthApi.isAuthorize("2562560", false)) {
            dataBinding.layoutAppType.visibility = View.GONE
        } else {
            dataBinding.layoutAppType.visibility = View.VISIBLE
        }
    }

    /**
     * Any stored value other than 0, 1 or 2 leaves the label's text unchanged.
     */
    private fun updateWordDefineText() {
        when (briefInterpretation) {
            0 -> dataBinding.wordDefineShowArrow.text = getString(R.string.chinese_english)
            1 -> dataBinding.wordDefineShowArrow.text = getString(R.string.chinese)
            2 -> dataBinding.wordDefineShowArrow.text = getString(R.string.english)
        }
    }


    override fun initData3() {}

    override fun initViews() {
        dataBinding.includeToolbarLayout.ivBack.setClickAction { finishActivity() }
        dataBinding.includeToolbarLayout.tvToolbarTitle.text = getString(R.string.title_setting)
        dataBinding.settingFontSize.setOnClickListener(this)
        dataBinding.tvRemind.setOnClickListener(this)
        dataBinding.tvCacheManage.setOnClickListener(this)
        dataBinding.llExitAccount.setOnClickListener(this)
        dataBinding.wordDefineShowLl.setOnClickListener(this)
        dataBinding.tvAdgzDebug.setOnClickListener(this)
        dataBinding.tvAppType.setOnClickListener(this)
        dataBinding.tvClientDebug.setOnClickListener(this)
        dataBinding.tvAppTypeDebug.setOnClickListener(this)
        dataBinding.tvAppPurchaseDebug.setOnClickListener(this)

        // The label reads change_app_v6 on gtype 10010 and change_app_v5 on any other id.
        dataBinding.tvAppType.text = WelderexAppStringApi.text2Html(getString(if (appTypeDtype == 10010) R.string.change_app_v6 else R.string.change_app_v5))
        dataBinding.tvAppTypeDebug.text = WelderexAppStringApi.text2Html(getString(R.string.change_app_v5))
        updateAppTypeVisibility()

        dataBinding.wordDefineShowTv.text = WelderexAppStringApi.text2Html(getString(R.string.menu_word_define_show))
        updateWordDefineText()

        dataBinding.tvRemind.visibility = if (appTypeDtype == 10010) View.VISIBLE else View.GONE
        // The saved state is applied before the listener is attached, so restoring it does not
        // fire the listener as if the user had toggled the switch.
        dataBinding.scOverappStatusSwitch.isChecked = quickSearchStatus
        dataBinding.scOverappStatusSwitch.setOnCheckedChangeListener(NotificationSwitchListener(this, dataBinding))

        dataBinding.flChooseRole.setClickAction {
            val intent = Intent(currentActivity, UserInfoCollectActivity::class.java)
            // Page-from value 2 is passed to UserInfoCollectActivity as "extra_page_from".
            intent.putExtra("extra_page_from", 2)
            startActivity(intent)
        }


        // After a login that reports true, the row's visibility is refreshed and the app type is
        // switched at once, continuing the switch the logged-out prompt started.
        addUserLoginListener {

            if(it){
                updateAppTypeVisibility()
                switchAppType()
            }

        }



    }

    /**
     * From 10035, an authorized user moves to 10010 on MainActivity and an unauthorized one only
     * sees a hint dialog. From any other id, the app moves to 10035, choosing MainPadActivity on
     * tablets and MainActivity otherwise.
     */
    private fun switchAppType() {
        val isAdvanced = WelderexAppAuthApi.isAuthorize("2562560", false)
        if (appTypeDtype == 10035) {
            if (isAdvanced) {
                WelderexAppEnvApi.setGtypeId(10010)
                val intent = Intent(currentActivity, MainActivity::class.java)
                // The restart extra goes with the intent, and the settings screen is then
                // finished.
                intent.putExtra("extra_restart", true)
                startActivity(intent)
                finishActivity()
            } else {
                val switchMessage = getString(R.string.switch_to_v5_hint1)
                val confirmText = getString(R.string.i_know)
                WelderexAppUiApi.showNativeCommonDialog(currentActivity, "", switchMessage, confirmText, DialogDismissCallback(8))
            }
        } else {
            WelderexAppEnvApi.setGtypeId(10035)
            val tabletCls = if (BaseApplication.application.isTabletDevice()) MainPadActivity::class.java else MainActivity::class.java
            val intent = Intent(currentActivity, tabletCls)
            intent.putExtra("extra_restart", true)
            startActivity(intent)
            finishActivity()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1122 must match as both the request code and the result code. Missing data or a missing
        // "brief" extra yields 2.
        if (requestCode == 1122 && resultCode == 1122) {
            briefInterpretation = data?.getIntExtra("brief", 2) ?: 2
            updateWordDefineText()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.setting_font_size -> startActivity(Intent(currentActivity, FontSizeActivity::class.java))
            R.id.tv_remind -> startActivity(Intent(currentActivity, StudyRemindActivity::class.java))
            // Sizes of the "audio/" and "image/" folders are formatted for display, such as "1.2
            // MB". Sound and picture start checked and history unchecked. The same array goes to
            // the dialog's choice list and to the confirm listener, which lets the dialog record
            // toggles that the confirm handler can read.
            R.id.tv_cache_manage -> currentActivity?.also { ctx ->
                val cacheAudioSize = Formatter.formatFileSize(ctx, FileStorageApi.sizeOf(FileStorageApi.getFilePath(ctx, "audio/")))
                val cacheImageSize = Formatter.formatFileSize(ctx, FileStorageApi.sizeOf(FileStorageApi.getFilePath(ctx, "image/")))
                val clearCacheOptions = arrayOf<CharSequence>(ctx.getString(R.string.cache_sound, cacheAudioSize), ctx.getString(R.string.cache_picture, cacheImageSize), ctx.getString(R.string.cache_history))
                val defaultCleanSelectedItems = booleanArrayOf(true, true, false)
                val ownerAlertDialog = AlertDialog.Builder(ctx)
                        .setTitle(R.string.clear_cache)
                        .setMultiChoiceItems(clearCacheOptions, defaultCleanSelectedItems, MultiChoiceListener())
                        .setPositiveButton(R.string.title_confirm, DialogClickListener(defaultCleanSelectedItems, ctx))
                        .setNegativeButton(R.string.title_cancel, DialogDismissCallback(1))
                        .show()
                // Colors are set after show(), because AlertDialog.getButton returns null until
                // the dialog has been shown.
                ownerAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(ctx, R.color.main_red))
                ownerAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(ctx, R.color.font_color_main))

            }
            R.id.ll_exit_account -> {
                WelderexAccountModuleApi.loginOutWelderexAccount(this)
            }

            R.id.word_define_show_ll -> startActivityForResult(Intent(currentActivity, BriefInterpretationActivity::class.java), 1122)
            // Debug action: the loading dialog appears, then files run on the IO dispatcher. Each
            // file under "data/" whose name ends in ".reading", ".lesson" or ".game" is removed
            // through deleteInstalledLexicon. A null or empty storage path skips deletion.
            R.id.tv_client_debug -> launch {
                showLoading(R.string.loading)
                withContext(Dispatchers.IO) {
                    val installPath = WelderexAppFileApi.getFileStoragePath("data/")
                    if (!installPath.isNullOrEmpty()) {
                        // listFiles() is null when the data folder does not exist yet
                        File(installPath).listFiles()?.forEach { f ->
                            if (f.name.endsWith(".reading") || f.name.endsWith(".lesson") || f.name.endsWith(".game")) {
                                WelderexAppLexiconApi.deleteInstalledLexicon(f.name)
                            }
                        }
                    }
                }
                // This runs back on the launching context once withContext returns, so the toast
                // and the dismiss come after every deletion.
                WelderexAppUiApi.showToast("Task clear reading and game data Done!")
                dismissLoadingDialog()
            }
            R.id.tv_adgz_debug -> {
            }
            // Logged-in users switch at once. Others get a sign-in prompt; any button dismisses
            // it, and only the positive button opens the account module.
            R.id.tv_app_type -> {
                if (WelderexAppAccountApi.isLogin()) {
                    switchAppType()
                } else {
                    DialogFactory.showTitleMessageDialog(currentActivity, null,
                            getString(R.string.switch_to_v5_hint3),
                            getString(R.string.sign_on_now)) { dialog, which ->
                        dialog?.dismiss()
                        if (which == DialogInterface.BUTTON_POSITIVE)
                            BaseApplication.application.openAccountModule(currentActivity)
                    }
                }
            }
            // Debug shortcut to gtype 10010 that skips the authorization check switchAppType
            // applies.
            R.id.tv_app_type_debug -> {
                WelderexAppEnvApi.setGtypeId(10010)
                val intent = Intent(currentActivity, MainActivity::class.java)
                intent.putExtra("extra_restart", true)
                startActivity(intent)
                finishActivity()
            }

            R.id.tv_app_purchase_debug -> {
                // Debug purchase of grant "2562560" at price "99", quantity "1". The callback
                // ignores its Boolean, so the restart hint shows whatever the result.
                val payDialog = DialogQrPay()
                val payArgs = Bundle()
                payArgs.putString("extra_pay_grant", "2562560")
                payArgs.putString("extra_pay_price", "99")
                payArgs.putString("extra_pay_quantity", "1")
                payDialog.arguments = payArgs
                payDialog.callback = { _: Boolean ->
                    showSnackbar("重启后获取朗文5的权限")
                }
                payDialog.show(supportFragmentManager, "DialogQrPay")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The exit-account row shows only while logged in, which is re-checked on each resume, for
        // example after returning from a logout.
        dataBinding.llExitAccount.visibility = if (WelderexAppAccountApi.isLogin()) View.VISIBLE else View.GONE
        // Cleared first, so an old role name does not stay when the cached tag is empty or fails
        // valueCheck.
        dataBinding.tvChooseRoleCurrent.text = ""
        val cacheUserTag = WelderexAppEnvApi.getUserTagData()
        if (!cacheUserTag.isNullOrEmpty()) {
            // The cached tag is JSON parsed into AppUserLabelInfo with the view model's Gson
            // instance.
            val cacheUserTagInfo = viewModel.gson.fromJson(cacheUserTag, AppUserLabelInfo::class.java)
            if(cacheUserTagInfo.valueCheck()){
                dataBinding.tvChooseRoleCurrent.text = cacheUserTagInfo.getUserShowingName()
            }
        }

    }

}
