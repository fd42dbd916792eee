/*
 * Shows a lesson's knowledge points in a list, with each point's supplementary strings turned into
 * sub-rows beneath it. onCreate reads the initial list from the "extra_data" argument. initView
 * then builds the adapter with the activity-scoped LessonViewModel, sets an empty-state view and
 * renders that list. A child click on a point passes its timestamp to onItemClickCallback.
 */
package cn.telleto.android.digitize.module.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.home.adapter.CourseKnowledgePointAdapter
import cn.telleto.android.digitize.module.home.vm.LessonViewModel
import cn.telleto.android.digitize.pojo.CourseKnowledgePointBuchongInfo
import cn.telleto.android.digitize.pojo.CourseKnowledgePointInfo
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppUiApi

class CourseKnowledgePointFragment() : BaseFragment() {
    private var extraData: ArrayList<CourseKnowledgePointInfo>? = null
    private var adapter: CourseKnowledgePointAdapter? = null
    /**
     * Set by the host to receive the timestamp of a clicked knowledge point.
     */
    var onItemClickCallback: ((Long) -> Unit)? = null
    private val lessonViewModel by activityViewModels<LessonViewModel>()
    /**
     * Lazy keeps whatever the first read returns, null included, so the first read must come after
     * the fragment's view exists.
     */
    private val recyclerView by lazy {
        view?.findViewById<RecyclerView>(R.id.recycle_view)
    }

    /**
     * Replaces the adapter's data with the points and their sub-rows; before initView the adapter
     * is null and the call changes nothing, and a null list yields empty data, showing the empty
     * view.
     */
    fun showKnowledgePoints(list: List<CourseKnowledgePointInfo>?) {
        val newList = ArrayList<MultiItemEntity>()
        list?.forEach {
            val subItems = ArrayList<CourseKnowledgePointBuchongInfo>()
            it.buchong?.let { list ->
                for (i in list.indices) {
                    val courseKnowledgePointBuchongInfo = CourseKnowledgePointBuchongInfo()
                    // Only the last supplement gets "<br>" appended, so ["a", "b"] becomes the
                    // rows "a" and "b<br>".
                    if (i == list.size - 1) {
                        courseKnowledgePointBuchongInfo.info = list[i] + "<br>"
                    } else {
                        courseKnowledgePointBuchongInfo.info = list[i]
                    }
                    subItems.add(courseKnowledgePointBuchongInfo)
                }
            }
            // Always assigned, so a point with null buchong gets an empty sub-row list.
            it.subItems = subItems
            newList.add(it)
        }
        adapter?.setNewData(newList)
        // 回调
        adapter?.setOnItemChildClickListener { quickAdapter, _, position ->
            // A knowledge point hands on its timestamp; other rows give nothing.
            (quickAdapter.getItem(position) as? CourseKnowledgePointInfo)?.timestamp?.let { onItemClickCallback?.invoke(it) }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_course_knowledge_point
    }

    override fun initView() {
        recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = CourseKnowledgePointAdapter(lessonViewModel)
        recyclerView?.adapter = adapter
        adapter?.run {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.layout_list_empty, null)
            view.setBackgroundColor(WelderexAppUiApi.getCompatColor(R.color.base_white))
            view.findViewById<TextView>(R.id.tv_empty).text = getString(R.string.video_knowledge_empty)
            setEmptyView(view)
        }

        showKnowledgePoints(extraData)
    }

    override fun initData2() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Read here so the list is ready when initView renders it.
            extraData = requireArguments().getParcelableArrayList("extra_data")
        }
    }

    companion object {

    }
}
