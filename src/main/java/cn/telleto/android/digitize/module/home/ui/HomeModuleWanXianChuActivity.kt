/*
 * Shows one course module as a list of units and chapters, an intro web page and a payment panel,
 * and opens the video player for a chosen chapter. initViews reads the dtype and id extras and
 * loads module and course data on the IO dispatcher. It then builds the adapter, header, web view
 * and payment fragment on the main thread. chapterStates holds which chapters may play:
 * applyChapterStates fills it and the adapter shares it, and playLesson checks it before opening
 * the player or showing purchase dialogs. getLearningRecord marks played and newly added items and
 * saves a version snapshot per dtype; it runs at start and again when the player returns.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityModuleCalligraphyBinding
import cn.telleto.android.digitize.databinding.CourseChapterHeaderItemBinding
import cn.telleto.android.digitize.module.auth.ui.StudyVipPaymentFragment
import cn.telleto.android.digitize.module.base.BaseViewModelFactory
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.home.adapter.CalligraphyAdapter
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.module.home.vm.HomeStructViewModel
import cn.telleto.android.digitize.module.home.vm.LessonViewModel
import cn.telleto.android.digitize.pojo.CourseContentBean
import cn.telleto.android.digitize.pojo.CourseContentDataInfo
import cn.telleto.android.digitize.pojo.HomeModuleCalligraphyInfo
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.LessonLocalInfo
import cn.telleto.android.digitize.pojo.VideoPlayExtraData
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.database.api.DBWebStorageApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.web.js.LessonJsInterface
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView
import welderex.callback.ClickDispatcher3
import welderex.callback.CourseItemClickListener
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * Serves as its own listener for the tab group, for clicks on the back button, banner and header
 * sort button, and for the embedded web view's load callbacks.
 */
class HomeModuleWanXianChuActivity : BaseVmDbActivity<HomeModelViewModel, ActivityModuleCalligraphyBinding>(),
    RadioGroup.OnCheckedChangeListener, View.OnClickListener, OnWelderexWebLoadListener {

    companion object {
        const val defaultValue = 0
    }

    var chapterAdapter: CalligraphyAdapter? = null

    var calligraphyInfo: HomeModuleCalligraphyInfo? = null
    var homeModuleInfo: HomeModuleInfo? = null
    /**
     * Maps each key found in this dtype's web storage to true. getLearningRecord rebuilds it and
     * passes it to the adapter as playedMap.
     */
    var learningRecord: Map<String, Boolean?>? = null
    var lessonDtype: String? = null
    var lessonId: String? = null
    /**
     * Copied from the preference stored under "recommend_lesson_id_" plus the dtype. playLesson
     * lets this id play without any unlock check.
     */
    var recommendId: String? = null
    /**
     * An adapter row index to redraw on resume, with -1 meaning none. onResume adds 1 to it to
     * skip the header row.
     */
    var pendingPosition = -1

    /**
     * Lazy and activity-scoped through ViewModelProvider. Its first use is inside initViews' IO
     * block, so it is created there.
     */
    val homeStructViewModel: HomeStructViewModel by lazy { ViewModelProvider(this, BaseViewModelFactory()).get(HomeStructViewModel::class.java) }
    val lessonViewModel: LessonViewModel by lazy { ViewModelProvider(this, BaseViewModelFactory()).get(LessonViewModel::class.java) }

    var webView: WelderexWebView? = null
    var lessonJsInterface: LessonJsInterface? = null
    /**
     * Chapter ids mapped to true. applyChapterStates only adds entries and never removes one, and
     * the same map object is given to the adapter as unlockedMap.
     */
    val chapterStates = LinkedHashMap<String, Boolean>()
    var paymentFragment: StudyVipPaymentFragment? = null

    override fun initEvent() {
    }

    override fun initViews() {
        val binding = dataBinding
        binding.includeToolbarLayout.ivBack.setOnClickListener(this)
        binding.ivBanner.setOnClickListener(this)

        //分享相关事件
        binding.includeToolbarLayout.ivToolbarRight2.visibility = View.VISIBLE
        binding.includeToolbarLayout.ivToolbarRight2.setImageResource(R.drawable.ic_tab_share)

        binding.includeToolbarLayout.ivToolbarRight2.setOnClickListener(ClickDispatcher3(17, this, binding))

        // Without an intent, no data is loaded and no adapter, web view or payment fragment is
        // created.
        if (intent == null) return
        launch(Dispatchers.Main) {
            lessonDtype = intent.getStringExtra("extra_dtype")
            lessonId = intent.getStringExtra("extra_id")
            // Every UI step below reads homeModuleInfo and calligraphyInfo, so all three loads
            // must finish here before the main-thread code continues.
            withContext(Dispatchers.IO){

                lessonViewModel.initLessonData2 (lessonDtype, lessonId)
                homeModuleInfo = DBHomeModuleApi.loadModuleInfo ( lessonDtype, homeStructViewModel.gson )

                calligraphyInfo = lessonViewModel.getHomeCalligraphyInfoByJson ( lessonDtype, lessonId )

            }

            // A null dtype is written into the template as the text "null". For example, dtype "x"
            // gives the key "recommend_lesson_id_x".
            val recommendKey = "recommend_lesson_id_" + "${lessonDtype}"
            val recommendId by DBPreferenceApi(recommendKey, "")
            this@HomeModuleWanXianChuActivity.recommendId = recommendId

            binding.includeToolbarLayout.tvToolbarTitle.text = calligraphyInfo?.title
            binding.recyclerView.layoutManager = LinearLayoutManager(this@HomeModuleWanXianChuActivity)
            chapterAdapter = CalligraphyAdapter()
            binding.recyclerView.adapter = chapterAdapter

            // Launching on the non-immediate main dispatcher queues this coroutine. It runs after
            // the rest of this block, so the header and adapter exist when getLearningRecord
            // writes to them.
            this@HomeModuleWanXianChuActivity.launch(Dispatchers.Main) {
                getLearningRecord()
            }

            //header
            val headerView = CourseChapterHeaderItemBinding.inflate(LayoutInflater.from(currentActivity), binding.recyclerView, false)
            val view = headerView.root
            // Counts chapters, not units. Units with 3 and 2 sub ids give 5, and a missing content
            // list gives 0.
            val size = calligraphyInfo?.content?.sumOf { it.subid?.size?:0 }?:0
            headerView.tvAllChapter.text = getString(R.string.all_course_num, size.toString())
            headerView.btnChapterSort.text = getString(R.string.reverse_order)
            headerView.btnChapterSort.setOnClickListener(this@HomeModuleWanXianChuActivity)
            headerView.btnChapterPlay.visibility = View.GONE
            headerView.btnChapterPlay.setOnClickListener(this@HomeModuleWanXianChuActivity)

            chapterAdapter?.addHeaderView(view)

            // 计算章节解锁状态
            applyChapterStates ()

            val data = ArrayList<MultiItemEntity>()

            // Only top-level units become rows here. Their chapters stay inside each bean's subid.
            calligraphyInfo?.content?.forEach {
                val bean = CourseContentBean()
                bean.dataItem = it
                data.add(bean)
            }

            // applyChapterStates has already set unlockedMap, so the first bind of these rows sees
            // the unlock states.
            chapterAdapter?.setNewData(data)

            //列表点击
            chapterAdapter?.setOnItemClickListener(CourseItemClickListener(this@HomeModuleWanXianChuActivity, 0))
            chapterAdapter?.setOnItemClickListener(CourseItemClickListener(this@HomeModuleWanXianChuActivity, 1))
            // Child clicks use their own listener instance. The two item click listeners above
            // differ only in their second argument.
            chapterAdapter?.setOnItemChildClickListener(CourseItemClickListener(this@HomeModuleWanXianChuActivity, 2))

            //header 的操作
            val broadcastView = chapterAdapter?.headerLayout?.findViewById<TextView>(R.id.tv_broadcast)

            // The header is looked up for a tv_broadcast view, and the whole styling block is
            // skipped if the layout has none.
            if (broadcastView != null){
                broadcastView.text = homeModuleInfo?.introInfo?.broadcastText
                // Hidden when the text is null, empty or only whitespace.
                broadcastView.visibility = if ( !homeModuleInfo?.introInfo?.broadcastText.isNullOrBlank() ) View.VISIBLE else View.GONE
                // The size is read as a number and falls back to 12 when absent. For example, a
                // size of 14 becomes 14.0f.
                broadcastView.textSize = homeModuleInfo?.introInfo?.broadcastFontSize?.toFloat() ?: 12.0f
                // A colour string that Color.parseColor cannot read makes it throw
                // IllegalArgumentException. A null colour uses the fallback string.
                broadcastView.setTextColor(Color.parseColor(homeModuleInfo?.introInfo?.broadcastColor ?: "#E4504F"))
                // Only "bold" and "italic" change the face. Any other value, including null, gives
                // the normal style.
                broadcastView.typeface = when(homeModuleInfo?.introInfo?.broadcastFontStyle){
                    "bold" -> Typeface.defaultFromStyle(Typeface.BOLD)
                    "italic" -> Typeface.defaultFromStyle(Typeface.ITALIC)
                    else -> Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }

            WelderexLogApi.info ( tag, "banner = ${homeModuleInfo?.introInfo?.banner}" )
            // R.drawable.fyyfk is passed as the fallback image when the banner is null.
            WelderexAppUiApi.loadNetImage(binding.ivBanner, homeModuleInfo?.introInfo?.banner, R.drawable.fyyfk)

            lessonJsInterface = LessonJsInterface(currentActivity)
            // The JS bridge gets the activity's main view model, not the lazy lesson or struct
            // models.
            lessonJsInterface?.baseViewModel = viewModel

            val application = BaseApplication.getApplication2()
            // The web view is built with the application object and this activity as its load
            // listener, so onRequest and the page callbacks come back here.
            webView = WelderexWebView(application, lessonJsInterface, this@HomeModuleWanXianChuActivity)
            binding.flIntro.removeAllViews()
            binding.flIntro.addView(webView)
            // The cast holds because addView into the FrameLayout flIntro gives the view
            // FrameLayout layout params.
            val layoutParams = webView?.layoutParams as FrameLayout.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            webView!!.layoutParams = layoutParams

            // The bridge needs the web view and the dtype before the page loads, so these calls
            // come before loadUrl.
            lessonJsInterface?.setWebView(webView)
            lessonJsInterface?.dtype = lessonDtype
            lessonJsInterface?.dtypeName = lessonId

            // onRequest below passes each requested URL to lessonViewModel.handleLessonUrlRequest.
            webView?.loadUrl("https://localhost/html/intro.html")
            binding.rgTab.setOnCheckedChangeListener(this@HomeModuleWanXianChuActivity)


            // The listener is set first, so this check fires onCheckedChanged and sets the first
            // visibility of the list and the intro.
            binding.rgTab.check(R.id.rb_index)


            // This runs after calligraphyInfo is loaded, because the check reads its grant.
            refreshPaymentVisibility()

            // 创建并添加支付Fragment
            val paymentFragment = StudyVipPaymentFragment()
            val arguments = Bundle()
            // This literal is the same one passed to WelderexAppAuthApi.isAuthorize in
            // applyChapterStates and playLesson.
            arguments.putString("bundle_grant", "2562561")
            arguments.putInt("trial_text", R.string.try_watch)
            arguments.putInt("trial_img", R.drawable.kc_play)
            arguments.putInt("purchased_text", R.string.watch_video)
            arguments.putString("vip_price", getString(R.string.fyyfk_vip_tips))
            arguments.putString("normal_price", null)
            arguments.putBoolean("purchased_show_view", false)
            // The dtype argument is added only when lessonDtype is not null.
            lessonDtype?.let { "dtype" to it }?.let {
                arguments.putString(
                    it.first, it.second)
            }
            paymentFragment.arguments = arguments
            this@HomeModuleWanXianChuActivity.paymentFragment = paymentFragment

            // The fragment is kept in a field so that later sync and dismiss callbacks can call
            // updateView on it.
            addFragment(R.id.fl_payment_content, paymentFragment)
            this@HomeModuleWanXianChuActivity.paymentFragment?.returnTarget = object : StudyVipPaymentFragment.OnCommitClickListener {}
        }
    }

    override fun initData3() {
        // This reacts only to a successful sync. It then refreshes the payment panel and the
        // unlock states, and redraws every row.
        addCommonDataSyncCompleteListener { b: Boolean ->
            WelderexLogApi.error(tag, "addCommonDataSyncCompleteListener Sync=$b")
            if (b) {
                refreshPaymentVisibility()
                paymentFragment?.updateView()

                applyChapterStates()
                chapterAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Fills the shared chapterStates map and hands it to the adapter. Entries added by an earlier
     * call stay, so a chapter unlocked once stays unlocked for the life of the activity.
     */
    fun applyChapterStates() {
        // The true argument here differs from refreshPaymentVisibility, which passes the course
        // grant with false.
        val book = WelderexAppAuthApi.isAuthorize("2562561", true)
        val states = chapterStates

        if (book) {
            calligraphyInfo?.content?.forEach { section ->
                section.subid?.forEach { chapter ->
                    chapter.id?.let { states [it] = true }
                }
            }
        } else {
            // Without authorization, only the ids in the module's free list are unlocked.
            homeModuleInfo?.introInfo?.free?.forEach { id ->
                states [id] = true
            }
        }

        chapterAdapter?.unlockedMap = states
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 2020 is the request code playLesson uses to start the player. The learning record is
        // reloaded so played and updated marks reflect what was just watched.
        if (requestCode == 2020) {
            launch(Dispatchers.Main) {
                getLearningRecord()
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finishActivity()
            // Toggles the header label and reverses both the order of the units and the order of
            // chapters inside each unit.
            R.id.btn_chapter_sort -> {
                val view = chapterAdapter?.headerLayout?.findViewById<TextView>(R.id.btn_chapter_sort)
                if (view != null) {
                    // The label text is the only sort state. Its current value decides which label
                    // comes next.
                    if (view.text == getString(R.string.reverse_order)) {
                        view.text = getString(R.string.positive_order)
                    } else {
                        view.text = getString(R.string.reverse_order)
                    }

                    // Only units with a non-empty subid are kept. Each one is collapsed, and rows
                    // of any other kind leave the list.
                    val temp = ArrayList<MultiItemEntity>()
                    chapterAdapter?.data?.let {
                        for (item in it){
                            if (item is CourseContentBean
                                && item.dataItem?.subid != null
                                && item.dataItem?.subid!!.isNotEmpty()){
                                item.isShowChild = false
                                temp.add(item)
                            }
                        }
                    }

                    for (item in temp){
                        if (item is CourseContentBean){
                            // The reversed list is written back into the bean's data, so pressing
                            // the button again restores the first order.
                            item.dataItem?.subid = item.dataItem?.subid?.reversed()
                        }
                    }

                    // For example, units A and B with chapters 1 and 2 come back as B and A, with
                    // chapters 2 and 1.
                    chapterAdapter?.setNewInstance(temp.reversed().toMutableList())
                }
            }
        }
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val binding = dataBinding
        // The list and the intro web view share the same space, and the checked tab decides which
        // one is visible.
        when (checkedId) {
            R.id.rb_index -> {
                binding.flIntro.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }
            R.id.rb_intro -> {
                binding.flIntro.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            }
        }
    }

    /**
     * Hides the payment panel when the course grant is authorized, and shows it otherwise. It runs
     * on resume and after sync.
     */
    fun refreshPaymentVisibility() {
        val binding = dataBinding
        if (WelderexAppAuthApi.isAuthorize(calligraphyInfo?.grant, false)) {
            binding.flPaymentContent.visibility = View.GONE
        } else {
            binding.flPaymentContent.visibility = View.VISIBLE
        }
    }

    /**
     * Plays a lesson if it is the recommended one or is unlocked in chapterStates. Otherwise,
     * without authorization, it offers purchase and returns. With authorization it falls through
     * to the player.
     */
    fun playLesson(id: String?, continuousPlay: Boolean?) {
        if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getApplication2())) {
            DialogFactory.showNetworkErrorDialog(this)
            return
        }

        WelderexLogApi.info(tag, "todayRecommend = ${recommendId}  lessonId = $id  continuousPlay = $continuousPlay")

        // && binds tighter than ||, so this is (recommendId set and equal to id) or (the id is
        // unlocked).
        if (recommendId != null &&  id == recommendId
            || (chapterStates[id] == true)) {
            // recommended or unlocked lesson: play directly
        } else if (!WelderexAppAuthApi.isAuthorize ("2562561", true)) {
            // When the course has no grant, no dialog is shown, and the return below still skips
            // the player.
            val grant = calligraphyInfo?.grant

            grant?.let { grantId ->

                val moduleInfo = DBHomeModuleApi.loadModuleInfoById (
                    grantId,
                    (viewModel as HomeModelViewModel).gson)

                val tipsText = moduleInfo?.introInfo?.buyConfirmText
                // A non-empty confirm text shows a broadcast dialog first. Its action then opens
                // the read purchase dialog for the grant.
                if (tipsText?.isNotEmpty() == true) {

                    DialogFactory.showBroadcastDialog (this@HomeModuleWanXianChuActivity,
                        tipsText, 1) {
                        val purchaseDialog = DialogFactory.showReadPurchaseDialog (
                            currentActivity, grantId, 5036 )
                        // After a payment succeeds, the dtype is saved as a user product only if
                        // the current user does not already own it.
                        purchaseDialog?.purchaseCallback = { info ->
                            if (info.payStatus) {
                                val banbenId = lessonDtype
                                if (banbenId != null
                                    && !DBStudyBookApi.hasUserProduct (
                                        WelderexAppAccountApi.getCurrentLoginUserUid(), banbenId)) {
                                    DBStudyBookApi.saveUserProductState ( WelderexAppEnvApi.getServertime(), banbenId )
                                }
                            }
                        }
                    }
                } else if (tipsText?.isNotEmpty()== true) {
                    DialogFactory.showBroadcastDialog (
                        this@HomeModuleWanXianChuActivity,
                        tipsText, 1) {

                        if (moduleInfo != null) {
                            DialogFactory.showPurchaseDialog (
                                this@HomeModuleWanXianChuActivity, 5036)
                                ?.dismissAction = {
                                    paymentFragment?.updateView()
                                }
                        }
                    }

                } else if (moduleInfo != null) {

                    // Without confirm text, the purchase dialog opens directly. Closing it
                    // refreshes the payment fragment.
                    DialogFactory.showPurchaseDialog (
                        this@HomeModuleWanXianChuActivity,
                        5036)
                        ?.dismissAction = {
                            paymentFragment?.updateView()
                        }
                }
            }
            return
        }


        // The player's start item is found by scanning every adapter row. Each row gives either
        // its sub chapters or, when it has no sub ids, itself.
        val videoDescriptionList = HashMap<String?, CourseContentDataInfo>()

        val allVideoList = ArrayList<String?>()
        var position: String? = null

        // Every entry in data must be a CourseContentBean; any other type throws
        // ClassCastException. Unit rows give their chapters, chapter rows themselves.
        chapterAdapter?.data?.forEach { it ->
            it as CourseContentBean

            it.dataItem?.let { calligraphy ->
                // An opened unit lists its chapters as rows of their own, without sub ids.
                (calligraphy.subid ?: listOf(calligraphy)).forEach { it2 ->
                    videoDescriptionList [it2.videoid] = it2

                    // position ends as the video id of the last entry whose id matches. It stays
                    // null if nothing matches.
                    if (it2.id == id) {
                        position = it2.videoid
                    }

                    allVideoList.add(it2.videoid)
                }
            }
        }

        // The extra data carries the start video plus the lesson id, the dtype and the grant of
        // the course.
        val videoPlayExtraData = VideoPlayExtraData(position)
        videoPlayExtraData.lessonId = id
        videoPlayExtraData.dtype = calligraphyInfo?.dtype
        videoPlayExtraData.grant = calligraphyInfo?.grant
        val free: StringBuilder = StringBuilder ()
        // joinTo uses ", " as its separator. For example, free ids a and b become "a, b", and a
        // missing list gives an empty string.
        homeModuleInfo?.introInfo?.free?.joinTo(free)

        val intent = Intent(this, VideoPlayerActivity1::class.java)
        intent.putExtra("extra_data", videoPlayExtraData)
        intent.putExtra("extra_free", "$free")
        intent.putExtra("EXTRA_PAGE", "extra_page_info")
        // The result comes back through onActivityResult with 2020, which reloads the learning
        // record.
        startActivityForResult(intent, 2020)
    }

    override fun onPageStarted(url: String?) {
    }

    override fun onPageFinished(url: String?) {
    }

    override fun onProgressChanged(newProgress: Int) {
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun onRequest(url: String?): InputStream = lessonViewModel.handleLessonUrlRequest(url, null)

    override fun onResume() {
        super.onResume()

        // The range check guards against a stale index. A value of -1 or a missing adapter never
        // matches, and the +1 skips the header row.
        if (pendingPosition in 0 until (chapterAdapter?.getItemCount() ?: -1)) {
            chapterAdapter?.notifyItemChanged(pendingPosition + 1)
            pendingPosition = -1
        }

        refreshPaymentVisibility()
    }

    override fun onDestroy() {
        // The JS bridge is released before the activity's own teardown runs.
        lessonJsInterface?.release()
        super.onDestroy()
    }

    /**
     * Rebuilds the played map, the header's studied count and the list of updated ids, then
     * redraws the list. When the course version differs from the stored one, it also saves a new
     * snapshot to this dtype's web storage.
     */
    private suspend fun getLearningRecord() = coroutineScope {

        // 获取已经学习过的课程
        val getIds = async {
            // A null dtype becomes the text "null" here, so the keys are read from storage under
            // that name.
            val keys = DBWebStorageApi.getKeys ( lessonDtype.toString() )
            HashMap<String, Boolean>().also { temp ->
                for (key in keys) {
                    temp [key] = true
                }

            }
        }

        learningRecord = getIds.await()

        // Trial courses are not counted. For example, 5 stored keys with 2 of them in trialcourse
        // show 3.
        var allIdsSize = learningRecord?.size?:0
        learningRecord?.keys?.forEach {
            if(homeModuleInfo?.introInfo?.trialcourse?.contains(it) == true){
                allIdsSize--
            }
        }

        val updatedIds = ArrayList<String?>()

        var lessonDataLocal: LessonLocalInfo? = null
        val localDtype = lessonDtype
        // With no dtype, lessonDataLocal stays null and no stored snapshot is read.
        if (!localDtype.isNullOrEmpty()) {
            lessonDataLocal = LessonLocalInfo()
            val jsonObject = DBWebStorageApi.getAllItems(localDtype)
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                if (key != null) {
                    when (key) {
                        "last_version" -> {
                            val lastVersion = jsonObject.optString("last_version")
                            if (!lastVersion.isNullOrEmpty()) {
                                lessonDataLocal.last_version = lastVersion
                            }
                        }
                        "cur_version" -> {
                            val curVersion = jsonObject.optString("cur_version")
                            if (!curVersion.isNullOrEmpty()) {
                                lessonDataLocal.cur_version = curVersion
                            }
                        }
                        "last_allContentIds" -> {
                            val temp = ArrayList<String>()
                            val json = jsonObject.optString("last_allContentIds")
                            if (json != null) {
                                // Each stored id list is a JSON array string. An empty array
                                // leaves the field unset.
                                val jsonArray = JSONArray(json)
                                for (i in 0 until jsonArray.length()) {
                                    temp.add(jsonArray.optString(i))
                                }
                                if (temp.size > 0) {
                                    lessonDataLocal.last_allContentIds = temp
                                }
                            }
                        }
                        "cur_allContentIds" -> {
                            val temp = ArrayList<String>()
                            val json = jsonObject.optString("cur_allContentIds")
                            if (json != null) {
                                val jsonArray = JSONArray(json)
                                for (i in 0 until jsonArray.length()) {
                                    temp.add(jsonArray.optString(i))
                                }
                                if (temp.size > 0) {
                                    lessonDataLocal.cur_allContentIds = temp
                                }
                            }
                        }
                    }
                }
            }
        }

        // The versions match, so the stored snapshot is current. Updated ids are those in
        // cur_allContentIds that are not in last_allContentIds and are not already played. Two
        // null versions also match, but then nothing is added.
        if (calligraphyInfo?.version == lessonDataLocal?.cur_version) {
            if (lessonDataLocal != null) { // 本地存在数据
                val cur_allContentIds = lessonDataLocal.cur_allContentIds
                if (cur_allContentIds != null) {
                    // 本地缓存中的数据跟之前的数据版本相同
                    for (index in cur_allContentIds.indices) {
                        //老版本中没找到
                        if (lessonDataLocal.last_allContentIds?.contains(
                                cur_allContentIds[index]
                            ) != true
                            //学习完之后没有缓存
                            && !(learningRecord != null
                                    && learningRecord?.get(cur_allContentIds[index]) == true)
                        ) {
                            updatedIds.add(cur_allContentIds[index])
                        }
                    }
                }
            }
        } else {
            // Only when a snapshot already exists are the current units that are missing from the
            // stored cur_allContentIds reported as updated.
            val lastVersion = lessonDataLocal?.cur_version
            if (!lastVersion.isNullOrEmpty()) {
                calligraphyInfo?.content?.let {
                    for (index in it.indices) {
                        if (lessonDataLocal?.cur_allContentIds
                                ?.contains(it[index].id) != true
                        ) {
                            updatedIds.add(it[index].id!!)
                        }
                    }
                }
            }

            // A snapshot is written when something changed or none existed. For example, stored
            // version 1 with ids [a,b] and a course at version 2 with [a,b,c] reports c and saves
            // last=1/[a,b] and cur=2/[a,b,c].
            if (updatedIds.size > 0 || lastVersion.isNullOrEmpty()) {

                val localInfo = LessonLocalInfo()
                // On the first save, last is set to the current course as well, so nothing appears
                // as updated on the next run.
                if (lessonDataLocal?.last_version.isNullOrEmpty()) { // 本地不存在
                    localInfo.last_version = calligraphyInfo?.version
                    localInfo.last_allContentIds = ArrayList()
                    calligraphyInfo?.content?.let {
                        for (index in it.indices) {
                            it[index].id?.let { it1 -> localInfo.last_allContentIds?.add(it1) }
                        }
                    }
                } else {
                    localInfo.last_version = lessonDataLocal?.cur_version
                    localInfo.last_allContentIds = ArrayList()
                    lessonDataLocal?.cur_allContentIds?.let { localInfo.last_allContentIds?.addAll(it) }
                }
                localInfo.cur_version = calligraphyInfo?.version
                localInfo.cur_allContentIds = ArrayList()
                calligraphyInfo?.content?.let {
                    for (index in it.indices) {
                        it[index].id?.let { it1 -> localInfo.cur_allContentIds?.add(it1) }
                    }
                }

                // Each value is written only when the dtype is known and the value is not null.
                // The lists are saved as JSON array strings, the same form read back above.
                val saveDtype = lessonDtype
                if (!saveDtype.isNullOrEmpty()) {
                    localInfo.last_version?.let { DBWebStorageApi.putItem(saveDtype, "last_version", it) }
                    localInfo.cur_version?.let { DBWebStorageApi.putItem(saveDtype, "cur_version", it) }

                    localInfo.cur_allContentIds?.let {
                        val tempArr = JSONArray()
                        for (index in it.indices) {
                            tempArr.put(it[index])
                        }

                        DBWebStorageApi.putItem(saveDtype, "cur_allContentIds", tempArr.toString())
                    }
                    localInfo.last_allContentIds?.let {
                        val temp = JSONArray()
                        for (index in it.indices) {
                            temp.put(it[index])
                        }

                        DBWebStorageApi.putItem(saveDtype, "last_allContentIds", temp.toString())
                    }
                }
            }
        }

        // The studied count is written into the header view found by id, after trial ids have been
        // taken out of the count.
        chapterAdapter?.headerLayout?.findViewById<TextView>(R.id.tv_study_chapter)?.text = getString(
            R.string.has_study_chapter_num,
            allIdsSize.toString()
        )
        // The adapter gets the played map and the updated ids together, and a single full redraw
        // then shows both.
        chapterAdapter?.playedMap = learningRecord
        chapterAdapter?.updatedIds = updatedIds
        chapterAdapter?.notifyDataSetChanged()
    }
}
