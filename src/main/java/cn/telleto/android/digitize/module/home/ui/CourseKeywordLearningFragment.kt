/*
 * Shows a course's difficult points as a list. onCreate reads a CourseDifficultInfo from the
 * arguments under EXTRA_DATA. initView then sets up the search-bar listeners, a two-layout adapter
 * and an empty view, and fills the list from that info. populateList places the fulldata lines,
 * joined into one item, ahead of every note. Play clicks pass the item's timestamp to a
 * host-supplied timestampListener, and dtype clicks open word detail for the item's uwid.
 */
package cn.telleto.android.digitize.module.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentHomeCourseLearningBinding
import cn.telleto.android.digitize.databinding.LayoutListEmptyBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.home.adapter.CourseKeywordLearingAdapter
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.pojo.CourseDifficultFulldataInfo
import cn.telleto.android.digitize.pojo.CourseDifficultInfo
import cn.telleto.android.digitize.pojo.WordExtraInfo

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

import welderex.callback.CourseSearchClickListener

import org.apache.commons.lang3.StringUtils

/**
 * 视屏难点
 */
class CourseKeywordLearningFragment :
    BaseVmDbFragment<BaseViewModel, FragmentHomeCourseLearningBinding>() {

    companion object {
        /**
         * Argument key under which onCreate looks for the parcelable CourseDifficultInfo.
         */
        const val EXTRA_DATA = "extra_data"
    }

    override fun initView2() {
    }

    private var difficultInfo: CourseDifficultInfo? = null
    /**
     * Set by the host; while it is null, play clicks are neither logged nor forwarded.
     */
    var timestampListener: ((timestamp: Long) -> Unit)? = null
    /**
     * Obtained with activityViewModels, so the instance belongs to the host activity rather than
     * to this fragment.
     */
    private val viewModel7 by activityViewModels<HomeModelViewModel>()
    private var adapter: CourseKeywordLearingAdapter? = null
    override fun initView() {
        dataBinding.recycleView.layoutManager = LinearLayoutManager(context)

        dataBinding.includeCourseInput.llCourseLearningInput.visibility = View.VISIBLE
        // The whole input row gets listener argument 0 and the search button gets 1, so the two
        // views are handled as separate cases.
        dataBinding.includeCourseInput.root.setOnClickListener(
            CourseSearchClickListener(
                this,
                0
            )
        )
        dataBinding.includeCourseInput.searchBtn.setOnClickListener(
            CourseSearchClickListener(
                this,
                1
            )
        )

        // Creates the activity-scoped view model
        viewModel7

        // Each item's MultiItemEntity type selects its layout: type 1 uses
        // course_keyword_learning_item and type 0 uses course_keyword_learning_content_item.
        adapter = CourseKeywordLearingAdapter(null).apply {
            addLayoutType(1, R.layout.course_keyword_learning_item)
            addLayoutType(0, R.layout.course_keyword_learning_content_item)
        }
        dataBinding.recycleView.adapter = adapter
        val inflate = LayoutListEmptyBinding.inflate(LayoutInflater.from(context)).also {
            it.root.setBackgroundColor(WelderexAppUiApi.getCompatColor(R.color.base_white))
            it.tvEmpty.text = getString(R.string.video_keywords_empty)
        }
        adapter?.setEmptyView(inflate.root)
        // Uses the info read in onCreate; if none was passed, the list is empty and the empty view
        // is shown.
        populateList(difficultInfo)
        adapter?.onPlayVideoClick={
            timestampListener?.apply {
                WelderexLogApi.info(logTag, "timestamp = ${it?.timestamp}  word = ${it?.word}")
                // A missing item or timestamp is forwarded as 0.
                this.invoke(it?.timestamp?:0)
            }
        }

        // Items without a dtype are ignored; otherwise word detail opens at uwid index 0 with that
        // dtype as the active one.
        adapter?.onDtypeClick={
            it?.dtype?.let { dtype ->
                val word = WordExtraInfo(it.uwid).apply {
                    this.uwidIndex = 0
                    this.activeDtype = dtype
                    this.hasTabs = "0"
                }
                openWordDetail(word)
            }
        }
    }

    override fun initData2() {

    }

    /**
     * A null info yields an empty list. Otherwise fulldata becomes one leading item, for example
     * ["a", "b"] gives the text "a<br>b", followed by the notes in their original order.
     */
    internal fun populateList(info: CourseDifficultInfo?) {
        val listData = mutableListOf<MultiItemEntity>()
        info?.fulldata?.let {
            listData.add(CourseDifficultFulldataInfo().apply {
                this.info = StringUtils.join(it, "<br>")
            })
        }
        info?.let {
            it.notes?.let { notes ->
                notes.forEach { info ->
                    listData.add(info)
                }
            }
        }
        // Replaces the adapter's whole contents; if called before initView has created the
        // adapter, the safe call does nothing.
        adapter?.setNewData(listData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // Inside the non-null arguments block requireArguments cannot throw; if nothing is
            // stored under EXTRA_DATA, difficultInfo stays null.
            difficultInfo = requireArguments().getParcelable(EXTRA_DATA)
        }
    }
}
