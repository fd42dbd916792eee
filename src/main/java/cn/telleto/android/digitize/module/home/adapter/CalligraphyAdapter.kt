/*
 * Shows an expandable list of units and their calligraphy chapters, where rows of type 100 are
 * unit headers and rows of type 101 are chapter rows. Tapping a header flips its isShowChild flag,
 * rotates its arrow and builds a new list with that unit's chapters inserted or removed.
 * setDiffNewData then applies that list through the diff callback set in init. The caller fills
 * playedMap, unlockedMap and updatedIds, all keyed by a chapter's dataItem id. Each chapter bind
 * reads them to pick the text colours, the lock or play icon and the update dot.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.pojo.CourseContentBean
import cn.telleto.android.digitize.repo.system.ResourceBuilder

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi

class CalligraphyAdapter :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    init {
        // Type 100 is bound as a unit header in convert and type 101 as a chapter row, so items
        // must report one of these values as their itemType.
        addItemType(100, R.layout.item_module_unit_title)
        addItemType(101, R.layout.item_module_calligraphy)
        // A tapped unit hands its chapters to setDiffNewData, which needs a diff callback.
        setDiffCallback(object : DiffUtil.ItemCallback<MultiItemEntity>() {
            // Two rows match when both carry the same dataItem id. Rows that are not
            // CourseContentBean, or that lack a dataItem or id, all yield null and so match each
            // other.
            override fun areItemsTheSame(oldItem: MultiItemEntity, newItem: MultiItemEntity) =
                (oldItem as? CourseContentBean)?.dataItem?.id == (newItem as? CourseContentBean)?.dataItem?.id

            // Contents match only for the very same object, so a new instance of a row is always
            // rebound.
            override fun areContentsTheSame(oldItem: MultiItemEntity, newItem: MultiItemEntity) = oldItem === newItem
        })
    }

    /**
     * Played state per chapter, keyed by dataItem id. A missing or null entry reads as not played,
     * because of the elvis fallback in convert.
     */
    var playedMap: Map<String, Boolean?>? =null
    /**
     * Only an entry of true gives a chapter the play icon. A false, null or missing entry, or a
     * null map, shows the lock.
     */
    var unlockedMap: LinkedHashMap<String, Boolean>? = null
    /**
     * Ids of the chapters that show the update dot.
     */
    var updatedIds: ArrayList<String?>? = null

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Registers the play area of each row so that its taps reach the adapter's child click
        // listener rather than the row click.
        addChildClickViewIds(R.id.ll_calligraphy_play)
        return super.onCreateDefViewHolder(parent, viewType)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            100 -> {
                // A header whose item is not a CourseContentBean is left unbound.
                val itemData = item as? CourseContentBean ?: return

                val dataInfo = itemData.dataItem
                helper.setText(R.id.tv_unit_title, dataInfo?.title)

                // A zero duration snaps the arrow straight to its state on bind: 270 degrees when
                // expanded and 90 when collapsed. This way a recycled view does not keep the
                // previous row's angle.
                helper.getView<ImageView>(R.id.iv_arrow)?.animate()
                    ?.rotation((if (itemData.isShowChild) 270.0f else 90.0f))
                    ?.setDuration(0)
                    ?.start()

                // The listener is replaced on each bind, so it always acts on the item bound last
                // to this view.
                helper.itemView.setOnClickListener {
                    itemData.isShowChild = !itemData.isShowChild
                    helper.getView<ImageView>(R.id.iv_arrow)?.animate()
                        ?.rotation(if (itemData.isShowChild) 270.0f else 90.0f)
                        ?.setDuration(500)
                        ?.start()
                    // This unit's sub-items are inserted after it when expanded and removed when
                    // collapsed, through a diff. A null list counts as no sub-items. subItems makes
                    // new rows on each read, so rows are removed by their chapter data.
                    val newList = data.toMutableList()
                    if (itemData.isShowChild) {
                        // indexOf finds the header by equality. If the header were absent, -1 + 1
                        // would put the chapters at the top of the list.
                        newList.addAll(newList.indexOf(itemData) + 1, (itemData.subItems as MutableList<MultiItemEntity>?).orEmpty())
                    } else {
                        // A row is removed only if its chapter data is the same object as one in
                        // the unit's subid. A null subid removes nothing.
                        newList.removeAll { row -> itemData.dataItem?.subid?.any { it === (row as? CourseContentBean)?.dataItem } == true }
                    }
                    setDiffNewData(newList)
                }
            }
            101 -> {
                val itemData = item as? CourseContentBean
                val calligraphyTitle = helper.getView<TextView>(R.id.tv_calligraphy_title)
                val calligraphyTime = helper.getView<TextView>(R.id.tv_calligraphy_time)
                val videoInfo = itemData?.dataItem
                val hasPlayed = playedMap?.get(videoInfo?.id) ?: false

                ResourceBuilder.getInstance()
                // Chapter titles use the pinyin font fetched by name from the app resources.
                calligraphyTitle.typeface = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
                calligraphyTitle.text = videoInfo?.title

                // Played chapters get the muted remark colour on both title and status. Unplayed
                // ones use the main colour for the title and the hint colour for the status.
                calligraphyTitle.setTextColor(if (hasPlayed) ContextCompat.getColor(context, R.color.collection_remark_word) else ContextCompat.getColor(context, R.color.font_color_main))
                calligraphyTime.text = videoInfo?.time

                helper.setText(
                    R.id.tv_study_status,
                    if (hasPlayed) R.string.video_has_play else R.string.video_have_not_play)
                helper.setTextColor(R.id.tv_study_status,
                    ContextCompat.getColor(context, if (hasPlayed) R.color.collection_remark_word  else R.color.font_color_hint))

                // let runs even when the map or the entry is null, and that case falls into the
                // lock branch.
                unlockedMap?.get(videoInfo?.id).let { unlocked ->
                    if (true == unlocked) {
                        helper.setImageResource(R.id.iv_calligraphy_play, R.drawable.kc_play)
                        helper.setGone(R.id.tv_calligraphy_play, false)
                    } else {
                        helper.setImageResource(R.id.iv_calligraphy_play, R.drawable.ic_lock_outline)
                        helper.setGone(R.id.tv_calligraphy_play, true)
                    }
                }

                // The dot shows only for ids listed in updatedIds. A null list or an absent id
                // hides it.
                if (updatedIds?.contains(videoInfo?.id) == true) {
                    helper.setGone(R.id.update_red_point, false)
                } else {
                    helper.setGone(R.id.update_red_point, true)
                }
            }
        }
    }
}
