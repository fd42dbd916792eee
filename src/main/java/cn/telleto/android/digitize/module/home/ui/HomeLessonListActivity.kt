package cn.telleto.android.digitize.module.home.ui

import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityModuleListBinding
import cn.telleto.android.digitize.databinding.LayoutButtonAddBookBinding
import cn.telleto.android.digitize.databinding.LayoutListEmptyBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.database.api.DBWebStorageApi
import cn.telleto.android.digitize.repo.database.impl.DaoLessonImpl
import cn.telleto.android.digitize.utils.ScreenUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi

import unnamed.ComposeNodeHelpers

import welderex.callback.ClickDispatcher3
import welderex.callback.HomeLessonClickListener
import welderex.callback.ListenerDispatcher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.apache.commons.lang3.StringUtils

/**
 * Screen that turns a list of dtype strings into intro cards, one per module, each with a progress
 * line; in user lesson mode it also adds an add-course footer, an empty view that depends on login
 * state, and toolbar actions for editing and deleting entries.
 */
class HomeLessonListActivity : BaseVmDbActivity<BaseViewModel, ActivityModuleListBinding>() {

    /**
     * Read from the intent in initViews; it decides whether the footer, the empty view, the sync
     * and login listeners and the edit toolbar exist, and whether data is bound only for a
     * logged-in user.
     */
    var isUserLessonMode = false
    /**
     * MyAdapter reads this flag in its constructor to pick its item layout, so it must be set
     * before the adapter is created.
     */
    var isBannerMode = false
    var adapter: MyAdapter? = null
    /**
     * While true, the back arrow is hidden, the Complete, Select all and Delete items and the row
     * checkboxes are shown, and the back key leaves this mode instead of closing the screen.
     */
    var isEditMode = false

    override fun initViews() {
        val title: String? = intent.getStringExtra(EXTRA_KEY_TITLE);
        val b = dataBinding!!

        // The toolbar title is replaced only when the extra is present and non-empty, so a missing
        // or empty title keeps the layout's own text.
        if (title?.isNotEmpty() == true) {
            b.includeToolbarLayout.tvToolbarTitle.text = title
        }
        // Read here, just before the adapter is built on the next line, because the adapter fixes
        // its layout when it is constructed.
        isBannerMode = intent.getBooleanExtra(EXTRA_IS_BANNER_MODE, false)
        adapter = MyAdapter()
        b.recycleView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        b.recycleView.adapter = adapter
        adapter?.setOnItemClickListener(ListenerDispatcher(this, 5))

        isUserLessonMode = intent.getBooleanExtra(EXTRA_USER_LESSON_MODE, false)
        if (isUserLessonMode) {
            // The footer is inflated against the RecyclerView without being attached, so it gets
            // matching layout params; its width is then forced to the full screen width.
            val btnBinding = LayoutButtonAddBookBinding.inflate(LayoutInflater.from(currentActivity), b.recycleView, false)
            btnBinding.btnBookLinearAdd?.text = getString(R.string.add_course)
            btnBinding.btnBookLinearAdd?.setOnClickListener(HomeLessonClickListener(this, 0))
            btnBinding.root?.layoutParams?.width = ScreenUtils.getScreenWidth(this)
            adapter?.addFooterView(btnBinding.root)

            val emptyBinding = LayoutListEmptyBinding.inflate(LayoutInflater.from(currentActivity), b.recycleView, false)
            adapter?.setEmptyView(emptyBinding.root)
            // Login state is read once here to set up the empty view: a logged-in user gets an
            // add-course prompt that opens MainActivity, and a logged-out user gets a sign-in
            // prompt.
            val isUserLogin = WelderexAppAccountApi.isLogin()
            launch {
                if (isUserLogin) {
                    emptyBinding.ivEmpty.setImageResource(R.drawable.kc_no_curriculum);
                    emptyBinding.tvEmpty.setText(R.string.no_add_course);
                    emptyBinding.ivEmpty.visibility = View.VISIBLE
                    emptyBinding.tvEmpty.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    emptyBinding.btnGo.visibility = View.VISIBLE
                    emptyBinding.btnGo.text = getString(R.string.to_add_course);
                    emptyBinding.btnGo.setOnClickListener { openMainActivity(it) }
                } else {
                    emptyBinding.ivEmpty.visibility = View.GONE
                    emptyBinding.tvEmpty.setText(R.string.un_login_see_course);
                    emptyBinding.tvEmpty.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    emptyBinding.btnGo.visibility = View.VISIBLE
                    emptyBinding.btnGo.text = getString(R.string.title_sign_on);
                    emptyBinding.btnGo.setOnClickListener { openSignIn(it) }
                }
            }
            // When sync completes, the study book types are read again and bound, but only for a
            // logged-in user in user lesson mode; while sync is still running, a loading dialog is
            // shown.
            addCommonDataSyncCompleteListener { dataSyncComplete ->
                if (dataSyncComplete) {
                    var dtypeList = DBStudyBookApi.getStudyBookTypes()
                    dismissLoadingDialog()
                    if (isUserLessonMode && WelderexAppAccountApi.isLogin() || !isUserLessonMode) {
                        bindAdapterData(dtypeList)
                    }
                } else
                    showLoading(R.string.loading)
            }
            // On a login change the empty view is rebuilt the same way as above. A successful
            // login reloads and binds the types, while a logout binds null, which empties the list
            // so the sign-in empty view appears.
            registerUserLoginListener { loginSuccess ->
                launch {
                    if (loginSuccess) {
                        emptyBinding.ivEmpty.setImageResource(R.drawable.kc_no_curriculum);
                        emptyBinding.tvEmpty.setText(R.string.no_add_course);
                        emptyBinding.ivEmpty.visibility = View.VISIBLE
                        emptyBinding.tvEmpty.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        emptyBinding.btnGo.visibility = View.VISIBLE
                        emptyBinding.btnGo.text = getString(R.string.to_add_course);
                        emptyBinding.btnGo.setOnClickListener { openMainActivity(it) }
                    } else {
                        emptyBinding.ivEmpty.visibility = View.GONE
                        emptyBinding.tvEmpty.setText(R.string.un_login_see_course);
                        emptyBinding.tvEmpty.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        emptyBinding.btnGo.visibility = View.VISIBLE
                        emptyBinding.btnGo.text = getString(R.string.title_sign_on);
                        emptyBinding.btnGo.setOnClickListener { openSignIn(it) }
                    }
                }
                if (loginSuccess) {
                    if (isUserLessonMode && WelderexAppAccountApi.isLogin() || !isUserLessonMode) {
                        var dtypeList = DBStudyBookApi.getStudyBookTypes()
                        bindAdapterData(dtypeList)
                    }
                } else {
                    bindAdapterData(null)
                }
            }
        }
        // Only the labels and listeners are set here; whether each toolbar item is visible is
        // decided in refreshToolbar.
        b.includeToolbarLayout.tvToolbarRight1.text = getString(R.string.title_edit);
        b.includeToolbarLayout.tvToolbarLeft1.text = getString(R.string.title_complete);
        b.includeToolbarLayout.tvToolbarLeft1.setOnClickListener(HomeLessonClickListener(this, 1))
        b.includeToolbarLayout.tvToolbarRight1.setOnClickListener(HomeLessonClickListener(this, 2))
        b.includeToolbarLayout.tvToolbarRight2.setOnClickListener(HomeLessonClickListener(this, 3))
        b.includeToolbarLayout.tvToolbarRight3.setOnClickListener(LessonListClickListener(this, 0))
    }

    /**
     * Binds the dtype list passed in the intent. Outside user lesson mode it always binds; in user
     * lesson mode it binds only when logged in, so a logged-out user sees the empty view.
     */
    override fun initData3() {
        val dtypeList: ArrayList<String>? = intent.getStringArrayListExtra(EXTRA_DTYPE_LIST)
        if (isUserLessonMode && WelderexAppAccountApi.isLogin() || !isUserLessonMode) {
            bindAdapterData(dtypeList)
        }
    }


    /**
     * Runs in a coroutine. It first updates the toolbar, then loads each dtype's intro info and
     * progress text on the IO dispatcher, and finally replaces the adapter data. A null or empty
     * list leaves the adapter empty.
     */
    fun bindAdapterData(lessonDtypes: ArrayList<String>?) {
        launch {
            refreshToolbar()
            val b = dataBinding!!
            // This overrides the Edit visibility that refreshToolbar just set: Edit is also hidden
            // when there are no dtypes to edit.
            b.includeToolbarLayout.tvToolbarRight1.visibility = if (isUserLessonMode && lessonDtypes?.isNotEmpty() == true && !isEditMode) View.VISIBLE else View.GONE
            val homeModuleList = ArrayList<HomeModuleInfo.HomeModuleIntroInfo>()
            showLoading(R.string.loading)
            withContext(Dispatchers.IO) {
                if (lessonDtypes != null)
                    for (dtype in lessonDtypes) {
                        val item: HomeModuleInfo.HomeModuleIntroInfo?
                        item = DBHomeModuleApi.loadIntroInfo(dtype, gson)
                        // A dtype with no stored intro info is skipped, so the list can be shorter
                        // than lessonDtypes.
                        if (item != null) {
                            // Items with category "2" count finished lessons from the game item
                            // table; every other item counts the web storage keys for its dtype.
                            if ("2" == item.category) {
                                var finishedNumber = 0
                                val itemDtype = item.dtype
                                if (itemDtype != null) {
                                    val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                                    var cursor: Cursor? = null
                                    try {
                                        // lessons of this dtype whose game items all have a non-zero result
                                        cursor = AppDBApi.getDatabase(false)?.rawQuery(
                                            "select count(distinct lessonId) from table_game_item_info where uid=? and state!=? and dtype=? group by lessonId having min(result)!=0;",
                                            arrayOf(uid, "3", itemDtype)
                                        )
                                        // Because of GROUP BY and HAVING, each result row is one
                                        // lesson whose smallest result is non-zero, so the row
                                        // count is the finished count. Example: lesson A with
                                        // results 1 and 2 and lesson B with results 0 and 3 give
                                        // one row, so finishedNumber is 1. Rows whose state is "3"
                                        // are excluded.
                                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                            cursor!!.moveToFirst()
                                            finishedNumber = cursor.count
                                        }
                                    } catch (e: Exception) {
                                        WelderexLogApi.exception(DaoLessonImpl.getTag(), e)
                                    } finally {
                                        WelderexAppDBApi.closeCursor(cursor)
                                    }
                                }
                                item.customer = getString(R.string.enter_num, finishedNumber.toString(), item.gate)

                            } else {
                                // Trial courses are subtracted from the count. Example: keys L1,
                                // L2 and L3 with trialcourse containing L2 give studyNum 2.
                                val studiedLessons = DBWebStorageApi.getKeys(item.dtype)
                                var studyNum = studiedLessons.size
                                // trial courses are not counted as studied
                                for (lesson in studiedLessons) {
                                    if (item.trialcourse?.contains(lesson) == true) {
                                        studyNum--
                                    }
                                }
                                item.customer = getString(R.string.study_num, studyNum.toString(), item.gate)
                            }
                            homeModuleList.add(item)
                        }
                    }
            }
            dismissLoadingDialog()
            // setNewData replaces the whole list after the IO work returns, so rows from an
            // earlier bind are dropped.
            adapter?.setNewData(homeModuleList)
        }
    }

    /**
     * Sets toolbar visibility from isUserLessonMode and isEditMode. Outside edit mode it shows the
     * back arrow and, in user lesson mode, Edit; in edit mode it shows Complete and, in user
     * lesson mode, Select all and Delete.
     */
    fun refreshToolbar() {
        val b = dataBinding!!
        b.includeToolbarLayout.let { toolbar ->
            toolbar.ivBack.visibility = if (isEditMode) View.GONE else View.VISIBLE
            toolbar.tvToolbarRight1.visibility = if (isUserLessonMode && !isEditMode) View.VISIBLE else View.GONE

            toolbar.tvToolbarLeft1.visibility = if (isEditMode) View.VISIBLE else View.GONE
            b.includeToolbarLayout.tvToolbarRight2.text = getString(R.string.select_all);
            b.includeToolbarLayout.tvToolbarRight2.visibility = if (isUserLessonMode && isEditMode) View.VISIBLE else View.GONE
            toolbar.tvToolbarRight3.text = getString(R.string.title_delete);
            toolbar.tvToolbarRight3.visibility = if (isUserLessonMode && isEditMode) View.VISIBLE else View.GONE
        }
    }

    /**
     * Called with the confirm dialog. It dismisses the dialog, removes each listed product in
     * turn, reloads the remaining types, leaves edit mode if none are left, and rebinds the list
     * through bindAdapterData.
     */
    inner class DeleteLessonsCallback(private val deleteLessons: List<String>) : (DialogInterface?) -> Unit {
        override fun invoke(di: DialogInterface?) {
            di?.dismiss()
            showLoading(R.string.lesson_deleting)
            for (lesson in deleteLessons) {
                DBStudyBookApi.removeUserProduct(lesson)
            }

            val data = DBStudyBookApi.getStudyBookTypes()

            if (data.isEmpty()) {
                isEditMode = false
            }
            bindAdapterData(data)
            dismissLoadingDialog()
        }
    }

    /**
     * Created on first use and passed to DBHomeModuleApi.loadIntroInfo for each dtype.
     */
    private val gson: Gson by lazy { ComposeNodeHelpers.getGson() }

    /**
     * The layout is chosen once from isBannerMode, so changing that flag later does not change
     * rows that are already bound.
     */
    inner class MyAdapter : BaseQuickAdapter<HomeModuleInfo.HomeModuleIntroInfo, BaseViewHolder>(if (isBannerMode) R.layout.item_layout_home_tab_game else R.layout.item_layout_home_tab_lesson) {

        /**
         * Screen width in pixels minus 36dp converted to pixels.
         */
        val gameBannerWidth: Int by lazy {
            this@HomeLessonListActivity.resources.displayMetrics.widthPixels - WelderexAppUiApi.dip2px(36f)
        }
        /**
         * Height is the width scaled by 573/1017 using integer division. Example: a width of 1017
         * px gives 573, and 1000 px gives 563.
         */
        private val gameBannerHeight: Int by lazy { gameBannerWidth * 573 / 1017 }

        override fun convert(helper: BaseViewHolder, item: HomeModuleInfo.HomeModuleIntroInfo) {
            // In banner mode only the banner image is sized, loaded and made clickable with its
            // item; the other row fields are not used.
            if (isBannerMode) {
                val bannerView = helper.getViewOrNull<ImageView>(R.id.iv_game_banner)
               if (bannerView != null){
                   val layoutParams = bannerView.layoutParams
                   layoutParams.width = gameBannerWidth
                   layoutParams.height = gameBannerHeight
                   bannerView.layoutParams = layoutParams
                   WelderexAppUiApi.loadNetImage(bannerView, item.banner, R.drawable.cover_module_default)
                   bannerView.setOnClickListener(ClickDispatcher3(15, this@HomeLessonListActivity, item))
               }
            } else {
                // If any required view is missing from the row, binding stops early and the row is
                // left as it was.
                val cbSelect = helper.getViewOrNull<AppCompatCheckBox>(R.id.cb_select)
                if (cbSelect == null) return
                val ivIcon = helper.getViewOrNull<ImageView>(R.id.iv_icon)
                if (ivIcon == null) return
                val tvIntroduction = helper.getViewOrNull<TextView>(R.id.tv_introduction)
                if (tvIntroduction == null) return
                val tvUnitList = helper.getViewOrNull<TextView>(R.id.tv_unit_list)
                if (tvUnitList == null) return
                val llLessonRecommend = helper.getViewOrNull<LinearLayout>(R.id.ll_lesson_recommend)
                if (llLessonRecommend == null) return
                // The checkbox appears only in edit mode, and its checked state comes from the
                // item's checked flag, so rows that are recycled show the correct state.
                cbSelect.visibility = if (isEditMode) View.VISIBLE else View.GONE
                cbSelect.isChecked = item.checked
                WelderexAppUiApi.loadNetImage(ivIcon, item.cover, R.drawable.cover_module_default)

                helper.setText(R.id.tv_title, item.title)
                // Author names are joined with spaces; a null or empty author list shows a single
                // space instead.
                helper.setText(R.id.tv_author, if (item.author?.isNotEmpty() == true) StringUtils.join(item.author, " ") else " ")
                tvIntroduction.text = item.introduction
                tvIntroduction.visibility = if (!item.introduction.isNullOrEmpty()) View.VISIBLE else View.GONE
                helper.setText(R.id.tv_customer, item.customer ?: " ")
                // Only dtypes "5015" and "5016" show the past-period label.
                tvUnitList.visibility = if (item.dtype == "5015" || item.dtype == "5016") View.VISIBLE else View.GONE
                tvUnitList.text = getString(R.string.past_period)
                llLessonRecommend.visibility = View.GONE
                helper.getViewOrNull<TextView>(R.id.tv_live_broadcast)?.visibility = View.GONE

            }


        }
    }

    /**
     * Takes a View so it fits the empty view's click lambda; it opens the account module with null
     * for its other three arguments.
     */
    internal fun openSignIn(v: View) {
        BaseApplication.application.openAccountModule(this@HomeLessonListActivity, null, null, null)
    }
    internal fun openMainActivity(v: View) {
        val intent = Intent(this, MainActivity::class.java)
        // MainActivity is opened on tab position 0.
        intent.putExtra("extra_tab_position", 0)
        startActivity(intent)
    }

    fun onSetupDone() {}
    companion object {
        /**
         * Intent extra keys read in initViews and initData3.
         */
        private const val EXTRA_KEY_TITLE = "extra_key_title"
        private const val EXTRA_IS_BANNER_MODE = "extra_is_banner_mode"
        private const val EXTRA_USER_LESSON_MODE = "extra_user_lesson_mode"
        private const val EXTRA_DTYPE_LIST = "extra_dtype_list"
    }

    /**
     * In edit mode, back leaves edit mode, clears every item's checked flag, redraws the rows so
     * the checkboxes hide, resets the toolbar and consumes the key; in all other cases the default
     * handling runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && isEditMode) {
            isEditMode = false
            val data = adapter?.data
            data?.let {
                val size = it.size
                for (i: Int in 0 until size) if (it[i].checked) it[i].checked = false
                adapter?.data?.forEach { item ->
                    item.checked = false
                }
                adapter?.notifyDataSetChanged()
            }
            refreshToolbar()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
