/*
 * Runs a word review screen in which a horizontally snapping RecyclerView shows one word card at a
 * time, filled from the view model's word list for the book id passed in the intent. The result
 * buttons record each answer through the view model and flip the current card in two animated
 * halves. After the flip, the card is scrolled back into view, or the word is appended again to
 * the end of the list. flagLiveData is false while a flip runs and true once it ends, and the
 * autoplay button does nothing unless it is true. Job fields keep each button's coroutine from
 * running twice at once, and leaving the last index opens ExamResultShareActivity and finishes
 * this screen.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.transition.Explode
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import androidx.annotation.UiThread
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.databinding.ActivityReviewStudyBinding
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.module.lesson.adapter.ReviewStudyCardAdapter
import cn.telleto.android.digitize.module.lesson.vm.ReviewStudyViewModel
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.utils.Rotate3dAnimation
import cn.telleto.android.digitize.utils.setDebouncedClick
import cn.telleto.android.digitize.utils.setImageTint
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.welderex.log.api.WelderexLogApi
import welderex.callback.ActivityTouchListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReviewStudyActivity : BaseBindingActivity<ActivityReviewStudyBinding>() {
    companion object {
        const val DEFAULT_CARD_INDEX = 0
    }

    /**
     * Obtained through ViewModelProvider, so it is scoped to this activity and survives
     * configuration changes; the adapter and the data binding config receive this same instance.
     */
    internal val viewModel by lazy { ViewModelProvider(this).get(ReviewStudyViewModel::class.java) }
    private var layoutManager: ScrollChangableLayoutManager? = null
    internal var cardAdapter: ReviewStudyCardAdapter? = null
    /**
     * Half of the flipped card's width and height, measured at each flip and passed into both
     * Rotate3dAnimation halves.
     */
    internal var halfWidth = 0
    internal var halfHeight = 0
    /**
     * Kept between flips so a new flip can check whether the first half is still running.
     */
    private var flipAnimation: Rotate3dAnimation? = null

    private val touchListener: ActivityTouchListener = ActivityTouchListener(3)
    /**
     * Passed to each Rotate3dAnimation as its fifth argument; the playing time is set separately
     * through duration, as 300 ms and 400 ms.
     */
    internal val flipDuration = 600

    override fun getLayoutId(): Int = 0

    override fun initViews() {
        val explode = Explode()
        window.enterTransition = explode
        window.reenterTransition = explode

        // Scrolling is switched on here and again whenever a new word list arrives.
        layoutManager = ScrollChangableLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        layoutManager!!.setScrollable(true)

        // The adapter starts empty and is filled by the wordListLiveData observer in initData3.
        cardAdapter = ReviewStudyCardAdapter(this, ArrayList<DictWord>(), viewModel)

        val binding = binding ?: return
        binding.rvReviewShowList.layoutManager = layoutManager
        // The snap helper settles the list on a single card after a fling.
        LinearSnapHelper().attachToRecyclerView(binding.rvReviewShowList)
        binding.rvReviewShowList.adapter = cardAdapter
        cardAdapter?.setShowType(ReviewStudyCardAdapter.SHOWTYPE.TYPE_WORD)
        binding.rvReviewShowList.setOnTouchListener(touchListener)

        binding.ivReviewAutoplay.setOnClickListener {
            // Clearing autoPlayLiveData first means a pending autoplay request is dropped on every
            // tap, even when the toggle below is ignored.
            viewModel.autoPlayLiveData.value = null
            val currentValue = viewModel.flagLiveData.value
            // flagLiveData is false from the start of a flip until its end, so taps during a flip
            // change nothing.
            if (currentValue != true) {
                return@setOnClickListener
            }
            // Toggles the stored autoplay setting and then reads it back, so the icon and the
            // playback always match the stored value.
            viewModel.setAutoPlay2(viewModel.getAutoPlay2().not())
            if (!viewModel.getAutoPlay2()) {
                viewModel.stopAudioListPlay()
                binding.ivReviewAutoplay.setImageResource(R.drawable.trumpet_mute)
            } else {
                viewModel.playSoundList(normalSpeed = false)

                binding.ivReviewAutoplay.setImageResource(R.drawable.trumpet_voice)
            }
        }

        cardAdapter?.onReviewSoundPlayListener = object : ReviewStudyCardAdapter.OnReviewSoundPlayListener {}
        binding.llReviewBottomContent.visibility = View.VISIBLE
        binding.ivReviewAutoplay.visibility = View.VISIBLE
        binding.rlReviewTopContent.setBackgroundResource(0)
        binding.tvReviewShowMode.setTextColor(ContextCompat.getColor(this, R.color.font_color_main))
        binding.tvReviewShowPage.setTextColor(ContextCompat.getColor(this, R.color.font_color_main))
        binding.ivReviewClose.setImageTint(ContextCompat.getColor(this, R.color.font_color_hint))
    }

    override fun initData3() {
        // Without this extra nothing is loaded, and the list stays empty.
        intent.getStringExtra("extra_book_id")?.let { bookId: String ->
            viewModel.loadStudyDatas(bookId)
        }
        viewModel.wordListLiveData.observe(this@ReviewStudyActivity) { shuffleWords ->
            val binding = binding ?: return@observe
            binding.llReviewBottomContent.visibility = View.VISIBLE
            cardAdapter?.setList(shuffleWords)
            // The page text is progressCount over distinctWordCount, e.g. 3 of 20 distinct words,
            // not the position in the possibly longer card list.
            binding.tvReviewShowPage.text = getString(R.string.card_page, viewModel.progressCount, viewModel.distinctWordCount)
            layoutManager?.setScrollable(true)
            // Autoplay is requested only when the list is shown at the first card.
            if (viewModel.currentIndex == 0) {
                viewModel.autoPlayLiveData.value = true
            }
        }
        // The icon starts from the stored setting, so it is correct before any tap.
        binding?.ivReviewAutoplay?.setImageResource(
            if (!viewModel.getAutoPlay2()) R.drawable.trumpet_mute else R.drawable.trumpet_voice
        )
        // Tapping the word area of a card plays that word's sound using its uwid.
        cardAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ll_review_card_word_content) {
                (adapter.getItem(position) as DictWord?)?.let {
                    cardAdapter?.doPlay(0, it.uwid.toString())
                }
            }
        }
        val binding = binding ?: return
        binding.ivReviewClose.setOnClickListener {
            onBackPressed()
        }
        binding.btnReviewResultMaster.setOnClickListener {
            // The index is captured before launch, so the coroutine marks the word that was
            // current at tap time.
            val clickPos = viewModel.currentIndex
            launch {
                // This button counts the word as known and stores its familiar level, but does not
                // flip or move the card.
                viewModel.progressCount += 1
                viewModel.stopAudioListPlay()
                viewModel.addLearningRecord(true)
                (viewModel.wordListLiveData.value as List<DictWord?>?)?.get(clickPos)?.let {
                    DBCollectionApi.saveFamiliarLevel(it.uwid.toString(), "4")
                    sharedViewModel?.liveDataA?.postValue("all")
                }
            }
        }

        binding.btnReviewResultContinue.setDebouncedClick {
            launchSkipToNextWord()
        }

        // autoPlayLiveData is set false before the job check, so even an ignored tap stops a
        // pending autoplay.
        binding.btnReviewResultSure.setDebouncedClick {
            viewModel.autoPlayLiveData.postValue(false)
            if (sureJob?.isActive == true) return@setDebouncedClick
            sureJob = launch {
                WelderexLogApi.info(getLogTag(), "btnReviewResultSure:Click ${System.currentTimeMillis()}")
                // The counter update, audio stop and learning record run on the IO dispatcher,
                // before the flip starts on the caller's context.
                withContext(Dispatchers.IO) {
                    viewModel.progressCount += 1
                    viewModel.stopAudioListPlay()
                    viewModel.addLearningRecord(true)
                }
                // When the flip ends with all content shown, the scroll is posted to the list so
                // it runs after the current layout pass.
                animateCardFlipByPosition(viewModel.currentIndex, true) {
                    binding.rvReviewShowList.post {
                        scrollToCurrent(binding, this@ReviewStudyActivity)
                    }
                }
            }
        }

        binding.btnReviewResultNay.setDebouncedClick {
            viewModel.autoPlayLiveData.postValue(false)
            if (nayJob?.isActive == true) return@setDebouncedClick
            nayJob = launch {
                WelderexLogApi.info(getLogTag(), "btnReviewResultNay:Click ${System.currentTimeMillis()}")
                withContext(Dispatchers.IO) {
                    viewModel.stopAudioListPlay()
                    viewModel.addLearningRecord(false)
                }
                // A wrong answer flips to the wrong view and then appends the same word to the end
                // of the list. For example, with 5 cards and a miss at index 2, the word becomes
                // card 6 and totalWordCount becomes 6.
                animateCardFlipByPosition(viewModel.currentIndex, false) {
                    (cardAdapter?.getItem(viewModel.currentIndex) as DictWord?)?.let {
                        cardAdapter?.addData(it)
                        viewModel.totalWordCount = cardAdapter?.itemCount ?: 0
                    }
                }
            }

        }


    }

    /**
     * Ignores the tap while a previous advance is still running.
     */
    private fun launchSkipToNextWord() {
        if (nextWordJob?.isActive == true) return
        nextWordJob = launch {
            WelderexLogApi.info(getLogTag(), "btnReviewResultContinue:Click " +
                    "correctCount = ${viewModel.progressCount} " +
                    "wordsCount = ${viewModel.distinctWordCount}")
            val binding = binding ?: return@launch
            with(binding) {
                // The session ends only after the last card, counting re-queued words. With
                // totalWordCount 6 this branch runs at index 5, opens the result screen with the
                // book id and finishes this activity.
                if (viewModel.currentIndex >= viewModel.totalWordCount - 1) {
                    sharedViewModel?.liveDataA?.postValue("all")
                    binding.rvReviewShowList.visibility = View.GONE
                    val shareIntent = Intent()
                    shareIntent.setClass(this@ReviewStudyActivity, ExamResultShareActivity::class.java)
                    shareIntent.putExtra("extra_book_id", viewModel.currentBookId)
                    startActivity(shareIntent)
                    finishActivity()
                    return@with
                }
                // Otherwise the index moves on by one, the list jumps to that card, and showCard
                // resets it to the word-only view and plays its sound.
                viewModel.currentIndex = viewModel.currentIndex + 1
                layoutManager?.scrollToPosition(viewModel.currentIndex)
                tvReviewShowPage.text = getString(R.string.card_page, viewModel.progressCount, viewModel.distinctWordCount)
                showCard()
            }
        }
    }

    private var nextWordJob: Job? = null

    /**
     * Flips the card at position in two halves. showAll picks the all or wrong view for the second
     * half, and onFlipEnd runs after the second half ends. It returns at once if the card view is
     * not laid out.
     */
    private fun animateCardFlipByPosition(position: Int, showAll : Boolean, onFlipEnd: () -> Unit) {
        if (layoutManager == null) return
        val cardView = layoutManager?.findViewByPosition(position) ?: return
        halfWidth = cardView.width / 2
        halfHeight = cardView.height / 2
        // The content views are made visible again when the first half ends, before the second
        // half starts.
        val wordContentView = cardAdapter?.getViewByPosition(position, R.id.ll_review_card_word_content)
        val defineContentView = cardAdapter?.getViewByPosition(position, R.id.ll_review_card_define_content)
        val detailView = cardAdapter?.getViewByPosition(position, R.id.tv_review_card_detail)
        cardAdapter?.getViewByPosition(position, R.id.ll_study_mark_content)
        val iflipAnimationListener: Animation.AnimationListener = object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {
                // Marks the card busy for the autoplay button.
                viewModel.flagLiveData.postValue(false)
            }
            override fun onAnimationEnd(animation: Animation) {
                wordContentView?.visibility = View.VISIBLE
                defineContentView?.visibility = View.VISIBLE
                detailView?.visibility = View.VISIBLE
                // The second half turns from 270 to 360 degrees over 400 ms and decelerates,
                // ending face-on with fillAfter holding the final state.
                val rotateAnimation = Rotate3dAnimation(270f, 360f, halfWidth.toFloat(),
                        halfHeight.toFloat(), flipDuration.toFloat(), false)
                rotateAnimation.duration = 400
                rotateAnimation.fillAfter = true
                rotateAnimation.interpolator = DecelerateInterpolator()
                val animationListener: Animation.AnimationListener = object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation) {}
                    override fun onAnimationStart(animation: Animation) {
                        // The show type is switched as the second half starts, while the card is
                        // still edge-on.
                        if(showAll){
                            cardAdapter?.setShowType(ReviewStudyCardAdapter.SHOWTYPE.TYPE_ALL)
                        }else{
                            cardAdapter?.setShowType(ReviewStudyCardAdapter.SHOWTYPE.TYPE_WRONG)
                        }
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        // onFlipEnd runs first, then the card is marked idle, and 300 ms later
                        // autoplay is requested again.
                        onFlipEnd()
                        viewModel.flagLiveData.postValue(true)
                        launch {
                            delay(300)
                            viewModel.autoPlayLiveData.postValue(true)
                        }
                    }

                }
                rotateAnimation.setAnimationListener(animationListener)
                cardView.startAnimation(rotateAnimation)
            }
        }
        // First half of the flip turns the card from 0 to 90 degrees in 300 ms, so it ends edge-on
        // and the content swap is hidden. The listener then runs the second half.
        // Do not restart a flip that is still running
        if (flipAnimation?.hasStarted() == true && flipAnimation?.hasEnded() == false) return
        // The first half is assigned to the field, which the running-flip check above reads on the
        // next call.
        flipAnimation = Rotate3dAnimation(0f, 90f, halfWidth.toFloat(),
                halfHeight.toFloat(), flipDuration.toFloat(), true)
        flipAnimation!!.duration = 300
        flipAnimation!!.fillAfter = true
        flipAnimation!!.interpolator = AccelerateInterpolator()
        flipAnimation!!.setAnimationListener(iflipAnimationListener)
        cardView.startAnimation(flipAnimation)
    }

    @UiThread
    fun scrollToCurrent(binding: ActivityReviewStudyBinding, activity: ReviewStudyActivity) {
        binding.rvReviewShowList.smoothScrollToPosition(activity.viewModel.currentIndex)
    }

    /**
     * Returns the current card to the word-only view, rebinds it and plays its sound.
     */
    private fun showCard() {
        val adapter = cardAdapter ?: return
        adapter.setShowType(ReviewStudyCardAdapter.SHOWTYPE.TYPE_WORD)
        with(adapter) {
            val newPosition = viewModel.currentIndex
            val oldPosition = currentPosition
            // Both the old and the new position are redrawn so each rebinds with the updated
            // currentPosition. For example, moving from 3 to 4 notifies 3 and 4, and equal
            // positions notify nothing.
            if (oldPosition != newPosition) {
                currentPosition = newPosition
                notifyItemChanged(oldPosition)
                notifyItemChanged(newPosition)
            }
        }
        val item = adapter.getItem(viewModel.currentIndex) as DictWord?
        adapter.doPlay(0, item?.uwid.toString())
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_review_study, viewModel)
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return super.onCreateView(name, context, attrs)
    }

    /**
     * Back presses never close the screen directly; they always go through the confirmation
     * dialog.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    private fun showExitDialog() {
        DialogFactory.showTitleMessageDialog(this,
                getString(R.string.title_prompt),
                getString(R.string.review_exit_tip),
                getString(R.string.title_confirm)) { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                finishActivity() // 确定按钮
            }
            dialog?.dismiss()
        }
    }

    private var sureJob: Job? = null

    private var nayJob: Job? = null

    /**
     * A horizontal LinearLayoutManager whose horizontal scrolling can be switched on and off.
     */
    inner class ScrollChangableLayoutManager : LinearLayoutManager {

        constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

        /**
         * Starts false, so horizontal scrolling stays off until setScrollable(true) is called.
         */
        private var isScrollable = false

        override fun canScrollHorizontally(): Boolean {
            return isScrollable
        }

        fun setScrollable(scrollable: Boolean) {
            isScrollable = scrollable
        }
    }

}
