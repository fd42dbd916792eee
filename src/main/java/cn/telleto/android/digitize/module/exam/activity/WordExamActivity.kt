/*
 * Runs a word exam as a ViewPager2 of question pages backed by ExamHomeViewModel. initData3 turns
 * the intent extras into a loadExamQuestions call, and onViewModelReady attaches a
 * WordExamObserver to each of six LiveData streams. Page selection, scroll-idle and left-swipe
 * events all go through checkPhase, which posts isLoading based on the current question's phase
 * and its pending state. Selecting a page whose phase is above 5 hands off to the result share
 * screen. Back presses show a confirm-to-exit dialog instead of closing the screen directly.
 */
package cn.telleto.android.digitize.module.exam.activity

import android.content.DialogInterface
import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityWordExamBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.exam.adapter.ExamPageFragmentAdapter
import cn.telleto.android.digitize.module.exam.popup.ExamSettingBottomDialog
import cn.telleto.android.digitize.module.exam.utils.SwipeControlTouchListener
import cn.telleto.android.digitize.module.exam.vm.ExamHomeViewModel
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareNewActivity
import cn.telleto.android.digitize.pojo.ExamQuizInfo
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.utils.throttleLatest
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import welderex.callback.WordExamObserver

class WordExamActivity: BaseVmDbActivity<ExamHomeViewModel, ActivityWordExamBinding>() {

    private var examPhase:Int = -1
    /**
     * Overwritten in initData3; only the exact value "new" makes loadExamQuestions load new words.
     */
    private var studyNew="new"

    /**
     * Built on first access in initViews; the left-swipe hook shows the hint through
     * throttleLatest, then rechecks the phase of the current question.
     */
    internal val pagerAdapter = lazy {
        ExamPageFragmentAdapter(this).also {
            val showScrollhintFunc = throttleLatest<String>(
                this,
                 ::showScrollHint
            )
            //向左滑
            (it.swipeController.value as SwipeControlTouchListener).leftSwipeAction = {
                showScrollhintFunc("")

                //查找滑动的题目
                val currPosi = viewModel.currentIndex.value
                val currInfo = currPosi?.let { i -> viewModel.questionList.value?.get(i) }
                //查看是否发生阶段变更
                currInfo?.run {
                    checkPhase(this)
                }
            }
        }
    }

    /**
     * On every dismiss the exam settings are reloaded and posted to examResult, so observers of
     * examResult receive the updated settings.
     */
    val settingDialog = lazy {
        ExamSettingBottomDialog(this).also { dialog ->
            dialog.setOnDismissListener {
                viewModel.examResult.postValue(viewModel.loadExamSetting())
            }
        }
    }

    /**
     * Keys are the phases whose guide has already been shown by this activity instance; only key
     * presence is checked, and the stored value is the persisted count at that moment.
     */
    private val phaseShowCounts = SparseIntArray()

    /**
     * Phase 1 questions, and any (uwid, phase) pair still in pendingQuestions, set isLoading to
     * true; every other question sets it to false.
     */
    fun checkPhase(info: ExamQuizInfo) {
        if(info.phase == 1 || viewModel.pendingQuestions.contains(Pair(info.uwid,info.phase))){
            viewModel.isLoading.postValue(true)
        }else{
            viewModel.isLoading.postValue(false)
        }
    }

    fun openResultShare() {
        // Skipped when sharedViewModel is null; the bookId is posted before the result screen
        // starts.
        sharedViewModel?.liveDataA?.postValue(viewModel.bookId)
        val intent = Intent()
        intent.putExtra("extra_book_id", viewModel.bookId)
        intent.putExtra("extra_study_new", studyNew)
        intent.putExtra("exam_phase", examPhase)
        intent.setClass(this, ExamResultShareNewActivity::class.java)
        this@WordExamActivity.startActivity(intent)
        this.finishActivity()
    }

    /**
     * Only the positive button finishes the activity; the dialog is dismissed for any button.
     */
    fun exitReview(){
        val title = getString(R.string.title_prompt)
        val message = getString(R.string.review_exit_tip)
        val positive = getString(R.string.title_confirm)
        DialogFactory.showTitleMessageDialog(this,title, message,positive){ d, i ->
            if(i == DialogInterface.BUTTON_POSITIVE){
                this@WordExamActivity.finishActivity()
            }
            d?.dismiss()
        }
    }

    /**
     * super is not called, so back only closes the screen through the confirm dialog, after hiding
     * the guide overlay if it is showing.
     */
    override fun onBackPressed() {
        if(dataBinding.flExamGuideContent.visibility == View.VISIBLE){
            dataBinding.flExamGuideContent.visibility = View.GONE
        }
        exitReview()
    }

    /**
     * Each stream gets its own index, 0 to 5, which is passed to WordExamObserver.
     */
    override fun onViewModelReady() {
        viewModel.questionList.observe(this, WordExamObserver(this, 0))
        viewModel.isLoading.observe(this, WordExamObserver(this, 1))
        viewModel.isCommitting.observe(this, WordExamObserver(this, 2))
        viewModel.currentIndex.observe(this, WordExamObserver(this, 3))
        viewModel.examResult.observe(this, WordExamObserver(this, 4))

        viewModel.isAutoSkipping.observe(this, WordExamObserver(this, 5))
    }

    override fun initData3() {
        val bookId=intent.getStringExtra("extra_book_id")
        // Defaults to phase 1 when the extra is absent.
        examPhase=intent.getIntExtra("exam_phase",1)
        // A missing extra becomes the string "null" through the template, so studyNew == "new" is
        // then false.
        studyNew="${intent.getStringExtra("extra_study_new")}"
        // Questions are only loaded when a book id was passed.
        bookId ?.apply {
             viewModel.loadExamQuestions(examPhase,bookId,studyNew == "new" )
        }
    }

    override fun initViews() {

        dataBinding.click = ClickProxy()
        dataBinding.vm = viewModel
        dataBinding.adapter = pagerAdapter.value

        dataBinding.vpExamPages.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback(){
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                WelderexLogApi.info(getLogTag(),"onPageScrollStateChanged:$state")
                // User input is blocked while the pager settles and is re-enabled on the next
                // state change.
                dataBinding.vpExamPages.isUserInputEnabled = (state != ViewPager2.SCROLL_STATE_SETTLING)

                if(state == ViewPager2.SCROLL_STATE_IDLE){
                    // Falls back to index 0 before any page has posted currentIndex; getOrNull
                    // skips the check for an out-of-range index.
                    val currPosi = viewModel.currentIndex.value ?: 0
                    //查找滑动的题目
                    val currInfo = viewModel.questionList.value?.getOrNull(currPosi)
                    //查看是否发生阶段变更
                    currInfo?.run {
                        checkPhase(this)
                    }
                }
            }
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewModel.questionList.value?.get(position)?.let { info ->

                    if(info.phase > 5){
                        openResultShare()
                    }else{
                        viewModel.examPhase.set(info.phase)
                        viewModel.currentIndex.postValue(position)
                        viewModel.questionResult.postValue(info)

                        checkPhase(info)

                        // Phase 1 entities are fetched lazily on first selection and stored
                        // through updateQuestionEntity.
                        if(info.phase == 1 && info.questionEntity == null){
                            viewModel.loadQuestion(info.phase,"${info.uwid}")?.let { entity ->
                                viewModel.updateQuestionEntity(true,entity)
                            }
                        }
                    }

                    //显示引导图
                    if (info.phase == 1 || info.phase == 2) {
                        //检查情况
                        val phase = info.phase
                        val phaseCount = phaseShowCounts
                        val countKey = "138_$phase"
                        // The count is read and written through the SharedPreferenceApi delegate
                        // under keys "138_1" and "138_2".
                        var showCount by SharedPreferenceApi(countKey,0)
                        // Example: first instance, count 0 → guide shown, phase recorded, count 1;
                        // reselecting a page of that phase here does nothing; a new instance with
                        // count 1 shows it again and writes 2; later instances never show it.
                        if(showCount < 2 && phaseCount.indexOfKey(phase) < 0){
                            dataBinding.flExamGuideContent.visibility = View.VISIBLE
                            dataBinding.ivExamGuide.setImageResource(if(info.phase == 1) R.drawable.ic_guide_course else R.drawable.ic_guide_course2)
                            phaseCount.put(info.phase,showCount)

                            showCount ++
                        }
                    }
                }



            }
        })

        dataBinding.flExamGuideContent.setOnClickListener { it.visibility = View.GONE }
    }

    /**
     * Always shows the same exam_empty_hint toast; the content argument is not used.
     */
    private fun showScrollHint(content:String)  {
        WelderexAppUiApi.showToast(R.string.exam_empty_hint)
    }

    /**
     * Bound to the layout's click variable and exposes the activity to it.
     */
    inner class ClickProxy {
        val activity: WordExamActivity get() = this@WordExamActivity
    }

    companion object

}
